/*
 * Builds a NetworkMonitor from the application context and a scheduler, each read from its
 * provider when get() runs.
 */
package de.daltalix.lib.iomb;

import android.content.Context;

import dagger.internal.Factory;

import de.daltalix.lib.iomb.measurements.common.network.NetworkMonitor;

import io.reactivex.rxjava3.core.Scheduler;

import javax.inject.Provider;

public final class NetworkMonitorFactory implements Factory<NetworkMonitor> {
  private final Provider<Context> contextProvider;

  private final Provider<Scheduler> schedulerProvider;

  public NetworkMonitorFactory(Provider<Context> contextProvider,
      Provider<Scheduler> schedulerProvider) {
    this.contextProvider = contextProvider;
    this.schedulerProvider = schedulerProvider;
  }

  @Override
  public NetworkMonitor get() {
    // A new monitor per call; the component caches the result, so one monitor is shared by every
    // measurement's CommonMeasurement, network tracker and reporter.
    return newInstance(contextProvider.get(), schedulerProvider.get());
  }

  public static NetworkMonitorFactory create(Provider<Context> contextProvider,
      Provider<Scheduler> schedulerProvider) {
    return new NetworkMonitorFactory(contextProvider, schedulerProvider);
  }

  public static NetworkMonitor newInstance(Context context, Scheduler scheduler) {
    return new NetworkMonitor(context, scheduler);
  }
}
