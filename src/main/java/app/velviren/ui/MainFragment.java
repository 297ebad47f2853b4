/*
 * Home screen that inflates a layout with four cards, each opening a different fragment in the
 * R.id.mainscreen container. It also requests a native banner ad. NativeBannerAdListener handles
 * the load and stores the ad container and the footer layout back on this fragment. bannerAd lives
 * longer than any single view: it is replaced on each onCreateView and destroyed in onDestroy.
 */
package app.velviren.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;

import com.abikzeta.ipcalculator.subnetmaskcalculator.learnnetworking.R;
import com.facebook.ads.NativeAdLayout;
import com.facebook.ads.NativeAdListener;
import com.facebook.ads.NativeBannerAd;

public class MainFragment extends Fragment {

    public View rootView;
    public CardView converterCard, calculatorCard, tutorialsCard, aboutCard;
    public NativeAdLayout adContainer;
    public LinearLayout adFooterLayout;
    public NativeBannerAd bannerAd;

    public MainFragment() {
    }

    /**
     * Replaces whatever fragment fills R.id.mainscreen and adds the change to the back stack, so
     * Back returns here and this view is created again, which requests a new ad. The fragment must
     * still be attached, otherwise getActivity returns null.
     */
    public void openScreen(Fragment fragment) {

        getActivity()
                .getSupportFragmentManager()
                .beginTransaction()
                .replace(R.id.mainscreen, fragment)
                .addToBackStack(null)
                .commit();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        rootView = inflater.inflate(R.layout.fragment_main, container, false);
        converterCard = rootView.findViewById(R.id.cardview_ipsubnetconverter);
        calculatorCard = rootView.findViewById(R.id.cardview_ip_subnetCalculator);
        tutorialsCard = rootView.findViewById(R.id.cardview_networkingTutorails);
        aboutCard = rootView.findViewById(R.id.cardview_Aboutapp);
        //for fb native advertising
        // Back from a screen creates the view again; the last view's ad is released first.
        if (bannerAd != null) {
            bannerAd.destroy();
        }
        // A new ad object is created for each view, and the listener gets this view's root, so the
        // loaded ad is placed into the current view.
        bannerAd = new NativeBannerAd(rootView.getContext(), getString(R.string.str_facebook_native_ad_unit));
        // Set a listener to get notified on changes or when the user interact with the ad.
        NativeAdListener fbBannerAdListener = new NativeBannerAdListener(this, rootView);
        // Request an ad
        bannerAd.loadAd(bannerAd.buildLoadAdConfig().withAdListener(fbBannerAdListener).build());

        // Each click creates a fresh fragment instance, so state is never shared between two
        // visits to the same screen.
        converterCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                IpConverterFragment converterFragment = new IpConverterFragment();
                openScreen(converterFragment);

            }
        });

        calculatorCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                IpSubnetFragment calculatorFragment = new IpSubnetFragment();
                openScreen(calculatorFragment);
            }
        });

        tutorialsCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TutorialFragment tutorialFragment = new TutorialFragment();
                openScreen(tutorialFragment);
            }
        });

        aboutCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AboutFragment aboutFragment = new AboutFragment();
                openScreen(aboutFragment);
            }
        });

        return rootView;
    }

    @Override
    public void onDestroy() {
        // Releases the ad made for the last view. Because this runs in onDestroy rather than
        // onDestroyView, the ad stays alive while this fragment waits on the back stack.
        if (bannerAd != null) {
            bannerAd.destroy();
        }
        // Lets the superclass finish destroying the fragment
        super.onDestroy();
    }
}
