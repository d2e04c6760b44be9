package de.daltalix.lib.iomb;

import dagger.internal.Factory;

/**
 * The in-memory event buffer of one measurement; a new one on every get().
 */
public final class TimeSourceFactory implements Factory<EventBuffer> {
  @Override
  public EventBuffer get() {
    return newInstance();
  }

  public static TimeSourceFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static EventBuffer newInstance() {
    return new EventBuffer();
  }

  public static final class InstanceHolder {
    private static final TimeSourceFactory INSTANCE = new TimeSourceFactory();
  }
}
