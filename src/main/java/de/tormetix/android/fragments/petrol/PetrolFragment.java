/*
 * Petrol price comparison screen. setupLayout inflates the layout and then calls setupWebView.
 * That method first runs the location permission check with the host activity. It then builds a
 * WebViewFragment whose URL argument is read from preferences, using a different key on phones and
 * on other devices. The web view is added to the petrol_webview_front container through the child
 * fragment manager, but only when that slot is empty. Because trackThisFragment returns true,
 * BaseFragment.onCreate tracks the screen under its fixed name.
 */
package de.tormetix.android.fragments.petrol;

import android.os.Bundle;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import de.tormetix.android.R;
import de.tormetix.android.fragments.BaseFragment;
import de.tormetix.android.utils.Utils;
import de.tormetix.android.utils.helpers.PreferencesHelper;
import de.tormetix.android.webview.WebViewFragment;
import de.jalvetro.androidpermissions.RequestLocationPermissions;

public class PetrolFragment extends BaseFragment {

    public static final String TAG = "PetrolFragment";
    private View rootView;

    @Override
    public View setupLayout(LayoutInflater inflater, ViewGroup container, final Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_petrol, container, false);

        setupWebView();

        return rootView;
    }

    private void setupWebView() {
        RequestLocationPermissions rlp = new RequestLocationPermissions();
        // The permission check runs before the web view fragment is created and added.
        rlp.checkPermissions(getActivity());

        // The URL goes to the child fragment as an argument under "INTENT_KEY_URL".
        Bundle bundle = new Bundle();
        bundle.putString("INTENT_KEY_URL", getPetrolUrl());
        WebViewFragment fragment = new WebViewFragment();
        fragment.setArguments(bundle);

        FragmentManager fragmentManager = getChildFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // After recreation the child fragment manager restores the web view it added before, so
        // the new fragment built above is simply dropped instead of stacking a second one.
        if (fragmentManager.findFragmentById(R.id.petrol_webview_front) == null) {
            transaction.add(R.id.petrol_webview_front, fragment).commit();
        }
    }

    private String getPetrolUrl() {
        // Phones read the phone URL key; every other device reads the tablet key.
        if (Utils.isPhone(getContext())) {
            return PreferencesHelper.readString(getString(R.string.webview_urls_key_benzinpreis_phone), getContext());
        } else {
            return PreferencesHelper.readString(getString(R.string.webview_urls_key_benzinpreis_tablet), getContext());
        }
    }

    @Override
    protected String getFragmentTrackingName() {
        // Both tracker calls in BaseFragment.onCreate use this name, since tracking is turned on
        // below.
        return "Benzinpreisvergleich";
    }

    @Override
    protected boolean trackThisFragment() {
        return true;
    }
}
