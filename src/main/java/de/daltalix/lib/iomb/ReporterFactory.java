/*
 * Dagger-style factory that assembles an IOMBMeasurement from ten providers. Each get() pulls one
 * value from every provider and passes them to newInstance, so every call builds a new measurement
 * from whatever those providers return at that moment. create only wraps the providers and calls
 * none of them. newInstance is the single place where the parts are handed to the measurement's
 * constructor.
 */
package de.daltalix.lib.iomb;

import dagger.internal.Factory;
import de.daltalix.lib.iomb.measurements.common.MultiIdentifierBuilder;
import de.daltalix.lib.iomb.measurements.common.network.NetworkMonitor;
import de.daltalix.lib.iomb.measurements.iomb.IOMBSetup;
import de.daltalix.lib.iomb.measurements.iomb.config.IOMBConfigManager;
import io.reactivex.rxjava3.core.Scheduler;
import javax.inject.Provider;

/**
 * Ties the parts of one measurement together; the plugins come from the ActivityManager.
 */
public final class ReporterFactory implements Factory<IOMBMeasurement> {
  /**
   * These providers are stored only; each is called for the first time in get().
   */
  private final Provider<IOMBSetup> setupProvider;
  private final Provider<Scheduler> schedulerProvider;
  private final Provider<IOMBConfigManager> configManagerProvider;
  private final Provider<EventBuffer> eventBufferProvider;
  private final Provider<EventStore> eventStoreProvider;
  private final Provider<MeasurementProcessor> processorProvider;
  private final Provider<NetworkMonitor> networkMonitorProvider;
  private final Provider<MultiIdentifierBuilder> multiIdentifierBuilderProvider;
  private final Provider<ActivityManager> activityManagerProvider;
  private final Provider<ProofToken> proofTokenProvider;

  public ReporterFactory(Provider<IOMBSetup> setupProvider, Provider<Scheduler> schedulerProvider, Provider<IOMBConfigManager> configManagerProvider, Provider<EventBuffer> eventBufferProvider, Provider<EventStore> eventStoreProvider, Provider<MeasurementProcessor> processorProvider, Provider<NetworkMonitor> networkMonitorProvider, Provider<MultiIdentifierBuilder> multiIdentifierBuilderProvider, Provider<ActivityManager> activityManagerProvider, Provider<ProofToken> proofTokenProvider) {
    this.setupProvider = setupProvider;
    this.schedulerProvider = schedulerProvider;
    this.configManagerProvider = configManagerProvider;
    this.eventBufferProvider = eventBufferProvider;
    this.eventStoreProvider = eventStoreProvider;
    this.processorProvider = processorProvider;
    this.networkMonitorProvider = networkMonitorProvider;
    this.multiIdentifierBuilderProvider = multiIdentifierBuilderProvider;
    this.activityManagerProvider = activityManagerProvider;
    this.proofTokenProvider = proofTokenProvider;
  }

  @Override
  public IOMBMeasurement get() {
    // The providers are called in newInstance's parameter order, setup first and proof token last.
    // If one throws, the rest are not called and no measurement is made.
    return newInstance(setupProvider.get(), schedulerProvider.get(), configManagerProvider.get(), eventBufferProvider.get(), eventStoreProvider.get(), processorProvider.get(), networkMonitorProvider.get(), multiIdentifierBuilderProvider.get(), activityManagerProvider.get(), proofTokenProvider.get());
  }

  /**
   * Calls no provider, so obtaining the factory builds no part of a measurement.
   */
  public static ReporterFactory create(Provider<IOMBSetup> setupProvider, Provider<Scheduler> schedulerProvider, Provider<IOMBConfigManager> configManagerProvider, Provider<EventBuffer> eventBufferProvider, Provider<EventStore> eventStoreProvider, Provider<MeasurementProcessor> processorProvider, Provider<NetworkMonitor> networkMonitorProvider, Provider<MultiIdentifierBuilder> multiIdentifierBuilderProvider, Provider<ActivityManager> activityManagerProvider, Provider<ProofToken> proofTokenProvider) {
    return new ReporterFactory(setupProvider, schedulerProvider, configManagerProvider, eventBufferProvider, eventStoreProvider, processorProvider, networkMonitorProvider, multiIdentifierBuilderProvider, activityManagerProvider, proofTokenProvider);
  }

  public static IOMBMeasurement newInstance(IOMBSetup setup, Scheduler scheduler, IOMBConfigManager configManager, EventBuffer eventBuffer, EventStore eventStore, MeasurementProcessor processor, NetworkMonitor networkMonitor, MultiIdentifierBuilder multiIdentifierBuilder, ActivityManager activityManager, ProofToken proofToken) {
    // The arguments go to IOMBMeasurement by position. getPlugins() is read once here, and the
    // measurement receives that result rather than the ActivityManager itself.
    return new IOMBMeasurement(setup, scheduler, configManager, eventBuffer, eventStore, processor, networkMonitor, multiIdentifierBuilder, activityManager.getPlugins(), proofToken);
  }
}
