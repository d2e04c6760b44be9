/*
 * Content observer that applies the activity's orientation again whenever the watched rotation
 * setting changes; the base class delivers its callbacks through the given handler.
 */
package de.tormetix.android

import android.database.ContentObserver
import android.os.Handler
import android.provider.Settings

import de.tormetix.android.libraries.utilities.logdebug

/** Der Observer-Callback für Änderungen im Rotationsschalter, d. h. der Autorotations-Sperre. */
internal class RotationSettingObserver(
    private val activity: GSMainActivity,
    handler: Handler
    ) : ContentObserver(handler) {

        override fun onChange(selfChange: Boolean) {
            super.onChange(selfChange)
            // Reads the current auto-rotate value from the system settings, with 0 when the value
            // is absent, only for the log line.
            logdebug { "ROTATION setting changed :${Settings.System.getInt(activity.contentResolver, Settings.System.ACCELEROMETER_ROTATION, 0)}" }
            activity.setOrientationAccordingToSystemSetting()
        }
    }
