/*
 * Overlay manager whose remote-contact extension step does no extra work and reports the contact
 * as extended immediately.
 */
package de.evlavo.cdand.sdk.controller;

import de.evlavo.cdand.sdk.model.CallInfo;

/**
 * The default implementation of
 * {@link de.evlavo.cdand.sdk.controller.AbstractOverlayManager}.
 */
public class OverlayManager extends AbstractOverlayManager {

    @Override
    public void extendRemoteContact(final CallInfo callInfo) {
        onRemoteContactExtended(callInfo);
    }

}
