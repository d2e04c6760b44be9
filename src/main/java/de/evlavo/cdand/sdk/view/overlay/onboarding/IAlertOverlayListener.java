/*
 * Callbacks an alert overlay reports for its two buttons and link.
 */
package de.evlavo.cdand.sdk.view.overlay.onboarding;

public interface IAlertOverlayListener {
    void onPositiveBtnClicked();
    void onNegativeBtnClicked();
    void onLinkClicked();
}
