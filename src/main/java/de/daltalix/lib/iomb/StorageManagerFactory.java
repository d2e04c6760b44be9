package de.daltalix.lib.iomb;

import android.content.Context;

import dagger.internal.Factory;

import io.reactivex.rxjava3.core.Scheduler;

import javax.inject.Provider;

/**
 * Builds IOMBSettings from the application context and the app-wide scheduler.
 */
public final class StorageManagerFactory implements Factory<IOMBSettings> {
  private final Provider<Context> contextProvider;

  private final Provider<Scheduler> schedulerProvider;

  public StorageManagerFactory(Provider<Context> contextProvider,
      Provider<Scheduler> schedulerProvider) {
    this.contextProvider = contextProvider;
    this.schedulerProvider = schedulerProvider;
  }

  @Override
  public IOMBSettings get() {
    // The component wraps this in SingleCheck, caching one IOMBSettings per measurement without
    // locking on first access.
    return newInstance(contextProvider.get(), schedulerProvider.get());
  }

  public static StorageManagerFactory create(Provider<Context> contextProvider,
      Provider<Scheduler> schedulerProvider) {
    return new StorageManagerFactory(contextProvider, schedulerProvider);
  }

  public static IOMBSettings newInstance(Context context, Scheduler scheduler) {
    return new IOMBSettings(context, scheduler);
  }
}
