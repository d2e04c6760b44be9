/*
 * Inflates or wraps the support-form layout and looks up each required child view by id. Callers
 * then use final fields instead of findViewById. Both inflate methods end in bind, which checks
 * the ids in a fixed order and fails on the first one absent. The constructor only stores the
 * references it is given.
 */
package de.tormetix.android.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import de.tormetix.android.R;

/**
 * Holds typed references to the views of layout activity_contact_user_support: the support form with its category spinner.
 */
public final class ActivityContactUserSupportBinding implements ViewBinding {
    /**
     * bind casts the bound view to LinearLayout for this field, so the layout's root must be one.
     */
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final Button contactSupportButton;

    @NonNull
    public final Spinner inputCategory;

    @NonNull
    public final EditText inputMail;

    @NonNull
    public final EditText inputMessage;

    @NonNull
    public final EditText inputName;

    @NonNull
    public final EditText inputSubject;

    @NonNull
    public final TextView mandatoryError;

    @NonNull
    public final Toolbar toolbar;

    public ActivityContactUserSupportBinding(@NonNull LinearLayout rootView, @NonNull Button contactSupportButton, @NonNull Spinner inputCategory, @NonNull EditText inputMail, @NonNull EditText inputMessage, @NonNull EditText inputName, @NonNull EditText inputSubject, @NonNull TextView mandatoryError, @NonNull Toolbar toolbar) {
        this.rootView = rootView;
        this.contactSupportButton = contactSupportButton;
        this.inputCategory = inputCategory;
        this.inputMail = inputMail;
        this.inputMessage = inputMessage;
        this.inputName = inputName;
        this.inputSubject = inputSubject;
        this.mandatoryError = mandatoryError;
        this.toolbar = toolbar;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates without a parent, so the root's layout parameters have no parent to apply them to.
     */
    @NonNull
    public static ActivityContactUserSupportBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityContactUserSupportBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Always inflates unattached and adds the root afterwards, so bind receives the layout
        // root itself. With attachToParent true, parent must not be null, or addView throws.
        View root = inflater.inflate(R.layout.activity_contact_user_support, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityContactUserSupportBinding bind(@NonNull View rootView) {
        // Holds the id of the current lookup, so that the code after the block can name the view
        // that was missing.
        int id;
        // Each failed lookup breaks out to the error below. The return inside runs only when all
        // eight views are found.
        missingId: {
            id = R.id.contact_support_button;
            Button contactSupportButton = ViewBindings.findChildViewById(rootView, id);
            if (contactSupportButton == null) {
                break missingId;
            }

            id = R.id.input_category;
            Spinner inputCategory = ViewBindings.findChildViewById(rootView, id);
            if (inputCategory == null) {
                break missingId;
            }

            id = R.id.input_mail;
            EditText inputMail = ViewBindings.findChildViewById(rootView, id);
            if (inputMail == null) {
                break missingId;
            }

            id = R.id.input_message;
            EditText inputMessage = ViewBindings.findChildViewById(rootView, id);
            if (inputMessage == null) {
                break missingId;
            }

            id = R.id.input_name;
            EditText inputName = ViewBindings.findChildViewById(rootView, id);
            if (inputName == null) {
                break missingId;
            }

            id = R.id.input_subject;
            EditText inputSubject = ViewBindings.findChildViewById(rootView, id);
            if (inputSubject == null) {
                break missingId;
            }

            id = R.id.mandatory_error;
            TextView mandatoryError = ViewBindings.findChildViewById(rootView, id);
            if (mandatoryError == null) {
                break missingId;
            }

            id = R.id.toolbar;
            Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            // Throws ClassCastException if the layout's root is not a LinearLayout.
            return new ActivityContactUserSupportBinding((LinearLayout) rootView, contactSupportButton, inputCategory, inputMail, inputMessage, inputName, inputSubject, mandatoryError, toolbar);
        }
        // Turns the numeric id into its resource name for the message; a missing input_mail, for
        // example, gives a name ending in "id/input_mail".
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
