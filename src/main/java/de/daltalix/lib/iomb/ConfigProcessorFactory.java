/*
 * Wraps a MeasurementComponentBuilder into a ConfigHolder, taking the builder from its provider
 * each time get() runs.
 */
package de.daltalix.lib.iomb;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ConfigProcessorFactory implements Factory<ConfigHolder> {
  private final Provider<MeasurementComponent.MeasurementComponentBuilder> builderProvider;

  public ConfigProcessorFactory(Provider<MeasurementComponent.MeasurementComponentBuilder> builderProvider) {
    this.builderProvider = builderProvider;
  }

  @Override
  public ConfigHolder get() {
    // In the component the builder provider makes a new builder per call, but this factory is
    // wrapped in DoubleCheck, so it is called once and one ConfigHolder receives one builder.
    return newInstance(builderProvider.get());
  }

  public static ConfigProcessorFactory create(
      Provider<MeasurementComponent.MeasurementComponentBuilder> builderProvider) {
    return new ConfigProcessorFactory(builderProvider);
  }

  public static ConfigHolder newInstance(MeasurementComponent.MeasurementComponentBuilder builder) {
    return new ConfigHolder(builder);
  }
}
