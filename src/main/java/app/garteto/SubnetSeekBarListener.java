/*
 * Copies the seek bar's prefix length into the subnet screen's mask field and recomputes the
 * results.
 */
package app.garteto;

import android.widget.SeekBar;

public final class SubnetSeekBarListener implements SeekBar.OnSeekBarChangeListener {
    public final SubnetFragment fragment;

    public SubnetSeekBarListener(final SubnetFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onProgressChanged(final SeekBar seekBar, int progress, boolean fromUser) {
        // Setting the text also runs MaskTextWatcher, which recomputes for 1 to 30; the call below
        // also covers 0, 31 and 32, which that watcher skips.
        fragment.maskEdit.setText(String.valueOf(progress));
        SubnetFragment.updateResults(fragment);
    }

    @Override
    public final void onStartTrackingTouch(final SeekBar seekBar) {

    }

    @Override
    public final void onStopTrackingTouch(final SeekBar seekBar) {

    }
}
