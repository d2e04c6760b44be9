package de.daltalix.lib.iomb;

import dagger.internal.Factory;

public final class IdentifierFactory implements Factory<Identifier> {
  @Override
  public Identifier get() {
    return newInstance();
  }

  /**
   * The factory holds no state, so one shared instance serves all callers.
   */
  public static IdentifierFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static Identifier newInstance() {
    return new Identifier();
  }

  public static final class InstanceHolder {
    private static final IdentifierFactory INSTANCE = new IdentifierFactory();
  }
}
