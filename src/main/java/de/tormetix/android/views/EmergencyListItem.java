/*
 * Row view for the emergency screen that shows a start icon, a title and an optional subtitle.
 * setupListItem fills the inflated layout, and when hasEndIcon is true it treats the subtitle as a
 * phone number. Tapping such a row may show a hint toast, starts a call with the number through
 * ActivityHelper and sends two tracking events.
 */
package de.tormetix.android.views;

import android.content.Context;
import android.os.Bundle;
import androidx.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import de.tormetix.android.R;
import de.tormetix.android.utils.ToastMaker;
import de.tormetix.android.utils.helpers.ActivityHelper;
import de.tormetix.android.utils.trackerwrapper.TrackerWrapper;
import de.tormetix.android.utils.trackerwrapper.name.TrackerViewName;

public class EmergencyListItem extends LinearLayout {

    private View rootView;
    private Context context;

    public EmergencyListItem(Context context) {
        super(context);
        this.context = context;
        init();
    }

    public EmergencyListItem(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        init();
    }

    private void init() {
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflating with attachToRoot true places the row layout inside this view, and rootView is
        // used for every lookup afterwards.
        rootView = inflater.inflate(R.layout.item_list_emergency, this, true);
    }

    /**
     * Short form: no subtitle, an arrow end icon and no click handling.
     */
    public void setupListItem(int startIconID, String title) {
        setupListItem(startIconID, title, "", false, "");
    }

    public void setupListItem(int startIconID, String title, String subtitle, boolean hasEndIcon, String trackingActionName) {
        ((ImageView) rootView.findViewById(R.id.startIcon)).setImageResource(startIconID);
        ((TextView) rootView.findViewById(R.id.emergencyTitle)).setText(title);

        // An empty or null subtitle hides the subtitle view, so the row collapses to a title only.
        if (TextUtils.isEmpty(subtitle)) {
            rootView.findViewById(R.id.emergencySubtitle).setVisibility(View.GONE);
        } else {
            rootView.findViewById(R.id.emergencySubtitle).setVisibility(View.VISIBLE);
            ((TextView) rootView.findViewById(R.id.emergencySubtitle)).setText(subtitle);
        }

        // Only rows with an end icon become clickable; the subtitle text is reused as the number
        // to dial.
        if (hasEndIcon) {
            ((ImageView) rootView.findViewById(R.id.endIcon)).setImageResource(R.drawable.ic_list_phone);
            setupOnClickListener(subtitle, trackingActionName);
        } else {
            ((ImageView) rootView.findViewById(R.id.endIcon)).setImageResource(R.drawable.ic_arrow_right);
        }
    }

    private void setupOnClickListener(final String number, final String trackingActionName) {
        EmergencyListItem self = this;
        // On each tap the toast check runs first, then the call starts with the number under
        // "INTENT_KEY_NUMBER", and finally both tracking calls fire.
        rootView.setOnClickListener(view -> {
            self.showToast(number);
            Bundle bundle = new Bundle();
            bundle.putString("INTENT_KEY_NUMBER", number);
            ActivityHelper.startNewCall(self.context, bundle);

            self.track(trackingActionName);
        });
    }

    private void showToast(String number) {
        // The hint toast appears only when the number equals the string resource emergency_number;
        // other numbers dial silently.
        if (number.equals(context.getString(R.string.emergency_number)))
            ToastMaker.showToastLong(context, context.getString(R.string.five_w_questions));
    }

    /**
     * Records the row's own action name plus the shared EMERGENCY view, so every dial from this
     * screen counts toward one view name.
     */
    private void track(String trackingActionName) {
        TrackerWrapper.trackAction(trackingActionName);
        TrackerWrapper.trackViewInAgof(TrackerViewName.EMERGENCY);
    }
}
