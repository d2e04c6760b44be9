/*
 * A Dagger factory that, on each get, takes the current IOMBSetup from its provider and returns it
 * through ConfigModule.provideSetup as the measurement's setup. The static provideSetup can also
 * be called without a factory instance. Preconditions.checkNotNullFromProvides throws if the
 * module returns null, so a null setup fails at this binding.
 */
package de.daltalix.lib.iomb;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import de.daltalix.lib.iomb.measurements.Measurement;
import de.daltalix.lib.iomb.measurements.iomb.IOMBSetup;

import javax.inject.Provider;

/**
 * Binds the IOMBSetup as the measurement's setup.
 */
public final class ConfigModuleFactory implements Factory<Measurement.MeasurementSetup> {
  private final ConfigModule module;

  private final Provider<IOMBSetup> setupProvider;

  public ConfigModuleFactory(ConfigModule module, Provider<IOMBSetup> setupProvider) {
    this.module = module;
    this.setupProvider = setupProvider;
  }

  @Override
  public Measurement.MeasurementSetup get() {
    return provideSetup(module, setupProvider.get());
  }

  public static ConfigModuleFactory create(ConfigModule module, Provider<IOMBSetup> setupProvider) {
    return new ConfigModuleFactory(module, setupProvider);
  }

  public static Measurement.MeasurementSetup provideSetup(ConfigModule instance, IOMBSetup setup) {
    return Preconditions.checkNotNullFromProvides(instance.provideSetup(setup));
  }
}
