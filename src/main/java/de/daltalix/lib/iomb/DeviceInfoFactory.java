/*
 * A Dagger factory that builds a new DeviceIdProvider from the provider's Context on each get
 * call. create wraps the context provider, and newInstance builds one from a given context without
 * a factory.
 */
package de.daltalix.lib.iomb;

import android.content.Context;
import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * One DeviceIdProvider per app component, read from the application context.
 */
public final class DeviceInfoFactory implements Factory<DeviceIdProvider> {
  private final Provider<Context> contextProvider;

  public DeviceInfoFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public DeviceIdProvider get() {
    return newInstance(contextProvider.get());
  }

  public static DeviceInfoFactory create(Provider<Context> contextProvider) {
    return new DeviceInfoFactory(contextProvider);
  }

  public static DeviceIdProvider newInstance(Context context) {
    return new DeviceIdProvider(context);
  }
}
