/*
 * Passes the chosen spinner position to the mask screen's seek bar as the prefix length, so
 * MaskSeekBarListener recomputes the results; position and prefix match because the items run from
 * /0 to /32.
 */
package app.garteto;

import android.view.View;
import android.widget.AdapterView;

public final class MaskSpinnerListener implements AdapterView.OnItemSelectedListener {
    public final MaskFragment fragment;

    public MaskSpinnerListener(final MaskFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onItemSelected(final AdapterView<?> parent, final View view,
                               int position, final long id) {
        fragment.maskSeekBar.setProgress(position);
    }

    @Override
    public final void onNothingSelected(final AdapterView<?> parent) {

    }
}
