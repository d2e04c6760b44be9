/*
 * Dagger-style factory that asks ConfigModule for the ActivityManager holding a measurement's
 * plugins. get() pulls a fresh lifecycle tracker, network tracker and ClearProofToken from their
 * providers on every call. It hands them, with the module, to providePlugins. create only wraps
 * the module and the providers and calls none of them.
 */
package de.daltalix.lib.iomb;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import de.daltalix.lib.iomb.plugins.AutoAppLifecycleTracker;
import de.daltalix.lib.iomb.plugins.ClearProofToken;

import javax.inject.Provider;

/**
 * Collects the plugins of one measurement: lifecycle tracker, network tracker and ClearProofToken.
 */
public final class MeasurementFactory implements Factory<ActivityManager> {
  private final ConfigModule module;

  private final Provider<AutoAppLifecycleTracker> lifecycleTrackerProvider;

  private final Provider<AutoNetworkTracker> networkTrackerProvider;

  private final Provider<ClearProofToken> clearProofTokenProvider;

  public MeasurementFactory(ConfigModule module,
      Provider<AutoAppLifecycleTracker> lifecycleTrackerProvider,
      Provider<AutoNetworkTracker> networkTrackerProvider,
      Provider<ClearProofToken> clearProofTokenProvider) {
    this.module = module;
    this.lifecycleTrackerProvider = lifecycleTrackerProvider;
    this.networkTrackerProvider = networkTrackerProvider;
    this.clearProofTokenProvider = clearProofTokenProvider;
  }

  @Override
  public ActivityManager get() {
    // Each of the three providers is called once per get(), in the order lifecycle tracker,
    // network tracker, ClearProofToken. If one of them throws, the later ones are not called.
    return providePlugins(module, lifecycleTrackerProvider.get(), networkTrackerProvider.get(), clearProofTokenProvider.get());
  }

  public static MeasurementFactory create(ConfigModule module,
      Provider<AutoAppLifecycleTracker> lifecycleTrackerProvider,
      Provider<AutoNetworkTracker> networkTrackerProvider,
      Provider<ClearProofToken> clearProofTokenProvider) {
    return new MeasurementFactory(module, lifecycleTrackerProvider, networkTrackerProvider, clearProofTokenProvider);
  }

  public static ActivityManager providePlugins(ConfigModule instance,
      AutoAppLifecycleTracker lifecycleTracker, AutoNetworkTracker networkTracker,
      ClearProofToken clearProofToken) {
    // The module's @Provides method must not return null. If it does, checkNotNullFromProvides
    // throws a NullPointerException instead of passing the null on.
    return Preconditions.checkNotNullFromProvides(instance.providePlugins(lifecycleTracker, networkTracker, clearProofToken));
  }
}
