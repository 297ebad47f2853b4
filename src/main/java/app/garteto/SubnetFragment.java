/*
 * Runs the subnet calculator screen: four octet fields, a prefix field, a prefix seek bar and a
 * result table with network, mask, wildcard, host range, broadcast and host count. onCreateView
 * binds the views and attaches the listeners: an OctetTextWatcher and an OctetKeyListener for each
 * octet, a watcher on the prefix field, a seek bar listener and the clear button. It then requests
 * a native banner ad. The listeners edit the public fields and call the static updateResults,
 * which rebuilds "a.b.c.d/n" from the fields and either fills or hides the table.
 */
package app.garteto;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TableLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.abikzeta.ipcalculator.subnetmaskcalculator.learnnetworking.R;
import com.facebook.ads.NativeAdLayout;
import com.facebook.ads.NativeAdListener;
import com.facebook.ads.NativeBannerAd;

import netcalc.SubnetMath;

public class SubnetFragment extends Fragment {

    // UI references
    public EditText[] ipOctetFields;
    public EditText maskEdit;
    public SeekBar maskSeekBar;

    // Result
    public TableLayout resultTable;
    public TextView networkText;
    public TextView maskText;
    public TextView hostsRangeText;
    public TextView broadcastText;
    public TextView netSizeText;
    public TextView wildcardText;

    // Native ad
    public NativeAdLayout adContainer;
    public LinearLayout adFooter;
    public NativeBannerAd nativeAd;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_subnet, container, false);

        // The fields are kept in address order; each index is handed to that field's watcher and
        // key listener, and the field after index 3 is the prefix field.
        ipOctetFields = new EditText[4];
        ipOctetFields[0] = view.findViewById(R.id.ipPartAEditText);
        ipOctetFields[1] = view.findViewById(R.id.ipPartBEditText);
        ipOctetFields[2] = view.findViewById(R.id.ipPartCEditText);
        ipOctetFields[3] = view.findViewById(R.id.ipPartDEditText);
        maskEdit = view.findViewById(R.id.ipMaskEditText);
        maskSeekBar = view.findViewById(R.id.ipMaskSeekBar);
        resultTable = view.findViewById(R.id.resultTableLayout);
        networkText = view.findViewById(R.id.resNetworkTextView);
        maskText = view.findViewById(R.id.resMaskTextView);
        wildcardText = view.findViewById(R.id.resWildcardMaskTextView);
        hostsRangeText = view.findViewById(R.id.resHostsRangeTextView);
        broadcastText = view.findViewById(R.id.resBroadcastTextView);
        netSizeText = view.findViewById(R.id.resNetSizeTextView);
        // Fields are emptied and the table hidden before any listener is attached, so this reset
        // fires no watcher and the screen starts blank.
        resultTable.setVisibility(View.INVISIBLE);
        for (EditText editText:ipOctetFields){
            editText.setText("");
        }
        maskEdit.setText("");

        // Create Listeners
        for (int i = 0; i < ipOctetFields.length; i++){
            ipOctetFields[i].addTextChangedListener(new OctetTextWatcher(this, i));
            ipOctetFields[i].setOnKeyListener( new OctetKeyListener(this, i));
        }
        maskEdit.addTextChangedListener(new MaskTextWatcher(this));
        maskSeekBar.setOnSeekBarChangeListener(new SubnetSeekBarListener(this));
        ImageButton clearButton = view.findViewById(R.id.clearImageButton);
        clearButton.setOnClickListener(new ClearClickListener(this));

        /*---------------Facebook native banner ad-----------------*/

        // A view created again, after paging away and back, replaces the ad of the last one.
        if (nativeAd != null) {
            nativeAd.destroy();
        }
        nativeAd = new NativeBannerAd(getActivity(), getString(R.string.str_facebook_native_ad_unit));
        // Set a listener to get notified on changes or when the user interact with the ad.
        NativeAdListener nativeAdListener = new SubnetAdListener(this, view);

        // Request an ad
        nativeAd.loadAd(nativeAd.buildLoadAdConfig().withAdListener(nativeAdListener).build());

        return view;
    }

    /**
     * Reads every field on each call, so it can run from any listener in any order; it needs
     * onCreateView to have bound the views first.
     */
    public static void updateResults(SubnetFragment fragment) {
        try {
            String ipMaskAddress = fragment.ipOctetFields[0].getText().toString()
                    + "." + fragment.ipOctetFields[1].getText().toString()
                    + "." + fragment.ipOctetFields[2].getText().toString()
                    + "." + fragment.ipOctetFields[3].getText().toString()
                    + "/" + fragment.maskEdit.getText().toString();
            // An invalid address throws IllegalArgumentException, which the handler below turns
            // into a hidden table rather than a toast.
            if (!SubnetMath.isValidNetAddress(ipMaskAddress)) {
                throw new IllegalArgumentException("netAddress not valid");
            }
            final int netAddress = SubnetMath.networkAddress(ipMaskAddress);
            final String resNetwork = SubnetMath.intToIp(netAddress);
            final String resCIDR = ipMaskAddress.split("/")[1];
            final int cidr = Integer.parseInt(ipMaskAddress.split("/")[1]);
            // Prefix 0 needs its own case because Java masks shift distances to five bits, which
            // makes -1 << 32 equal -1; for /20, -1 << 12 is 0xFFFFF000.
            final String resMask = SubnetMath.intToIp(cidr == 0 ? 0 : -1 << 32 - cidr);
            final int resNetCount = SubnetMath.hostCount(Integer.parseInt(ipMaskAddress.split("/")[1]));
            final int broadcastAddress = netAddress + resNetCount + 1;
            final String resBroadcast = SubnetMath.intToIp(broadcastAddress);
            final String resHostsRange = SubnetMath.intToIp(netAddress + 1) + " - " + SubnetMath.intToIp(broadcastAddress - 1);
            final int ipMask = Integer.valueOf(fragment.maskEdit.getText().toString());
            // Read as unsigned, since /0's 2^32 - 2 hosts do not fit in an int.
            final String hosts = String.valueOf(resNetCount & 0xFFFFFFFFL);
            // The wildcard is the mask's bitwise NOT, so its host bits are set; for /20,
            // ~0xFFFFF000 is 0x00000FFF.
            final String wildcard = SubnetMath.intToIp(~(ipMask == 0 ? 0 : -1 << 32 - ipMask));
            String strNetAddress = resNetwork;
            String strHostsRange = resHostsRange;
            String strBroadcastAddress = resBroadcast;
            String strNetCount = hosts;

            // For /0, the network, host range and broadcast are written as fixed text; /31 and /32
            // show "NONE" for the range, the broadcast and the count.
            if (ipMask == 0) {
                strNetAddress = "0.0.0.0";
                strHostsRange = "0.0.0.0 - 255.255.255.254";
                strBroadcastAddress = "255.255.255.255";
            } else if (ipMask > 30) {
                strHostsRange = strBroadcastAddress = strNetCount = "NONE";
            }

            fragment.networkText.setText(strNetAddress);
            fragment.maskText.setText(resMask);
            fragment.wildcardText.setText(wildcard);
            fragment.hostsRangeText.setText(strHostsRange);
            fragment.broadcastText.setText(strBroadcastAddress);
            fragment.netSizeText.setText(strNetCount);

            fragment.resultTable.setVisibility(View.VISIBLE);

        } catch (IllegalArgumentException iae) {
            // NumberFormatException is a subclass of IllegalArgumentException, so a blank or
            // non-numeric field also just hides the table.
            fragment.resultTable.setVisibility(View.INVISIBLE);

        } catch (Exception e) {
            // Any other failure is shown to the user as a toast with its message.
            Toast.makeText(fragment.getContext(), e.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public final void onDestroy() {
        // nativeAd is null only if onCreateView never ran.
        if (nativeAd != null) {
            nativeAd.destroy();
        }
        // Lets the superclass finish destroying the fragment
        super.onDestroy();
    }
}
