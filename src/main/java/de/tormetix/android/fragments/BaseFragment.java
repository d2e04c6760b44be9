/*
 * Base class for the app's screen fragments, keeping their shared lifecycle and tracking steps in
 * one place. On a fresh creation only, onCreate passes the fragment and whether the device is a
 * tablet to the annotation tracker. After the super call, it tracks the view under the subclass's
 * tracking name if trackThisFragment returns true. onCreateView hands off to the subclass's
 * setupLayout only when a container is present. Subclasses supply the layout, the tracking name
 * and optional back-button handling.
 */
package de.tormetix.android.fragments;

import android.os.Bundle;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import de.tormetix.android.utils.Utils;
import de.tormetix.android.utils.annotations.AnnotationUtils;
import de.tormetix.android.utils.trackerwrapper.TrackerWrapper;

public abstract class BaseFragment extends Fragment {

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        if (savedInstanceState == null) {
            AnnotationUtils.trackViewIfAnnotationPresent(this, Utils.isTablet(getContext()));
            // From here on super.onCreate gets an empty Bundle instead of null, so the null check
            // above is the only place that tells a fresh start from a restore.
            savedInstanceState = new Bundle();
        }
        super.onCreate(savedInstanceState);

        // Unlike the annotation step, this runs on every onCreate, restores included, for
        // subclasses that opt in.
        if (trackThisFragment()) {
            TrackerWrapper.trackView(getFragmentTrackingName());
            TrackerWrapper.trackViewInAgof(getFragmentTrackingName());
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Without a container the fragment shows no view, and setupLayout is never called.
        if (container == null) {
            return null;
        }
        return setupLayout(inflater, container, savedInstanceState);
    }

    public abstract View setupLayout(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState);

    /**
     * Returns the tracking name of this fragment.
     *
     * @return The tracking name
     */
    protected abstract String getFragmentTrackingName();

    /**
     * Defaults to null; subclasses may override it.
     */
    protected String getFragmentName() {
        return null;
    }

    /**
     * When the fragment consumes the back button then it has to return true.
     *
     * @return Boolean if fragment consumed back button event
     */
    public boolean handleBackPressed() {
        return false;
    }

    /**
     * Off by default, so onCreate tracks a fragment by name only when a subclass overrides this to
     * return true.
     */
    protected boolean trackThisFragment() {
        return false;
    }
}
