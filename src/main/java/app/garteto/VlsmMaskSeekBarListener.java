package app.garteto;

import android.widget.SeekBar;

/**
 * Copies the seek bar's value into the mask field as a decimal prefix.
 */
public final class VlsmMaskSeekBarListener implements SeekBar.OnSeekBarChangeListener {
    public final VlsmFragment vlsmFragment;

    /**
     * Start and end of a drag need no action. Only the value matters.
     */
    @Override // android.widget.SeekBar.OnSeekBarChangeListener
    public final void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override // android.widget.SeekBar.OnSeekBarChangeListener
    public final void onStopTrackingTouch(SeekBar seekBar) {
    }

    public VlsmMaskSeekBarListener(VlsmFragment vlsmFragment) {
        this.vlsmFragment = vlsmFragment;
    }

    @Override // android.widget.SeekBar.OnSeekBarChangeListener
    public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Runs for user drags and programmatic changes alike, since fromUser is ignored. The new
        // text then goes through VlsmMaskTextWatcher.
        this.vlsmFragment.maskField.setText(String.valueOf(progress));
    }
}
