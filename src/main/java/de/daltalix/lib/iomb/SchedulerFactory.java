/*
 * Asks the AppDependencies module for the scheduler on every get(), caching nothing itself.
 */
package de.daltalix.lib.iomb;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.reactivex.rxjava3.core.Scheduler;

public final class SchedulerFactory implements Factory<Scheduler> {
  private final AppDependencies module;

  public SchedulerFactory(AppDependencies module) {
    this.module = module;
  }

  @Override
  public Scheduler get() {
    return provideScheduler(module);
  }

  public static SchedulerFactory create(AppDependencies module) {
    return new SchedulerFactory(module);
  }

  public static Scheduler provideScheduler(AppDependencies instance) {
    // Throws NullPointerException when the module's provideScheduler returns null.
    return Preconditions.checkNotNullFromProvides(instance.provideScheduler());
  }
}
