/*
 * Describes one call: the raw number, a normalized form computed once in the constructor, the call
 * type, an optional matched remote contact and a spam flag.
 */
package de.evlavo.cdand.sdk.model;

import de.evlavo.cdand.model.RemoteContact;
import de.evlavo.cdand.util.PhoneNumberUtil;

import org.apache.commons.lang3.StringUtils;

public class CallInfo {

    private final String phoneNumber;
    private final String normalizedPhoneNumber;
    private CallType callType;
    private boolean isSpam;
    private RemoteContact remoteContact;

    public CallInfo(String phoneNumber, CallType callType) {
        this.phoneNumber = phoneNumber;
        this.callType = callType;
        // The number is final, so this value, computed once here, stays consistent with it.
        this.normalizedPhoneNumber = PhoneNumberUtil.normalizeIfPossible(phoneNumber);
    }

    public CallType getCallType() {
        return callType;
    }

    /**
     * Falls back to the raw number when there is no contact or the contact's display name is null,
     * empty or whitespace.
     */
    public String getDisplayName() {
        return hasRemoteContact() && StringUtils.isNotBlank(getRemoteContact().getDisplayName())
                ? getRemoteContact().getDisplayName()
                : phoneNumber;
    }

    public String getNormalizedPhoneNumber() {
        return normalizedPhoneNumber;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public RemoteContact getRemoteContact() {
        return remoteContact;
    }

    public boolean hasRemoteContact() {
        return remoteContact != null;
    }

    public boolean isIncoming() {
        // Anything other than OUTGOING counts as incoming, so MISSED and a null type both return
        // true.
        return !CallType.OUTGOING.equals(getCallType());
    }

    public boolean isSpam() {
        return isSpam;
    }

    public void setRemoteContact(RemoteContact remoteContact) {
        this.remoteContact = remoteContact;
        // Setting a contact overwrites the spam flag with that contact's value, and a null contact
        // resets it to false. Call setSpam afterwards to override it.
        this.isSpam = hasRemoteContact() && remoteContact.isSpam();
    }

    public void setSpam(boolean spam) {
        isSpam = spam;
    }

    public enum CallType {
        INCOMING,
        OUTGOING,
        MISSED
    }
}
