/*
 * Handles a broadcast that may carry a wipe action string. If the string has text, it reads the
 * configuration, initializes Wipe with it and the context, and then passes the action to
 * WipeBase.action.
 */
package de.tormetix.android.notifications

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

import de.tormetix.android.config.ConfigurationsIntegration
import de.tormetix.android.libraries.tracking.WipeBase
import de.tormetix.android.libraries.utilities.StringFormatTool
import de.tormetix.android.tracking.Wipe
import de.cyrilin.app.androidlog.Log

class NotificationDeletedReceiver : BroadcastReceiver() {
    companion object {
        /**
         * A sender must store the action string under this extra key, or onReceive does nothing
         * beyond logging.
         */
        val EXTRA_WIPE_ACTION = "wipe_action"
    }

    override fun onReceive(context: Context?, intent: Intent?) {
        val wipeAction: String? = intent?.getStringExtra(EXTRA_WIPE_ACTION)
        Log.debug(Wipe.TAG, "NotificationDeletedReceiver intent received: {}", wipeAction)
        if (StringFormatTool.hasText(wipeAction)) {
            // The context is force-unwrapped here, so a null context only throws when an action is
            // present.
            val config = ConfigurationsIntegration.read(context!!)
            Wipe.init(config, context)
            WipeBase.action(wipeAction)
        }
    }
}
