/*
 * Shows a call-type icon and a single text line for a finished call: the time of the call for
 * missed calls, and its duration for all other types. updateView is the entry point. It sets the
 * icon, then the text. For missed calls it starts a Handler loop that rewrites the text
 * periodically, and any other type stops that loop. The view fields and mTimeFormatter must be set
 * before updateView runs. The loop reposts itself until removeHandler is called.
 */
package de.evlavo.cdand.sdk.view.overlay.postcall.item;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.format.DateUtils;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.appcompat.widget.AppCompatImageView;

import de.evlavo.cdand.sdk.R;
import de.evlavo.cdand.sdk.model.CallInfo;
import de.evlavo.cdand.sdk.model.PostCallInfo;
import de.evlavo.cdand.sdk.utils.TimeFormatter;

public class CallIndicatorLayout extends LinearLayout {
    /**
     * Message code used by the refresh loop.
     */
    private static final int MSG_UPDATE_TIME = 0;

    /**
     * Null whenever no refresh loop is running.
     */
    private Handler mHandler = null;

    protected AppCompatImageView mIconCallType;

    protected TextView mTvDuration;

    protected TimeFormatter mTimeFormatter;

    public CallIndicatorLayout(Context context) {
        super(context);
    }

    public CallIndicatorLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CallIndicatorLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Runs on each tick, so the text is rebuilt from the start time every time TimeFormatter
     * formats it.
     */
    private String formatTextForMissedCall(PostCallInfo callInfo) {
        return String.format(getResources().getString(R.string.cd_sdk_postcall_overlay_missed_call),
                mTimeFormatter.formatPointInTime(callInfo.getStartTime()));
    }

    /**
     * Only one handler exists per view. The first refresh runs after 1 s and then every 5 s. Later
     * calls replace the running handler, so the refresh uses the latest callInfo.
     */
    private void setUpdatePointInTimeHanlder(PostCallInfo callInfo) {
        // removeHandler sets mHandler to null, so the check below always passes and the new
        // handler holds the callInfo passed here.
        removeHandler();
        if (mHandler == null) {
            // The no-argument Handler constructor binds to the calling thread's Looper, so this
            // must run on a thread that has one, normally the main thread.
            mHandler = new Handler() {
                @Override
                public void handleMessage(Message msg) {
                    if (msg.what == MSG_UPDATE_TIME) {
                        mTvDuration.setText(formatTextForMissedCall(callInfo));
                        // Reposts itself after every tick: the first tick comes at 1 s, then at 6
                        // s, 11 s, and so on.
                        mHandler.sendEmptyMessageDelayed(MSG_UPDATE_TIME, 5 * DateUtils.SECOND_IN_MILLIS);
                    }
                }
            };
            mHandler.sendEmptyMessageDelayed(MSG_UPDATE_TIME, DateUtils.SECOND_IN_MILLIS);
        }
    }

    private void updateCallIndicatorIcon(PostCallInfo callInfo) {
        @DrawableRes int iconRes;

        // A null call type makes this switch throw NullPointerException.
        switch (callInfo.getCallType()) {
            case INCOMING:
                iconRes = R.drawable.cd_sdk_ic_call_incoming;
                break;
            case OUTGOING:
                iconRes = R.drawable.cd_sdk_ic_call_outgoing;
                break;
            case MISSED:
                iconRes = R.drawable.cd_sdk_ic_call_missed;
                break;
            default:
                // Any type other than the three listed, for example a type added to
                // CallInfo.CallType later, hides the icon.
                mIconCallType.setVisibility(GONE);
                return; // there is no icon for this call type and the view is hidden
        }
        mIconCallType.setVisibility(VISIBLE);
        mIconCallType.setImageResource(iconRes);
    }

    private void updateDurationView(PostCallInfo callInfo) {
        String text;
        if (CallInfo.CallType.MISSED.equals(callInfo.getCallType())) {
            text = formatTextForMissedCall(callInfo);
            setUpdatePointInTimeHanlder(callInfo);
        } else {
            // Stops the loop of an earlier missed call so that it cannot overwrite the duration
            // text set below.
            removeHandler();
            text = String.format(getResources().getString(R.string.cd_sdk_postcall_overlay_call_duration),
                    mTimeFormatter.formatPeriodOfTime(callInfo.getDuration()));
        }
        mTvDuration.setText(text);
    }

    /**
     * Does nothing when no loop is running, so callers can call it repeatedly, for example when
     * the view is being removed.
     */
    public void removeHandler() {
        if (mHandler != null) {
            mHandler.removeMessages(MSG_UPDATE_TIME);
            mHandler = null;
        }
    }

    /**
     * Both steps read callInfo. A missed call also starts the refresh loop.
     */
    public void updateView(PostCallInfo callInfo) {
        updateCallIndicatorIcon(callInfo);
        updateDurationView(callInfo);
    }
}
