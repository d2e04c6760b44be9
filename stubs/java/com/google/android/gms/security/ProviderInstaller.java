// Stand-in of Google Play services base (ProviderInstaller) for the app's security-provider update: the platform's provider is kept and reported as installed.
package com.google.android.gms.security;

import android.content.Context;

public class ProviderInstaller {
    public interface ProviderInstallListener {
        void onProviderInstalled();

        void onProviderInstallFailed(int errorCode, android.content.Intent recoveryIntent);
    }

    public static void installIfNeeded(Context context) {
    }

    public static void installIfNeededAsync(Context context, ProviderInstallListener listener) {
        listener.onProviderInstalled();
    }
}
