/*
 * Drives the IP converter and the Subnet, Mask and VLSM tabs of the subnet calculator through
 * their views under Robolectric, and checks the text each one shows. Before each test a fresh
 * MainActivity is built and the main looper is drained. open clicks a home card and returns the
 * fragment then in the main container, and page picks a tab's fragment out of the calculator's
 * child fragments. Input goes in with type, which replaces a field's text at once, or with keyIn,
 * which adds one digit at a time. Both drain the looper after every change, so listeners and
 * posted work run before the next assertion.
 */
package com.abikzeta.ipcalculator.subnetmaskcalculator.learnnetworking;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import java.time.Duration;
import java.util.LinkedHashMap;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.garteto.MaskFragment;
import app.garteto.SubnetFragment;
import app.garteto.VlsmFragment;
import app.velviren.ui.IpConverterFragment;
import app.velviren.ui.IpSubnetFragment;
import dialogs.NetConfigDialog;

/** The IP converter and the subnet calculator's Subnet, Mask and VLSM tabs. */
@RunWith(RobolectricTestRunner.class)
public class CalculatorsTest {
    /**
     * Replaced before every test, so each test works on an activity of its own.
     */
    MainActivity activity;

    @Before
    public void startApp() {
        // setup() takes the activity through create, start and resume; the idle that follows runs
        // what those steps posted.
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
    }

    static void idle() {
        // Runs every task that is due on the main looper. Posted work, such as a fragment
        // transaction, only happens once this is called, because the test drives the looper by
        // hand.
        shadowOf(Looper.getMainLooper()).idle();
    }

    Fragment open(int card) {
        // The click commits the screen change, and idle lets that transaction run, so current sees
        // the new fragment rather than the home one.
        activity.findViewById(card).performClick();
        idle();
        return MainActivityTest.current(activity);
    }

    static void type(EditText field, String text) {
        // Focus comes first, as a user would tap the field, so behaviour that follows focus, such
        // as moving on to the next octet, starts from this field.
        field.requestFocus();
        // setText replaces the whole content in one change, so a text watcher sees only the final
        // value and not each digit.
        field.setText(text);
        idle();
    }

    static String text(View root, int id) {
        // Throws if the id is not in root's tree or is not a TextView.
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /**
     * The text of the snackbar on screen, or null. A snackbar that an earlier test left up keeps
     * the next one queued until it has animated out, so the clock is moved on until one shows.
     */
    String snackbarText() {
        // Waits at most 20 rounds of 100 ms, about two seconds of looper time, before returning
        // null.
        for (int wait = 0; wait < 20; wait++) {
            // Looked up again each round, because the snackbar view is added to the window only
            // when it shows.
            TextView view = activity.getWindow().getDecorView().findViewById(com.google.android.material.R.id.snackbar_text);
            if (view != null) {
                return view.getText().toString();
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        return null;
    }

    <T extends Fragment> T page(IpSubnetFragment calculator, Class<T> type) {
        // Only fragments that the child manager already holds can be found, so the pager must have
        // created that tab's page; the first match wins.
        for (Fragment fragment : calculator.getChildFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) {
                return type.cast(fragment);
            }
        }
        throw new AssertionError("no page " + type.getSimpleName());
    }

    /** Types each digit at the cursor, as the keyboard does. */
    static void keyIn(EditText field, String digits) {
        field.requestFocus();
        for (char digit : digits.toCharArray()) {
            // With "24", the watchers run on "2" and then on "24", because the looper is drained
            // after each insert.
            field.getText().insert(field.getSelectionStart(), String.valueOf(digit));
            idle();
        }
    }

    @Test
    public void ipConverterGivesTheAddressesInEachBaseAndFlagsBadInput() {
        IpConverterFragment converter = (IpConverterFragment) open(R.id.cardview_ipsubnetconverter);
        type(converter.ed_1, "10");
        type(converter.ed_2, "1");
        type(converter.ed_3, "2");
        type(converter.ed_4, "3");
        // The prefix goes in digit by digit, so the field passes through 2 before it reaches 24.
        keyIn(converter.ed_5, "24");
        // Runs of spaces are folded into one, so the check does not depend on how the labels are
        // padded.
        String result = converter.resultText.getText().toString().replaceAll(" +", " ");
        assertEquals(" Network IP : 10.1.2.0\n Subnet Mask : 255.255.255.0\n First Host IP : 10.1.2.1\n"
                + " Last Host IP : 10.1.2.254\n Brodcast IP : 10.1.2.255\n Hosts : 254", result);
        assertEquals(24, converter.seekBar.getProgress());

        // The base buttons are found in the activity's view tree; hex shows 10 as a and 255 as ff.
        activity.findViewById(R.id.hex).performClick();
        assertTrue(converter.convertText.getText().toString().replaceAll(" +", " ").startsWith(" Nework IP : a.1.2.0\n Subnet Mask : ff.ff.ff.0"));
        activity.findViewById(R.id.bin).performClick();
        // In binary each octet is padded to eight digits, so 10 becomes 00001010.
        assertTrue(converter.convertText.getText().toString().contains("00001010.00000001.00000010.00000000"));

        // /32 leaves no host bits, so every line shows the address itself and the count is 1.
        type(converter.ed_5, "32");
        assertEquals(" Network IP : 10.1.2.3\n Subnet Mask : 255.255.255.255\n First Host IP : 10.1.2.3\n"
                + " Last Host IP : 10.1.2.3\n Brodcast IP : 10.1.2.3\n Hosts : 1", converter.resultText.getText().toString().replaceAll(" +", " "));

        // An octet of 300 puts an error on the field and empties both outputs.
        type(converter.ed_1, "300");
        assertNotNull(converter.ed_1.getError());
        assertEquals("", converter.resultText.getText().toString());
        assertEquals("", converter.convertText.getText().toString());
        type(converter.ed_2, "5");
        assertEquals("an octet above 255 in another field gives no result either", "", converter.resultText.getText().toString());

        // Once the octet is valid again, a prefix of 5 is flagged on the prefix field and no
        // result is shown.
        type(converter.ed_1, "10");
        type(converter.ed_5, "5");
        assertNotNull(converter.ed_5.getError());
        assertEquals("", converter.resultText.getText().toString());
    }

    @Test
    public void ipConverterMovingTheSeekBarRecalculatesAtTheNewPrefix() {
        IpConverterFragment converter = (IpConverterFragment) open(R.id.cardview_ipsubnetconverter);
        type(converter.ed_1, "172");
        type(converter.ed_2, "20");
        type(converter.ed_3, "45");
        type(converter.ed_4, "200");
        type(converter.ed_5, "24");
        // Moving the bar writes the new prefix back into the field and recalculates.
        converter.seekBar.setProgress(20);
        idle();
        assertEquals("20", converter.ed_5.getText().toString());
        String result = converter.resultText.getText().toString().replaceAll(" +", " ");
        assertTrue(result, result.startsWith(" Network IP : 172.20.32.0\n Subnet Mask : 255.255.240.0\n First Host IP : 172.20.32.1\n"
                + " Last Host IP : 172.20.47.254\n Brodcast IP : 172.20.47.255\n Hosts : 4094"));
    }

    @Test
    public void subnetCalculatorTabsAndPagesFollowEachOther() {
        IpSubnetFragment calculator = (IpSubnetFragment) open(R.id.cardview_ip_subnetCalculator);
        TabLayout tabs = calculator.rootView.findViewById(R.id.tabs);
        ViewPager pager = calculator.rootView.findViewById(R.id.container);
        assertEquals(3, tabs.getTabCount());
        assertEquals("VLSM", tabs.getTabAt(2).getText().toString());
        // Selecting a tab moves the pager, and moving the pager selects the tab, so the two stay
        // linked both ways.
        tabs.getTabAt(2).select();
        idle();
        assertEquals(2, pager.getCurrentItem());
        pager.setCurrentItem(1);
        idle();
        assertEquals(1, tabs.getSelectedTabPosition());
        assertTrue(page(calculator, MaskFragment.class).isAdded());
    }

    @Test
    public void subnetTabCalculatesTheNetworkAndClears() {
        SubnetFragment subnet = page((IpSubnetFragment) open(R.id.cardview_ip_subnetCalculator), SubnetFragment.class);
        // The four octet fields, in address order.
        EditText[] octets = subnet.ipOctetFields;
        type(octets[0], "192");
        assertTrue("three digits move on to the next octet", octets[1].isFocused());
        // The key event goes to the second field, which typing 192 has just focused.
        octets[1].dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_NUMPAD_DOT));
        assertTrue("the keypad dot moves on to the next octet", octets[2].isFocused());
        // The third octet, index 2, is skipped for now.
        type(octets[1], "168");
        type(octets[3], "77");
        type(subnet.maskEdit, "26");
        assertEquals("an empty octet keeps the table hidden", View.INVISIBLE, subnet.resultTable.getVisibility());

        type(octets[2], "1");
        assertEquals(View.VISIBLE, subnet.resultTable.getVisibility());
        assertEquals("192.168.1.64", subnet.networkText.getText().toString());
        assertEquals("255.255.255.192", subnet.maskText.getText().toString());
        assertEquals("0.0.0.63", subnet.wildcardText.getText().toString());
        assertEquals("192.168.1.65 - 192.168.1.126", subnet.hostsRangeText.getText().toString());
        assertEquals("192.168.1.127", subnet.broadcastText.getText().toString());
        assertEquals("62", subnet.netSizeText.getText().toString());
        assertEquals(26, subnet.maskSeekBar.getProgress());

        // Moving the bar to 31 updates the edit box. At /31 there is no host range, broadcast or
        // size, so each of them reads NONE.
        subnet.maskSeekBar.setProgress(31);
        idle();
        assertEquals("31", subnet.maskEdit.getText().toString());
        assertEquals("255.255.255.254", subnet.maskText.getText().toString());
        assertEquals("NONE", subnet.hostsRangeText.getText().toString());
        assertEquals("NONE", subnet.broadcastText.getText().toString());
        assertEquals("NONE", subnet.netSizeText.getText().toString());

        // Clear empties all four octets and the prefix, hides the table and confirms with a
        // snackbar.
        subnet.getView().findViewById(R.id.clearImageButton).performClick();
        idle();
        for (EditText octet : octets) {
            assertEquals("", octet.getText().toString());
        }
        assertEquals("", subnet.maskEdit.getText().toString());
        assertEquals(View.INVISIBLE, subnet.resultTable.getVisibility());
        assertEquals("Clear", snackbarText());
    }

    @Test
    public void subnetTabShowsTheWholeAddressSpaceForPrefixZero() {
        SubnetFragment subnet = page((IpSubnetFragment) open(R.id.cardview_ip_subnetCalculator), SubnetFragment.class);
        for (int i = 0; i < 4; i++) {
            type(subnet.ipOctetFields[i], "10");
        }
        // The bar goes to 8 first, so that setting 0 is a change whatever value the bar started
        // at; a SeekBar reports nothing when it is set to the value it already has.
        subnet.maskSeekBar.setProgress(8);
        subnet.maskSeekBar.setProgress(0);
        idle();
        assertEquals("0.0.0.0", subnet.networkText.getText().toString());
        assertEquals("0.0.0.0", subnet.maskText.getText().toString());
        assertEquals("255.255.255.255", subnet.wildcardText.getText().toString());
        assertEquals("0.0.0.0 - 255.255.255.254", subnet.hostsRangeText.getText().toString());
        assertEquals("255.255.255.255", subnet.broadcastText.getText().toString());
    }

    @Test
    public void maskTabKeepsSpinnerAndSeekBarInStep() {
        IpSubnetFragment calculator = (IpSubnetFragment) open(R.id.cardview_ip_subnetCalculator);
        MaskFragment mask = page(calculator, MaskFragment.class);
        assertEquals(24, mask.maskSeekBar.getProgress());
        assertEquals(24, mask.maskSpinner.getSelectedItemPosition());
        assertEquals("255.255.255.0", mask.maskResultText.getText().toString());
        assertEquals("0.0.0.255", mask.wildcardMaskText.getText().toString());
        assertEquals("/24", mask.cidrText.getText().toString());
        assertEquals("254", mask.netSizeText.getText().toString());
        assertEquals("11111111.11111111.11111111.00000000", mask.maskBinText.getText().toString());
        assertEquals("00000000.00000000.00000000.11111111", mask.wildcardBinText.getText().toString());
        // There are 33 entries, and position n holds the mask of /n, as positions 20 and 24 show.
        assertEquals(33, mask.maskSpinner.getCount());

        assertEquals("255.255.240.0", mask.maskSpinner.getItemAtPosition(20));
        mask.maskSpinner.setSelection(20);
        idle();
        assertEquals(20, mask.maskSeekBar.getProgress());
        assertEquals("255.255.240.0", mask.maskResultText.getText().toString());
        assertEquals("0.0.15.255", mask.wildcardMaskText.getText().toString());
        assertEquals("4094", mask.netSizeText.getText().toString());

        // Moving the bar moves the spinner in turn; at /31 the size reads NONE.
        mask.maskSeekBar.setProgress(31);
        idle();
        assertEquals(31, mask.maskSpinner.getSelectedItemPosition());
        assertEquals("255.255.255.254", mask.maskResultText.getText().toString());
        assertEquals("NONE", mask.netSizeText.getText().toString());
    }

    VlsmFragment vlsmTab() {
        // Selects the third tab before fetching its fragment, so the pager has created the VLSM
        // page by then.
        IpSubnetFragment calculator = (IpSubnetFragment) open(R.id.cardview_ip_subnetCalculator);
        ((TabLayout) calculator.rootView.findViewById(R.id.tabs)).getTabAt(2).select();
        idle();
        return page(calculator, VlsmFragment.class);
    }

    static void addSubnet(NetConfigDialog dialog, int row, String name, String hosts) {
        // Row 0 is already in the dialog when it opens, and each later row must first be added
        // with the button, so rows have to be filled in the order 0, 1, 2.
        if (row > 0) {
            dialog.getDialog().findViewById(R.id.addSubnetButton).performClick();
        }
        View rowView = dialog.rowsLayout.getChildAt(row);
        type(rowView.findViewById(R.id.subnetNameEditText), name);
        type(rowView.findViewById(R.id.subnetSizeEditText), hosts);
    }

    static String row(VlsmFragment vlsm, int position) {
        // Asks the adapter for a fresh view of the entry, with no view to reuse, so its text can
        // be read without the list being laid out.
        ViewGroup rowView = (ViewGroup) vlsm.resultList.getAdapter().getView(position, null, vlsm.resultList);
        StringBuilder texts = new StringBuilder();
        for (int i = 0; i < rowView.getChildCount(); i++) {
            // Joins the text of every child with " | "; each child must be a TextView.
            texts.append(i == 0 ? "" : " | ").append(((TextView) rowView.getChildAt(i)).getText());
        }
        return texts.toString();
    }

    @Test
    public void vlsmTabLaysOutTheSubnetsLargestFirst() {
        VlsmFragment vlsm = vlsmTab();
        type(vlsm.ipPartFields[0], "192");
        type(vlsm.ipPartFields[1], "168");
        type(vlsm.ipPartFields[2], "10");
        type(vlsm.ipPartFields[3], "0");
        type(vlsm.maskField, "24");
        assertEquals(24, vlsm.maskSeekBar.getProgress());
        vlsm.getView().findViewById(R.id.netConfigButton).performClick();
        idle();
        // The dialog is found by the tag in the net_conf_dialog string, in the fragment manager
        // that holds the VLSM page.
        NetConfigDialog dialog = (NetConfigDialog) vlsm.getParentFragmentManager().findFragmentByTag(activity.getString(R.string.net_conf_dialog));
        assertTrue(dialog.getDialog().isShowing());
        addSubnet(dialog, 0, "A", "50");
        addSubnet(dialog, 1, "B", "20");
        addSubnet(dialog, 2, "C", "100");
        ((AlertDialog) dialog.getDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // After the positive button, idle lets the page lay out the subnets from the three rows.
        idle();

        assertEquals(View.VISIBLE, vlsm.resultList.getVisibility());
        assertEquals(3, vlsm.resultList.getAdapter().getCount());
        assertEquals("C | 192.168.10.0/25 | 192.168.10.1 - 192.168.10.126 | 192.168.10.127 | Required: 100 | Allocated: 126 (79%)", row(vlsm, 0));
        assertEquals("A | 192.168.10.128/26 | 192.168.10.129 - 192.168.10.190 | 192.168.10.191 | Required: 50 | Allocated: 62 (80%)", row(vlsm, 1));
        assertEquals("B | 192.168.10.192/27 | 192.168.10.193 - 192.168.10.222 | 192.168.10.223 | Required: 20 | Allocated: 30 (66%)", row(vlsm, 2));

        // Clear empties the address fields and the prefix, hides the list and confirms with a
        // snackbar.
        vlsm.getView().findViewById(R.id.clearImageButton).performClick();
        idle();
        assertEquals("", vlsm.ipPartFields[0].getText().toString());
        assertEquals("", vlsm.maskField.getText().toString());
        assertEquals(View.INVISIBLE, vlsm.resultList.getVisibility());
        assertEquals("Clear", snackbarText());
    }

    @Test
    public void vlsmBlocksStartAtTheMajorNetworkAndHoldTheHostsWithNetworkAndBroadcast() {
        VlsmFragment vlsm = vlsmTab();
        // Set directly, without the dialog. The host part .77 is cleared, so the blocks start at
        // 10.0.0.0.
        vlsm.majorNetwork = "10.0.0.77/24";
        // Insertion order puts Y before X, so the output order shows the sort by size and not the
        // order of entry.
        LinkedHashMap<String, Integer> subnets = new LinkedHashMap<>();
        subnets.put("Y", 14);
        subnets.put("X", 31);
        vlsm.showSubnets(subnets);
        // X's 31 hosts, plus network and broadcast, need 33 addresses, which round up to a /26 of
        // 64 with 62 usable (50%). Y's 14 need exactly 16 addresses, a /28 with 14 usable (100%),
        // placed right after X at .64.
        assertEquals("X | 10.0.0.0/26 | 10.0.0.1 - 10.0.0.62 | 10.0.0.63 | Required: 31 | Allocated: 62 (50%)", row(vlsm, 0));
        assertEquals("Y | 10.0.0.64/28 | 10.0.0.65 - 10.0.0.78 | 10.0.0.79 | Required: 14 | Allocated: 14 (100%)", row(vlsm, 1));
    }

    @Test
    public void vlsmTabRefusesAnInvalidMajorNetwork() {
        VlsmFragment vlsm = vlsmTab();
        // The third octet field is left empty, so the major network is incomplete.
        type(vlsm.ipPartFields[0], "192");
        type(vlsm.ipPartFields[1], "168");
        type(vlsm.ipPartFields[3], "0");
        type(vlsm.maskField, "24");
        vlsm.getView().findViewById(R.id.netConfigButton).performClick();
        idle();
        // No dialog is added; a snackbar gives the reason instead.
        assertNull(vlsm.getParentFragmentManager().findFragmentByTag(activity.getString(R.string.net_conf_dialog)));
        assertEquals("Not valid Major Network Address", snackbarText());
    }
}
