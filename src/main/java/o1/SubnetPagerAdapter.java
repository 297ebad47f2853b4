/*
 * Supplies the calculator's three pages by position: 0 gives Subnet, 1 gives Mask and any other
 * position gives VLSM, with a new fragment created each time the pager asks for one.
 */
package o1;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import app.garteto.MaskFragment;
import app.garteto.SubnetFragment;
import app.garteto.VlsmFragment;

/**
 * The pages of the subnet calculator, in the order of its tabs: Subnet, Mask, VLSM.
 */
public final class SubnetPagerAdapter extends FragmentPagerAdapter {

    public SubnetPagerAdapter(FragmentManager manager) {
        // Only the page on screen is resumed; the other pages stay started.
        super(manager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
    }

    @Override
    public Fragment getItem(int position) {
        switch (position) {
            case 0:
                return new SubnetFragment();
            case 1:
                return new MaskFragment();
            default:
                return new VlsmFragment();
        }
    }

    @Override
    public int getCount() {
        return 3;
    }
}
