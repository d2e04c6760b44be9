/*
 * A horizontal scroll view that ignores fling velocity and tracks whether a touch gesture is in
 * progress, along with the x position where that gesture began. All other touch handling is left
 * to the base class.
 */
package de.cyrilin.app.guihelper.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.HorizontalScrollView;

public class CustomHorizontalScrollView extends HorizontalScrollView {

	/**
	 * Set by the first DOWN or MOVE event of a gesture and cleared again by UP.
	 */
	public boolean isMoving;
	public float X0 = 0f;
    
    public CustomHorizontalScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    // Flinging is disabled
    @Override
    public void fling(int velocityX) {
    }

	// The listener is not used
	public void setScrollViewListener(ScrollViewListener scrollViewListener) {
    }

    public static interface ScrollViewListener {
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
    	if (event.getAction() == MotionEvent.ACTION_UP) {
    		if (isMoving) {
    			isMoving = false;
    			float stopX = event.getX();
    		}
    	}
    	else if( event.getAction() == MotionEvent.ACTION_MOVE || event.getAction() == MotionEvent.ACTION_DOWN ){
    		// Only the first event of a gesture records X0, so later MOVE events keep the starting
    		// position until an UP resets isMoving.
    		if (!isMoving) {
    			isMoving = true;
    			X0 = event.getX();
    		}
    	}
    	
    	
    	// Events still reach the base class, so ordinary dragging keeps scrolling the content.
    	return super.onTouchEvent(event);
    }
}
