/*
 * Turns the seek bar's prefix length into the mask screen's outputs. It selects the matching
 * spinner item, then writes the dotted mask, the wildcard mask, the "/n" text, the host count and
 * both masks in binary. Any exception is only logged, and text already on screen stays in place.
 */
package app.garteto;

import android.util.Log;
import android.widget.SeekBar;

import com.abikzeta.ipcalculator.subnetmaskcalculator.learnnetworking.R;

import netcalc.SubnetMath;

public final class MaskSeekBarListener implements SeekBar.OnSeekBarChangeListener {
    public final MaskFragment fragment;

    public MaskSeekBarListener(final MaskFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onProgressChanged(final SeekBar seekBar, int progress, boolean fromUser) {
        fragment.maskSpinner.setSelection(progress);
        try {
            // Read as unsigned, since /0's 2^32 - 2 hosts do not fit in an int.
            String hosts = String.valueOf(SubnetMath.hostCount(progress) & 0xFFFFFFFFL);
            // Prefixes 31 and 32 show "NONE" instead of the computed count.
            if (progress > 30) hosts = "NONE";

            fragment.maskResultText.setText(SubnetMath.intToIp(progress == 0 ? 0 : -1 << 32 - progress));
            // The wildcard is the bitwise NOT of the mask; for /24, ~0xFFFFFF00 is 0x000000FF.
            fragment.wildcardMaskText.setText(SubnetMath.intToIp(~(progress == 0 ? 0 : -1 << 32 - progress)));
            fragment.cidrText.setText(fragment.requireContext().getResources().getString(R.string.slash_mask, progress));
            fragment.netSizeText.setText(hosts);
            fragment.maskBinText.setText(SubnetMath.toBinaryString(progress == 0 ? 0 : -1 << 32 - progress));
            fragment.wildcardBinText.setText(SubnetMath.toBinaryString(~(progress == 0 ? 0 : -1 << 32 - progress)));
        } catch (Exception e) {
            Log.e("Exception", Log.getStackTraceString(e));
        }
    }

    @Override
    public final void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public final void onStopTrackingTouch(SeekBar seekBar) {

    }
}
