/*
 * Validates the mask field after each edit. A value from 1 to 30 turns the text black and moves
 * the seek bar to it; anything else turns it red. The cursor is then put at the end. Empty text is
 * ignored. Text that is not an int, such as a number too large for int, only logs the
 * NumberFormatException.
 */
package app.garteto;

import android.graphics.Color;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.widget.Toast;

public final class VlsmMaskTextWatcher implements TextWatcher {
    public final VlsmFragment vlsmFragment;

    @Override // android.text.TextWatcher
    public final void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
    }

    @Override // android.text.TextWatcher
    public final void onTextChanged(CharSequence charSequence, int start, int before, int count) {
    }

    public VlsmMaskTextWatcher(VlsmFragment vlsmFragment) {
        this.vlsmFragment = vlsmFragment;
    }

    @Override // android.text.TextWatcher
    public final void afterTextChanged(Editable editable) {
        try {
            if (editable.length() > 0) {
                if (Integer.parseInt(editable.toString()) >= 1 && Integer.parseInt(editable.toString()) <= 30) {
                    vlsmFragment.maskField.setTextColor(Color.BLACK);
                    // Feeds back into VlsmMaskSeekBarListener. The loop stops because setting the
                    // progress to its current value raises no further change.
                    vlsmFragment.maskSeekBar.setProgress(Integer.parseInt(vlsmFragment.maskField.getText().toString()));
                } else {
                    vlsmFragment.maskField.setTextColor(Color.RED);
                }
                // Keeps the cursor after the last digit, including after the seek bar has replaced
                // the text.
                vlsmFragment.maskField.setSelection(vlsmFragment.maskField.getText().length());
            }
        } catch (NumberFormatException e) {
            Log.e("Exception", Log.getStackTraceString(e));
        } catch (Exception e2) {
            // Any other failure is shown to the user as a toast.
            Toast.makeText(vlsmFragment.getContext(), e2.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }
}
