/*
 * Hosts a ViewPager whose pages come from SubnetPagerAdapter and links a TabLayout to it in both
 * directions, so swiping moves the tab indicator and tapping a tab switches pages. Also provides a
 * static helper that toggles the soft keyboard.
 */
package app.velviren.ui;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.abikzeta.ipcalculator.subnetmaskcalculator.learnnetworking.R;
import com.google.android.material.tabs.TabLayout;

import o1.SubnetPagerAdapter;

public class IpSubnetFragment extends Fragment {
    /**
     * The inflated root, kept after onCreateView returns.
     */
    public View rootView;

    public IpSubnetFragment() {
    }


    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_i_p_subnet_calculator, container, false);
        // Built on the child fragment manager, so the pages are managed within this fragment
        // rather than by the activity.
        SubnetPagerAdapter sectionsPagerAdapter = new SubnetPagerAdapter(getChildFragmentManager());

        ViewPager mViewPager = rootView.findViewById(R.id.container);
        mViewPager.setAdapter(sectionsPagerAdapter);

        TabLayout tabLayout = rootView.findViewById(R.id.tabs);

        {
            // The page-change listener moves the tab indicator when the pager is swiped.
            TabLayout.TabLayoutOnPageChangeListener pageChangeListener = new TabLayout.TabLayoutOnPageChangeListener(tabLayout);
            mViewPager.addOnPageChangeListener(pageChangeListener);
            TabLayout.ViewPagerOnTabSelectedListener listener = new TabLayout.ViewPagerOnTabSelectedListener(mViewPager);
            // The tab-selected listener switches pages when a tab is tapped; TabLayout adds it only
            // once.
            tabLayout.addOnTabSelectedListener(listener);

        }

        return rootView;
    }


    /**
     * toggleSoftInput with SHOW_FORCED toggles: it shows a hidden keyboard and hides a visible
     * one. Any exception, such as one from a null context, is logged and swallowed.
     */
    public static void showKeyboard(Context context) {
        try {
            ((InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE)).toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
        } catch (Exception e) {
            Log.e("Exception", Log.getStackTraceString(e));
        }
    }
}
