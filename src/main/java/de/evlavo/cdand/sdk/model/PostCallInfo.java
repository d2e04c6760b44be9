/*
 * Extends call details with what is known after the call ends: duration, start time, alternative
 * contacts, a post-call display type and whether a notification was sent.
 */
package de.evlavo.cdand.sdk.model;

import de.evlavo.cdand.model.RemoteContact;

import java.util.List;

public class PostCallInfo extends CallInfo {

    private long duration;
    private long startTime;
    /**
     * Stays DEFAULT until a caller switches it, for example to ALTERNATIVES.
     */
    private PostCallType postCallType = PostCallType.DEFAULT;
    private boolean isNotificationSent;
    private List<RemoteContact> alternatives;;

    public PostCallInfo(String phoneNumber, CallType callType, long duration, long startTime) {
        super(phoneNumber, callType);
        this.duration = duration;
        this.startTime = startTime;
    }

    public boolean isNotificationSent() {
        return isNotificationSent;
    }

    public List<RemoteContact> getAlternatives() {
        return alternatives;
    }

    public long getDuration() {
        return duration;
    }

    public PostCallType getPostCallType() {
        return postCallType;
    }

    public long getStartTime() {
        return startTime;
    }

    /**
     * Outgoing calls with a duration under 10 count as unsuccessful, so a duration of 9 gives true
     * and 10 gives false. Incoming and missed calls always give false.
     */
    public boolean isUnsuccessfulOutgoingCall() {
        return CallType.OUTGOING.equals(getCallType())
            && getDuration() < 10L;
    }

    public void setAlternatives(List<RemoteContact> alternatives) {
        this.alternatives = alternatives;
    }

    /**
     * This flag only goes one way, because nothing resets it.
     */
    public void setNotificationSent() {
        isNotificationSent = true;
    }

    public void setPostCallType(PostCallType postCallType) {
        this.postCallType = postCallType;
    }

    public enum PostCallType {
        DEFAULT,
        ALTERNATIVES
    }

}
