/*
 * Shows press feedback on a touched view: gray background on touch-down, white again on release or
 * cancel, with a click fired only on release.
 */
package de.tormetix.android.views.listeners;

import android.graphics.Color;
import android.view.MotionEvent;
import android.view.View;

/**
 * Custom listener for color / background changes.
 */
public class ColorChangeListener implements View.OnTouchListener {

    private int grayColor = Color.parseColor("#CACACA");
    private int whiteColor = Color.parseColor("#ffffff");


    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        switch (motionEvent.getAction()) {
            case MotionEvent.ACTION_DOWN:
                view.setBackgroundColor(grayColor);
                return true;
            case MotionEvent.ACTION_CANCEL:
                view.setBackgroundColor(whiteColor);
                return true;
            case MotionEvent.ACTION_UP:
                view.setBackgroundColor(whiteColor);
                // Returning true keeps the event from the view's own touch handling, so the click
                // has to be fired here.
                view.performClick();
                return true;
            default:
                return false;
        }
    }
}
