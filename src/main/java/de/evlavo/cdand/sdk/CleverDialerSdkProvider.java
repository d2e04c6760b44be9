/*
 * Starts SDK background work when the app process creates this content provider; it serves no
 * data. onCreate sets logging from the stored preference, logs the SDK version, initializes the
 * spam-number update scheduler and, on API 26 or later, enables the connection state monitor. The
 * scheduler field is not assigned in this class, so a subclass must set it before this onCreate
 * runs. query, getType, insert, delete and update do nothing and return null or zero.
 */
package de.evlavo.cdand.sdk;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import de.evlavo.cdand.sdk.controller.PreferencesManager;
import de.evlavo.cdand.sdk.controller.PreferencesManager_;
import de.evlavo.cdand.sdk.controller.receiver.ConnectionStateMonitor_;
import de.evlavo.cdand.sdk.controller.service.SpamNumberUpdateScheduler;
import de.evlavo.cdand.util.Logging;

public class CleverDialerSdkProvider extends ContentProvider {
    private static final String TAG = CleverDialerSdkProvider.class.getSimpleName();

    /**
     * Must be non-null by the time onCreate runs, because init() is called on it directly.
     */
    protected SpamNumberUpdateScheduler mScheduler;

    @Override
    public boolean onCreate() {
        final PreferencesManager preferencesManager = PreferencesManager_.getInstance_(getContext());
        // Logging is set up first so that the version message below follows the stored preference.
        Logging.enable(preferencesManager.shouldWriteLogs());

        Logging.d(TAG, String.format("Initializing Clever Dialer SDK v%s.", BuildConfig.VERSION_NAME));

        mScheduler.init();
        if (Build.VERSION.SDK_INT >= 26) {
            ConnectionStateMonitor_.getInstance_(getContext()).enable();
        }

        return true;
    }

    @Nullable
    @Override
    public Cursor query(@NonNull Uri uri, @Nullable String[] projection, @Nullable String selection, @Nullable String[] selectionArgs, @Nullable String sortOrder) {
        // ignore
        return null;
    }

    @Nullable
    @Override
    public String getType(@NonNull Uri uri) {
        // ignore
        return null;
    }

    @Nullable
    @Override
    public Uri insert(@NonNull Uri uri, @Nullable ContentValues values) {
        // ignore
        return null;
    }

    @Override
    public int delete(@NonNull Uri uri, @Nullable String selection, @Nullable String[] selectionArgs) {
        // ignore
        return 0;
    }

    @Override
    public int update(@NonNull Uri uri, @Nullable ContentValues values, @Nullable String selection, @Nullable String[] selectionArgs) {
        // ignore
        return 0;
    }

}
