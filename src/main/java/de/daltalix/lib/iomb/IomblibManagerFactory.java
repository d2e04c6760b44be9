/*
 * Builds an IomblibManager from an EventRecorder and a scheduler, each taken from its provider
 * when get() runs.
 */
package de.daltalix.lib.iomb;

import dagger.internal.Factory;

import io.reactivex.rxjava3.core.Scheduler;

import javax.inject.Provider;

public final class IomblibManagerFactory implements Factory<IomblibManager> {
  private final Provider<EventRecorder> recorderProvider;

  private final Provider<Scheduler> schedulerProvider;

  public IomblibManagerFactory(Provider<EventRecorder> recorderProvider,
      Provider<Scheduler> schedulerProvider) {
    this.recorderProvider = recorderProvider;
    this.schedulerProvider = schedulerProvider;
  }

  @Override
  public IomblibManager get() {
    // In the component the recorder provider is not cached, so this call makes a new
    // EventRecorder; the manager itself is cached there, so this happens once per component.
    return newInstance(recorderProvider.get(), schedulerProvider.get());
  }

  public static IomblibManagerFactory create(Provider<EventRecorder> recorderProvider,
      Provider<Scheduler> schedulerProvider) {
    return new IomblibManagerFactory(recorderProvider, schedulerProvider);
  }

  public static IomblibManager newInstance(EventRecorder recorder, Scheduler scheduler) {
    return new IomblibManager(recorder, scheduler);
  }
}
