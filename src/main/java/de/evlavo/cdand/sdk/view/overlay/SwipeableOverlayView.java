/*
 * Overlay that slides in horizontally from the left and is dismissed by a left or right swipe,
 * which animates it off that side. slideIn acts only while the view is INVISIBLE. slideOut accepts
 * any of the four direction codes and ends by hiding the view and calling requestCloseOverlay.
 * close uses the rightward exit, and vertical swipes are ignored.
 */
package de.evlavo.cdand.sdk.view.overlay;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import de.evlavo.cdand.sdk.controller.PreferencesManager;
import de.evlavo.cdand.sdk.view.listener.OnSwipeTouchListener;
import de.evlavo.cdand.sdk.view.listener.SimpleAnimatorListener;

public class SwipeableOverlayView
  extends OverlayView
{
  protected PreferencesManager mPrefManager;
  
  public SwipeableOverlayView(OverlayViewListener listener, Context context)
  {
    super(listener, context);
  }
  
  public SwipeableOverlayView(OverlayViewListener listener, Context context, AttributeSet attrs)
  {
    super(listener, context, attrs);
  }
  
  public SwipeableOverlayView(OverlayViewListener listener, Context context, AttributeSet attrs, int defStyle)
  {
    super(listener, context, attrs, defStyle);
  }
  
  public SwipeableOverlayView(OverlayViewListener listener, Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes)
  {
    super(listener, context, attrs, defStyleAttr, defStyleRes);
  }
  
  private void setTouchListener()
  {
    // Only horizontal swipes dismiss the view. Top and bottom swipes do nothing, and onTouch
    // defers to the base listener's gesture handling.
    setOnTouchListener(new OnSwipeTouchListener(getContext())
    {
      public void onSwipeBottom() {}
      
      public void onSwipeLeft()
      {
        SwipeableOverlayView.this.slideOut(LEFT);
      }
      
      public void onSwipeRight()
      {
        SwipeableOverlayView.this.slideOut(RIGHT);
      }
      
      public void onSwipeTop() {}
      
      public boolean onTouch(View v, MotionEvent event)
      {
        return super.onTouch(v, event);
      }
    });
  }
  
  public void close()
  {
    slideOut(RIGHT);
  }
  
  public void initOverlayView(OverlayViewListener listener)
  {
    super.initOverlayView(listener);
    setTouchListener();
  }
  
  public void slideIn()
  {
    if (getVisibility() == View.INVISIBLE)
    {
      // Placed one width to the left before becoming visible, then animated to 0 over 200 ms.
      setTranslationX(-getWidth());
      setVisibility(View.VISIBLE);
      ObjectAnimator animator = ObjectAnimator.ofFloat(this, "translationX", new float[] { 0.0F });
      animator.setDuration(200L);
      animator.start();
    }
  }
  
  public void slideOut(int direction)
  {
    // Clears any horizontal offset first, so every exit starts from rest.
    setTranslationX(0.0F);
    ObjectAnimator animator = null;
    switch (direction)
    {
    // Example: with width 400, LEFT targets -400, while RIGHT and any unlisted code fall to
    // default and target 400.
    case LEFT: 
      animator = ObjectAnimator.ofFloat(this, "translationX", new float[] { getWidth() * -1 });
      break;
    default: 
      animator = ObjectAnimator.ofFloat(this, "translationX", new float[] { getWidth() });
      break;
    case UP: 
      // Vertical exits add the current Y: with height 300 and Y 100, UP targets -400 and DOWN
      // targets 400.
      animator = ObjectAnimator.ofFloat(this, "translationY", new float[] { getHeight() * -1 - getY() });
      break;
    case DOWN: 
      animator = ObjectAnimator.ofFloat(this, "translationY", new float[] { getHeight() + getY() });
    }
    animator.setDuration(200L);
    if ((animator.getListeners() == null) || (animator.getListeners().size() == 0)) {
      animator.addListener(new SimpleAnimatorListener()
      {
        public void onAnimationEnd(Animator animation)
        {
          setVisibility(View.GONE);
          SwipeableOverlayView.this.requestCloseOverlay();
        }
      });
    }
    animator.start();
  }
}
