/*
 * Singleton error tracker built on LtedBase. It passes a version string to the base class and
 * receives finished messages in onFormattedMessage, which hands them to WipeBase as ErrorInfo. The
 * literal "7.4" matches the digits-and-dots pattern, so the first branch is always taken and "7.4
 * (6966)" is passed.
 */
package de.tormetix.android.localtops

import de.tormetix.android.libraries.tracking.WipeBase
import de.cyrilin.localtops.earlydetection.LtedBase
import de.melrorex.tracking.mobile.android.ErrorInfo

/**
 * Instanz zum Vermeiden / Melden / Verfolgen von Fehlern der Android App
 */
class GsLted : LtedBase(
    when {
        "7.4".matches(Regex("\\d+(?:\\.\\d+)*")) -> {
            "7.4 (6966)"
        }
        else -> {
            "7.4"
        }
    }
) {

    companion object {
        /**
         * Created together with the companion; in this code, EarlyDetection reaches the tracker
         * only through this instance.
         */
        val instance: GsLted = GsLted()
    }

    override fun historyFallback(): List<String>? {
        // FIXME +Neustart aktivitaeten sortieren, fuer diese Information einbauen
        return null
    }

    // With a throwable, the report is built from e and its text becomes "<e.message>
    // (<formattedMessage>)", where a null e.message prints as "null". Without a throwable, the
    // formatted text alone is sent.
    override fun onFormattedMessage(e: Throwable?, formattedMessage: String) {
        if(e != null) {
            WipeBase.error(
                ErrorInfo.newErrorInfo(e).setMessage("${e.message} ($formattedMessage)").build()
            )
        } else {
            WipeBase.error(
                ErrorInfo.newErrorInfo().setMessage(formattedMessage).build()
            )
        }
    }
}
