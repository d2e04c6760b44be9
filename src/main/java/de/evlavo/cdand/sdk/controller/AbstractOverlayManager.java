/*
 * Drives the lookups behind the pre-call and post-call overlays for one call at a time.
 * manageOverlay records which overlay is wanted and closes the other kind. It then checks the
 * address book, the offline spam database and the remote contact service in turn before deciding
 * what to open. The mOverlayToShow field is shared state that later async steps consult, so
 * results that arrive after dispose open nothing. For partner business or authority contacts it
 * can also load up to three alternative contacts for the post-call overlay, falling back to the
 * default post-call view when that fails.
 */
package de.evlavo.cdand.sdk.controller;

import android.Manifest;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import de.evlavo.cdand.model.ContactType;
import de.evlavo.cdand.model.LocalContact;
import de.evlavo.cdand.model.PhoneNumber;
import de.evlavo.cdand.model.RemoteContact;
import de.evlavo.cdand.model.Tier;
import de.evlavo.cdand.model.api.http.exception.EntityNotFoundException;
import de.evlavo.cdand.model.db.SpamNumberDatabase;
import de.evlavo.cdand.sdk.controller.activity.AlertOverlayActivity;
import de.evlavo.cdand.sdk.controller.activity.PostCallOverlayActivity;
import de.evlavo.cdand.sdk.controller.activity.PreCallOverlayActivity;
import de.evlavo.cdand.sdk.controller.precall.PreCallOverlay;
import de.evlavo.cdand.sdk.model.CallInfo;
import de.evlavo.cdand.sdk.model.ContactService;
import de.evlavo.cdand.sdk.model.PostCallInfo;
import de.evlavo.cdand.sdk.utils.Constants;
import de.evlavo.cdand.sdk.utils.PermissionUtils;
import de.evlavo.cdand.util.AbstractPermissionUtils;
import de.evlavo.cdand.util.PhoneNumberUtil;

import io.reactivex.disposables.Disposable;

import java.util.Iterator;
import java.util.List;

import org.apache.commons.lang3.StringUtils;

public abstract class AbstractOverlayManager {

    public enum Overlay {
        PRECALL, POSTCALL
    }

    /**
     * Upper bound on the alternatives kept after filtering; longer lists are cut to their first
     * three entries.
     */
    private static final int MAX_ALTERNATIVES = 3;

    protected Context mContext;

    protected ContactService mContactService;

    protected PreferencesManager mPrefManager;

    protected CoreFeatureHelper mFeatureHelper;

    protected EventBroadcaster mEventBroadcaster;

    protected PermissionUtils mPermissionUtils;

    protected PreCallOverlay mPreCallOverlay;

    protected NotificationController mNotificationController;

    /**
     * The overlay requested by the latest manageOverlay call; it becomes null once dispose has run
     * for that overlay, and it is checked before any overlay opens.
     */
    private Overlay mOverlayToShow;

    /**
     * Holds only the most recent subscription; each request replaces it, so dispose cancels
     * whichever lookup was started last.
     */
    protected Disposable mDisposable;

    /**
     * True only when the alternatives feature is supported (not merely desired), a remote contact
     * is present, it belongs to the partner directory, and its type is BUSINESS or AUTHORITY.
     */
    private boolean areAlternativesConceivable(CallInfo callInfo) {
        if (!mFeatureHelper.getFeatureAlternatives().isSupported() || !callInfo.hasRemoteContact()) {
            return false;
        } else {
            RemoteContact remoteContact = callInfo.getRemoteContact();
            return Constants.PARTNER_DIR.equals(remoteContact.getDirectory()) && (
                    ContactType.BUSINESS.equals(remoteContact.getContactType()) || ContactType.AUTHORITY.equals(remoteContact.getContactType()));
        }
    }

    /**
     * At least one of caller ID, spam protection or alternatives must be desired. Post-call info
     * passes without the system-alert-window permission, while pre-call info needs it granted.
     */
    private boolean areOverlayConditionsMet(CallInfo callInfo) {
        if (!mFeatureHelper.getFeatureCallerId().isDesired() && !mFeatureHelper.getFeatureSpamProtection().isDesired() && !mFeatureHelper.getFeatureAlternatives().isDesired()) {
            return false;
        } else {
            return callInfo instanceof PostCallInfo || AbstractPermissionUtils.isSystemAlertWindowPermissionGranted(mContext);
        }
    }

    /**
     * Closes the opposite kind: a new pre-call closes any alert and post-call overlay, and a new
     * post-call closes the pre-call overlay.
     */
    private void closeOverlay(Overlay overlay) {
        if (Overlay.PRECALL.equals(overlay)) {
            AlertOverlayActivity.closeAlertOverlay(mContext);
            PostCallOverlayActivity.closePostCallOverlay(mContext);
        } else if (Overlay.POSTCALL.equals(overlay)) {
            mPreCallOverlay.close();
        }
    }

    /**
     * When spam protection is desired, this runs once after the offline spam check with only the
     * spam flag set, and again when the remote contact arrives.
     */
    private void contactLoaded(CallInfo callInfo) {
        // There is nothing to show when the number is neither known remotely nor marked as spam.
        if (!callInfo.hasRemoteContact() && !callInfo.isSpam()) {
            return;
        }

        if (callInfo instanceof PostCallInfo) {
            PostCallInfo postCallInfo = (PostCallInfo) callInfo;
            // In the alternatives case the type is only marked here; the post-call overlay opens
            // later, from onAlternativesLoaded or from handleAlternativesError as a fallback.
            if (shouldShowAlternativesOverlay(postCallInfo)) {
                postCallInfo.setPostCallType(PostCallInfo.PostCallType.ALTERNATIVES);
            } else if (shouldShowOverlay(callInfo)) {
                startPostCallOverlay(postCallInfo);
            } else {
                return;
            }
        } else if (Overlay.PRECALL.equals(mOverlayToShow) && shouldShowOverlay(callInfo)) {
            PreCallOverlayActivity.openPreCallOverlay(mContext, callInfo);
        } else {
            return;
        }

        // Reached only after an overlay was opened or the alternatives type was set. The call then
        // goes to the subclass's extendRemoteContact, and onRemoteContactExtended is the public
        // method that decides whether to request alternatives.
        if (areAlternativesConceivable(callInfo)) {
            extendRemoteContact(callInfo);
        }
    }

    /**
     * Removes entries in place through the iterator, so the list must be mutable. It drops the
     * caller's own contact (same id), entries whose first number equals the dialled number in raw
     * or normalized form, and entries with neither a number nor a usable booking link. Five
     * survivors, for example, become a subList view of the first three. Null or empty input comes
     * back unchanged.
     */
    private List<RemoteContact> filterAlternatives(List<RemoteContact> alternatives, PostCallInfo callInfo) {
        if (alternatives != null && !alternatives.isEmpty()) {
            Iterator<RemoteContact> it = alternatives.iterator();

            while (it.hasNext()) {
                RemoteContact remoteContact = it.next();
                if (isSameContactId(callInfo.getRemoteContact(), remoteContact) || isSamePhoneNumber(callInfo, remoteContact) || !isContactable(remoteContact)) {
                    it.remove();
                }
            }

            if (alternatives.size() > MAX_ALTERNATIVES) {
                alternatives = alternatives.subList(0, MAX_ALTERNATIVES);
            }
        }

        return alternatives;
    }

    private boolean isContactable(RemoteContact remoteContact) {
        // A booking URI counts only while the booking-links feature is supported in preferences.
        return remoteContact.getFirstNumber() != null || (mPrefManager.isFeatureBookingLinksSupported() && remoteContact.getBookingUri() != null);
    }

    private boolean isNetworkAvailable() {
        ConnectivityManager cm = (ConnectivityManager) mContext.getSystemService(Context.CONNECTIVITY_SERVICE);

        NetworkInfo networkInfo = cm.getActiveNetworkInfo();

        // Having no active network and having one that is not yet connected both count as
        // unavailable.
        return networkInfo != null && networkInfo.isConnected();
    }

    /**
     * Compares by id; the first contact's id must be non-null, and here that contact is the call's
     * own remote contact.
     */
    private boolean isSameContactId(RemoteContact rc1, RemoteContact rc2) {
        return rc1.getId().equals(rc2.getId());
    }

    private boolean isSamePhoneNumber(PostCallInfo callInfo, RemoteContact remoteContact) {
        PhoneNumber phoneNumber = remoteContact.getFirstNumber();
        if (phoneNumber != null) {
            String number = remoteContact.getFirstNumber().getNumber();

            // A blank first number never matches, so it is not removed on this ground.
            return StringUtils.isNotBlank(number) && (number.equals(callInfo.getPhoneNumber()) || number.equals(callInfo.getNormalizedPhoneNumber()));
        }

        return false;
    }

    /**
     * Non-post-call info is ignored. If filtering leaves the list empty, for example because every
     * result was the caller or uncontactable, it falls back to the default post-call overlay
     * through handleAlternativesError.
     */
    private void onAlternativesLoaded(CallInfo callInfo, List<RemoteContact> alternatives) {
        if (callInfo instanceof PostCallInfo) {
            PostCallInfo postCallInfo = (PostCallInfo) callInfo;
            alternatives = filterAlternatives(alternatives, postCallInfo);
            if (alternatives != null && !alternatives.isEmpty()) {
                postCallInfo.setAlternatives(alternatives);
                startPostCallOverlay(postCallInfo);
            } else {
                handleAlternativesError(postCallInfo);
            }
        }

    }

    private void proceedAccordingToAddressBookState(CallInfo callInfo) {
        // The address book is consulted only when both the feature and READ_CONTACTS hold;
        // otherwise the lookup goes straight to spam and remote data.
        if (mFeatureHelper.getFeatureAddressBookAccess().isDesired() && AbstractPermissionUtils.isPermissionGranted(mContext, Manifest.permission.READ_CONTACTS)) {
            requestLocalContact(callInfo);
        } else {
            startToLoadData(callInfo);
        }

    }

    /**
     * City and postcode stay null when the contact has no address. Any error from the search takes
     * the same fallback as an empty result.
     */
    private void requestAlternatives(CallInfo callInfo) {
        RemoteContact remoteContact = callInfo.getRemoteContact();
        String city = null;
        String postal = null;
        if (remoteContact.getAddress() != null) {
            city = remoteContact.getAddress().getCity();
            postal = remoteContact.getAddress().getPostCode();
        }

        mDisposable = mContactService.findByCategory(remoteContact.getCategories(), remoteContact.getLocation(), city, postal, remoteContact.getDirectory())
                .toList()
                .subscribe(results -> onAlternativesLoaded(callInfo, results),
                        throwable -> handleAlternativesError(callInfo));
    }

    private void requestLocalContact(CallInfo callInfo) {
        // A number found in the address book ends the pipeline with a local-known event and no
        // overlay; any error continues with the spam and remote lookup.
        mDisposable = mContactService.getLocalContactByNumber(callInfo.getNormalizedPhoneNumber())
                .subscribe(result -> mEventBroadcaster.onLocalKnownContact(callInfo),
                        throwable -> startToLoadData(callInfo));
    }

    private void requestRemoteContact(CallInfo callInfo) {
        mDisposable = mContactService.getRemoteContactByNumber(callInfo.getNormalizedPhoneNumber())
                .subscribe(result -> {
                            callInfo.setRemoteContact(result);
                            contactLoaded(callInfo);
                        },
                        throwable -> {
                            // A missing entity reports that no details were found. Other errors
                            // are reported as no connection only when the device is offline, and
                            // are otherwise dropped.
                            if (throwable instanceof EntityNotFoundException) {
                                mEventBroadcaster.onNoDetailsFound(callInfo);
                            } else if (!isNetworkAvailable()) {
                                mEventBroadcaster.onNoConnection(callInfo);
                            }
                        });
    }

    private boolean shouldShowAlternativesOverlay(PostCallInfo postCallInfo) {
        // When alternatives are restricted in preferences, they apply only after an unsuccessful
        // outgoing call.
        return mFeatureHelper.getFeatureAlternatives().isDesired() && (!mPrefManager.areAlternativesRestricted() || postCallInfo.isUnsuccessfulOutgoingCall()) && areAlternativesConceivable(postCallInfo);
    }

    private boolean shouldShowOverlay(CallInfo callInfo) {
        // && binds tighter than ||, so caller ID covers non-spam numbers and spam protection
        // covers spam numbers; a spam number with only caller ID desired shows nothing.
        return mFeatureHelper.getFeatureCallerId().isDesired() && !callInfo.isSpam() || mFeatureHelper.getFeatureSpamProtection().isDesired() && callInfo.isSpam();
    }

    private void startPostCallOverlay(PostCallInfo callInfo) {
        // Skips everything once the post-call overlay is no longer wanted, for example after
        // dispose(POSTCALL). The notification is added only when that feature is desired.
        if (Overlay.POSTCALL.equals(mOverlayToShow)) {
            if (mFeatureHelper.getFeatureNotifications().isDesired()) {
                mNotificationController.showPostCallNotification(callInfo);
            }

            PostCallOverlayActivity.openPostCallOverlay(mContext, callInfo);
        }

    }

    /**
     * With spam protection, the offline check runs first and then leads to the remote lookup;
     * without it, the remote lookup runs alone.
     */
    private void startToLoadData(CallInfo callInfo) {
        if (mFeatureHelper.getFeatureSpamProtection().isDesired()) {
            requestIsSpam(callInfo);
        } else {
            requestRemoteContact(callInfo);
        }

    }

    /**
     * Ignored unless the given overlay is the current one, so disposing a stale pre-call does not
     * cancel a newer post-call lookup.
     */
    public void dispose(Overlay overlay) {
        if (mOverlayToShow != null && mOverlayToShow.equals(overlay)) {
            mOverlayToShow = null;
            if (mDisposable != null) {
                mDisposable.dispose();
                mDisposable = null;
            }
        }

    }

    public abstract void extendRemoteContact(CallInfo incomingCall);

    public Overlay getCurrentOverlayType() {
        return mOverlayToShow;
    }

    /**
     * Acts only while the type is still ALTERNATIVES, resetting it to DEFAULT so the ordinary
     * post-call overlay is shown instead; other info and other types are ignored.
     */
    public void handleAlternativesError(CallInfo callInfo) {
        if (callInfo instanceof PostCallInfo) {
            PostCallInfo postCallInfo = (PostCallInfo) callInfo;
            if (PostCallInfo.PostCallType.ALTERNATIVES.equals(postCallInfo.getPostCallType()) && shouldShowOverlay(postCallInfo)) {
                postCallInfo.setPostCallType(PostCallInfo.PostCallType.DEFAULT);
                startPostCallOverlay(postCallInfo);
            }
        }

    }

    /**
     * The overlay is recorded before anything else so that every later async step sees it. An
     * empty number runs no lookup, and for a pre-call it is reported as a suppressed number.
     */
    public void manageOverlay(CallInfo callInfo, Overlay overlay) {
        mOverlayToShow = overlay;
        closeOverlay(mOverlayToShow);
        if (!TextUtils.isEmpty(callInfo.getPhoneNumber())) {
            if (areOverlayConditionsMet(callInfo)) {
                proceedAccordingToAddressBookState(callInfo);
            }
        } else if (Overlay.PRECALL.equals(mOverlayToShow)) {
            mEventBroadcaster.onPreCallSuppressedNum(callInfo);
        }

    }

    public void onAfterInject() {
        // Stores the system TelephonyManager in PhoneNumberUtil through its static setter.
        PhoneNumberUtil.setTelephonyManager((TelephonyManager) mContext.getSystemService(Context.TELEPHONY_SERVICE));
    }

    public void onOfflineSpamListChecked(CallInfo callInfo) {
        // contactLoaded runs first so a spam number can show its overlay from the offline result
        // alone, before the remote answer arrives.
        contactLoaded(callInfo);
        requestRemoteContact(callInfo);
    }

    public void onRemoteContactExtended(CallInfo callInfo) {
        if (callInfo.hasRemoteContact()) {
            RemoteContact remoteContact = callInfo.getRemoteContact();
            // Only BASIC-tier contacts with both categories and a location search for
            // alternatives; anything else falls back at once. A call without a remote contact does
            // nothing.
            if (Tier.BASIC.equals(remoteContact.getTier()) && remoteContact.getCategories() != null && remoteContact.getLocation() != null) {
                requestAlternatives(callInfo);
            } else {
                handleAlternativesError(callInfo);
            }
        }
    }

    public void requestIsSpam(CallInfo callInfo) {
        // A blocking database query on the calling thread; any matching row marks the call as
        // spam.
        callInfo.setSpam(SpamNumberDatabase.getInstance(mContext).spamNumberDao().findByNormalizedPhone(callInfo.getNormalizedPhoneNumber()) != null);
        onOfflineSpamListChecked(callInfo);
    }
}
