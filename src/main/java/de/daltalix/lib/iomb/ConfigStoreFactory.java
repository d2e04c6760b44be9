package de.daltalix.lib.iomb;

import dagger.internal.Factory;

public final class ConfigStoreFactory implements Factory<DeviceInfo2> {
  @Override
  public DeviceInfo2 get() {
    return newInstance();
  }

  /**
   * The factory holds no state, so one shared instance serves all callers; each get() still makes
   * a new DeviceInfo2.
   */
  public static ConfigStoreFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static DeviceInfo2 newInstance() {
    return new DeviceInfo2();
  }

  public static final class InstanceHolder {
    /**
     * Created on first use of InstanceHolder, under the JVM's class-initialisation guarantees.
     */
    private static final ConfigStoreFactory INSTANCE = new ConfigStoreFactory();
  }
}
