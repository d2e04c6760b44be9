/*
 * Shows one alternative contact from a PostCallInfo as a post-call contact tile, reusing the
 * parent tile's display and button logic. The index handed to updateView is one-based and is kept
 * so that getContactIndex, and through it every click event and save or profile action of the
 * parent, identifies which alternative was tapped.
 */
package de.evlavo.cdand.sdk.view.overlay.postcall;

import android.content.Context;
import android.util.AttributeSet;

import de.evlavo.cdand.model.RemoteContact;
import de.evlavo.cdand.sdk.model.PostCallInfo;
import de.evlavo.cdand.sdk.utils.PhoneNumberUtil;

import org.apache.commons.lang3.StringUtils;

public class PostCallAlternativesContactTile extends PostCallContactTile {

    private int mContactIndex;

    public PostCallAlternativesContactTile(Context context) {
        super(context);
    }

    public PostCallAlternativesContactTile(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PostCallAlternativesContactTile(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public int getContactIndex() {
        return mContactIndex;
    }

    public void updateView(PostCallInfo postCallInfo, int contactIndex) {
        mContactIndex = contactIndex;
        // Index 1 reads element 0 of the alternatives list, so an index of 0 or one above the list
        // size makes List.get throw IndexOutOfBoundsException.
        RemoteContact remoteContact = postCallInfo.getAlternatives().get(mContactIndex - 1);

        String number = PhoneNumberUtil.getRelevantPhoneNumber(remoteContact);
        String displayName = remoteContact.getDisplayName();
        // A null, empty or whitespace-only display name falls back to the phone number, so the
        // tile still shows a title.
        if (!StringUtils.isNotBlank(displayName)) {
            displayName = number;
        }

        showData(number, displayName, remoteContact, postCallInfo);

        addButtons(postCallInfo);
    }

}
