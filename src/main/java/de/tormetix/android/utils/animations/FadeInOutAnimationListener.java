package de.tormetix.android.utils.animations;

import android.view.View;
import android.view.animation.Animation;

import de.tormetix.android.utils.Utils;

/**
 * Used to fade in y/n, hiding given view.<br>
 * You can pass a view id focus on after hiding it. The keyboard will be shown.
 */
public class FadeInOutAnimationListener implements Animation.AnimationListener {

	private View view;
	private int visibility;
	private int focusViewId;

	/**
	 * The visibility is applied only when the animation ends, not at its start. A focusViewId of
	 * -1 means no view gets focus.
	 */
	public FadeInOutAnimationListener(final View view, final int visibility, final int focusViewId) {
		super();
		this.view = view;
		this.visibility = visibility;
		this.focusViewId = focusViewId;
	}

	public FadeInOutAnimationListener(final View view, final int visibility) {
		this(view, visibility, -1);
	}

	@Override
	public void onAnimationEnd(Animation animation) {
		view.setVisibility(visibility);

		// The focus view is looked up in the animated view's own hierarchy. The keyboard opens
		// only when a focus id was given.
		if (focusViewId != -1) {
			View focusView = view.findViewById(focusViewId);
			focusView.requestFocus();
			Utils.showKeyboard(focusView);
		}
	}

	@Override
	public void onAnimationRepeat(Animation animation) {
	}

	@Override
	public void onAnimationStart(Animation animation) {
	}
}
