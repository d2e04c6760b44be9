/*
 * Holds a cache size and a cache directory, both set once in the constructor and only read
 * afterwards.
 */
package de.evlavo.cdand.model;

import java.io.File;

public class CacheConfig {
    private int cacheSize;
    private File cacheDir;

    public CacheConfig(int cacheSize, File cacheDir) {
        this.cacheSize = cacheSize;
        this.cacheDir = cacheDir;
    }

    public File getCacheDir() {
        return cacheDir;
    }

    public int getCacheSize() {
        return cacheSize;
    }
}
