/*
 * Provides the post-call overlay variant whose content is the list of alternative contacts.
 * addContentView builds and fills that list and keeps a reference to it. onInterceptTouchEvent
 * uses the list's scroll position to decide whether a vertical drag goes to the overlay or to the
 * list. showHintIfNeeded shows the alternatives hint once, based on a stored preference flag.
 */
package de.evlavo.cdand.sdk.view.overlay.postcall;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import de.evlavo.cdand.sdk.R;
import de.evlavo.cdand.sdk.model.PostCallInfo;
import de.evlavo.cdand.sdk.view.element.HintView;

public class PostCallAlternativesOverlay extends PostCallOverlay {

    /**
     * This field is set only in addContentView, and the touch interception reads it, so content
     * must be added before touch events arrive.
     */
    private PostCallAlternativesContentView alternativesView;

    public PostCallAlternativesOverlay(Context context) {
        super(context);
    }

    public PostCallAlternativesOverlay(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PostCallAlternativesOverlay(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void addContentView(PostCallInfo postCallInfo) {
        alternativesView = PostCallAlternativesContentView_.build(getContext());
        alternativesView.updateView(postCallInfo);
        addContentView(alternativesView);
    }

    /**
     * Only moves are considered; every other action returns false and leaves the event to the
     * children.
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        final int action = event.getAction();

        boolean isSwipeUp = false;
        if (MotionEvent.ACTION_MOVE == action) {
            // rawY grows downward, so a negative difference means the finger moved down: from a
            // last y of 500 to 520 gives -20, which passes the -10 threshold.
            float yMovementDiff = (float) (mLastPosY - event.getRawY());
            // Taking the drag only while the list is scrolled to the top leaves downward drags
            // inside a scrolled list to the ScrollView.
            if (yMovementDiff < -10 && alternativesView.getScrollY() <= 0) {
                isSwipeUp = true;
            }
        }

        // The last position is updated on every event, so the difference measures movement since
        // the previous event rather than since touch-down.
        mLastPosY = event.getRawY();

        return isSwipeUp;
    }

    @Override
    public void showHintIfNeeded() {
        // The flag is stored before the hint is shown, so each install shows the hint at most
        // once.
        if (!mPreferenceManager.isPostCallHintAlternativesShown()) {
            mPreferenceManager.setPostCallHintAlternativesShown();
            showHintView(R.string.cd_sdk_postcall_overlay_hint_alternatives_title, R.string.cd_sdk_postcall_overlay_hint_alternatives_message, HintView.Background.TOP_RIGHT);

            // analytics
            mEventBroadcaster.onPostCallAlternativesHintShown();
        }
    }

}
