/*
 * Builds the scrollable body of the alternatives overlay. updateView fills one container with a
 * tile for the original caller, fills a second container with one tile per alternative, and can
 * then add a "more" button. The containers and the injected preferences and broadcaster fields are
 * set by the generated subclass, so an instance must come from its build method before updateView
 * is called.
 */
package de.evlavo.cdand.sdk.view.overlay.postcall;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.appcompat.view.ContextThemeWrapper;

import de.evlavo.cdand.sdk.R;
import de.evlavo.cdand.sdk.controller.EventBroadcaster;
import de.evlavo.cdand.sdk.controller.PreferencesManager;
import de.evlavo.cdand.sdk.model.PostCallInfo;

public class PostCallAlternativesContentView extends ScrollView {

    protected FrameLayout mLayOriginal;

    protected LinearLayout mLayAlternatives;

    protected PreferencesManager mPreferenceManager;

    protected EventBroadcaster mEventBroadcaster;

    public PostCallAlternativesContentView(Context context) {
        super(context);
    }

    public PostCallAlternativesContentView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PostCallAlternativesContentView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * The theme wrapper together with the defStyleAttr argument gives the button the normal button
     * style. The margins are padding on the left, right and bottom and none on top. A click passes
     * the same PostCallInfo to the broadcaster.
     */
    private void addMoreButton(PostCallInfo postCallInfo) {
        Button button = new Button(new ContextThemeWrapper(getContext(), R.style.CleverDialer_Button_Normal), null, R.style.CleverDialer_Button_Normal);
        button.setText(getResources().getString(R.string.cd_sdk_btn_more));
        button.setOnClickListener(view -> mEventBroadcaster.onMoreAlternativesClicked(postCallInfo));
        int padding = getResources().getDimensionPixelOffset(R.dimen.cd_sdk_padding_big);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.setMargins(padding, 0, padding, padding);
        mLayAlternatives.addView(button, params);
    }

    public void updateView(PostCallInfo postCallInfo) {
        // The original tile keeps the default contact index of 0, which sets it apart from the
        // alternatives, numbered from 1.
        PostCallContactTile tileOriginal = PostCallContactTile_.build(getContext());
        tileOriginal.updateView(postCallInfo);
        mLayOriginal.addView(tileOriginal);

        int entries = postCallInfo.getAlternatives().size();
        // The loop runs from 1 to size inclusive to match the tiles' one-based index: with 3
        // alternatives it builds tiles 1, 2 and 3, which read list elements 0, 1 and 2. An empty
        // list adds no tiles.
        for (int i = 1; i <= entries; i++) {
            PostCallAlternativesContactTile tile = PostCallAlternativesContactTile_.build(getContext());
            tile.updateView(postCallInfo, i);
            mLayAlternatives.addView(tile);
        }

        // The button is added after the loop, so it sits below the last alternative tile.
        if (mPreferenceManager.isFeatureMoreAlternativesButtonSupported()) {
            addMoreButton(postCallInfo);
        }
    }

}
