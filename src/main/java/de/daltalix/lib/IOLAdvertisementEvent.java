package de.daltalix.lib;

import java.util.Map;

/**
 * Event to find out how many user has opened or closed an advertisement.
 */
public class IOLAdvertisementEvent extends IOLEvent {

  /** Unique identifier for this event. */
  public static final String eventIdentifier = "advertisement";

  /**
   * All possible states for this Event
   */
  public enum IOLAdvertisementEventType {
    /**
     * The string passed to setState() in the constructor, not the constant name.
     */
    Open("open"),
    Close("close");

    private final String state;

    IOLAdvertisementEventType( final String state) {
      this.state = state;
    }

    /**
     * Get the state of this event
     * 
     * @return The state of this event
     */
    public String getState() {
      return state;
    }
  }

  /**
   * Create a new Advertisement Event
   * 
   * @param eventType The type of the event
   * @param category The category of the event
   * @param comment The comment of the event
   * @param customParams Optional name-value pairs.
   */
  public IOLAdvertisementEvent(final IOLAdvertisementEventType eventType, final String category, final String comment,
      final Map<String, String> customParams) {
    // getIdentifier is overridable, so a subclass override decides the value passed here.
    setIdentifier(getIdentifier());
    setState(eventType.getState());
    setComment(comment);
    setCategory(category);
    setCustomParams(customParams);
  }

  /**
   * Create a new Advertisement Event without custom params
   * 
   * @param eventType The type of the event
   * @param category The category of the event
   * @param comment The comment of the event
   */
  public IOLAdvertisementEvent(final IOLAdvertisementEventType eventType, final String category, final String comment) {
    // A null map is passed on to setCustomParams.
    this(eventType, category, comment, null);
  }

  /**
   * Create a new Advertisement Event without comment, category and custom params
   * 
   * @param eventType The type of the event
   */
  public IOLAdvertisementEvent(final IOLAdvertisementEventType eventType) {
    // Category and comment are passed on as null.
    this(eventType, null, null);
  }

  @Override
  public String getIdentifier() {
    return eventIdentifier;
  }

}
