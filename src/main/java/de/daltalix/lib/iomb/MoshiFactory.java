/*
 * Asks the AppDependencies module for a Moshi instance on every get(), with no caching of its own.
 */
package de.daltalix.lib.iomb;

import com.squareup.moshi.Moshi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MoshiFactory implements Factory<Moshi> {
  private final AppDependencies module;

  public MoshiFactory(AppDependencies module) {
    this.module = module;
  }

  @Override
  public Moshi get() {
    return provideMoshi(module);
  }

  public static MoshiFactory create(AppDependencies module) {
    return new MoshiFactory(module);
  }

  public static Moshi provideMoshi(AppDependencies instance) {
    // A null Moshi from the module throws NullPointerException here instead of reaching consumers.
    return Preconditions.checkNotNullFromProvides(instance.createMoshi());
  }
}
