/*
 * Assembles a CommonMeasurement from seven dependencies, each read from its own provider when
 * get() runs, and passes them in the same order to the constructor. The static create wraps
 * providers into a factory for the component, while newInstance builds the measurement directly
 * from ready objects. The factory keeps no state beyond the providers, so every get() makes a new
 * CommonMeasurement.
 */
package de.daltalix.lib.iomb;

import android.content.Context;

import dagger.internal.Factory;

import de.daltalix.lib.iomb.measurements.Measurement;
import de.daltalix.lib.iomb.measurements.common.CommonMeasurement;
import de.daltalix.lib.iomb.measurements.common.network.NetworkMonitor;

import javax.inject.Provider;

/**
 * Field names differ from the types they hold: sessionStore is a DeviceIdProvider, storage a
 * IOMBSettings, configStore a DeviceInfo.
 */
public final class CommonMeasurementFactory implements Factory<CommonMeasurement> {
  /**
   * Yields the measurement's setup; in the component it is the cached MeasurementSetup derived
   * from that measurement's IOMBSetup.
   */
  private final Provider<Measurement.MeasurementSetup> setupProvider;

  private final Provider<Context> contextProvider;

  private final Provider<DeviceIdProvider> sessionStoreProvider;

  private final Provider<NetworkMonitor> monitorProvider;

  private final Provider<IOMBSettings> storageProvider;

  private final Provider<DeviceInfo> configStoreProvider;

  private final Provider<ProofToken> tokenStoreProvider;

  /**
   * Stores the providers without calling them, so nothing is built until get() runs; a null
   * provider only fails then, with NullPointerException.
   */
  public CommonMeasurementFactory(Provider<Measurement.MeasurementSetup> setupProvider,
      Provider<Context> contextProvider, Provider<DeviceIdProvider> sessionStoreProvider,
      Provider<NetworkMonitor> monitorProvider, Provider<IOMBSettings> storageProvider,
      Provider<DeviceInfo> configStoreProvider, Provider<ProofToken> tokenStoreProvider) {
    this.setupProvider = setupProvider;
    this.contextProvider = contextProvider;
    this.sessionStoreProvider = sessionStoreProvider;
    this.monitorProvider = monitorProvider;
    this.storageProvider = storageProvider;
    this.configStoreProvider = configStoreProvider;
    this.tokenStoreProvider = tokenStoreProvider;
  }

  @Override
  public CommonMeasurement get() {
    // Only setup and IOMBSettings are per measurement; context, device id, monitor, DeviceInfo and
    // ProofToken come from the app component and are shared.
    return newInstance(setupProvider.get(), contextProvider.get(), sessionStoreProvider.get(), monitorProvider.get(), storageProvider.get(), configStoreProvider.get(), tokenStoreProvider.get());
  }

  public static CommonMeasurementFactory create(Provider<Measurement.MeasurementSetup> setupProvider,
      Provider<Context> contextProvider, Provider<DeviceIdProvider> sessionStoreProvider,
      Provider<NetworkMonitor> monitorProvider, Provider<IOMBSettings> storageProvider,
      Provider<DeviceInfo> configStoreProvider, Provider<ProofToken> tokenStoreProvider) {
    return new CommonMeasurementFactory(setupProvider, contextProvider, sessionStoreProvider, monitorProvider, storageProvider, configStoreProvider, tokenStoreProvider);
  }

  /**
   * Arguments map one to one onto the CommonMeasurement constructor, keeping the mismatched names
   * noted above; all seven parameter types differ, so passing two of them in swapped order does
   * not compile.
   */
  public static CommonMeasurement newInstance(Measurement.MeasurementSetup setup, Context context,
      DeviceIdProvider sessionStore, NetworkMonitor monitor, IOMBSettings storage,
      DeviceInfo configStore, ProofToken tokenStore) {
    return new CommonMeasurement(setup, context, sessionStore, monitor, storage, configStore, tokenStore);
  }
}
