package dialogs;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.abikzeta.ipcalculator.subnetmaskcalculator.learnnetworking.R;

import java.util.LinkedHashMap;

/**
 * Asks for the subnets of a VLSM layout, one row each with a name and a host count, and hands
 * them in the order entered to its target fragment.
 */
public class NetConfigDialog extends DialogFragment {

    /** Told the subnets when the user confirms the dialog. */
    public interface NetConfigListener {
        void showSubnets(LinkedHashMap<String, Integer> subnetsMap);
    }

    public LinearLayout rowsLayout;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        final LayoutInflater inflater = LayoutInflater.from(requireContext());
        // Inflated without a parent, since setView attaches it to the dialog.
        View view = inflater.inflate(R.layout.dialog_net_config, null);
        rowsLayout = view.findViewById(R.id.subnetRowsLayout);
        // Starts with one empty row. attachToRoot adds it to rowsLayout.
        inflater.inflate(R.layout.net_config_row, rowsLayout, true);
        view.findViewById(R.id.addSubnetButton).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each tap appends a row at the end, so rows keep the order they were entered.
                inflater.inflate(R.layout.net_config_row, rowsLayout, true);
            }
        });
        return new AlertDialog.Builder(requireContext())
                .setTitle(R.string.net_conf_dialog)
                .setView(view)
                .setNegativeButton(R.string.cancel, null)
                .setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
                    // The target fragment must implement NetConfigListener, or the cast throws. A
                    // null target throws NullPointerException.
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        ((NetConfigListener) getTargetFragment()).showSubnets(readSubnets());
                    }
                })
                .create();
    }

    /** The rows with both a name and a host count; a later row of the same name replaces it. */
    public LinkedHashMap<String, Integer> readSubnets() {
        // A repeated name keeps its first position but takes the later count, e.g. A=10, B=5, A=20
        // gives A=20, B=5.
        LinkedHashMap<String, Integer> subnets = new LinkedHashMap<>();
        for (int i = 0; i < rowsLayout.getChildCount(); i++) {
            View row = rowsLayout.getChildAt(i);
            String name = ((EditText) row.findViewById(R.id.subnetNameEditText)).getText().toString().trim();
            // Size is not trimmed. Text that is not a plain int makes parseInt throw.
            String size = ((EditText) row.findViewById(R.id.subnetSizeEditText)).getText().toString();
            // Rows missing either field are skipped without notice.
            if (!name.isEmpty() && !size.isEmpty()) {
                subnets.put(name, Integer.parseInt(size));
            }
        }
        return subnets;
    }
}
