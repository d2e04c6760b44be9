/*
 * Lazily created singleton subclass of ImageCacheManager. It is built from the application
 * context, so the stored context is not tied to a single activity or screen.
 */
package de.evlavo.cdand.model;

import android.content.Context;

import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ImageCacheManager_ extends ImageCacheManager {
    private Context context_;
    private Object rootFragment_;
    private static ImageCacheManager_ instance_;

    private ImageCacheManager_(Context context) {
        super(context);
        context_ = context;
    }

    private ImageCacheManager_(Context context, Object rootFragment) {
        super(context);
        context_ = context;
        rootFragment_ = rootFragment;
    }

    private void init_() {
    }

    public static ImageCacheManager_ getInstance_(Context context) {
        if (instance_ == null) {
            // The notifier is cleared during construction and restored afterwards. Once the
            // instance exists, the context passed on later calls is ignored.
            OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(null);
            instance_ = new ImageCacheManager_(context.getApplicationContext());
            instance_.init_();
            OnViewChangedNotifier.replaceNotifier(previousNotifier);
        }
        return instance_;
    }

}
