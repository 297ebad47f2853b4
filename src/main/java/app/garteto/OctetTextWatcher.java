/*
 * Watches one octet field of the subnet screen, identified by its index in the fragment's
 * ipOctetFields array. While the text changes, it moves focus onward once the field holds three
 * characters and shows a toast for a value above 255. After the change, an out-of-range value
 * turns the field red and hides the results; otherwise the field turns black and the whole subnet
 * is recomputed.
 */
package app.garteto;

import android.graphics.Color;
import android.text.Editable;
import android.text.Selection;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

public final class OctetTextWatcher implements TextWatcher {
    public final SubnetFragment fragment;
    public final int octetIndex;

    public OctetTextWatcher(final SubnetFragment fragment, final int index) {
        this.fragment = fragment;
        this.octetIndex = index;
    }

    @Override
    public final void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    @Override
    public final void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        // Three characters is the most an octet needs, for example "192", so focus moves to the
        // next octet, or to the mask field after the fourth.
        if (charSequence.length() >= 3) {
            int currentIndex = octetIndex + 1;
            EditText next;
            if (currentIndex < fragment.ipOctetFields.length) {
                next = fragment.ipOctetFields[currentIndex];
            } else {
                next = fragment.maskEdit;
            }
            Selection.setSelection(next.getText(),next.getSelectionStart());
            next.requestFocus();
        }
        try {
            // Reads the field itself rather than charSequence; empty or non-numeric text makes
            // parseInt throw, and that exception is swallowed.
            if (Integer.parseInt(fragment.ipOctetFields[octetIndex].getText().toString()) > 255) {
                Toast.makeText(fragment.getContext(), " The Input field must be less than 255 ", Toast.LENGTH_SHORT).show();
            }
        } catch (Exception ignored) {}
    }

    @Override
    public final void afterTextChanged(final Editable editable) {
        if (editable.length() > 0) {
            try {
                int size = editable.length();
                if (size > 0
                        && Integer.parseInt(editable.toString()) < 0
                        || Integer.parseInt(editable.toString()) > 255
                ) {
                    fragment.ipOctetFields[octetIndex].setTextColor(Color.RED);
                    fragment.resultTable.setVisibility(View.INVISIBLE);
                } else {
                    fragment.ipOctetFields[octetIndex].setTextColor(Color.BLACK);
                    SubnetFragment.updateResults(fragment);
                }
            } catch (NumberFormatException nfe) {
                // Text that does not parse as an int is only logged; the colour and the results
                // stay as they were.
                Log.e("Exception", Log.getStackTraceString(nfe));
            } catch (Exception e) {
                Toast.makeText(fragment.getContext(), e.getMessage(), Toast.LENGTH_SHORT).show();
            }
        }
    }
}
