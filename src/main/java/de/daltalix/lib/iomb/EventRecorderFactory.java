/*
 * Builds an EventRecorder from the application context, a ConfigHolder and a scheduler, each read
 * from its provider when get() runs.
 */
package de.daltalix.lib.iomb;

import android.content.Context;

import dagger.internal.Factory;

import io.reactivex.rxjava3.core.Scheduler;

import javax.inject.Provider;

public final class EventRecorderFactory implements Factory<EventRecorder> {
  private final Provider<Context> contextProvider;

  /**
   * Supplies the ConfigHolder; the component caches it, so recorders built there share one holder.
   */
  private final Provider<ConfigHolder> processorProvider;

  private final Provider<Scheduler> schedulerProvider;

  public EventRecorderFactory(Provider<Context> contextProvider,
      Provider<ConfigHolder> processorProvider, Provider<Scheduler> schedulerProvider) {
    this.contextProvider = contextProvider;
    this.processorProvider = processorProvider;
    this.schedulerProvider = schedulerProvider;
  }

  @Override
  public EventRecorder get() {
    // No caching here: a new recorder per call, though in the component the cached manager asks
    // for one only once.
    return newInstance(contextProvider.get(), processorProvider.get(), schedulerProvider.get());
  }

  public static EventRecorderFactory create(Provider<Context> contextProvider,
      Provider<ConfigHolder> processorProvider, Provider<Scheduler> schedulerProvider) {
    return new EventRecorderFactory(contextProvider, processorProvider, schedulerProvider);
  }

  public static EventRecorder newInstance(Context context, ConfigHolder processor,
      Scheduler scheduler) {
    return new EventRecorder(context, processor, scheduler);
  }
}
