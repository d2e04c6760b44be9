package de.daltalix.lib;

public final class BuildConfig {
  public static final Boolean DEBUG_CONFIG_ENABLED = false;
  public static final String DEBUG_CONFIG_EXPIRY_RESPONSE_CODE = "C1";
  public static final Boolean DEBUG_LOG_ENABLED = false;
  public static final Boolean DRY_RUN = false;
  public static final String FLAVOR = "prod";
  public static final Boolean USE_DEBUG_CONFIG_EXPIRY_RESPONSE_CODE = false;
  public static final int VERSION_CODE = 646;
  public static final String VERSION_NAME = "2.3.1";
  // Measurement hosts: the local replacement server (SessionTypes holds them as settings).
  public static final String OEWA_CONFIG_FILE_URL = "http://localhost:8089/measure/lib/oewa/appcfg.php";
  public static final String SZM_CONFIG_FILE_URL = "http://localhost:8089/measure/lib/szm/appcfg.php";
  public static final String OEWA_EVENT_URL = "http://localhost:8089/measure/lib/oewa/tx.io";
  public static final String SZM_EVENT_URL = "http://localhost:8089/measure/lib/szm/tx.io";
  // Field from default config.
  public static final String BUILD_TYPE = "release";
  // Field from default config.
  public static final boolean DEBUG = false;
  // Field from default config.
  public static final String LIBRARY_PACKAGE_NAME = "de.daltalix.lib";
}
