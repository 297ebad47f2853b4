/*
 * Moves focus when the numeric keypad dot is pressed: from an octet field to the next one, or from
 * the last octet to the mask field.
 */
package app.garteto;

import android.text.Selection;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;

public final class VlsmOctetKeyListener implements View.OnKeyListener {
    public final VlsmFragment vlsmFragment;
    public final int index;

    @Override // android.view.View.OnKeyListener
    public final boolean onKey(View view, int keyCode, KeyEvent keyEvent) {
        // the numeric keypad "." key moves on to the next field
        if (keyCode == KeyEvent.KEYCODE_NUMPAD_DOT) {
            int nextIndex = this.index + 1;
            EditText editText;
            if (nextIndex < vlsmFragment.ipPartFields.length) {
                editText = vlsmFragment.ipPartFields[nextIndex];
            } else {
                editText = vlsmFragment.maskField;
            }
            // Collapses the target field's selection to its start point before it takes focus.
            Selection.setSelection(editText.getText(), editText.getSelectionStart());
            editText.requestFocus();
        }
        // Returning false leaves the key unconsumed, so normal key handling still runs.
        return false;
    }

    public VlsmOctetKeyListener(VlsmFragment vlsmFragment, int index) {
        this.vlsmFragment = vlsmFragment;
        this.index = index;
    }
}
