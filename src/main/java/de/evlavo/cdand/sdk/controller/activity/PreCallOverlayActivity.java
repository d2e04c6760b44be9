/*
 * Short-lived activity that hands a call to the pre-call overlay. openPreCallOverlay turns the
 * CallInfo into JSON, stores it in an extra and launches the subclass in a fresh task. onStart
 * reads the overlay manager's current type and either opens the overlay with the decoded CallInfo
 * or closes it, then finishes at once. The manager and overlay fields stay null in this class and
 * are filled in by the subclass before onCreate.
 */
package de.evlavo.cdand.sdk.controller.activity;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Build;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import de.evlavo.cdand.sdk.controller.AbstractOverlayManager;
import de.evlavo.cdand.sdk.controller.OverlayManager;
import de.evlavo.cdand.sdk.controller.precall.PreCallOverlay;
import de.evlavo.cdand.sdk.model.CallInfo;
import de.evlavo.cdand.util.GsonFactory;

public class PreCallOverlayActivity
    extends AppCompatActivity
{

    /**
     * The extra holds a JSON string made by GsonFactory, not a Parcelable.
     */
    public static final String KEY_EXTRAS_CALL_INFO = "keyExtrasCallInfo";

    public static void openPreCallOverlay(Context context, CallInfo callInfo) {
        // Targets the subclass because only it fills mOverlayManager and mPreCallOverlay; without
        // them onStart would throw NullPointerException.
        Intent overlayActivity = new Intent(context, PreCallOverlayActivity_.class);
        overlayActivity.putExtra(KEY_EXTRAS_CALL_INFO, GsonFactory.get().toJson(callInfo));
        // NEW_TASK allows starting from a context that is not an activity; CLEAR_TASK clears any
        // existing task before the start, and NO_ANIMATION suppresses the transition.
        overlayActivity.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION | Intent.FLAG_ACTIVITY_NEW_TASK
            | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        context.startActivity(overlayActivity);
    }

    protected OverlayManager mOverlayManager;

    protected PreCallOverlay mPreCallOverlay;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Portrait orientation is not requested on Android Oreo (API 26)
        if (Build.VERSION.SDK_INT != Build.VERSION_CODES.O) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Calling equals on the constant means a null current type takes the close branch.
        if (AbstractOverlayManager.Overlay.PRECALL.equals(mOverlayManager.getCurrentOverlayType())) {
            mPreCallOverlay.open(this,
                GsonFactory.get().fromJson(getIntent().getStringExtra(KEY_EXTRAS_CALL_INFO), CallInfo.class));
        } else {
            mPreCallOverlay.close();
        }
        // Finishes on both branches; the overlay is added through the window manager, not as this
        // activity's content.
        finish();
    }

}
