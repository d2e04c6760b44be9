/*
 * Callbacks an overlay uses to ask its owner to remove it and to report that its slide-in has
 * finished.
 */
package de.evlavo.cdand.sdk.view.overlay;

public abstract interface OverlayViewListener
{
  public abstract void closeOverlay(OverlayView overlayView);
  
  public abstract void slideInAnimationDone();
}
