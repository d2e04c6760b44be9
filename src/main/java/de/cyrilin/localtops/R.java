package de.cyrilin.localtops;

/**
 * Auto-generated resource identifiers.
 * This class should NOT be modified manually.
 */
public final class R {

  private R() {}

  /** String resource identifiers. */
  public static final class string {

    /** Application name */
    public static final int app_name = 2131951710;

    private string() {}
  }
}
