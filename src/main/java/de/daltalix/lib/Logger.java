/*
 * Keeps an in-memory, timestamped log for the library and mirrors each recorded line as a local
 * broadcast with action log_update. Only debug, warning and failure messages are recorded, and
 * only while debug mode is enabled; info and error calls record nothing. setAppContext must run
 * before a recorded message reaches appendLog, because the broadcast uses that context.
 * getRecentLogs and clearLog share the class lock with appendLog, so readers see a consistent
 * buffer.
 */
package de.daltalix.lib;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

final class Logger {

  /**
   * Holds each fully formatted permission message already reported. The same permission with a
   * different action text is therefore reported again.
   */
  private static Set<String> loggedPermissionMessages = new HashSet<>();
  private static List<String> logBuffer = new ArrayList<>();

  /**
   * A maxNumberOfLines of zero or less returns every entry. Otherwise only the tail is returned:
   * with 10 entries and a max of 3, entries 7 to 9 are copied. The result is a new list, so later
   * appends do not change it.
   */
  public static synchronized List<String> getRecentLogs(int maxNumberOfLines) {
    List<String> copiedBuffer = new ArrayList<>();
    List<String> logList = Logger.logBuffer;

    if (maxNumberOfLines > 0 && logList.size() > maxNumberOfLines) {
      logList = logList.subList((logList.size() - maxNumberOfLines), logList.size());
    }

    copiedBuffer.addAll(logList);
    return copiedBuffer;
  }

  public static synchronized void clearLog() {
    Logger.logBuffer.clear();
  }

  private static Context appContext;

  public static void setAppContext(Context context) {
    appContext = context;
  }

  // Info messages are not recorded
  public static void logInfoWithTag(String tag, String msg) {
    IOLSession.isDebugModeEnabled();
  }

  // Error messages are not recorded
  public static void logErrorWithTag(String tag, String msg) {
    IOLSession.isDebugModeEnabled();
  }

  public static void logFailureWithTag(String tag, String msg) {
    if (IOLSession.isDebugModeEnabled()) {
      appendLog(msg);
    }
  }

  public static void logWarningWithTag(String tag, String msg) {
    if (IOLSession.isDebugModeEnabled()) {
      appendLog(msg);
    }
  }

  public static void logWarning(String msg) {
    logWarningWithTag("DaltaLix", msg);
  }

  public static void logError(String msg) {
    logErrorWithTag("DaltaLix", msg);
  }

  public static void logFailure(String msg) {
    logFailureWithTag("DaltaLix", msg);
  }

  public static void logInfo(String msg) {
    logInfoWithTag("DaltaLix", msg);
  }

  public static void logDebugWithTag(String tag, String msg) {
    if (IOLSession.isDebugModeEnabled()) {
      appendLog(msg);
    }
  }

  public static void logDebug(String msg) {
    logDebugWithTag("DaltaLix", msg);
  }


  /**
   * The buffer entry ends with a newline and a space, while the broadcast message does not. If
   * formatting the date yields an empty string, raw epoch milliseconds are used instead.
   */
  private static synchronized void appendLog(String msg) {
    String date = DateFormatter.formatDate(new Date());
    if (TextUtils.isEmpty(date)) {
      date = "FallbackMillis: " + System.currentTimeMillis();
    }
    Logger.logBuffer.add(date + " " + msg + "\n ");
    Intent intent = new Intent("log_update");
    intent.putExtra("message", date + " " + msg);
    LocalBroadcastManager.getInstance(appContext).sendBroadcast(intent);
  }


  public static void logEventDisabled(IOLSessionType sessionType, EventPayload pl) {
    String msg = String.format("<%s> Event \"%s.%s\" not logged because it is disabled.", sessionType.state, pl.getIdentifier(), pl.getState());
    logDebug(msg);
  }

  /**
   * Goes to DebugLog rather than the buffer, so registration messages are neither kept nor
   * broadcast here.
   */
  public static void logReceiverRegistration(ReceiverRegistration iol, boolean registered) {
    String msg;
    if (registered) {
      msg = String.format("BroadcastReceiver (%s) has been registered.", iol.getClass().getSimpleName());
    } else {
      msg = String.format("BroadcastReceiver (%s) has been unregistered.", iol.getClass().getSimpleName());
    }
    DebugLog.logDebug(msg);
  }

  public static void logEvent(IOLSessionType sessionType, EventPayload pl) {
    String msg = String.format("<%s> Event logged: %s", sessionType.state, pl);
    logDebug(msg);
  }

  /**
   * Called when a permission is missing which is needed to retrieve a certain value.
   * Appropriate warning is produced if the permission has not yet been reported as missing.
   *
   * @param action description which value cannot be retrieved because of the missing permission
   */
  public static void logPermissionMissing(String permission, String action) {
    // Each distinct message is logged as a failure only once per process, because the set is never
    // cleared.
    String msg = String.format("Permission '%s' is needed to %s", permission, action);
    if (!loggedPermissionMessages.contains(msg)) {
      loggedPermissionMessages.add(msg);
      logFailure(msg);
    }
  }

}
