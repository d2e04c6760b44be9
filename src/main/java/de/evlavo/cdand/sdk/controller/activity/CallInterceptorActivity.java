/*
 * Shows a screen for an outgoing call number that offers to place the call or book online. The
 * number comes from the launch intent and becomes an outgoing CallInfo; a remote contact is then
 * looked up asynchronously, and when found it fills the contact tile, the icon and two buttons,
 * each of which sends a click event and finishes. The lookup runs from onAfterViews and again on
 * every resume, while onStop disposes the subscription, sends the shown event and finishes, so the
 * screen does not stay in the background.
 */
package de.evlavo.cdand.sdk.controller.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import de.evlavo.cdand.sdk.R;
import de.evlavo.cdand.sdk.controller.EventBroadcaster;
import de.evlavo.cdand.sdk.model.CallInfo;
import de.evlavo.cdand.sdk.model.ContactService;
import de.evlavo.cdand.sdk.model.event.Label;
import de.evlavo.cdand.sdk.view.PostCallOverlayButtons;
import de.evlavo.cdand.sdk.view.overlay.ContactTile;

import io.reactivex.disposables.Disposable;

public class CallInterceptorActivity extends AppCompatActivity {

    protected ContactService mContactService;

    protected EventBroadcaster mEventBroadcaster;

    protected ContactTile mContactTile;

    protected ImageView mBtnMenu;

    protected ImageView mIcon;

    protected PostCallOverlayButtons mButtons;

    private Disposable mDisposable;

    private CallInfo mCallInfo;

    public static Intent getIntent(Context context, String phoneNumber) {
        Intent i = CallInterceptorActivity_.intent(context).get();
        i.putExtra(Intent.EXTRA_PHONE_NUMBER, phoneNumber);
        // setFlags replaces all existing flags; CLEAR_TASK together with NEW_TASK clears the
        // target task before this activity starts, and NO_ANIMATION suppresses the opening
        // transition.
        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_NO_ANIMATION | Intent.FLAG_ACTIVITY_CLEAR_TASK);

        return i;
    }

    private void loadData() {
        // The subscription is kept so onStop can dispose it; lookup errors are swallowed, leaving
        // the tile and buttons in their initial state.
        mDisposable = mContactService.getRemoteContactByNumber(mCallInfo.getNormalizedPhoneNumber())
                .subscribe(remoteContact -> {
                    mCallInfo.setRemoteContact(remoteContact);

                    onContactLoaded(mCallInfo);
                }, throwable -> {
            // Errors are ignored
        });
    }


    private void onContactLoaded(CallInfo contactInfo) {
        mContactTile.updateView(contactInfo);

        // The icon and the right button share this listener, so both send the BOOKING_LINK event;
        // the left button sends CALL.
        View.OnClickListener onClickListener = v -> {
            mEventBroadcaster.onOnlineBookingCallInterceptorClickEvent(Label.BOOKING_LINK, contactInfo);

            finish();
        };

        mIcon.setOnClickListener(onClickListener);
        mButtons.updateButtonLeft(R.string.cd_sdk_btn_start_call, R.drawable.cd_sdk_icon_call, v -> {
            mEventBroadcaster.onOnlineBookingCallInterceptorClickEvent(Label.CALL, contactInfo);

            finish();
        });
        mButtons.updateButtonRight(R.string.cd_sdk_btn_book_online, R.drawable.cd_sdk_icon_booking, onClickListener);
    }

    public void onAfterViews() {
        mBtnMenu.setVisibility(View.GONE);

        // The call is always treated as outgoing, with the number taken from the phone-number
        // extra.
        mCallInfo = new CallInfo(getIntent().getStringExtra(Intent.EXTRA_PHONE_NUMBER), CallInfo.CallType.OUTGOING);

        loadData();
    }

    @Override
    public void onPause() {
        super.onPause();

        // Zero transitions here and in onResume keep switching in and out of this screen without
        // animation.
        overridePendingTransition(0, 0);
    }

    @Override
    public void onResume() {
        super.onResume();

        loadData();

        overridePendingTransition(0, 0);
    }

    @Override
    public void onStop() {
        super.onStop();

        if (mDisposable != null) {
            mDisposable.dispose();
            mDisposable = null;
        }

        // The shown event carries the CallInfo whether or not the remote contact has arrived by
        // now.
        mEventBroadcaster.onOnlineBookingCallInterceptorShown(mCallInfo);

        // The activity finishes whenever it stops, so leaving it always ends it.
        finish();
    }

}
