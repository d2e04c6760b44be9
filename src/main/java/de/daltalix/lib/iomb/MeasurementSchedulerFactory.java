/*
 * Turns a measurement setup into a scheduler by calling the module's createScheduler with the
 * setup read from the provider.
 */
package de.daltalix.lib.iomb;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import de.daltalix.lib.iomb.measurements.Measurement;

import io.reactivex.rxjava3.core.Scheduler;

import javax.inject.Provider;

/**
 * One scheduler per measurement, derived from its setup by MeasurementSchedulerModule.
 */
public final class MeasurementSchedulerFactory implements Factory<Scheduler> {
  private final MeasurementSchedulerModule module;

  private final Provider<Measurement.MeasurementSetup> bindingProvider;

  public MeasurementSchedulerFactory(MeasurementSchedulerModule module,
      Provider<Measurement.MeasurementSetup> bindingProvider) {
    this.module = module;
    this.bindingProvider = bindingProvider;
  }

  @Override
  public Scheduler get() {
    // The setup is fetched on each call; the component caches both the setup and the scheduler, so
    // createScheduler runs once per measurement component.
    return provideScheduler(module, bindingProvider.get());
  }

  public static MeasurementSchedulerFactory create(MeasurementSchedulerModule module,
      Provider<Measurement.MeasurementSetup> bindingProvider) {
    return new MeasurementSchedulerFactory(module, bindingProvider);
  }

  public static Scheduler provideScheduler(MeasurementSchedulerModule instance, Measurement.MeasurementSetup binding) {
    // Throws NullPointerException if createScheduler returns null.
    return Preconditions.checkNotNullFromProvides(instance.createScheduler(binding));
  }
}
