package app.garteto;

import android.view.View;
import android.widget.EditText;

import com.abikzeta.ipcalculator.subnetmaskcalculator.learnnetworking.R;
import com.google.android.material.snackbar.Snackbar;

import dialogs.NetConfigDialog;
import app.velviren.ui.IpSubnetFragment;
import netcalc.SubnetMath;

public final class NetConfigClickListener implements View.OnClickListener {
    public final VlsmFragment vlsmFragment;

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        EditText[] editTextArr = vlsmFragment.ipPartFields;
        vlsmFragment.majorNetwork = editTextArr[0].getText().toString() + "." + editTextArr[1].getText().toString() + "." + editTextArr[2].getText().toString() + "." + editTextArr[3].getText().toString() + "/" + vlsmFragment.maskField.getText().toString();
        if (SubnetMath.isValidNetAddress(vlsmFragment.majorNetwork)) {
            NetConfigDialog netConfigDialog = new NetConfigDialog();
            String tag = vlsmFragment.getString(R.string.net_conf_dialog);
            // The dialog is shown under the net_conf_dialog tag, with this fragment as the target
            // that it hands the subnets to.
            netConfigDialog.show(vlsmFragment.getParentFragmentManager(), tag);
            // show() only schedules its fragment transaction, so setting the target right after it
            // still takes effect before the dialog is created. The request code is 1.
            netConfigDialog.setTargetFragment(vlsmFragment, 1);
        } else {
            Snackbar snackbar = Snackbar.make(view, "Not valid Major Network Address", Snackbar.LENGTH_SHORT);
            snackbar.show();
        }
        // Runs whether or not the address was valid.
        IpSubnetFragment.showKeyboard(vlsmFragment.getActivity());
    }

    public NetConfigClickListener(VlsmFragment vlsmFragment) {
        this.vlsmFragment = vlsmFragment;
    }
}
