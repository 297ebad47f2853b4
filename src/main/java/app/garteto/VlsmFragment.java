/*
 * Hosts the VLSM calculator screen. onCreateView wires four octet fields, a mask field and a mask
 * seek bar to watcher and listener classes that share this fragment's public fields. It then hooks
 * up the clear and network-config buttons and loads a native banner ad. After the config dialog
 * collects named subnet sizes, it calls showSubnets. showSubnets sorts them, lays them out one
 * after another from majorNetwork, and fills the result list through ResultAdapter.
 * NetConfigClickListener must set majorNetwork before showSubnets runs.
 */
package app.garteto;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.abikzeta.ipcalculator.subnetmaskcalculator.learnnetworking.R;
import com.facebook.ads.NativeAdLayout;
import com.facebook.ads.NativeAdListener;
import com.facebook.ads.NativeBannerAd;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import dialogs.NetConfigDialog;
import subnet.EntrySizeComparator;
import netcalc.SubnetMath;
import netcalc.SubnetMath.SubnetRow;

public class VlsmFragment extends Fragment implements NetConfigDialog.NetConfigListener {

    /**
     * Address in a.b.c.d/mask form, written by NetConfigClickListener and read as the allocation
     * base in showSubnets.
     */
    public String majorNetwork;

    /**
     * Octet fields in order; the listeners index into this array to find the next field to focus.
     */
    public EditText[] ipPartFields;
    public EditText maskField;
    public SeekBar maskSeekBar;
    public ListView resultList;

    /**
     * Rows shown in the result list; each showSubnets call replaces the whole list.
     */
    public ArrayList<SubnetRow> subnetRows;

    // Facebook Audience Network native banner ad implementation

    public NativeAdLayout adContainer;
    /**
     * Kept across view recreation, so onCreateView and onDestroy can destroy the previous ad.
     */
    public NativeBannerAd nativeBannerAd;
    public LinearLayout adFooter;

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle savedInstanceState) {
        View view = layoutInflater.inflate(R.layout.fragment_vlsm, viewGroup, false);

        ipPartFields = new EditText[4];
        ipPartFields[0] = view.findViewById(R.id.ipPartAEditText);
        ipPartFields[1] = view.findViewById(R.id.ipPartBEditText);
        ipPartFields[2] = view.findViewById(R.id.ipPartCEditText);
        ipPartFields[3] = view.findViewById(R.id.ipPartDEditText);

        maskField = view.findViewById(R.id.ipMaskEditText);
        maskSeekBar = view.findViewById(R.id.ipMaskSeekBar);

        subnetRows = new ArrayList<SubnetRow>();
        resultList = view.findViewById(R.id.resultListView);


        // Blanked before the watchers below are attached, so these setText calls trigger none of
        // them.
        for (EditText octet : ipPartFields) {
            octet.setText("");
        }
        maskField.setText("");


        /*
         * The below code is used for several functionalities of octetFields like gaining focus of cursor
         * and also showing toast message if user tries to enter an invalid IP octet (entering number
         * greater than 255)
         */

        for (int i = 0; i < ipPartFields.length; i++) {
            // Each watcher gets its index so it can color its own field and move focus to the next
            // one.
            ipPartFields[i].addTextChangedListener(new VlsmOctetTextWatcher(this, i));
            ipPartFields[i].setOnKeyListener(new VlsmOctetKeyListener(this, i));
        }

        maskField.addTextChangedListener(new VlsmMaskTextWatcher(this));

        maskSeekBar.setOnSeekBarChangeListener(new VlsmMaskSeekBarListener(this));

        /*
         * End of code for octetFields
         */


        final ImageButton clearImageButton = view.findViewById(R.id.clearImageButton);
        clearImageButton.setOnClickListener(new VlsmClearClickListener(this));

        final Button netConfigButton = view.findViewById(R.id.netConfigButton);
        netConfigButton.setOnClickListener(new NetConfigClickListener(this));


        //Facebook Audience Network Native Banner Ad
        // A view created again, after paging away and back, replaces the ad of the last one.
        if (this.nativeBannerAd != null) {
            this.nativeBannerAd.destroy();
        }
        this.nativeBannerAd =
                new NativeBannerAd(
                        this.getActivity(),
                        getString(R.string.str_facebook_native_ad_unit));
        NativeAdListener nativeAdListener = new NativeBannerAdListener(this, view);

        this.nativeBannerAd.loadAd(nativeBannerAd.buildLoadAdConfig().withAdListener(nativeAdListener).build());


        return view;
    }

    @Override
    public final void showSubnets(LinkedHashMap<String, Integer> subnetsMap) {

        // Entries are copied into a new LinkedHashMap in EntrySizeComparator order, because the
        // map's insertion order drives the allocation below.
        ArrayList<Map.Entry<String, Integer>> entries = new ArrayList<Map.Entry<String, Integer>>(subnetsMap.entrySet());
        Collections.sort(entries, new EntrySizeComparator());
        LinkedHashMap<String, Integer> sortedMap = new LinkedHashMap<String, Integer>();
        for (Map.Entry<String, Integer> entry : entries) {
            sortedMap.put(entry.getKey(), entry.getValue());
        }
        subnetsMap = sortedMap;

        ArrayList<SubnetRow> rows = new ArrayList<SubnetRow>();
        // Running start address of the next subnet, held as an int from SubnetMath.
        int address = SubnetMath.networkAddress(majorNetwork);
        for (String name : subnetsMap.keySet()) {
            SubnetRow row = new SubnetRow();
            row.name = name;
            row.networkAddress = SubnetMath.intToIp(address);
            int size = subnetsMap.get(name);
            row.requiredSize = size;
            // a size one below a power of two needs the next larger block
            int sizeWithOne = size + 1;
            // Example: size 7 gives 8, a power of two, so size becomes 8; size 6 gives 7 and stays
            // 6. The test is (sizeWithOne - 1) & sizeWithOne, and zero is excluded because it
            // would pass that test.
            if (sizeWithOne != 0 && (sizeWithOne - 1 & sizeWithOne) == 0) {
                size = sizeWithOne;
            }
            // The prefix is 32 minus the bit length of size. Size 6 has highest bit 4 and exponent
            // 2, so /29. Size 8 has exponent 3, so /28. Size 0, raised to 1 above, gives /31.
            int prefix = 32 - ((int) (Math.log(Integer.highestOneBit(size)) / Math.log(2.0)) + 1);
            row.cidrSuffix = "/" + prefix;
            int mask = 0;
            if (prefix != 0) {
                mask = -1 << 32 - prefix;
            }
            SubnetMath.intToIp(mask);
            int hostCount = SubnetMath.hostCount(prefix);
            row.allocatedSize = hostCount;
            // Hosts occupy address+1 through address+hostCount, so lastHost is the last usable
            // host and the broadcast address follows it.
            int lastHost = address + hostCount;
            row.broadcastAddress = SubnetMath.intToIp(lastHost + 1);
            row.hostsRange = SubnetMath.intToIp(address + 1) + " - " + SubnetMath.intToIp(lastHost);
            rows.add(row);
            // skip the network and broadcast addresses
            address += hostCount + 2;
        }
        subnetRows = rows;
        // The adapter gets the new list on each call, and the list is made visible again in case a
        // clear had hidden it.
        ResultAdapter adapter = new ResultAdapter(getContext(), subnetRows);
        resultList.setAdapter(adapter);
        resultList.setVisibility(View.VISIBLE);
    }

    @Override
    public final void onDestroy() {
        // Destroys the banner ad before passing on to the superclass onDestroy().
        if ( nativeBannerAd != null) {
            nativeBannerAd.destroy();
        }
        super.onDestroy();
    }

    /**
     * Binds each SubnetRow to one row of subnet_result_layout; getCount and getItem read the same
     * list that is passed to the superclass.
     */
    public final class ResultAdapter extends ArrayAdapter<SubnetRow> {
        public final Context context;
        public final int layoutRes;
        public final List<SubnetRow> rows;

        @Override
        public final int getCount() {
            return rows.size();
        }

        @Override
        public final SubnetRow getItem(int i) {
            return rows.get(i);
        }

        public ResultAdapter(Context context, List<SubnetRow> rows) {
            super(context, R.layout.subnet_result_layout, rows);
            this.context = context;
            this.layoutRes = R.layout.subnet_result_layout;
            this.rows = rows;
        }

        @Override
        @SuppressLint({"StringFormatInvalid", "ViewHolder"})
        public final View getView (int position, View convertView, ViewGroup parent){

            // A new row view is inflated on every call rather than reusing convertView.
            View rowView = LayoutInflater.from(this.context).inflate(this.layoutRes, parent, false);
            try {
                TextView subnetName = rowView.findViewById(R.id.resNetworkNameTextView);
                TextView networkAddress = rowView.findViewById(R.id.resNetworkTextView);
                TextView hostsRange = rowView.findViewById(R.id.resHostsRangeTextView);
                TextView broadcastAddress = rowView.findViewById(R.id.resBroadcastTextView);
                TextView netSizeRequired = rowView.findViewById(R.id.resNetSizeRequiredTextView);
                TextView netSizeAllocated = rowView.findViewById(R.id.resNetSizeAllocatedTextView);

                subnetName.setText(getItem(position).name);
                // requireContext() here is the enclosing fragment's and throws
                // IllegalStateException once the fragment is detached; that exception lands in the
                // generic catch below.
                networkAddress.setText(Html.fromHtml(requireContext().getResources().getString(R.string.res_network, getItem(position).networkAddress, getItem(position).cidrSuffix)));
                hostsRange.setText(getItem(position).hostsRange);
                broadcastAddress.setText(getItem(position).broadcastAddress);
                // Share of the allocated hosts that were requested, truncated: 10 required of 14
                // allocated gives 71.
                int percentage = (int)(((float) getItem(position).requiredSize/(float)getItem(position).allocatedSize)*100f);
                netSizeRequired.setText(Html.fromHtml(requireContext().getResources().getString(R.string.res_net_size_req, getItem(position).requiredSize)));
                netSizeAllocated.setText(Html.fromHtml(requireContext().getResources().getString(R.string.res_net_size_alloc, getItem(position).allocatedSize, percentage)));
            } catch (NullPointerException e) {
                Log.e("Exception", Log.getStackTraceString(e));
            } catch (Exception e) {
                Toast.makeText(this.getContext(), e.getMessage(), Toast.LENGTH_SHORT).show();
            }

            // Returned even after an exception, with only the fields set before it filled in.
            return rowView;
        }


    }

}
