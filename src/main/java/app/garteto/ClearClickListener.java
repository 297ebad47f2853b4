/*
 * Resets the subnet calculator screen when its clear button is pressed: it hides the result table,
 * empties all four octet fields and the mask field, then shows a short "Clear" snackbar.
 */
package app.garteto;

import android.view.View;
import android.widget.EditText;

import com.google.android.material.snackbar.Snackbar;

public final class ClearClickListener implements View.OnClickListener {
    public final SubnetFragment fragment;

    public ClearClickListener(final SubnetFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(final View view) {
        fragment.resultTable.setVisibility(View.INVISIBLE);
        for (EditText editText : fragment.ipOctetFields){
            // Empty text makes the octet and mask watchers skip their checks, so clearing starts
            // no recalculation.
            editText.setText("");
        }
        fragment.maskEdit.setText("");
        Snackbar snackbar = Snackbar.make(view, "Clear", Snackbar.LENGTH_SHORT);
        snackbar.show();
    }
}
