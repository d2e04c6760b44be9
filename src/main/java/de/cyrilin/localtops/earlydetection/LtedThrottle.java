/*
 * Decides per key from keyOf() whether an element may be sent now. A key is allowed again only
 * once its last allowed use is at least minimumDuplicateIntervalMillis old. Suppressed attempts do
 * not refresh the timestamp. oldestRecent caches the oldest timestamp still held, so the purge of
 * expired keys runs only when something may have expired.
 */
package de.cyrilin.localtops.earlydetection;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/** Suppresses elements whose key was already sent within the minimum duplicate interval */
abstract class LtedThrottle<T> {
  final long minimumDuplicateIntervalMillis;
  protected final HashMap<String, ThrottleHistoryElement> recentMessages;
  private long oldestRecent = Long.MAX_VALUE;
  
  public LtedThrottle(long minimumDuplicateIntervalMillis, LtedThrottle<T> existing) {
    this.minimumDuplicateIntervalMillis = minimumDuplicateIntervalMillis;
    this.recentMessages = new HashMap<>();
    // Copies the entry references, so the old and new throttle share and update the same
    // ThrottleHistoryElement objects; oldestRecent is not copied.
    if (existing != null)
      recentMessages.putAll(existing.recentMessages);
  }
  
  public boolean allowedToSend(T e) {
    if (e == null)
      return false;
    
    boolean result;
    String fingerprint = keyOf(e);
    long now = now();
    long minimumTimestamp = now - minimumDuplicateIntervalMillis;
    ThrottleHistoryElement lastfingerprintUsedAt = recentMessages.get(fingerprint);
    // A new key is recorded and allowed.
    if (lastfingerprintUsedAt == null) {
      lastfingerprintUsedAt = new ThrottleHistoryElement(fingerprint, now);
      recentMessages.put(fingerprint, lastfingerprintUsedAt);
      result = false;
    } else {
      // With a 1000 ms interval and lastUsed 5000: a call at 5500 gives minimumTimestamp 4500, so
      // it is suppressed. A call at 6000 gives 5000 ≤ 5000, so it is allowed and lastUsed becomes
      // 6000.
      if (lastfingerprintUsedAt.lastUsed <= minimumTimestamp) {
        if (oldestRecent == lastfingerprintUsedAt.lastUsed)
          oldestRecent = Long.MIN_VALUE; // forces the cleanup below to recompute the oldest entry
        lastfingerprintUsedAt.lastUsed = now;
        result = false;
      }
      else
        result = true;
    }
    
    // maintenance: remove all old history elements
    if (oldestRecent < minimumTimestamp) {
      Iterator<Map.Entry<String, ThrottleHistoryElement>> removable = recentMessages.entrySet().iterator();
      long oldestStillAlive = Long.MAX_VALUE;
      while (removable.hasNext()) {
        long lastUsed = removable.next().getValue().lastUsed;
        // Uses < while the check above uses ≤, so an entry exactly at the boundary survives the
        // purge.
        if (lastUsed < minimumTimestamp)
          removable.remove();
        else
          oldestStillAlive = Math.min(oldestStillAlive, lastUsed);
      }
      oldestRecent = oldestStillAlive;
    }
    
    if (result)
      return false;
    
    // Allowed sends update the cached minimum, which stays at Long.MAX_VALUE until the first
    // allowed send.
    oldestRecent = Math.min(oldestRecent, now);
    return true;
  }
  
  public long now() {
    return System.currentTimeMillis();
  }

  public abstract String keyOf(T e);
  public static class ThrottleHistoryElement {
    final String messageTemplate;
    long lastUsed;
    
    @Override
    public String toString() {
      return messageTemplate + "@" + lastUsed;
    }

    public ThrottleHistoryElement(String messageTemplate, long lastUsed) {
      this.messageTemplate = messageTemplate;
      this.lastUsed = lastUsed;
    }
  }
}
