/*
 * On a numeric-keypad dot, moves focus from one octet field of the subnet screen to the next, and
 * from the last octet to the mask field.
 */
package app.garteto;

import android.text.Selection;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;

public final class OctetKeyListener implements View.OnKeyListener {
    public final SubnetFragment fragment;
    public final int octetIndex;

    public OctetKeyListener(final SubnetFragment fragment, final int index) {
        this.fragment = fragment;
        this.octetIndex = index;
    }

    @Override
    public final boolean onKey(final View view, final int keyCode, final KeyEvent keyEvent) {
        if (keyCode == KeyEvent.KEYCODE_NUMPAD_DOT) {
            int currentIndex = octetIndex + 1;
            EditText next;
            if (currentIndex < fragment.ipOctetFields.length){
                next = fragment.ipOctetFields[currentIndex];
            } else {
                next = fragment.maskEdit;
            }
            // Collapses any selection in the target field to a cursor at its selection start
            // before focusing it.
            Selection.setSelection(next.getText(),next.getSelectionStart());
            next.requestFocus();
        }
        // Returning false leaves the key event unconsumed, so the default key handling still runs.
        return false;
    }
}
