/*
 * Shows one panorama page full-screen in a WebView created in code, with the page URL handed over
 * through the fragment arguments set by newInstance.
 */
package de.tormetix.android.detail.photos;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import de.tormetix.android.fragments.BaseFragment;

public class PanoramaFragment extends BaseFragment {

    private static String KEY_PHOTO_URL = "KEY_PHOTO_URL";


    @Override
    protected String getFragmentTrackingName() {
        return null;
    }

    /**
     * The URL is stored in the arguments bundle, so it survives when the system recreates the
     * fragment.
     */
    public static PanoramaFragment newInstance(final String photoUrl) {
        PanoramaFragment fragment = new PanoramaFragment();

        final Bundle arguments = new Bundle();
        arguments.putString(KEY_PHOTO_URL, photoUrl);
        fragment.setArguments(arguments);

        return fragment;
    }

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    public View setupLayout(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {

        final WebView panoramaFragment = new WebView(getActivity());
        
        panoramaFragment.setLayoutParams(new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        // JavaScript is switched on so the loaded page's scripts run in the view.
        panoramaFragment.getSettings().setJavaScriptEnabled(true);
        // getArguments is non-null only when the fragment was created through newInstance.
        panoramaFragment.loadUrl(getArguments().getString(KEY_PHOTO_URL));

        return panoramaFragment;
    }
}
