/*
 * Reads an IPv4 address from four octet fields and a CIDR prefix from a fifth field kept in step
 * with a seek bar, then derives the network address, subnet mask, first and last usable host,
 * broadcast address and host count. onCreateView binds the views, starts loading an interstitial
 * ad and attaches listeners. Each listener recalculates only once all five fields hold text;
 * otherwise it clears the output or flags a field. calculateSubnet does all the arithmetic on the
 * UI thread and writes a decimal summary to one text view and the chosen binary, octal or hex form
 * to another. The public view fields are null until onCreateView runs, so calculateSubnet must not
 * be called before then.
 */
package app.velviren.ui;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.abikzeta.ipcalculator.subnetmaskcalculator.learnnetworking.R;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.CacheFlag;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;

/**
 * Converts a dotted IPv4 address plus a CIDR prefix into network, mask, first host, last host and
 * broadcast, shown in decimal and in binary, octal or hex. Each instance keeps its own views.
 */
public class IpConverterFragment extends Fragment {
    public final String tag = IpConverterFragment.class.getSimpleName();


    /**
     * Prefix selector. Its progress is the prefix that every listener passes to calculateSubnet,
     * and the ed_5 watcher writes typed values into it.
     */
    public SeekBar seekBar;
    /**
     * ed_1 to ed_4 give the first to fourth octet of the address; ed_5 holds the prefix as text,
     * mirrored with seekBar.
     */
    public EditText ed_1, ed_2, ed_3, ed_4, ed_5;
    /**
     * resultText gets the decimal summary, convertText gets the same values in the chosen base,
     * and convertTitleText names that base.
     */
    public TextView resultText, convertText, convertTitleText;
    public View rootView;
    public InterstitialAd interstitialAd;
    /**
     * Looked up and given a new listener inside calculateSubnet, not in onCreateView, so it stays
     * null until the first calculation that reaches output with a prefix of 8 or more.
     */
    public RadioGroup rd_grp;
    /**
     * The checked state of these three buttons picks the base shown right after a calculation.
     */
    public RadioButton bin, hex, oct;


    /**
     * Releases the interstitial before the superclass onDestroy(), so that an ad which is still
     * loading cannot outlive the fragment.
     */
    @Override
    public final void onDestroy() {
        if (interstitialAd != null) {
            interstitialAd.destroy();
        }


        super.onDestroy();

    }

    /**
     * Inflates the layout, binds every view field, starts the ad load, then attaches one
     * TextWatcher per input field and a change listener on the seek bar. All the work happens in
     * onTextChanged or onProgressChanged; the other callbacks are empty.
     */
    @Override


    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_i_p_converter_calculator, container, false);


        seekBar = rootView.findViewById(R.id.seekBar);
        ed_1 = rootView.findViewById(R.id.ed_1);
        ed_2 = rootView.findViewById(R.id.ed_2);
        ed_3 = rootView.findViewById(R.id.ed_3);
        ed_4 = rootView.findViewById(R.id.ed_4);
        ed_5 = rootView.findViewById(R.id.ed_5);
        resultText = rootView.findViewById(R.id.resultid);
        convertText = rootView.findViewById(R.id.convertid);
        convertTitleText = rootView.findViewById(R.id.convertView);
        bin = rootView.findViewById(R.id.bin);
        hex = rootView.findViewById(R.id.hex);
        oct = rootView.findViewById(R.id.oct);


        {
            // The ad is created with the hosting activity, which is attached while onCreateView
            // runs; onDestroy destroys it.
            interstitialAd = new InterstitialAd(getActivity(), getString(R.string.str_facebook_interstitial_ad_unit));

            // All callbacks are empty, so load failures, clicks and dismissals have no effect on
            // the calculator.
            InterstitialAdListener interstitialAdListener = new InterstitialAdListener() {
                @Override

                public void onInterstitialDisplayed(Ad ad) {

                }

                @Override
                public void onInterstitialDismissed(Ad ad) {

                }

                @Override
                public void onError(Ad ad, AdError adError) {

                }

                @Override
                public void onAdLoaded(Ad ad) {

                }

                @Override
                public void onAdClicked(Ad ad) {

                }

                @Override
                public void onLoggingImpression(Ad ad) {

                }
            };
            // Loading begins as soon as the view is created; CacheFlag.ALL asks the SDK to cache
            // all of the ad's assets.
            interstitialAd.loadAd(
                    interstitialAd.buildLoadAdConfig()
                            .withAdListener(interstitialAdListener)
                            .withCacheFlags(CacheFlag.ALL)
                            .build()
            );


        }


        // The four octet watchers share one pattern: an empty field clears both outputs, and once
        // all five fields hold text the edited octet is checked against 255 before recalculating
        // with the seek bar's prefix.
        ed_1.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Clearing here stops an old result from staying on screen for an address that is
                // no longer complete.
                if (ed_1.getText().toString().equals("")) {
                    resultText.setText("");
                    convertText.setText("");
                }

                if (!ed_1.getText().toString().equals("") && (!ed_2.getText().toString().equals("")) && (!ed_3.getText().toString().equals("")) && (!ed_4.getText().toString().equals("")) && ((!ed_5.getText().toString().equals("")))) {
                    // The prefix comes from the seek bar, not from ed_5; the ed_5 watcher keeps
                    // the two equal. With a prefix of 7 or less, calculateSubnet ends in its toast
                    // branch, so editing an octet then shows the CIDR warning.
                    int prefix = seekBar.getProgress();

                    // The octet being edited is range-checked against 255 here, and calculateSubnet
                    // checks all four before using them. parseInt throws on text that
                    // is not a number, so the field's input type must keep the text numeric.
                    if (Integer.parseInt(ed_1.getText().toString()) > 255) {
                        // Flags this field and blanks both outputs instead of calculating.
                        ed_1.setError("");
                        resultText.setText("");
                        convertText.setText("");
                    } else {
                        calculateSubnet(prefix);
                    }
                }

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // Same as the ed_1 watcher, but validates the second octet.
        ed_2.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (ed_2.getText().toString().equals("")) {
                    resultText.setText("");
                    convertText.setText("");
                }
                if (!ed_1.getText().toString().equals("") && (!ed_2.getText().toString().equals("")) && (!ed_3.getText().toString().equals("")) && (!ed_4.getText().toString().equals("")) && ((!ed_5.getText().toString().equals("")))) {
                    int prefix = seekBar.getProgress();

                    if (Integer.parseInt(ed_2.getText().toString()) > 255) {
                        ed_2.setError("");
                        resultText.setText("");
                        convertText.setText("");
                    } else {
                        calculateSubnet(prefix);
                    }
                }

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // Same as the ed_1 watcher, but validates the third octet.
        ed_3.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (ed_3.getText().toString().equals("")) {
                    resultText.setText("");
                    convertText.setText("");
                }

                if (!ed_1.getText().toString().equals("") && (!ed_2.getText().toString().equals("")) && (!ed_3.getText().toString().equals("")) && (!ed_4.getText().toString().equals("")) && ((!ed_5.getText().toString().equals("")))) {
                    int prefix = seekBar.getProgress();

                    if (Integer.parseInt(ed_3.getText().toString()) > 255) {
                        ed_3.setError("");
                        resultText.setText("");
                        convertText.setText("");
                    } else {
                        calculateSubnet(prefix);
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // Same as the ed_1 watcher, but validates the fourth octet.
        ed_4.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (ed_4.getText().toString().equals("")) {
                    resultText.setText("");
                    convertText.setText("");
                }

                if (!ed_1.getText().toString().equals("") && (!ed_2.getText().toString().equals("")) && (!ed_3.getText().toString().equals("")) && (!ed_4.getText().toString().equals("")) && ((!ed_5.getText().toString().equals("")))) {
                    int prefix = seekBar.getProgress();

                    if (Integer.parseInt(ed_4.getText().toString()) > 255) {
                        ed_4.setError("");
                        resultText.setText("");
                        convertText.setText("");
                    } else {
                        calculateSubnet(prefix);
                    }
                }

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // Prefix watcher: it pushes the typed value into the seek bar and recalculates, refusing
        // prefixes below 8.
        ed_5.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Outputs are cleared on every prefix edit, before any check, so a refused or
                // incomplete prefix never leaves an older result on screen.
                resultText.setText("");
                convertText.setText("");
                if (!ed_1.getText().toString().equals("") && (!ed_2.getText().toString().equals("")) && (!ed_3.getText().toString().equals("")) && (!ed_4.getText().toString().equals("")) && ((!ed_5.getText().toString().equals("")))) {
                    // setProgress clamps to the bar's range and the prefix is read back from the
                    // bar, so a typed value above the maximum is replaced by the maximum. parseInt
                    // throws on text that is not a number, so this field's input type must stay
                    // numeric.
                    seekBar.setProgress(Integer.parseInt(ed_5.getText().toString()));
                    int prefix = seekBar.getProgress();

                    // Prefixes 0 to 7 are refused here without a toast; otherwise
                    // calculateSubnet's own prefix >= 8 test would show one.
                    if (prefix <= 7) {
                        ed_5.setError("");
                        resultText.setText("");
                        convertText.setText("");
                    } else {
                        calculateSubnet(prefix);
                    }
                }

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // onProgressChanged fires both for drags and for setProgress calls from the ed_5 watcher,
        // and fromUser is not consulted. Each change rewrites ed_5 and recalculates.
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override

            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (!ed_1.getText().toString().equals("") && (!ed_2.getText().toString().equals("")) && (!ed_3.getText().toString().equals("")) && (!ed_4.getText().toString().equals("")) && ((!ed_5.getText().toString().equals("")))) {
                    // Writing to ed_5 re-enters ed_5's watcher, which calls setProgress with the
                    // same value. Because the value is unchanged, SeekBar does not fire this
                    // listener again, which ends the loop. The calculation may therefore run twice
                    // for one change. The cursor goes back to the end so the next digit typed
                    // follows the ones already there.
                    ed_5.setText("" + progress);
                    ed_5.setSelection(ed_5.length());

                    // No clearing is needed here. The setText above has already run ed_5's
                    // watcher, which blanks both outputs and flags ed_5 for a prefix of 7 or less.
                    if (progress <= 7) {
                        return;
                    } else {
                        // getProgress() returns the same value as progress here.
                        int prefix = seekBar.getProgress();
                        calculateSubnet(prefix);
                    }
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {


            }
        });

        // The same root is kept in rootView, which calculateSubnet uses to find the radio group.
        return rootView;
    }


    /**
     * Calculate Subnet
     */

    public final void calculateSubnet(int prefix) {


        // Builds the mask as a 32-character bit string and ANDs it into the address octet by
        // octet. It then derives the first host, last host and broadcast by incrementing octet
        // tuples with manual carries, and formats each value in decimal, binary, octal and hex.
        long hosts, hostBits;


        hostBits = 32 - prefix;
        // hosts is the usable host count, 2^hostBits - 2; Math.pow is exact for these powers of
        // two. For /24 that is 256 - 2 = 254, and for /20 it is 4094. Math.abs turns /32's 1 - 2 =
        // -1 into 1, and /31 gives 0.
        hosts = (long) Math.pow(2, hostBits) - 2;
        hosts = Math.abs(hosts);


        // Writes the prefix, host bits and host count to the debug log on each calculation.
        Log.d("tesst", "fff" + prefix + "lef" + hostBits + "hosts" + hosts);


        // Only the four octets are checked here; the prefix argument has already been read from
        // the seek bar.
        if ((!ed_1.getText().toString().isEmpty()) && (!ed_2.getText().toString().isEmpty()) && (!ed_3.getText().toString().isEmpty()) && (!ed_4.getText().toString().isEmpty())) {
            int p1, p2, p3, p4;
            int i1, i2, i3, i4, j1, j2, j3, j4, k1, k2, k3, k4, l1, l2, l3, l4;
//----------------------------------octets of the entered address--------------
            p1 = Integer.parseInt(ed_1.getText().toString());
            p2 = Integer.parseInt(ed_2.getText().toString());
            p3 = Integer.parseInt(ed_3.getText().toString());
            p4 = Integer.parseInt(ed_4.getText().toString());
            // An octet above 255 in any field, not only the one being edited, leaves no result.
            if (p1 > 255 || p2 > 255 || p3 > 255 || p4 > 255) {
                resultText.setText("");
                convertText.setText("");
                return;
            }

            // For a prefix from 0 to 32 the string is exactly 32 characters long, which the fixed
            // substring bounds below need. For /20 it is twenty ones followed by twelve zeros.
            String bin1 = "";
//----------------------------------subnet mask as 32 bits: prefix ones followed by zeros ------------
            for (int i = 1; i <= prefix; i++) {
                bin1 += "1";
            }
            for (int i = 1; i <= hostBits; i++) {
                bin1 += "0";
            }
//----------------------------------split the mask bits into its four octets ---------------------------------
            String dd_binary, dd_binary1, dd_binary2, dd_binary3;
            // Splitting the /20 string gives 11111111, 11111111, 11110000 and 00000000, which are
            // parsed next as 255.255.240.0.
            dd_binary = bin1.substring(0, 8);
            dd_binary1 = bin1.substring(8, 16);
            dd_binary2 = bin1.substring(16, 24);
            dd_binary3 = bin1.substring(24, 32);

//-----------------------------------------subnet mask octets as integers---------------------------------
            j1 = Integer.parseInt(dd_binary, 2);
            j2 = Integer.parseInt(dd_binary1, 2);
            j3 = Integer.parseInt(dd_binary2, 2);
            j4 = Integer.parseInt(dd_binary3, 2);
            //-----------------------------------AND each address octet with its mask octet to get the network address---------------------------------
            p1 &= j1;
            p2 &= j2;
            p3 &= j3;
            p4 &= j4;


//----------------------------------network address in octal ------------------
            String p1oct = Integer.toOctalString(p1);
            String p2oct = Integer.toOctalString(p2);
            String p3oct = Integer.toOctalString(p3);
            String p4oct = Integer.toOctalString(p4);
//----------------------------------network address in hex -------------------
            String p1hex = Integer.toHexString(p1);
            String p2hex = Integer.toHexString(p2);
            String p3hex = Integer.toHexString(p3);
            String p4hex = Integer.toHexString(p4);
//----------------------------------network address in binary ------------------------------
            String p1bin = Integer.toBinaryString(p1);
            String p2bin = Integer.toBinaryString(p2);
            String p3bin = Integer.toBinaryString(p3);
            String p4bin = Integer.toBinaryString(p4);
//----------------------------------pad the binary octets to 8 bits ----------------

            for (int i = 0; i < 8; i++) {
                if (p1bin.length() < 8) {
                    p1bin = "0"+ p1bin;
                }

                if (p2bin.length() < 8) {
                    p2bin = "0"+ p2bin;
                }
                if (p3bin.length() < 8) {
                    p3bin = "0"+ p3bin;
                }
                if (p4bin.length() < 8) {
                    p4bin = "0"+ p4bin;
                }

            }
//----------------------------------first host: network address plus one ---------------

            k1 = p1;
            k2 = p2;
            k3 = p3;
            k4 = p4;
            // For /32 the first host is the address itself. The carry chain stops at the first
            // octet and does not wrap it.
            if (k4 <= 255 && hostBits > 0) {
                k4++;
                if (k4 == 256) {
                    k4 = 0;
                    k3++;

                    if (k3 == 256) {
                        k3 = 0;
                        k2++;
                        if (k2 == 256) {
                            k2 = 0;
                            k1++;
                        }
                    }
                }
            }
//----------------------------------first host in octal ------------------
            String p1first = Integer.toOctalString(k1);
            String p2first = Integer.toOctalString(k2);
            String p3first = Integer.toOctalString(k3);
            String p4first = Integer.toOctalString(k4);
//----------------------------------first host in hex -------------------
            String p1hexfirst = Integer.toHexString(k1);
            String p2hexfirst = Integer.toHexString(k2);
            String p3hexfirst = Integer.toHexString(k3);
            String p4hexfirst = Integer.toHexString(k4);
//----------------------------------first host in binary ------------------------------
            String p1binfirst = Integer.toBinaryString(k1);
            String p2binfirst = Integer.toBinaryString(k2);
            String p3binfirst = Integer.toBinaryString(k3);
            String p4binfirst = Integer.toBinaryString(k4);


            // Pads the first host's octets to 8 bits in the same way.
            for (int i = 0; i < 8; i++) {
                if (p1binfirst.length() < 8) {
                    p1binfirst = "0"+ p1binfirst;
                }
                if (p2binfirst.length() < 8) {
                    p2binfirst = "0"+ p2binfirst;
                }
                if (p3binfirst.length() < 8) {
                    p3binfirst = "0" + p3binfirst;
                }
                if (p4binfirst.length() < 8) {
                    p4binfirst = "0" + p4binfirst;
                }

            }


//----------------------------------last host: network address plus the host count ---------------

            if (prefix >= 8) {
                i1 = p1;
                i2 = p2;
                i3 = p3;
                i4 = p4;
                // The loop steps one address at a time, hosts times, so the cost grows as
                // 2^(32-prefix). /8 takes about 16.7 million iterations on the UI thread. Starting
                // from the network address, this lands on the last usable host, for example
                // x.x.x.0 + 254 = x.x.x.254 for /24. For /32 the last host is the address itself.
                for (long i = 1; i <= hosts && hostBits > 0; i++) {
                    if (i4 <= 255) {
                        i4++;
                        if (i4 == 256) {
                            i4 = 0;
                            i3++;

                            if (i3 == 256) {
                                i3 = 0;
                                i2++;
                                if (i2 == 256) {
                                    i2 = 0;
                                    i1++;
                                    // Unlike the first-host and broadcast carries, this chain
                                    // wraps the first octet back to 0.
                                    if (i1 == 256) {
                                        i1 = 0;
                                    }
                                }
                            }
                        }
                    }
                }
                // Binary, octal and hex forms of the last host, padded or unpadded in the same way
                // as the network address.
                String p1binlast = Integer.toBinaryString(i1);
                String p2binlast = Integer.toBinaryString(i2);
                String p3binlast = Integer.toBinaryString(i3);
                String p4binlast = Integer.toBinaryString(i4);

                for (int i = 0; i < 8; i++) {
                    if (p1binlast.length() < 8) {
                        p1binlast = "0" + p1binlast;
                    }
                    if (p2binlast.length() < 8) {
                        p2binlast = "0"+ p2binlast;
                    }
                    if (p3binlast.length() < 8) {
                        p3binlast = "0" + p3binlast;
                    }
                    if (p4binlast.length() < 8) {
                        p4binlast = "0" + p4binlast;
                    }

                }
                String ad, ad1, ad2, ad3;

//------------------------------- last host in octal -------------------
                ad = Integer.toOctalString(i1);
                ad1 = Integer.toOctalString(i2);
                ad2 = Integer.toOctalString(i3);
                ad3 = Integer.toOctalString(i4);
//------------------------------- last host in hex -------------------
                String ad_hex = Integer.toHexString(i1);
                String ad1_hex = Integer.toHexString(i2);
                String ad2_hex = Integer.toHexString(i3);
                String ad3_hex = Integer.toHexString(i4);
//------------------------------- broadcast: last host plus one -------------------
                l1 = i1;
                l2 = i2;
                l3 = i3;
                l4 = i4;
                // The broadcast is the last host plus one. For /24 that is .255. For /32 it is the
                // address itself.
                if (l4 <= 255 && hostBits > 0) {
                    l4++;
                    if (l4 == 256) {
                        l4 = 0;
                        l3++;

                        if (l3 == 256) {
                            l3 = 0;
                            l2++;
                            if (l2 == 256) {
                                l2 = 0;
                                l1++;
                            }
                        }
                    }
                }
                // Hex and padded binary forms of the broadcast; its octal form is built inline
                // below.
                String p1hexbroadcast = Integer.toHexString(l1);
                String p2hexbroadcast = Integer.toHexString(l2);
                String p3hexbroadcast = Integer.toHexString(l3);
                String p4hexbroadcast = Integer.toHexString(l4);
                String p1binbroadcast = Integer.toBinaryString(l1);
                String p2binbroadcast = Integer.toBinaryString(l2);
                String p3binbroadcast = Integer.toBinaryString(l3);
                String p4binbroadcast = Integer.toBinaryString(l4);
                for (int i = 0; i < 8; i++) {

                    if (p1binbroadcast.length() < 8) {
                        p1binbroadcast = "0"+ p1binbroadcast;
                    }
                    if (p2binbroadcast.length() < 8) {
                        p2binbroadcast = "0"+ p2binbroadcast;
                    }
                    if (p3binbroadcast.length() < 8) {
                        p3binbroadcast = "0"+p3binbroadcast;
                    }
                    if (p4binbroadcast.length() < 8) {
                        p4binbroadcast = "0"+ p4binbroadcast;
                    }

                }


                // Each result string joins four octet strings with dots, from the first octet to
                // the fourth.
                String resultlast, resultlastbin, resultlasthex, resultlastoct, subnetbin, subnetoct, subnethex, resultfirstbin, resultfirstoct, resultfirsthex;


                resultlast = String.valueOf(i1) + "." + String.valueOf(i2) + "." + String.valueOf(i3) + "." + String.valueOf(i4);

                resultlastbin = p1binlast + "." + p2binlast + "." + p3binlast + "." + p4binlast;
                resultlasthex = ad_hex + "." + ad1_hex + "." + ad2_hex + "." + ad3_hex;
                resultlastoct = ad + "." + ad1 + "." + ad2 + "." + ad3;


                // The mask octets reuse the 8-character slices of bin1, so the binary mask needs
                // no extra padding.
                subnetbin = dd_binary + "." + dd_binary1 + "." + dd_binary2 + "." + dd_binary3;
                subnetoct = Integer.toOctalString(j1) + "." + Integer.toOctalString(j2) + "." + Integer.toOctalString(j3) + "." + Integer.toOctalString(j4);
                subnethex = Integer.toHexString(j1) + "." + Integer.toHexString(j2) + "." + Integer.toHexString(j3) + "." + Integer.toHexString(j4);

                resultfirstbin = p1binfirst + "." + p2binfirst + "." + p3binfirst + "." + p4binfirst;
                resultfirstoct = p1first + "." + p2first + "." + p3first + "." + p4first;
                resultfirsthex = p1hexfirst + "." + p2hexfirst + "." + p3hexfirst + "." + p4hexfirst;

                String result, resultbin, resulthex, resultoct;

                // p1 to p4 hold the masked network address here, not the octets that were typed.
                result = String.valueOf(p1) + "." + String.valueOf(p2) + "." + String.valueOf(p3) + "." + String.valueOf(p4);
                resultbin = p1bin + "." + p2bin + "." + p3bin + "." + p4bin;
                resultoct = String.valueOf(p1oct) + "." + String.valueOf(p2oct) + "." + String.valueOf(p3oct) + "." + String.valueOf(p4oct);
                resulthex = String.valueOf(p1hex) + "." + String.valueOf(p2hex) + "." + String.valueOf(p3hex) + "." + String.valueOf(p4hex);


                String resultbroadcastbin, resultbroadcastoct, resultbroadcasthex;

                resultbroadcastbin = p1binbroadcast + "." + p2binbroadcast + "." + p3binbroadcast + "." + p4binbroadcast;
                resultbroadcastoct = Integer.toOctalString(l1) + "." + Integer.toOctalString(l2) + "." + Integer.toOctalString(l3) + "." + Integer.toOctalString(l4);
                resultbroadcasthex = p1hexbroadcast + "." + p2hexbroadcast + "." + p3hexbroadcast + "." + p4hexbroadcast;


                // Decimal summary. The first host and broadcast are joined inline from the k and l
                // octets, and Hosts shows the value after Math.abs, for example 1 for /32.
                resultText.setText(" Network IP :              " + result + "\n Subnet Mask :          " + j1 + "." + j2 + "." + j3 + "." + j4 + "\n First Host IP  :           " + k1 + "." + k2 + "." + k3 + "." + k4 + "\n Last Host IP  :            " + resultlast + "\n Brodcast IP :             " + l1 + "." + l2 + "." + l3 + "." + l4 + "\n Hosts :                        " + hosts);
                // The group is looked up and its listener replaced on every calculation. The new
                // listener captures this run's strings, so changing the radio button later shows
                // the latest results rather than older ones.
                rd_grp = rootView.findViewById(R.id.rd_grp);
                rd_grp.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(RadioGroup group, int checkedId) {
                        // The cases follow the group's child order: index 0 shows binary, 1 shows
                        // octal and 2 shows hex. Moving the buttons in the layout changes which
                        // format each one shows.
                        int checkedRadioButtonId = rd_grp.indexOfChild(rd_grp.findViewById(checkedId));
                        switch (checkedRadioButtonId) {
                            case 0:
                                convertTitleText.setText("Decimal To Binary");
                                convertText.setText(" Nework IP:  \n" + resultbin + "\n Subnet Mask :         \n " + subnetbin + "\n First IP :\n " + resultfirstbin + "\n Last IP : \n" + resultlastbin + "\n Broadcast IP : \n" + resultbroadcastbin);
                                break;
                            case 1:
                                convertTitleText.setText("Decimal To Octal ");
                                convertText.setText(" Network IP :           " + resultoct + "\n Subnet Mask :       " + subnetoct + "\n First IP :                  " + resultfirstoct + "\n Last IP :                  " + resultlastoct + "\n Broadcast IP :      " + resultbroadcastoct);
                                break;
                            case 2:
                                convertTitleText.setText("Decimal To Hexadecimal ");
                                convertText.setText(" Nework IP :            " + resulthex + "\n Subnet Mask :       " + subnethex + "\n First IP :                   " + resultfirsthex + "\n Last IP :                  " + resultlasthex + "\n Broadcast IP :      " + resultbroadcasthex);
                                break;
                            default:
                                break;
                        }
                    }
                });

                // The checked-change listener fires only when the selection changes, so the base
                // already checked is applied directly here. If no button is checked, convertText
                // keeps whatever it held before.
                if (bin.isChecked()) {
                    convertTitleText.setText("Decimal To Binary");
                    convertText.setText(" Nework IP:  \n" + resultbin + "\n Subnet Mask :          \n" + subnetbin + "\n First IP : \n" + resultfirstbin + "\n Last IP : \n" + resultlastbin + "\n Broadcast IP : \n" + resultbroadcastbin);
                } else if (hex.isChecked()) {
                    convertTitleText.setText("Decimal To Hexadecimal ");
                    convertText.setText(" Nework IP :            " + resulthex + "\n Subnet Mask :       " + subnethex + "\n First IP :                   " + resultfirsthex + "\n Last IP :                  " + resultlasthex + "\n Broadcast IP :      " + resultbroadcasthex);
                } else if (oct.isChecked()) {
                    convertTitleText.setText("Decimal To Octal ");
                    convertText.setText(" Network IP :           " + resultoct + "\n Subnet Mask :       " + subnetoct + "\n First IP :                  " + resultfirstoct + "\n Last IP :                  " + resultlastoct + "\n Broadcast IP :      " + resultbroadcastoct);
                }
            } else {
                // Reached for prefixes 0 to 7: both outputs are blanked and a toast asks for a
                // larger prefix.
                resultText.setText("");
                convertText.setText("");
                Toast.makeText(getActivity(), " CIDR must be grater than 7 ", Toast.LENGTH_SHORT).show();
            }
        } else {
            // Reached when any octet field is empty; the outputs are left as they are.
            Toast.makeText(getActivity(), "please enter IP", Toast.LENGTH_SHORT).show();
        }
    }


}
