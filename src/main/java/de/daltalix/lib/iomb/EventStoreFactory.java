/*
 * Dagger-style factory that builds an EventStore from a setup provider and a Moshi provider. get()
 * asks both providers anew on every call and returns a new EventStore each time. create only wraps
 * the providers without calling them, and newInstance builds the store straight from values.
 */
package de.daltalix.lib.iomb;

import com.squareup.moshi.Moshi;
import dagger.internal.Factory;
import de.daltalix.lib.iomb.measurements.Measurement;
import javax.inject.Provider;

/**
 * The event sender of one measurement: posts to its setup's event server with the app-wide Moshi.
 */
public final class EventStoreFactory implements Factory<EventStore> {
  private final Provider<Measurement.MeasurementSetup> setupProvider;
  private final Provider<Moshi> moshiProvider;

  public EventStoreFactory(Provider<Measurement.MeasurementSetup> setupProvider, Provider<Moshi> moshiProvider) {
    this.setupProvider = setupProvider;
    this.moshiProvider = moshiProvider;
  }

  @Override
  public EventStore get() {
    // The setup is pulled before Moshi, in the constructor's parameter order.
    return newInstance(setupProvider.get(), moshiProvider.get());
  }

  public static EventStoreFactory create(Provider<Measurement.MeasurementSetup> setupProvider, Provider<Moshi> moshiProvider) {
    return new EventStoreFactory(setupProvider, moshiProvider);
  }

  public static EventStore newInstance(Measurement.MeasurementSetup setup, Moshi moshi) {
    return new EventStore(setup, moshi);
  }
}
