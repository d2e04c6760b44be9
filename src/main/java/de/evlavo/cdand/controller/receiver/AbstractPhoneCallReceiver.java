package de.evlavo.cdand.controller.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import de.evlavo.cdand.util.AbstractPermissionUtils;

import org.joda.time.DateTime;

/**
 * Receives phone state broadcasts and reports the start and end of calls.
 */
public abstract class AbstractPhoneCallReceiver extends BroadcastReceiver {
    /**
     * Static so call state survives between broadcasts. It is created lazily on the first
     * broadcast.
     */
    protected static PhoneCallStartEndDetector sListener = null;
    protected TelephonyManager mTelephonyManager;

    /**
     * An unset setting counts as off.
     */
    private static boolean isAirplaneModeOn(Context context) {
            return Settings.Global.getInt(context.getContentResolver(),
                    Settings.Global.AIRPLANE_MODE_ON, 0) != 0;
    }

    /**
     * Called when a broadcast with an unknown call state is received.
     *
     * @param callState
     */
    public abstract void onUnknownCallStateReceived(String callState);

    /**
     * A null or unrecognised state throws. onReceive turns that into onUnknownCallStateReceived.
     */
    private int mapExtraStateToCallState(String extraState) {
        if (TelephonyManager.EXTRA_STATE_RINGING.equals(extraState)) {
            return TelephonyManager.CALL_STATE_RINGING;
        } else if (TelephonyManager.EXTRA_STATE_OFFHOOK.equals(extraState)) {
            return TelephonyManager.CALL_STATE_OFFHOOK;
        } else if (TelephonyManager.EXTRA_STATE_IDLE.equals(extraState)) {
            return TelephonyManager.CALL_STATE_IDLE;
        } else {
            throw new IllegalArgumentException("Unknown CallState found: " + extraState);
        }
    }

    /**
     * Called when a ringing incoming call is answered
     * @param incomingNumber
     * @param start start of call
     */
    public abstract void onIncomingCallAnswered(String incomingNumber, DateTime start);
    /**
     *  Called when an incoming call started
     * @param incomingNumber
     * @param start start of call
     */
    public abstract void onIncomingCallStarted(String incomingNumber, DateTime start);
    /**
     * Called when an incoming call ended
     * @param incomingNumber
     * @param start start of call
     * @param end end of call
     */
    public abstract void onIncomingCallEnded(String incomingNumber, DateTime start, DateTime end);
    /**
     * Called when an outgoing call started
     * @param outgoingNumber
     * @param start start of call
     */
    public abstract void onOutgoingCallStarted(String outgoingNumber, DateTime start);
    /**
     * Called when an outgoing call ended
     * @param outgoingNumber number of outgoing call
     * @param start start of call
     * @param end end of call
     */
    public abstract void onOutgoingCallEnded(String outgoingNumber, DateTime start, DateTime end);
    /**
     * Called when an missed call from caller occurs
     * @param missedNumber
     * @param start start of call
     */
    public abstract void onMissedCall(String missedNumber, DateTime start);

    /**
     * Tracks the transitions between call states and reports started, answered, ended and missed calls.
     *
     */
    public class PhoneCallStartEndDetector {
        //The receiver will be recreated whenever android feels like it.
        // The state is kept here because the detector is held in the static sListener

        private int lastState = TelephonyManager.CALL_STATE_IDLE;
        private DateTime callStartTime;
        private boolean isIncoming;
        /**
         * The number is held because later broadcasts in the same call may not carry it.
         */
        private String savedNumber;  //because the passed incoming is only valid in ringing

        /**
         * When skipCall() is true, lastState is not updated. The next accepted change is compared
         * against an older state.
         */
        public void onCallStateChanged(int state, String number) {
            if (skipCall()) {
                return;
            }
            // Repeated broadcasts for the same state are ignored.
            if (lastState == state) {
                // No change, debounce extras
                return;
            }
            switch (state) {
                case TelephonyManager.CALL_STATE_RINGING:
                    isIncoming = true;
                    callStartTime = DateTime.now();
                    savedNumber = number;
                    onIncomingCallStarted(number, callStartTime);
                    break;
                // The start time is reset at pickup. An answered call's start is the answer time,
                // while a missed call's start is the ring time.
                case TelephonyManager.CALL_STATE_OFFHOOK:
                    // Transition of ringing->offhook are pickups of incoming calls, otherwise an outgoing call starts
                    callStartTime = DateTime.now();
                    if (lastState == TelephonyManager.CALL_STATE_RINGING){
                        onIncomingCallAnswered(savedNumber, callStartTime);
                    }else {
                        isIncoming = false;
                        savedNumber = number;
                        onOutgoingCallStarted(savedNumber, callStartTime);
                    }
                    break;
                case TelephonyManager.CALL_STATE_IDLE:
                    // Went to idle-  this is the end of a call.  What type depends on previous state(s)
                    // if last state is ringing, it was a missed call
                    if (lastState == TelephonyManager.CALL_STATE_RINGING) {

                        onMissedCall(savedNumber, callStartTime);
                    } else if (isIncoming) {
                        onIncomingCallEnded(savedNumber, callStartTime, DateTime.now());
                    } else {
                        onOutgoingCallEnded(savedNumber, callStartTime, DateTime.now());
                    }
                    break;
            }
            // Updated only after the callbacks, so each transition is judged against the previous
            // state.
            lastState = state;
        }


    }

    @Override
    public void onReceive(Context context, Intent intent) {

        // The detector is an inner class and is bound to the receiver that created it. Later
        // broadcasts still call back on that first instance.
        if (sListener == null) {
            sListener = new PhoneCallStartEndDetector();
        }

        // In airplane mode every broadcast is dropped and lastState stays unchanged.
        if(isAirplaneModeOn(context)){
                    return;
        }
        // with call log access, only handle broadcasts that carry the incoming number
        if (TelephonyManager.ACTION_PHONE_STATE_CHANGED.equals(intent.getAction()) &&
                intent.getExtras() != null &&
                (!AbstractPermissionUtils.isPermissionGranted(context, "android.permission.READ_CALL_LOG") ||
                        intent.getExtras().containsKey(TelephonyManager.EXTRA_INCOMING_NUMBER))) {
            // Any IllegalArgumentException is reported as an unknown state, including one thrown
            // inside a call callback.
            try {
                sListener.onCallStateChanged(mapExtraStateToCallState(intent.getStringExtra(TelephonyManager.EXTRA_STATE)), intent.getStringExtra(TelephonyManager.EXTRA_INCOMING_NUMBER));
            } catch (IllegalArgumentException e) {
                onUnknownCallStateReceived(intent.getStringExtra(TelephonyManager.EXTRA_STATE));
            }
        }
    }

    /**
     * Implement your own logic to skip the handling of call state changes.
     *
     * @return if {@code true}, the concerned call will be skipped
     */
    public abstract boolean skipCall();


}
