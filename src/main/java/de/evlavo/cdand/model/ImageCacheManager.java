/*
 * Wraps the process-wide Universal Image Loader singleton. Construction configures it once with
 * disk and memory caching. The other methods fetch the loader through getImageLoader, which throws
 * the checked ImageCacheNotInitException when the loader is not configured. Images can be bound to
 * a view, loaded synchronously, or loaded asynchronously with a listener.
 */
package de.evlavo.cdand.model;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;

import com.nostra13.universalimageloader.cache.memory.impl.LruMemoryCache;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.ImageSize;
import com.nostra13.universalimageloader.core.imageaware.ImageAware;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

/**
 * Wrapper to manage bitmaps using the ImageLoader library
 * - There is one ImageLoaderConfiguration that one can't specify the characteristics of each downloads
 */
public class ImageCacheManager {

    private static final String TAG = ImageCacheManager.class.getSimpleName();

    public ImageCacheManager(Context context) {
        this.initImageCache(context);
    }

    private void initImageCache(Context context) {

        ImageLoader imageLoader = ImageLoader.getInstance();
        // The loader is a singleton, so only the first manager configures it; later instances
        // reuse that configuration.
        if (!imageLoader.isInited()) {
            DisplayImageOptions defaultOptions = new DisplayImageOptions.Builder()
                    .cacheOnDisk(true)
                    .cacheInMemory(true)
                    .build();

            ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(context)
                    .defaultDisplayImageOptions(defaultOptions)
                    .memoryCache(new LruMemoryCache(2 * 1024 * 1024))
                    .memoryCacheSize(2 * 1024 * 1024)
                    .diskCacheSize(12 * 1024 * 1024)
                    .build();

            imageLoader.init(config);
        }
    }


    /**
     * A null Uri throws IllegalArgumentException here, while getImage returns null for the same
     * input.
     */
    public void displayImage(Uri imageUri, ImageAware imageAware) throws ImageCacheNotInitException {
        if (imageUri == null){
            throw new IllegalArgumentException("Url must not be null");
        }
        this.getImageLoader().displayImage(imageUri.toString(), imageAware);
    }

    /**
     * loadImageSync blocks the calling thread until the bitmap is available.
     */
    public Bitmap getImage(Uri imageUri) throws ImageCacheNotInitException {
        if (imageUri == null){
            return null;
        }
        return this.getImageLoader().loadImageSync(imageUri.toString());
    }

    public ImageLoader getImageLoader() throws ImageCacheNotInitException {
        ImageLoader imageLoader = ImageLoader.getInstance();
        if (!imageLoader.isInited()) {
            throw new ImageCacheNotInitException();
        }
        return imageLoader;
    }

    /**
     * Loads asynchronously at the requested size and reports the result to imageLoadingListener.
     * Because null options are passed, the configured default display options apply.
     */
    public void setImage(Uri imageUri, SimpleImageLoadingListener imageLoadingListener,
                         ImageSize setNewSize) throws ImageCacheNotInitException {
        if (imageUri == null){
            throw new IllegalArgumentException("Url must not be null");
        }
        this.getImageLoader().loadImage(imageUri.toString(), setNewSize, null, imageLoadingListener);
    }

    /**
     * This is an inner, non-static class, so each instance needs an enclosing ImageCacheManager,
     * which getImageLoader supplies implicitly.
     */
    public class ImageCacheNotInitException extends Exception {
        public ImageCacheNotInitException() {
            super("CacheManager: ImageCache is not initialized");
        }
    }

}
