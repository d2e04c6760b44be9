/*
 * Static helpers for the tracking code: a fixed-size timestamp history, string joining, map
 * merging and nesting, random hex strings and MD5 hex digests. The static merge builds a new
 * result map, while MapMerger folds maps one by one into a single accumulated map that it changes
 * in place. toMap and putNested build the nested maps that both merge paths recurse into.
 */
package de.melrorex.tracking.mobile.android;

import java.nio.charset.Charset;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Random;
import java.util.Set;

class Util {

    private Util() {
    }

    /**
     * Keeps the array as a sliding window: every value moves one slot toward index 0, dropping the
     * oldest, and newValue lands last, e.g. [1,2,3] with 4 becomes [2,3,4]; an empty array is left
     * unchanged.
     */
    static void insertTimestamp(long[] array, long newValue) {
        if (array.length > 0) {

            for (int i = 0; i < array.length - 1; i++) {
                array[i] = array[i + 1];
            }

            array[array.length - 1] = newValue;
        }
    }

    static String join(char separator, String... strings) {
        StringBuilder sb = new StringBuilder();

        for (String str : strings) {

            if (str != null) {
                sb.append(str);
            }
            sb.append(separator);
        }

        // Every string is followed by the separator, with null counted as empty, so the one
        // trailing separator is cut here; ',' with "a", null, "b" gives "a,,b".
        sb.delete(sb.length() - 1, sb.length());

        return sb.toString();
    }

    /**
     * Merges two maps into a new map, recursing into nested maps. Values of {@code overwrite} win.
     */
    static <K, V> Map<K, V> merge(Map<K, V> base, Map<K, V> overwrite) {

        // When one side is null, the other map itself is returned, not a copy.
        if (base != null && overwrite == null) {
            return base;
        } else if (base == null && overwrite != null) {
            return overwrite;
        } else if (base == null && overwrite == null) {
            return null;
        }

        Set<? super K> joinedKeys = new HashSet<>();
        Map<K, V> result = new HashMap<>();

        joinedKeys.addAll(base.keySet());
        joinedKeys.addAll(overwrite.keySet());

        for (Object key : joinedKeys) {
            V baseValue = base.get(key);
            V overwriteValue = overwrite.get(key);

            // Nested maps on both sides merge recursively; otherwise a non-null overwrite value
            // wins, but a null in overwrite keeps a non-null base value, e.g. base {a:{x:1,y:2},
            // b:2} with overwrite {a:{y:3}, b:null} gives {a:{x:1,y:3}, b:2}.
            if (baseValue instanceof Map  && overwriteValue instanceof Map) {
                result.put((K) key, (V) merge((Map) baseValue, (Map) overwriteValue));
            } else if (baseValue != null && overwriteValue == null) {
                result.put((K) key, baseValue);
            } else if ((baseValue == null && overwriteValue != null) || overwrite.keySet().contains(key)) {
                result.put((K) key, overwriteValue);
            }
        }

        return result;
    }

    /**
     * Puts the value into the nested map stored under {@code mapName} and returns the previous value.
     */
    static Object putNested(Map<String, Object> map, String mapName, String key, Object value) {

        if (map == null) {
            return null;
        }

        Object objMap = map.get(mapName);
        // An absent entry, or one that is not a map, is replaced by a new map.
        Map<String, Object> targetMap = objMap instanceof Map ? (Map<String, Object>) objMap : new HashMap<String, Object>();
        if (targetMap != objMap) {
            map.put(mapName, targetMap);
        }
        return targetMap.put(key, value);
    }

    /**
     * Turns a flat map with dot separated keys into nested maps.
     */
    static Map<String, Object> toMap(Map<String, String> flatMap) {

        Map<String, Object> inflatedMap = new HashMap<>();

        for (Map.Entry<String, String> flatMapEntry : flatMap.entrySet()) {

            if (flatMapEntry.getKey() == null) {
                continue;
            }

            // Splits on literal dots, so "a.b" with "1" becomes {a: {b: "1"}}; a non-map value on
            // an intermediate segment is replaced by a map and a later leaf replaces a map, so
            // conflicting keys resolve by the iteration order of flatMap.
            String[] keys = flatMapEntry.getKey().split("\\.");
            Map<String, Object> map = inflatedMap;

            for (int i = 0; i < keys.length; i++) {

                if (i == keys.length - 1) {
                    map.put(keys[i], flatMapEntry.getValue());
                } else {

                    Object objMap = map.get(keys[i]);
                    Map<String, Object> targetMap = objMap instanceof Map ? (Map<String, Object>) objMap : null;

                    if (targetMap == null) {
                        targetMap = new HashMap<String, Object>();
                        map.put(keys[i], targetMap);
                    }
                    map = targetMap;
                }
            }
        }

        return inflatedMap;
    }

    /**
     * Collects maps through with() calls, then merge() returns the result; merging writes into the
     * base map and its nested maps.
     */
    static class MapMerger<K, V> {

        private Map<K, V> base;

        MapMerger() {
            base = new HashMap<>();
        }

        MapMerger(Map<K, V> initialMap) {
            base = new HashMap<>();
            // A non-empty initialMap replaces the empty base itself, so later with() calls write
            // into the caller's map.
            base = merge(base, initialMap);
        }

        MapMerger<K, V> with(Map<K, V> overwrite) {
            base = merge(base, overwrite);
            return this;
        }

        Map<K, V> merge() {
            return base;
        }

        private <K, V> Map<K, V> merge(Map<K, V> base, Map<K, V> overwrite) {

            // An empty overwrite leaves base as is, and an empty base is swapped for overwrite
            // itself.
            if (base != null && (overwrite == null || overwrite.isEmpty())) {
                return base;
            } else if ((base == null || base.isEmpty()) && overwrite != null) {
                return overwrite;
            } else if (base == null && overwrite == null) {
                return null;
            }

            for (K key : overwrite.keySet()) {
                V baseValue = base.get(key);
                V overwriteValue = overwrite.get(key);

                if (baseValue instanceof Map  && overwriteValue instanceof Map) {
                    base.put(key, (V) merge((Map) baseValue, (Map) overwriteValue));
                } else if (overwriteValue != null) {
                    base.put(key, overwriteValue);
                }
            }

            return base;
        }
    }

    static String randomString(int length) {

        Random r = new Random();
        StringBuilder sb = new StringBuilder();

        // Adds one hex digit 0-f per round, giving exactly length lowercase hex characters, or an
        // empty string when length is zero or less.
        while (sb.length() < length) {
            sb.append(Integer.toHexString(r.nextInt(0x10)));
        }

        return sb.toString();
    }

    /**
     * Lower-case hex of the MD5 digest of the UTF-8 bytes, 32 characters; names the file of a
     * tracker's persisted requests.
     */
    static String getMD5Hash(String value) throws NoSuchAlgorithmException {
        byte[] digest = MessageDigest.getInstance("MD5").digest(value.getBytes(Charset.forName("UTF-8")));
        StringBuilder sb = new StringBuilder();
        for (byte b : digest) {
            // Masking to 0..255 keeps each byte at two digits, e.g. byte -1 gives "ff".
            sb.append(String.format("%02x", b & 0xff));
        }
        return sb.toString();
    }
}
