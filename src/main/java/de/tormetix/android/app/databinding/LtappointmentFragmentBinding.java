/*
 * Binds the appointment fragment layout, whose ConstraintLayout root holds a FrameLayout step
 * container and a toolbar. inflate builds the layout unattached, adds it to the parent if asked,
 * and hands it to bind. bind finds both children by ID and throws if either is missing, so a
 * returned binding always has both fields set.
 */
package de.tormetix.android.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import de.tormetix.android.R;

public final class LtappointmentFragmentBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final FrameLayout ltappStepContainer;

    @NonNull
    public final Toolbar toolbarLtap;

    public LtappointmentFragmentBinding(@NonNull ConstraintLayout rootView,
            @NonNull FrameLayout ltappStepContainer, @NonNull Toolbar toolbarLtap) {
        this.rootView = rootView;
        this.ltappStepContainer = ltappStepContainer;
        this.toolbarLtap = toolbarLtap;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LtappointmentFragmentBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflation never attaches here, so the returned view is the layout's own root and not the
        // parent. An attach request needs a non-null parent, or addView throws.
        View root = inflater.inflate(R.layout.ltappointment_fragment, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LtappointmentFragmentBinding bind(@NonNull View rootView) {
        // Look up each required child; the first missing one is reported by its resource name.
        int id;
        // id is updated before each lookup, so after a break it names the missing view. If the
        // step container is found but the toolbar is not, the message names toolbar_ltap.
        missingId: {
            id = R.id.ltapp_step_container;
            FrameLayout ltappStepContainer = ViewBindings.findChildViewById(rootView, id);
            if (ltappStepContainer == null) {
                break missingId;
            }

            id = R.id.toolbar_ltap;
            Toolbar toolbarLtap = ViewBindings.findChildViewById(rootView, id);
            if (toolbarLtap == null) {
                break missingId;
            }

            // The cast requires the layout's root to be a ConstraintLayout; any other root throws
            // ClassCastException.
            return new LtappointmentFragmentBinding((ConstraintLayout) rootView, ltappStepContainer,
                    toolbarLtap);
        }
        // The numeric ID becomes its full resource name, so the exception message says which view
        // the layout lacks.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
