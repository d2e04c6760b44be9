/*
 * Overlay that slides up from below its resting position, can be dragged downward by touch, and
 * slides down to close. A three-value State gates the animations. slideIn starts only from IDLE,
 * while slideOut starts from IDLE or SLIDE_IN and cancels a running slide-in. On release the touch
 * handler snaps back, slides out or slides in, depending on the drag distance and the last move
 * direction. A finished slide-out hides the view and asks the listener to close the overlay.
 */
package de.evlavo.cdand.sdk.view.overlay;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import de.evlavo.cdand.sdk.view.listener.SimpleAnimatorListener;

public class DraggableOverlayView
  extends OverlayView
{
  /**
   * Raw screen Y of the last down or move event; each move delta is measured from it.
   */
  protected double mLastPosY;
  /**
   * Drag offset in pixels below which a release counts as a tap and the view snaps back to rest.
   */
  public static final int CLICK_THRESHOLD = 10;
  private static final int DUR_SLIDE_ANIMATION = 300;
  private ObjectAnimator mAnimator;
  /**
   * Change from the last move: positive when the finger moved up, negative when it moved down. It
   * is read on release to choose the outcome.
   */
  private double mDistanceY;
  private State mState = State.IDLE;
  
  public DraggableOverlayView(OverlayViewListener listener, Context context)
  {
    super(listener, context);
  }
  
  public DraggableOverlayView(OverlayViewListener listener, Context context, AttributeSet attrs)
  {
    super(listener, context, attrs);
  }
  
  public DraggableOverlayView(OverlayViewListener listener, Context context, AttributeSet attrs, int defStyleAttr)
  {
    super(listener, context, attrs, defStyleAttr);
  }
  
  public DraggableOverlayView(OverlayViewListener listener, Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes)
  {
    super(listener, context, attrs, defStyleAttr, defStyleRes);
  }
  
  public void close()
  {
    // This class's slideOut ignores the direction and always moves the view down by its height.
    slideOut(DOWN);
  }
  
  public void initOverlayView(OverlayViewListener listener)
  {
    super.initOverlayView(listener);
    setTouchListener();
  }
  
  public void onDetachedFromWindow()
  {
    // The listener is cleared before the cancel, so a cancelled slide-in ending here cannot report
    // slideInAnimationDone to a detached owner.
    super.onDetachedFromWindow();
    this.mListener = null;
    if (this.mAnimator != null) {
      this.mAnimator.cancel();
    }
  }
  
  public void setTouchListener()
  {
    setOnTouchListener((v, event) -> {
      // Down and move both fall through and record mLastPosY.
      if (event.getAction() != MotionEvent.ACTION_DOWN) {
        if (event.getAction() == MotionEvent.ACTION_MOVE)
        {
          // Example: last Y 500 and current Y 520 give -20, so translationY grows by 20 and the
          // view follows the finger down. The max with zero stops the view from rising above rest.
          this.mDistanceY = (this.mLastPosY - event.getRawY());
          setTranslationY((float)Math.max(getTranslationY() - this.mDistanceY, 0.0D));
        }
        else
        {
          if (event.getAction() == MotionEvent.ACTION_UP)
          {
            // Released within 10 pixels of rest, so this is treated as a tap and the view snaps
            // back without animation.
            if (getTranslationY() < CLICK_THRESHOLD)
            {
              setTranslationY(0.0F);
              return true;
            }
            // The last move went downward, so the release continues the dismissal; otherwise the
            // view animates back to rest.
            if (this.mDistanceY < 0.0D)
            {
              slideOut(DOWN);
              return true;
            }
            slideIn();
          }
          return true;
        }
      }
      this.mLastPosY = event.getRawY();
      return true;
    });
  }
  
  public void slideIn()
  {
    if (State.IDLE.equals(this.mState))
    {
      this.mState = State.SLIDE_IN;
      // Starts from the current drag offset if there is one, otherwise from one full height below.
      // A partly dragged view therefore returns without jumping.
      setTranslationY(getTranslationY() > 0.0F ? getTranslationY() : getHeight());
      setVisibility(View.VISIBLE);
      this.mAnimator = ObjectAnimator.ofFloat(this, "translationY", new float[] { 0.0F });
      this.mAnimator.setDuration(DUR_SLIDE_ANIMATION);
      this.mAnimator.addListener(new SimpleAnimatorListener()
      {
        public void onAnimationEnd(Animator animation)
        {
          DraggableOverlayView.this.mAnimator.removeListener(this);
          DraggableOverlayView.this.mState = State.IDLE;
          if (DraggableOverlayView.this.mListener != null) {
            DraggableOverlayView.this.mListener.slideInAnimationDone();
          }
        }
      });
      this.mAnimator.start();
    }
  }
  
  public void slideOut(int direction)
  {
    if ((State.SLIDE_IN.equals(this.mState)) || (State.IDLE.equals(this.mState)))
    {
      this.mState = State.SLIDE_OUT;
      // An in-flight slide-in loses its listeners before being cancelled. This way its end handler
      // neither resets the state to IDLE nor reports slideInAnimationDone.
      if (this.mAnimator != null)
      {
        this.mAnimator.removeAllListeners();
        this.mAnimator.cancel();
      }
      // Animates from wherever the drag left the view to one height below rest over 300 ms.
      this.mAnimator = ObjectAnimator.ofFloat(this, "translationY", new float[] { getHeight() });
      this.mAnimator.setDuration(DUR_SLIDE_ANIMATION);
      this.mAnimator.addListener(new SimpleAnimatorListener()
      {
        public void onAnimationEnd(Animator animation)
        {
          DraggableOverlayView.this.mAnimator.removeListener(this);
          DraggableOverlayView.this.mState = State.IDLE;
          setVisibility(View.GONE);
          DraggableOverlayView.this.requestCloseOverlay();
        }
      });
      this.mAnimator.start();
    }
  }
  
  /**
   * IDLE means no animation owns the view. SLIDE_OUT blocks both slideIn and slideOut until its
   * animation ends.
   */
  public static enum State
  {
    IDLE, SLIDE_IN, SLIDE_OUT;
    
    private State() {}
  }
}
