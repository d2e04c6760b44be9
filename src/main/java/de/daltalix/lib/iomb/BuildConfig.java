package de.daltalix.lib.iomb;

public final class BuildConfig {
  public static final String LIBRARY_PACKAGE_NAME = "de.daltalix.lib.iomb";

  public static final String BUILD_TYPE = "release";

  public static final String FLAVOR = "prod";

  public static final int GIT_COUNT = 1076;

  public static final String GIT_HASH = "44cc4fe3";

  public static final String VERSION_NAME = "1.1.0";

  public static final String SZM_CONFIG_FILE_URL = "https://config.measurement.example/appcfg.php";

  public static final String ACSAM_CONFIG_FILE_URL = "";

  public static final String OEWA_CONFIG_FILE_URL = "https://config-at.measurement.example/appcfg.php";

  public static final String DEBUG_CONFIG_EXPIRY_RESPONSE_CODE = "";

  public static final String OEWA_EVENT_API_URL = "https://at.measurement.example/tx.io";

  public static final String SZM_EVENT_API_URL = "https://de.measurement.example/tx.io";

  public static final Boolean DEBUG_CONFIG_ENABLED = false;

  public static final boolean DEBUG = false;

  public static final Boolean DRY_RUN = DEBUG_CONFIG_ENABLED;

}
