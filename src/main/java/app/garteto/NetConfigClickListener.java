package app.garteto;

import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.BackStackRecord;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.abikzeta.ipcalculator.subnetmaskcalculator.learnnetworking.R;
import com.google.android.material.snackbar.Snackbar;

import dialogs.NetConfigDialog;
import app.velviren.ui.IpSubnetFragment;
import subnet.SubnetMath;

public final class NetConfigClickListener implements View.OnClickListener {
    public final VlsmFragment fragment;

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        VlsmFragment vlsmFragment = this.fragment;
        EditText[] editTextArr = vlsmFragment.ipPartFields;
        vlsmFragment.majorNetwork = editTextArr[0].getText().toString() + "." + editTextArr[1].getText().toString() + "." + editTextArr[2].getText().toString() + "." + editTextArr[3].getText().toString() + "/" + vlsmFragment.maskField.getText().toString();
        if (SubnetMath.isValid(vlsmFragment.majorNetwork)) {
            NetConfigDialog netConfigDialog = new NetConfigDialog();
            FragmentManager manager = vlsmFragment.C;
            String tag = vlsmFragment.getString(R.string.net_conf_dialog);
            netConfigDialog.p0 = false;
            netConfigDialog.q0 = true;
            BackStackRecord transaction = new BackStackRecord(manager);
            // The dialog is added under the net_conf_dialog tag and committed before the target
            // checks run.
            transaction.doAddOp(0, netConfigDialog, tag, 1);
            transaction.commitInternal(false);
            FragmentManager parent = netConfigDialog.C;
            // The fragment can only become the dialog's target if both fragments share the same
            // FragmentManager.
            if (parent != null && vlsmFragment.C != null && parent != vlsmFragment.C) {
                throw new IllegalArgumentException("Fragment " + vlsmFragment + " must share the same FragmentManager to be set as a target fragment");
            } else {
                // Walks the target chain from this fragment and rejects the link if the chain
                // already leads back to the dialog.
                for (Fragment f = vlsmFragment; f != null; f = f.getTargetFragment()) {
                    if (f.equals(netConfigDialog)) {
                        throw new IllegalArgumentException("Setting " + vlsmFragment + " as the target of " + netConfigDialog + " would create a target cycle");
                    }
                }
                // With both managers known, only p is stored and r is cleared. Otherwise the
                // fragment itself is kept in r.
                if (netConfigDialog.C != null && vlsmFragment.C != null) {
                    netConfigDialog.s = vlsmFragment.p;
                    netConfigDialog.r = null;
                } else {
                    netConfigDialog.s = null;
                    netConfigDialog.r = vlsmFragment;
                }
                netConfigDialog.t = 1;
            }
        } else {
            Snackbar snackbar = Snackbar.h(view, "Not valid Major Network Address");
            snackbar.i();
            snackbar.j();
        }
        // Runs on both the valid and the invalid path.
        IpSubnetFragment.showKeyboard(vlsmFragment.k());
    }

    public NetConfigClickListener(VlsmFragment vlsmFragment) {
        this.fragment = vlsmFragment;
    }
}
