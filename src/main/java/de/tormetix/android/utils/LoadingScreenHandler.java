/*
 * Shows and hides a loading overlay that holds a book animation, tracking visibility in a flag so
 * repeated fade calls do nothing. The animation starts in the constructor. Fading out stops it and
 * hides the overlay when a 200 ms alpha fade ends, while fading in shows the overlay at once and
 * restarts the animation.
 */
package de.tormetix.android.utils;

import android.os.Handler;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;

import com.victor.loading.book.BookLoading;

import de.tormetix.android.R;

/**
 * Diese Klasse regelt die Darstellung und den Start sowie das Stoppen der Animation.
 */
public class LoadingScreenHandler {
    private boolean loadingScreenVisible;
    private View loadingScreen;
    private BookLoading bookLoading;

    public LoadingScreenHandler(boolean loadingScreenVisible, View loadingScreen) {
        this.loadingScreenVisible = loadingScreenVisible;
        this.loadingScreen = loadingScreen;
        this.bookLoading = loadingScreen.findViewById(R.id.book_loading);
        bookLoading.start();
    }

    /**
     * Uses a Handler on the calling thread's looper, so call it from a thread that has one, such
     * as the main thread; delay is in milliseconds.
     */
    public void fadeOutLoadingScreenDelayed(int delay) {
        new Handler().postDelayed(this::fadeOutLoadingScreen, delay);
    }

    public void fadeOutLoadingScreen() {
        // The flag turns false only in hideLoadingScreen, after the fade ends, so a second call
        // during the fade starts it again.
        if (loadingScreenVisible) {
            AlphaAnimation animation = new AlphaAnimation(1.0f, 0.0f);
            animation.setDuration(200);
            animation.setRepeatCount(0);
            loadingScreen.startAnimation(animation);
            animation.setAnimationListener(new Animation.AnimationListener() {

                @Override
                public void onAnimationStart(Animation animation) {
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    hideLoadingScreen();
                }
            });
            bookLoading.stop();
        }
    }

    public void fadeInLoadingScreen() {
        if (!loadingScreenVisible) {
            showLoadingScreen();
            bookLoading.start();
        }
    }

    private void hideLoadingScreen() {
        loadingScreen.setVisibility(View.GONE);
        loadingScreenVisible = false;
    }

    private void showLoadingScreen() {
        loadingScreen.setVisibility(View.VISIBLE);
        loadingScreenVisible = true;
    }
}
