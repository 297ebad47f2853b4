/*
 * Watches one octet field, identified by index. afterTextChanged colors it black for 0 to 255 and
 * red otherwise. onTextChanged moves focus on once the field holds three characters, and shows a
 * toast when the value exceeds 255.
 */
package app.garteto;

import android.graphics.Color;
import android.text.Editable;
import android.text.Selection;
import android.text.TextWatcher;
import android.util.Log;
import android.widget.EditText;
import android.widget.Toast;

public final class VlsmOctetTextWatcher implements TextWatcher {
    public final VlsmFragment vlsmFragment;

    public final int index;

    @Override // android.text.TextWatcher
    public final void afterTextChanged(Editable editable) {
        try {
            if (editable.length() > 0) {
                int value = Integer.parseInt(editable.toString());
                // parseInt accepts a leading minus, so a value such as -1 also turns red.
                if (value >= 0 && Integer.parseInt(editable.toString()) <= 255) {
                    vlsmFragment.ipPartFields[this.index].setTextColor(Color.BLACK);
                } else {
                    vlsmFragment.ipPartFields[this.index].setTextColor(Color.RED);
                }
            }
        } catch (NumberFormatException e) {
            Log.e("Exception", Log.getStackTraceString(e));
        } catch (Exception e2) {
            Toast.makeText(vlsmFragment.getContext(), e2.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }

    @Override // android.text.TextWatcher
    public final void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
    }

    @Override // android.text.TextWatcher
    public final void onTextChanged(CharSequence charSequence, int start, int before, int count) {
        // Example: typing 192 reaches three characters and focus jumps on; the last octet, index
        // 3, jumps to the mask field. Blanking the field never triggers the jump.
        if (charSequence.length() >= 3) {
            int nextIndex = this.index + 1;
            EditText editText;
            if (nextIndex < vlsmFragment.ipPartFields.length) {
                editText = vlsmFragment.ipPartFields[nextIndex];
            } else {
                editText = vlsmFragment.maskField;
            }
            Selection.setSelection(editText.getText(), editText.getSelectionStart());
            editText.requestFocus();
        }
        try {
            // Reads the field itself. Empty or non-numeric text throws, and the empty catch
            // ignores it. A value of 300 turns red and triggers the toast.
            if (Integer.parseInt(vlsmFragment.ipPartFields[this.index].getText().toString()) > 255) {
                Toast.makeText(vlsmFragment.getContext(), " The Input field must be less than 255 ", Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
        }
    }

    public VlsmOctetTextWatcher(VlsmFragment vlsmFragment, int index) {
        this.vlsmFragment = vlsmFragment;
        this.index = index;
    }
}
