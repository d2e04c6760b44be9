/*
 * Base view for overlays that start invisible, slide in on layout, and ask a listener to remove
 * them. Subclasses supply slideIn and slideOut. Every constructor calls initOverlayView, which
 * subclasses extend. That call runs before the subclass's own field initializers. Closing goes
 * through requestCloseOverlay, which does nothing when no listener is set.
 */
package de.evlavo.cdand.sdk.view.overlay;

import android.annotation.TargetApi;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

public abstract class OverlayView extends FrameLayout
{
  /**
   * Direction codes passed to slideOut.
   */
  public static final int LEFT = 0;
  public static final int RIGHT = 1;
  public static final int UP = 2;
  public static final int DOWN = 3;
  protected OverlayViewListener mListener;
  
  public OverlayView(OverlayViewListener listener, Context context)
  {
    super(context);
    initOverlayView(listener);
  }
  
  public OverlayView(OverlayViewListener listener, Context context, AttributeSet attrs)
  {
    super(context, attrs);
    initOverlayView(listener);
  }
  
  public OverlayView(OverlayViewListener listener, Context context, AttributeSet attrs, int defStyle)
  {
    super(context, attrs, defStyle);
    initOverlayView(listener);
  }
  
  @TargetApi(21)
  public OverlayView(OverlayViewListener listener, Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes)
  {
    super(context, attrs, defStyleAttr, defStyleRes);
    initOverlayView(listener);
  }
  
  public void close()
  {
    requestCloseOverlay();
  }
  
  public void initOverlayView(OverlayViewListener listener)
  {
    setOverlayViewListener(listener);
    // Starts hidden, so a later layout pass, once width and height are known, triggers slideIn.
    setVisibility(View.INVISIBLE);
  }
  
  public void onLayout(boolean changed, int left, int top, int right, int bottom)
  {
    super.onLayout(changed, left, top, right, bottom);
    // Any layout pass while not VISIBLE, whether INVISIBLE or GONE, calls slideIn; each subclass
    // decides there whether to act.
    if (getVisibility() != View.VISIBLE) {
      slideIn();
    }
  }
  
  public void requestCloseOverlay()
  {
    if (this.mListener != null) {
      this.mListener.closeOverlay(this);
    }
  }
  
  public void setOverlayViewListener(OverlayViewListener listener)
  {
    this.mListener = listener;
  }
  
  public abstract void slideIn();
  
  public abstract void slideOut(int direction);
}
