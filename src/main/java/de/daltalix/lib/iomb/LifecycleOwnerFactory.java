/*
 * Supplies the LifecycleOwner by asking the AppDependencies module on every get().
 */
package de.daltalix.lib.iomb;

import androidx.lifecycle.LifecycleOwner;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class LifecycleOwnerFactory implements Factory<LifecycleOwner> {
  private final AppDependencies module;

  public LifecycleOwnerFactory(AppDependencies module) {
    this.module = module;
  }

  @Override
  public LifecycleOwner get() {
    return provideLifecycleOwner(module);
  }

  public static LifecycleOwnerFactory create(AppDependencies module) {
    return new LifecycleOwnerFactory(module);
  }

  public static LifecycleOwner provideLifecycleOwner(AppDependencies instance) {
    // Throws NullPointerException if the module returns null, so consumers never receive a null
    // owner.
    return Preconditions.checkNotNullFromProvides(instance.provideLifecycleOwner());
  }
}
