package de.daltalix.lib;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Scanner;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

/**
 * Configuration object representing the config file
 */
public final class IOLConfig {

  /**
   * All possible state for hashing
   */
  public enum HashingTypes {
    MD5(0),
    MD5_SHA256(1),
    SHA256(2);

    private int value;

    HashingTypes( final int value) {
      this.value = value;
    }

    /**
     * An unknown value falls back to MD5. For example, 2 gives SHA256 and 7 gives MD5.
     */
    public static HashingTypes fromValue(final int value) {
      for (HashingTypes hashingType : values()) {
        if (hashingType.getValue() == value) {
          return hashingType;
        }
      }
      return MD5;
    }

    public int getValue() {
      return value;
    }
  }

  private Long          configTtl;
  private String        configVersion;
  private int           cacheTtl;
  private int           hashing;
  private int           maxBulkEvents;
  private JSONObject    activeEvents;
  private JSONObject    tcf;
  private boolean       offlineMode;

  private final JSONObject json;

  /**
   * The JSON must contain a "configuration" object, because getJSONObject throws if it is missing.
   * Every other key has a default.
   */
  private IOLConfig(final JSONObject json, final IOLSessionType sessionType) throws JSONException {

    this.json = json;
    String defaultPrivacySetting = PrivacyDefaults.PRIVACY_SETTING;

    boolean defaultOfflineMode = ConfigDefaults.defaultOfflineMode(sessionType);
    json.optString("formatVersion", "1.0.0");
    // The default is 24*60*60 = 86400.
    configTtl = json.optLong("configTtl", 24 * 60 * 60);
    ConfigLog.logConfig(json.toString());
    JSONObject configuration = json.getJSONObject("configuration");
    configVersion = configuration.optString("configVersion", "1.0");
    configuration.optString("privacySetting", defaultPrivacySetting);
    // The default 0 maps to MD5 through HashingTypes.fromValue.
    hashing = configuration.optInt("hashing", 0);
    cacheTtl = configuration.optInt("cache", 24 * 60 * 60);
    maxBulkEvents = configuration.optInt("maxBulkEvents", 50);
    activeEvents = configuration.optJSONObject("activeEvents");
    // A missing activeEvents object becomes an empty one, which makes every event inactive.
    if (activeEvents == null) {
      activeEvents = new JSONObject();
    }

    // SZM requires a tcf object with a vendors key. Without either, the constructor throws. For
    // other session types tcf stays null.
    if (sessionType == IOLSessionType.SZM) {
      tcf = configuration.getJSONObject("tcf");
      if (!tcf.has("vendors")) {
        throw new JSONException("TCF vendors are missing in SZM configuration");
      }
    }

    offlineMode = configuration.optBoolean("offlineMode", defaultOfflineMode);
  }

  /**
   * Create a new Config object with the given InputStream and loads the config information.
   * 
   * @param inputStream the inputStream to read from
   * @param close flag if stream should be closed after reading
   * @return A Config object containing the config information
   * @throws JSONException if the json stream is not valid
   */
  public static IOLConfig fromStream(final InputStream inputStream, final boolean close, IOLSessionType sessionType) throws JSONException {
    // The "\A" delimiter reads the whole stream as one token. An empty stream makes next() throw
    // NoSuchElementException.
    JSONObject json;
    try {
      String content = new Scanner(inputStream).useDelimiter("\\A").next();
      // The top-level value must be a JSON object. An array or a plain value fails the cast.
      json = (JSONObject) new JSONTokener(content).nextValue();
    }
    finally {
      if (close) {
        try {
          inputStream.close();
        }
        catch (Exception e) {
          // A failure to close is only logged. The parsed config is still returned.
          StreamErrorLog.logStreamCloseFailure(e + " while closing inputstream in fromInputStream");
        }
      }
    }
    return new IOLConfig(json, sessionType);
  }

  /**
   * Deletes the last cached Config object
   * 
   * @param context The Context in which the Config object can be found
   * @param sessionType
   */
  public static void delete(Context context, final IOLSessionType sessionType) {
    File dir = new File(context.getFilesDir(), "daltalix");
    if (dir.exists()) {
      // delete, loadCached and save build the same file name. Keep all three in step.
      File file = new File(dir, ConfigDefaults.filePrefix(sessionType) + "config.dat");
      ConfigFile.delete(file);
    }
  }

  /**
   * Load a previously cached Config object from the internal store
   * 
   * @param context The Context in which the Config object can be found
   * @param sessionType
   * @return A Config object containing the config information
   * @throws FileNotFoundException if no valid cached config could be loaded
   */
  public static IOLConfig loadCached(Context context, final IOLSessionType sessionType) throws FileNotFoundException {
    File dir = new File(context.getFilesDir(), "daltalix");
    FileInputStream is = null;
    try {
      // Every failure below, including a missing or empty file, ends in the FileNotFoundException
      // at the end. load relies on this to fall back.
      File file = new File(dir, ConfigDefaults.filePrefix(sessionType) + "config.dat");
      is = new FileInputStream(file);
      String content = new Scanner(is).useDelimiter("\\A").next();
      JSONObject json = (JSONObject) new JSONTokener(content).nextValue();
      if (content.length() > 0) {
        // ConfigFile.checkCrc must accept the file contents. Otherwise the cached config is discarded.
        if (ConfigFile.checkCrc(file, content, sessionType)) {
          try {
            return new IOLConfig(json, sessionType);
          }
          catch (Exception e) {
            ConfigLog.logFailure(e + " when parsing Config(" + file.getName() + "):" + e.getMessage());
          }
        }
        else {
          ConfigLog.logFailure("CRC check on Config(" + file.getName() + ") failed! Discarding corrupted events!");
        }
      }
    }
    catch (FileNotFoundException e) {
      // no cached file, reported by the exception thrown below
    }
    catch (Exception e) {
      ConfigLog.logFailure(e + " when reading Config: " + e.getMessage());
    }
    finally {
      if (is != null) {
        try {
          is.close();
        }
        catch (IOException e) {
          StreamErrorLog.logFileCloseFailure(e + " while closing IOLStats inputstream");
        }
      }
    }
    throw new FileNotFoundException();
  }

  /**
   * Loads the Config object from the resources instead of the cached version
   * 
   * @param context The Context in which the Config object can be found
   * @param sessionType
   * @return A Config object containing the config information
   */
  public static IOLConfig loadDefault(Context context, final IOLSessionType sessionType) {
    try {
      // openRawResource throws if getRawResourceId returned 0, which leads to the catch below.
      return fromStream(context.getResources().openRawResource(getRawResourceId(context, sessionType)), true, sessionType);
    }
    catch (Exception e) {
      ConfigLog.logFailure("The DaltaLix default config file could not be found! Please make sure you included the DaltaLix Library correctly (see Integration Guide)!");
      try {
        return new IOLConfig(new JSONObject(), sessionType);
      }
      catch (JSONException e1) {
        ConfigLog.logFailure("The DaltaLix default config file is invalid! Please contact DaltaLix for further assistance.");
        ConfigLog.logFailure(e1.getMessage());
        e1.printStackTrace();
      }
    }
    return null;
  }

  /**
   * Tries to load a previously cached Config object.<br>
   * If it fails, it loads the Config object from the resources instead
   * 
   * @param context The Context in which the Config object can be found
   * @param sessionType
   * @return A Config object containing the config information
   */
  public static IOLConfig load(Context context, final IOLSessionType sessionType) {
    try {
      // Any failure of the cached config falls back to the bundled default.
      return loadCached(context, sessionType);
    }
    catch (Exception e) {
      ConfigLog.logFailure("No cached config file found. Using default config from resources.");
      return loadDefault(context, sessionType);
    }
  }

  private static int getRawResourceId(final Context context, final IOLSessionType sessionType) {
    // getIdentifier returns 0 when no such resource exists. hasDefaultConfig depends on this.
    return context.getResources().getIdentifier(
        context.getPackageName() + ":raw/" + ConfigDefaults.filePrefix(sessionType) + "daltalix_lib_config", null, null);
  }

  /**
   * @return true if there is a default config embedded
   * @param context
   */
  public static boolean hasDefaultConfig(final Context context, final IOLSessionType sessionType) {
    return getRawResourceId(context, sessionType) != 0;
  }

  /**
   * Get the cache TTL of this config object
   * 
   * @return The cache TTL
   */
  public int getCacheTtl() {
    return cacheTtl;
  }

  /**
   * Events are kept on disk only while the cache TTL is positive.
   */
  public boolean isCachingEnabled() {
    return cacheTtl > 0;
  }

  /**
   * Check if an event type is active
   * 
   * @param eventType the type of the event
   * @return true if the event is allowed to be tracked, false otherwise
   */
  public boolean isEventActive(final String eventType, String category) {

    if (activeEvents != null) {
      try {
        // getJSONArray throws for a missing key, and the catch below turns that into false.
        JSONArray eventTypeJSONArray = activeEvents.getJSONArray(eventType);
        if (eventTypeJSONArray != null) {
          for (int i = 0; i < eventTypeJSONArray.length(); i++) {
            String string = eventTypeJSONArray.getString(i);
            // "*" matches any category. A null category matches only "*". An empty array matches
            // nothing.
            if (string.equals("*") || string.equals(category)) {
              return true;
            }
          }
        }
      }
      catch (JSONException e) {
      }
    }
    else {
      ConfigLog.logFailure("The DaltaLix default config file could not be found! Please make sure you included the DaltaLix Library correctly (see Integration Guide)!");
    }
    return false;
  }

  /**
   * @return the configTtl
   */
  public Long getConfigTtl() {
    return configTtl;
  }

  /**
   * @return the configVersion
   */
  public String getConfigVersion() {
    return configVersion;
  }

  public HashingTypes getHashingType() {
    return HashingTypes.fromValue(hashing);
  }

  /**
   * @return the maxEvents
   */
  public int getMaxBulkEvents() {
    return maxBulkEvents;
  }

  /**
   * @return the offlineMode
   */
  public boolean isOfflineMode() {
    return offlineMode;
  }

  /**
   * @return the tcfVendors
   */
  public List<Integer> getTcfVendors() {
    List<Integer> vendors = new ArrayList<Integer>();
    // A non-integer entry stops the loop, and the entries read before it are kept. For example,
    // [1, "x", 3] gives [1].
    JSONArray jsonVendors = tcf.optJSONArray("vendors");
    if (jsonVendors == null) {
      return vendors;
    }
    else {
      try {
        for (int i = 0; i < jsonVendors.length(); i++) {
          vendors.add(jsonVendors.getInt(i));
        }
      }
      catch (JSONException e) {
        ConfigLog.logFailure(e + " when reading Config: " + e.getMessage());
      }
    }
    return vendors;
  }

  public void save(Context context, final IOLSessionType sessionType) {
    File dir = new File(context.getFilesDir(), "daltalix");
    if (!dir.exists()) {
      dir.mkdirs();
    }
    // The JSON object is saved as it was received, including keys this class ignores.
    ConfigFile.write(new File(dir, ConfigDefaults.filePrefix(sessionType) + "config.dat"), json);
  }

  public boolean isOfflineModeEnabled() {
    return offlineMode;
  }

  public boolean isAutomaticProcess() {
    // tcf is null for non-SZM session types, and this method then returns false.
    if (tcf == null) {
      ConfigLog.logFailure("The DaltaLix default config file could not be found! Please make sure you included the DaltaLix Library correctly (see Integration Guide)!");
    }
    else {
      try {
        // A missing key ends in the catch below, so the method returns false.
        return tcf.getBoolean("automaticProcess");
      }
      catch (JSONException e) {
        ConfigLog.logFailure(e + " when reading Config: " + e.getMessage());
      }
    }
    return false;
  }

  public String toString() {
    return json.toString();
  }
}
