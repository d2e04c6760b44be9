package de.daltalix.lib;

import java.util.Map;

/**
 * Event to report that the application has started or ended a background task.
 */
public class IOLBackgroundTaskEvent extends IOLEvent {

  /** Unique identifier for this event. */
  public static final String eventIdentifier = "backgroundTask";

  /**
   * All possible states for this Event
   */
  public enum IOLBackgroundTaskEventType {
    /**
     * The string passed to setState() in the constructor, not the constant name.
     */
    Start("start"),
    End("end");

    private final String state;

    IOLBackgroundTaskEventType( final String state) {
      this.state = state;
    }

    /**
     * Return the state of this event
     * 
     * @return The state of this event
     */
    public String getState() {
      return state;
    }
  }

  /**
   * Create a new Background Task Event
   * 
   * @param eventType The type of the event
   * @param category The category of the event
   * @param comment The comment of the event
   * @param customParams Optional name-value pairs.
   */
  public IOLBackgroundTaskEvent(final IOLBackgroundTaskEventType eventType, final String category, final String comment,
      final Map<String, String> customParams) {
    // getIdentifier is overridable, so a subclass override decides the value passed here.
    setIdentifier(getIdentifier());
    setState(eventType.getState());
    setComment(comment);
    setCategory(category);
    setCustomParams(customParams);
  }

  /**
   * Create a new Background Task Event without custom params
   * 
   * @param eventType The type of the event
   * @param category The category of the event
   * @param comment The comment of the event
   */
  public IOLBackgroundTaskEvent(final IOLBackgroundTaskEventType eventType, final String category, final String comment) {
    // A null map is passed on to setCustomParams.
    this(eventType, category, comment, null);
  }

  /**
   * Create a new Background Task Event without comment, category and custom params
   * 
   * @param eventType The type of the event
   */
  public IOLBackgroundTaskEvent(final IOLBackgroundTaskEventType eventType) {
    // Category and comment are passed on as null.
    this(eventType, null, null);
  }

  @Override
  public String getIdentifier() {
    return eventIdentifier;
  }

}
