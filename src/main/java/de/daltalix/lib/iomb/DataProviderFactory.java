/*
 * A Dagger factory that makes a new LibraryInfoBuilder from the provider's setup on each get, so
 * no builder is shared between calls. create wraps a setup provider, and the static newInstance
 * builds a builder directly from a given setup.
 */
package de.daltalix.lib.iomb;

import dagger.internal.Factory;
import de.daltalix.lib.iomb.measurements.Measurement;
import de.daltalix.lib.iomb.measurements.common.LibraryInfoBuilder;
import javax.inject.Provider;

/**
 * Builds the library info of one measurement from its setup.
 */
public final class DataProviderFactory implements Factory<LibraryInfoBuilder> {
  private final Provider<Measurement.MeasurementSetup> setupProvider;

  public DataProviderFactory(Provider<Measurement.MeasurementSetup> setupProvider) {
    this.setupProvider = setupProvider;
  }

  @Override
  public LibraryInfoBuilder get() {
    return newInstance(setupProvider.get());
  }

  public static DataProviderFactory create(Provider<Measurement.MeasurementSetup> setupProvider) {
    return new DataProviderFactory(setupProvider);
  }

  public static LibraryInfoBuilder newInstance(Measurement.MeasurementSetup setup) {
    return new LibraryInfoBuilder(setup);
  }
}
