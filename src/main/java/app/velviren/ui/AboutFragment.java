/*
 * Inflates the about layout for the fragment's container; the public no-argument constructor lets
 * the framework recreate the fragment.
 */
package app.velviren.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.abikzeta.ipcalculator.subnetmaskcalculator.learnnetworking.R;

/**
 * Shows the app's about text.
 */
public class AboutFragment extends Fragment {

    public AboutFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Passes false because the fragment manager attaches the returned view itself.
        return inflater.inflate(R.layout.fragment_about, container, false);
    }
}
