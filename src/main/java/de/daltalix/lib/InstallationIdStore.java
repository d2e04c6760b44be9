package de.daltalix.lib;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

final class InstallationIdStore {

    /**
     * A random id made on first use and kept for the life of the installation.
     */
    public static synchronized String getInstallationId(Context context) {
        SharedPreferences preferences = context.getSharedPreferences("daltalix", Context.MODE_PRIVATE);
        String id = preferences.getString("installationId", null);
        if (id == null) {
            id = UUID.randomUUID().toString();
            preferences.edit().putString("installationId", id).apply();
        }
        return id;
    }
}
