/*
 * Shows one of three icons for a caller: spam, business or private. updateIcon chooses the case
 * from CallInfo. Spam comes first, then the remote contact's type, and otherwise it falls back to
 * the private icon. Every path clears the background first, so the spam background does not stay
 * on after the spam case. mIconView is bound by a subclass after inflation and must be set before
 * any of these calls.
 */
package de.evlavo.cdand.sdk.view.element;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;

import de.evlavo.cdand.model.ContactType;
import de.evlavo.cdand.model.RemoteContact;
import de.evlavo.cdand.sdk.R;
import de.evlavo.cdand.sdk.controller.PreferencesManager;
import de.evlavo.cdand.sdk.model.CallInfo;

public class ContactIcon extends LinearLayout {

    public static enum IconType {
        IC_SPAM, IC_PRIVATE, IC_BUSINESS;
    }

    protected AppCompatImageView mIconView;
    protected PreferencesManager mPrefManager;

    public ContactIcon(Context context) {
        super(context);
    }

    public ContactIcon(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ContactIcon(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * The fallback look: no background and the private drawable, which matches IC_PRIVATE.
     */
    private void resetView() {
        this.mIconView.setBackgroundResource(0);
        this.mIconView.setImageResource(R.drawable.cd_sdk_icon_private);
    }

    private void setType(final IconType type) {
        this.mIconView.setBackgroundResource(0);
        switch (type) {
            case IC_BUSINESS:
                this.mIconView.setImageResource(R.drawable.cd_sdk_icon_business);
                break;
            case IC_PRIVATE:
                this.mIconView.setImageResource(R.drawable.cd_sdk_icon_private);
                break;
            case IC_SPAM:
                this.mIconView.setImageResource(R.drawable.cd_sdk_icon_spam);
                break;
            default:
                resetView();
                break;
        }
    }

    /**
     * Business and authority contacts both get the business icon. Every other type, including a
     * null type, gets the private icon.
     */
    public void showContactType(final RemoteContact contact) {
        setType(ContactType.BUSINESS.equals(contact.getContactType()) || ContactType.AUTHORITY.equals(contact.getContactType())
            ? IconType.IC_BUSINESS
            : IconType.IC_PRIVATE);
    }

    /**
     * Only spam sets a background. Showing any other icon clears it.
     */
    public void showSpamIcon() {
        setType(IconType.IC_SPAM);
        // Must come after setType, which clears the background. In the other order the spam
        // background would be wiped.
        this.mIconView.setBackgroundResource(R.drawable.cd_sdk_overlay_icon_background_spam);
    }

    public void updateIcon(final CallInfo callInfo) {
        // Spam takes precedence even when a remote contact is known.
        if (callInfo.isSpam()) {
            showSpamIcon();
        } else if (callInfo.hasRemoteContact()) {
            showContactType(callInfo.getRemoteContact());
        } else {
            resetView();
        }
    }
}
