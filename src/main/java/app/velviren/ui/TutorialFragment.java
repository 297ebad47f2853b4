package app.velviren.ui;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.AppHelper;
import app.ui.CursorRecyclerAdapter;

import com.abikzeta.ipcalculator.subnetmaskcalculator.learnnetworking.R;
import com.facebook.ads.CacheFlag;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdExtendedListener;

/**
 * A simple {@link Fragment} subclass.
 */
public class TutorialFragment extends Fragment {

    /**
     * Log tag shared with the interstitial listener.
     */
    public final String TAG = TutorialFragment.class.getSimpleName();
    public View rootView;
    public SQLiteDatabase database;
    public RecyclerView recyclerView;
    public InterstitialAd interstitialAd;

    public TutorialFragment() { }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        rootView = inflater.inflate(R.layout.fragment_tutorial, container, false);

        // Allow vector drawables to be loaded from resources
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);

        Context context = getContext();
        // Creates the shared helper lazily on the first visit; later visits reuse the existing
        // instance.
        if (AppHelper.instance == null) {
            AppHelper.instance = new AppHelper(context);
        }

        // The same helper and database serve every later creation of this view.
        database = AppHelper.instance.getWritableDatabase();

        // Get a reference to the recycler view
        recyclerView = rootView.findViewById(R.id.my_recycler_view);
        // Fixed size is allowed because item changes do not resize the list itself.
        recyclerView.setHasFixedSize(true);

        // Use a linear layout manager.
         LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());

        recyclerView.setLayoutManager(layoutManager);


        // Every row of the tuts table is read; the adapter draws the list straight from this
        // cursor.
        Cursor cursor = database
                .rawQuery("Select * from tuts", null);
        CursorRecyclerAdapter adapter =new CursorRecyclerAdapter(cursor,getContext());
        recyclerView.setAdapter(adapter);

        // A new interstitial is requested every time the view is created, so each visit can show
        // an ad. The one requested for the last view is released first.
        if (interstitialAd != null) {
            interstitialAd.destroy();
        }
        interstitialAd = new InterstitialAd (getContext(), getString(R.string.str_facebook_interstitial_ad_unit));
        // Set a listener to get notified on changes or when the user interact with the ad.
        InterstitialAdExtendedListener interstitialAdListener = new TutorialInterstitialAdListener(this);
        // Request an ad
        interstitialAd.loadAd(interstitialAd.buildLoadAdConfig().withAdListener(interstitialAdListener).withCacheFlags(CacheFlag.ALL).build());

        return rootView;
    }

    @Override
    public void onDestroyView() {
        // The list's cursor is opened with each view, so it is closed with the view.
        ((CursorRecyclerAdapter) recyclerView.getAdapter()).cursor.close();
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        // Null if the view was never created; destroying the ad stops any load still pending.
        if (interstitialAd != null) {
            interstitialAd.destroy();
        }
        // Lets the superclass finish destroying the fragment
        super.onDestroy();
    }
}
