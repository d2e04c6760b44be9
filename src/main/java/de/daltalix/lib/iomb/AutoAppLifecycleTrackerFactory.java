/*
 * Builds an AutoAppLifecycleTracker from a scheduler and a LifecycleOwner, reading both from their
 * providers each time get() runs. The static create makes the factory from providers, and
 * newInstance builds the tracker from ready objects.
 */
package de.daltalix.lib.iomb;

import androidx.lifecycle.LifecycleOwner;

import dagger.internal.Factory;

import de.daltalix.lib.iomb.plugins.AutoAppLifecycleTracker;

import io.reactivex.rxjava3.core.Scheduler;

import javax.inject.Provider;

public final class AutoAppLifecycleTrackerFactory implements Factory<AutoAppLifecycleTracker> {
  private final Provider<Scheduler> schedulerProvider;

  private final Provider<LifecycleOwner> ownerProvider;

  public AutoAppLifecycleTrackerFactory(Provider<Scheduler> schedulerProvider,
      Provider<LifecycleOwner> ownerProvider) {
    this.schedulerProvider = schedulerProvider;
    this.ownerProvider = ownerProvider;
  }

  @Override
  public AutoAppLifecycleTracker get() {
    // Both providers are asked on every call, so whether the scheduler and owner are shared
    // depends on how those providers cache.
    return newInstance(schedulerProvider.get(), ownerProvider.get());
  }

  public static AutoAppLifecycleTrackerFactory create(Provider<Scheduler> schedulerProvider,
      Provider<LifecycleOwner> ownerProvider) {
    return new AutoAppLifecycleTrackerFactory(schedulerProvider, ownerProvider);
  }

  public static AutoAppLifecycleTracker newInstance(Scheduler scheduler, LifecycleOwner owner) {
    return new AutoAppLifecycleTracker(scheduler, owner);
  }
}
