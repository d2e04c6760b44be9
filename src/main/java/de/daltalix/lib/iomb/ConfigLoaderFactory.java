/*
 * Builds an IOMBConfigManager from the measurement setup supplied by a provider, making a new
 * manager on every get().
 */
package de.daltalix.lib.iomb;

import dagger.internal.Factory;

import de.daltalix.lib.iomb.measurements.Measurement;
import de.daltalix.lib.iomb.measurements.iomb.config.IOMBConfigManager;

import javax.inject.Provider;

public final class ConfigLoaderFactory implements Factory<IOMBConfigManager> {
  private final Provider<Measurement.MeasurementSetup> bindingProvider;

  public ConfigLoaderFactory(Provider<Measurement.MeasurementSetup> bindingProvider) {
    this.bindingProvider = bindingProvider;
  }

  @Override
  public IOMBConfigManager get() {
    // The component leaves this factory unwrapped, so each call yields a fresh manager; the
    // reporter that receives this provider there is itself cached.
    return newInstance(bindingProvider.get());
  }

  public static ConfigLoaderFactory create(Provider<Measurement.MeasurementSetup> bindingProvider) {
    return new ConfigLoaderFactory(bindingProvider);
  }

  public static IOMBConfigManager newInstance(Measurement.MeasurementSetup binding) {
    return new IOMBConfigManager(binding);
  }
}
