/*
 * Resets the VLSM inputs: it blanks the four octet fields and the mask field, shows a snackbar,
 * and hides the result list without discarding subnetRows.
 */
package app.garteto;

import android.view.View;
import android.widget.EditText;

import com.google.android.material.snackbar.Snackbar;

public final class VlsmClearClickListener implements View.OnClickListener {
    public final VlsmFragment vlsmFragment;

    public VlsmClearClickListener(VlsmFragment vlsmFragment) {
        this.vlsmFragment = vlsmFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        for (EditText editText : vlsmFragment.ipPartFields) {
            editText.setText("");
        }
        // The mask watcher skips empty text, so the seek bar keeps its last position.
        vlsmFragment.maskField.setText("");
        Snackbar snackbar = Snackbar.make(view, "Clear", Snackbar.LENGTH_SHORT);
        snackbar.show();
        vlsmFragment.resultList.setVisibility(View.INVISIBLE);
    }
}
