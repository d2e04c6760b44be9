/*
 * Dagger-style factory for MeasurementProcessor. Each get() pulls one value from every stored
 * provider and hands them to newInstance, so each call yields a new processor. Whether the pulled
 * setup, scheduler or other parts are shared between processors depends only on the providers.
 * create wraps the providers without calling any of them. newInstance builds a processor straight
 * from values and touches no provider.
 */
package de.daltalix.lib.iomb;

import com.squareup.moshi.Moshi;
import dagger.internal.Factory;
import de.daltalix.lib.iomb.measurements.Measurement;
import de.daltalix.lib.iomb.measurements.common.CommonMeasurement;
import de.daltalix.lib.iomb.measurements.common.LibraryInfoBuilder;
import io.reactivex.rxjava3.core.Scheduler;
import javax.inject.Provider;

/**
 * Seven providers, in the order of the MeasurementProcessor constructor.
 */
public final class MeasurementProcessorFactory implements Factory<MeasurementProcessor> {
  /**
   * None of these providers is called at construction; all of them are read in get(). A provider
   * that fails therefore shows up on the first get(), not when the factory is made.
   */
  private final Provider<Measurement.MeasurementSetup> setupProvider;
  private final Provider<Scheduler> schedulerProvider;
  private final Provider<Moshi> moshiProvider;
  private final Provider<LibraryInfoBuilder> libraryInfoBuilderProvider;
  private final Provider<CommonMeasurement> commonMeasurementProvider;
  private final Provider<Identifier> identifierProvider;
  private final Provider<ProofToken> proofTokenProvider;

  public MeasurementProcessorFactory(Provider<Measurement.MeasurementSetup> setupProvider, Provider<Scheduler> schedulerProvider, Provider<Moshi> moshiProvider, Provider<LibraryInfoBuilder> libraryInfoBuilderProvider, Provider<CommonMeasurement> commonMeasurementProvider, Provider<Identifier> identifierProvider, Provider<ProofToken> proofTokenProvider) {
    this.setupProvider = setupProvider;
    this.schedulerProvider = schedulerProvider;
    this.moshiProvider = moshiProvider;
    this.libraryInfoBuilderProvider = libraryInfoBuilderProvider;
    this.commonMeasurementProvider = commonMeasurementProvider;
    this.identifierProvider = identifierProvider;
    this.proofTokenProvider = proofTokenProvider;
  }

  @Override
  public MeasurementProcessor get() {
    // The providers are called from left to right, setup first and proof token last. If one
    // throws, the later ones are not called and no processor is built.
    return newInstance(setupProvider.get(), schedulerProvider.get(), moshiProvider.get(), libraryInfoBuilderProvider.get(), commonMeasurementProvider.get(), identifierProvider.get(), proofTokenProvider.get());
  }

  /**
   * Calls no provider, so obtaining the factory has no effect on the values it will later pull.
   */
  public static MeasurementProcessorFactory create(Provider<Measurement.MeasurementSetup> setupProvider, Provider<Scheduler> schedulerProvider, Provider<Moshi> moshiProvider, Provider<LibraryInfoBuilder> libraryInfoBuilderProvider, Provider<CommonMeasurement> commonMeasurementProvider, Provider<Identifier> identifierProvider, Provider<ProofToken> proofTokenProvider) {
    return new MeasurementProcessorFactory(setupProvider, schedulerProvider, moshiProvider, libraryInfoBuilderProvider, commonMeasurementProvider, identifierProvider, proofTokenProvider);
  }

  /**
   * Builds the processor from values the caller already holds, with the same argument order as
   * get().
   */
  public static MeasurementProcessor newInstance(Measurement.MeasurementSetup setup, Scheduler scheduler, Moshi moshi, LibraryInfoBuilder libraryInfoBuilder, CommonMeasurement commonMeasurement, Identifier identifier, ProofToken proofToken) {
    return new MeasurementProcessor(setup, scheduler, moshi, libraryInfoBuilder, commonMeasurement, identifier, proofToken);
  }
}
