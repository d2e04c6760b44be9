/*
 * Builds an AutoNetworkTracker from a scheduler and a NetworkMonitor, both taken from their
 * providers when get() runs.
 */
package de.daltalix.lib.iomb;

import dagger.internal.Factory;

import de.daltalix.lib.iomb.measurements.common.network.NetworkMonitor;

import io.reactivex.rxjava3.core.Scheduler;

import javax.inject.Provider;

public final class NetworkSourceFactory implements Factory<AutoNetworkTracker> {
  private final Provider<Scheduler> schedulerProvider;

  private final Provider<NetworkMonitor> monitorProvider;

  public NetworkSourceFactory(Provider<Scheduler> schedulerProvider,
      Provider<NetworkMonitor> monitorProvider) {
    this.schedulerProvider = schedulerProvider;
    this.monitorProvider = monitorProvider;
  }

  @Override
  public AutoNetworkTracker get() {
    // In the component the scheduler is the per-measurement one and the monitor the app-wide one,
    // so trackers of different measurements get their own schedulers but share one monitor.
    return newInstance(schedulerProvider.get(), monitorProvider.get());
  }

  public static NetworkSourceFactory create(Provider<Scheduler> schedulerProvider,
      Provider<NetworkMonitor> monitorProvider) {
    return new NetworkSourceFactory(schedulerProvider, monitorProvider);
  }

  public static AutoNetworkTracker newInstance(Scheduler scheduler, NetworkMonitor monitor) {
    return new AutoNetworkTracker(scheduler, monitor);
  }
}
