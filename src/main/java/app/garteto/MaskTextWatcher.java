/*
 * Checks the prefix typed into the subnet screen's mask field after each edit and colours the
 * field. Values outside 0 to 32 turn red and hide the results. The values 0, 31 and 32 turn orange
 * and are left uncomputed. Values from 1 to 30 turn black, move the seek bar and recompute the
 * results.
 */
package app.garteto;

import android.graphics.Color;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Toast;

public final class MaskTextWatcher implements TextWatcher {
    public final SubnetFragment fragment;

    public MaskTextWatcher(final SubnetFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    @Override
    public final void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    @Override
    public final void afterTextChanged(final Editable editable) {
        // Empty text is skipped, so results from the last valid prefix stay in view.
        if (editable.length() > 0) {
            try {
                if (Integer.parseInt(editable.toString()) < 0
                        || Integer.parseInt(editable.toString()) > 32) {
                    fragment.maskEdit.setTextColor(Color.rgb(249, 2, 23));
                    fragment.resultTable.setVisibility(View.INVISIBLE);
                } else {
                    // Moving the seek bar runs SubnetSeekBarListener, which writes the same number
                    // back into this field and recomputes as well.
                    if (Integer.parseInt(editable.toString()) != 0 && Integer.parseInt(editable.toString()) <= 30) {
                        fragment.maskEdit.setTextColor(Color.BLACK);
                        fragment.maskSeekBar.setProgress(Integer.parseInt(fragment.maskEdit.getText().toString()));
                        SubnetFragment.updateResults(fragment);
                    }else {
                        fragment.maskEdit.setTextColor(Color.rgb(242, 114, 2));
                    }
                }
            } catch (NumberFormatException nfe) {

            } catch (Exception e) {
                Toast.makeText(fragment.getContext(), e.getMessage(), Toast.LENGTH_SHORT).show();
            }
            // Puts the cursor after the last character, so typing continues at the end even after
            // the text has been replaced.
            fragment.maskEdit.setSelection(fragment.maskEdit.getText().length());
        }
    }
}
