/*
 * Loads the tracking config for one session type, preferring a fresh server download, then the
 * on-disk cache, then the bundled default. A download is attempted only when the stored expiry
 * date has passed. Each successful, not-modified or failed download moves that expiry date
 * forward, which throttles retries. ConfigExpiryStore keeps that date in one serialized file per
 * session type. initConfigCache can seed the cache from the default config so that a later cache
 * read finds a file.
 */
package de.daltalix.lib;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Date;
import java.util.NoSuchElementException;
import java.util.zip.GZIPInputStream;

import org.json.JSONException;
import org.json.JSONObject;

class IOLConfigLoader {

  /**
   * <p>Downloads the current config file once the cached one has expired.</p>
   *
   * <p>Otherwise, or if the download fails, tries to load the cached config file.
   * If no cached config file available, config file from resources is loaded.</p>
   *
   * @return loaded config file
   */
  public static IOLConfig loadConfig(Context context, IOLSessionType sessionType) {
    // Bracketed session label used as a prefix in log messages.
    String sessionStateId = "<" + sessionType + ">";

    // Use config file from assets if debug switch is enabled
    if (BuildConfig.DEBUG_CONFIG_ENABLED) {
      DebugLog.logWarning("DEBUG_CONFIG_ENABLED is enabled. Using local config file!!");
      return IOLConfig.loadDefault(context, sessionType);
    }

    // Download config if date has expired
    Date configExpiryDate = ConfigExpiryStore.readExpiryDate(context, sessionType);
    // Skips the download while now is not after the stored expiry. A missing or unreadable expiry
    // file reads as the epoch, so the first call downloads.
    if (!new Date().after(configExpiryDate)) {
      Logger.logInfo(String.format("<%s> Cached config is still valid (until " + DateFormatter.formatDate(configExpiryDate) + ")", sessionType.state));
    } else {
      Logger.logInfo("Cached config has expired on " + DateFormatter.formatDate(configExpiryDate));

      JSONObject objectToSend;
      try {
        objectToSend =
            new PayloadBuilder(context, sessionType)
                .addApplication()
                .addClient()
                .addLibrary()
                .finish();

      } catch (Exception e) {
        Logger.logWarning(String.format("%s " + e + " while building config file request: " + e.getMessage(), sessionStateId));
        // If the request body cannot be built, this returns straight from IOLConfig.load and
        // bypasses the cache-then-default fallback further down.
        return IOLConfig.load(context, sessionType);
      }

      HttpURLConnection connectionToConfigServer = null;
      try {
        String configUrl = SessionTypes.getConfigUrl(sessionType);
        Logger.logDebug(String.format("%s Downloading current IOLib config file... (" + configUrl + ")", sessionStateId));
        URL url = new URL(configUrl);
        connectionToConfigServer = (HttpURLConnection) url.openConnection();

        // Enables a request body, so the request carries the JSON built above.
        connectionToConfigServer.setDoOutput(true);
        connectionToConfigServer.setRequestProperty("Accept-Encoding", "gzip");
        connectionToConfigServer.setRequestProperty("Content-type", "application/json");
        String jsonPayload = objectToSend.toString();
        Logger.logError("JSON payload: " + jsonPayload);
        OutputStream os = connectionToConfigServer.getOutputStream();
        os.write(jsonPayload.getBytes("UTF-8"));
        os.flush();
        os.close();

        int statusCode = connectionToConfigServer.getResponseCode();
        Logger.logInfo("HTTP status code: " + statusCode);
        String iolError = connectionToConfigServer.getHeaderField("IOLError");
        if (iolError != null) {
          Logger.logWarningWithTag("IOLError", iolError);
        }

        InputStream responseStream;
        // Only 2xx responses are parsed as a new config. A 304 reuses the stored one, and any
        // other status falls through to the cache fallback.
        if (statusCode >= 200 && statusCode < 300) {
          if (connectionToConfigServer.getContentEncoding() != null
              && connectionToConfigServer.getContentEncoding().equals("gzip")) {
            // Gzip is unwrapped only when the server says so in Content-Encoding, matching the
            // Accept-Encoding asked for above.
            responseStream = new GZIPInputStream(connectionToConfigServer.getInputStream());
          } else {
            responseStream = connectionToConfigServer.getInputStream();
          }

          IOLConfig result = IOLConfig.fromStream(responseStream, true, sessionType);
          result.save(context, sessionType);
          Logger.logDebug(String.format("<%s> Download successful. New config file has been cached.", sessionType.state));
          // calculateExpiryDate is not only used for the log text. It also saves the new expiry,
          // clamped from the config's TTL, so this line is what marks the fresh cache as valid.
          Logger.logInfo(String.format("<%s> New config file will be valid until " + DateFormatter.formatDate(ConfigExpiryStore.calculateExpiryDate(context, result.getConfigTtl(), sessionType)), sessionType.state));
          return result;
        } else if (statusCode == HttpURLConnection.HTTP_NOT_MODIFIED) {
          Logger.logDebug(String.format("%s Cached config is up to date.", sessionStateId));
          // The server confirmed the cached copy, so it is reloaded locally and its expiry is
          // refreshed by the calculateExpiryDate call in the log below.
          IOLConfig result = IOLConfig.load(context, sessionType);
          Logger.logInfo(String.format("<%s> Updating config expiration date. Current config file will be valid until "
              + DateFormatter.formatDate(ConfigExpiryStore.calculateExpiryDate(context, result.getConfigTtl(), sessionType)), sessionType.state));
          return result;

        } else {
          // The calculateExpiryDate call stores an expiry 86400 seconds ahead, which is the upper
          // clamp of 24 hours. The next download attempt therefore waits a day even though the
          // cache fallback is used now.
          Logger.logWarning(String.format("<%s> Error fetching current config file. Will try again, but not before "
              + DateFormatter.formatDate(ConfigExpiryStore.calculateExpiryDate(context, 86400L, sessionType)), sessionType.state));
        }

      } catch (MalformedURLException e) {
        Logger.logWarning(String.format("<%s> %s when creating url for sending events:%s", sessionType.state, e, e.getMessage()));
      } catch (IOException e) {
        // Not logged; falls back to the cached config below
      } catch (JSONException e) {
        Logger.logWarning(String.format("<%s> %s while parsing config file from server: %s", sessionType.state, e, e.getMessage()));
      } catch (NoSuchElementException e) {
        Logger.logWarning(String.format("<%s> %s while parsing config file from server: %s", sessionType.state, e, e.getMessage()));
      } catch (Exception e) {
        Logger.logWarning(String.format("<%s> %s while fetching/parsing config file from server: %s", sessionType.state, e, e.getMessage()));
      } catch (AssertionError e) {
        Logger.logFailure(e + " while fetchConfigFile()");
      } finally {
        // Runs on every path out of the try, including the early returns, so each connection
        // opened here is released.
        if (connectionToConfigServer != null) {
          connectionToConfigServer.disconnect();
        }
      }

      // Reached after a non-2xx, non-304 status or any caught failure; control continues to the
      // cache lookup.
      Logger.logFailure(String.format("<%s> Download failed, trying to get config cache file.", sessionType.state));
    }

    // Try to load cached config
    try {
      // A FileNotFoundException from loadCached means no cache exists. Any other failure is
      // logged, and both cases end in the bundled default.
      IOLConfig result = IOLConfig.loadCached(context, sessionType);
      Logger.logDebug(String.format("<%s> Found cached config file - using it.", sessionType.state));
      return result;
    } catch (FileNotFoundException e) {
      Logger.logWarning(String.format("<%s> No cached config file found.", sessionType.state));
    } catch (Exception e) {
      Logger.logWarning(String.format("<%s> %s while reading config file from cache: %s", sessionType.state, e, e.getMessage()));
    }

    Logger.logInfo(String.format("<%s> No cached config file found. Using default config from resources.", sessionType.state));
    return IOLConfig.loadDefault(context, sessionType);
  }

  /**
   * Initializes config cache once if no config file is available.
   */
  public static void initConfigCache(Context context, IOLSessionType sessionType) {
    // The cache is seeded from the default config only when loadCached reports
    // FileNotFoundException. Other read errors are logged and leave the cache as it is.
    try {
      IOLConfig.loadCached(context, sessionType);
    } catch (FileNotFoundException e) {
      Logger.logDebug("No cached config file found - initializing config cache.");
      try {
        IOLConfig.loadDefault(context, sessionType).save(context, sessionType);
        Logger.logDebug("Writing config file from resources to cache.");
      } catch (Exception e1) {
        Logger.logWarning(e1 + " while reading config file from cache: " + e1.getMessage());
      }
    } catch (Exception e) {
      Logger.logWarning(e + " while reading config file from cache: " + e.getMessage());
    }
  }


  /**
   * Persists the next config-download date per session type. Read and save are both static
   * synchronized on this class, so a read never overlaps a write.
   */
  public static class ConfigExpiryStore {

    /**
     * <p>Read date of next update of config file.</p>
     * <p>In case of any error, an earlier date is returned to trigger update
     * of config file.<p/>
     *
     * @return date when current config file should be updated
     */
    public static synchronized Date readExpiryDate(Context context, IOLSessionType sessionType) {
      // The epoch default makes any read failure count as expired, which forces a download on the
      // next loadConfig.
      Date result = new Date(0); // default: expired
      try (ObjectInputStream is = new ObjectInputStream(
          new FileInputStream(getExpiryFile(context, sessionType))
      )
      ) {
        // A file holding something other than a Date fails this cast and lands in the generic
        // handler, which keeps the expired default.
        result = (Date) is.readObject();
      } catch (FileNotFoundException e) {
        // Config file has never been saved before
        // (or it has been deleted). Rely on default.
      } catch (Exception e) {
        Logger.logFailure(e + " while saving next update date for config file.");
      }

      return result;
    }

    /**
     * Calculates next expiring date of current config file and saves info to internal storage.
     *
     * @param configTTL time to live of the config file in seconds
     * @see #readExpiryDate
     */
    public static Date calculateExpiryDate(Context context, Long configTTL, IOLSessionType sessionType) {
      // configTTL is in seconds and must be non-null, since unboxing null throws. For example, 5 s
      // gives 5000 ms and is raised to 10000 ms, 3600 s stays 3600000 ms, and 100000 s is cut to
      // 86400000 ms.
      long configTTLInMillis = configTTL * 1000;
      // TTL is clamped to between 10 seconds and 24 hours
      if (configTTLInMillis < 10000L) {
        DebugLog.logError("ConfigTTL(" + configTTL + "sec) smaller than MIN_CONFIG_TTL(" + 10L + "sec) - using MIN_CONFIG_TTL to calculate expiration date!");
        configTTLInMillis = 10000L;
      } else if (configTTLInMillis > 86400000L) {
        DebugLog.logError("ConfigTTL(" + configTTL + "sec) larger than MAX_CONFIG_TTL(" + 86400L + "sec) - using MAX_CONFIG_TTL to calculate expiration date!");
        configTTLInMillis = 86400000L;
      }
      // The expiry is computed from the current time, not from the previous expiry, and is saved
      // before it is returned.
      Date nextUpdateDate = new Date(System.currentTimeMillis() + configTTLInMillis);
      saveExpiryDate(context, nextUpdateDate, sessionType);
      return nextUpdateDate;
    }

    private static synchronized void saveExpiryDate(Context context, Date expiryDate, IOLSessionType sessionType) {
      try (ObjectOutputStream os = new ObjectOutputStream(
          new FileOutputStream(getExpiryFile(context, sessionType))
      )
      ) {
        // Overwrites the previous expiry. Failures are only logged, so readExpiryDate may later
        // return its expired default.
        os.writeObject(expiryDate);
      } catch (Exception e) {
        Logger.logFailure(e + " while saving next update date for config file.");
      }
    }

    /**
     * The file name is the session type's cookie prefix plus config.ttl, so each session type gets
     * its own expiry file under files/daltalix. The directory is created on demand.
     */
    private static File getExpiryFile(Context context, IOLSessionType sessionType) {
      File dir = new File(context.getFilesDir(), "daltalix");
      if (!dir.exists()) {
        dir.mkdirs();
      }
      return new File(dir, SessionTypes.getCookiePrefix(sessionType) + "config.ttl");
    }

    /**
     * Resets config expiry date to a value in the past.
     * This will cause the app to download the config on the next load.
     *
     * @return date representing "already expired" timestamp
     */
    public static Date resetExpiryDate(Context context, IOLSessionType sessionType) {
      // The epoch is before any current time, so the check in loadConfig treats the config as
      // expired on the next call.
      Date expiredDate = new Date(0);
      saveExpiryDate(context, expiredDate, sessionType);
      return expiredDate;
    }

  }
}
