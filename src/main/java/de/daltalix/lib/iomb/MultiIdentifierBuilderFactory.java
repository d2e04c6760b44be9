/*
 * Assembles a MultiIdentifierBuilder from Moshi, a LibraryInfoBuilder, a CommonMeasurement, a
 * scheduler and the measurement setup. The factory holds only providers; each get() reads all five
 * and builds a new builder, while create and newInstance let the component make the factory or the
 * object directly.
 */
package de.daltalix.lib.iomb;

import com.squareup.moshi.Moshi;

import dagger.internal.Factory;

import de.daltalix.lib.iomb.measurements.Measurement;
import de.daltalix.lib.iomb.measurements.common.CommonMeasurement;
import de.daltalix.lib.iomb.measurements.common.LibraryInfoBuilder;
import de.daltalix.lib.iomb.measurements.common.MultiIdentifierBuilder;

import io.reactivex.rxjava3.core.Scheduler;

import javax.inject.Provider;

public final class MultiIdentifierBuilderFactory implements Factory<MultiIdentifierBuilder> {
  private final Provider<Moshi> moshiProvider;

  private final Provider<LibraryInfoBuilder> libraryInfoBuilderProvider;

  /**
   * Supplies the CommonMeasurement, passed as the identifier argument.
   */
  private final Provider<CommonMeasurement> identifierProvider;

  private final Provider<Scheduler> schedulerProvider;

  /**
   * Supplies the measurement setup, passed last as the observer argument.
   */
  private final Provider<Measurement.MeasurementSetup> observerProvider;

  public MultiIdentifierBuilderFactory(Provider<Moshi> moshiProvider,
      Provider<LibraryInfoBuilder> libraryInfoBuilderProvider,
      Provider<CommonMeasurement> identifierProvider, Provider<Scheduler> schedulerProvider,
      Provider<Measurement.MeasurementSetup> observerProvider) {
    this.moshiProvider = moshiProvider;
    this.libraryInfoBuilderProvider = libraryInfoBuilderProvider;
    this.identifierProvider = identifierProvider;
    this.schedulerProvider = schedulerProvider;
    this.observerProvider = observerProvider;
  }

  @Override
  public MultiIdentifierBuilder get() {
    // Arguments go in constructor order; in the component the CommonMeasurement,
    // LibraryInfoBuilder, scheduler and setup are cached per measurement and Moshi per app, so the
    // cached builder shares those same instances with the measurement processor.
    return newInstance(moshiProvider.get(), libraryInfoBuilderProvider.get(), identifierProvider.get(), schedulerProvider.get(), observerProvider.get());
  }

  public static MultiIdentifierBuilderFactory create(Provider<Moshi> moshiProvider,
      Provider<LibraryInfoBuilder> libraryInfoBuilderProvider,
      Provider<CommonMeasurement> identifierProvider, Provider<Scheduler> schedulerProvider,
      Provider<Measurement.MeasurementSetup> observerProvider) {
    return new MultiIdentifierBuilderFactory(moshiProvider, libraryInfoBuilderProvider, identifierProvider, schedulerProvider, observerProvider);
  }

  public static MultiIdentifierBuilder newInstance(Moshi moshi, LibraryInfoBuilder libraryInfoBuilder,
      CommonMeasurement identifier, Scheduler scheduler, Measurement.MeasurementSetup observer) {
    return new MultiIdentifierBuilder(moshi, libraryInfoBuilder, identifier, scheduler, observer);
  }
}
