/*
 * Builds an event payload from an event, state and consent state, after giving the event a
 * context.
 */
package de.daltalix.lib;

import android.content.Context;

final class EventFactory {

  public static EventPayload createEvent(Context context, IOLEvent event, String state, AutoConsentState autoConsentState) {
    event.setContext(context);
    return new EventPayload(event, state, autoConsentState);
  }

}
