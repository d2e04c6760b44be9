/*
 * Switches the post-call overlay to spam mode. The content area gets a spam contact tile, and the
 * hint uses its own texts and its own preference flag, so the spam hint and the caller-id hint are
 * tracked separately. Instances come from PostCallSpamOverlay_.build, which binds the fields used
 * here.
 */
package de.evlavo.cdand.sdk.view.overlay.postcall;

import android.content.Context;
import android.util.AttributeSet;

import de.evlavo.cdand.sdk.R;
import de.evlavo.cdand.sdk.model.PostCallInfo;
import de.evlavo.cdand.sdk.view.element.HintView;

@SuppressWarnings({"UnusedDeclaration", "unused"})
public class PostCallSpamOverlay extends PostCallOverlay {

    public PostCallSpamOverlay(Context context) {
        super(context);
    }

    public PostCallSpamOverlay(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PostCallSpamOverlay(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void addContentView(PostCallInfo info) {
        // This goes through the spam tile's build, so its layout and fields are ready before
        // updateView fills them.
        PostCallSpamContactTile contactTile = PostCallSpamContactTile_.build(getContext());
        contactTile.updateView(info);
        addContentView(contactTile);
    }

    @Override
    public void showHintIfNeeded() {
        if (!mPreferenceManager.isPostCallHintSpamShown()) {
            // The spam flag is set before showing, so later calls on any spam overlay skip the
            // hint.
            mPreferenceManager.setPostCallHintSpamShown();
            showHintView(R.string.cd_sdk_postcall_overlay_hint_spam_title,
                    R.string.cd_sdk_postcall_overlay_hint_spam_message, HintView.Background.BOTTOM_RIGHT);
            mEventBroadcaster.onPostCallSpamHintShown();
        }
    }

}
