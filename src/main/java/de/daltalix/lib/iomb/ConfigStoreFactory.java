package de.daltalix.lib.iomb;

import dagger.internal.Factory;

public final class ConfigStoreFactory implements Factory<DeviceInfo> {
  @Override
  public DeviceInfo get() {
    return newInstance();
  }

  /**
   * The factory holds no state, so one shared instance serves all callers; each get() still makes
   * a new DeviceInfo.
   */
  public static ConfigStoreFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static DeviceInfo newInstance() {
    return new DeviceInfo();
  }

  public static final class InstanceHolder {
    /**
     * Created on first use of InstanceHolder, under the JVM's class-initialisation guarantees.
     */
    private static final ConfigStoreFactory INSTANCE = new ConfigStoreFactory();
  }
}
