/*
 * Reports failed LocalTops calls. A null exception is ignored. Otherwise the command and formatted
 * message are logged at debug level, and the exception and status code go to EarlyDetection as an
 * error-level connection event. The object also holds a shared mutable page attribute map.
 */
package de.tormetix.android.tracking

import de.tormetix.android.localtops.EDDatasource
import de.tormetix.android.localtops.EarlyDetection
import de.cyrilin.app.androidlog.Log
import de.cyrilin.app.androidlog.LogSupport
import de.cyrilin.app.commons.tools.StringFormatTool
import de.cyrilin.localtops.client.ApiException
import de.cyrilin.localtops.client.model.Conspicuity

object WipeHelper {

    fun handleLocalTopsErrorTracking(
        t: ApiException?, statusCode: Int, dalCommand: String?,
        category: String?, vararg paramsArgs: Any?
    ) {
        if ((t == null)) {
            return
        }
        // A null or blank command logs as empty; the category and params are only logged and never
        // reach EarlyDetection.
        val command = if (StringFormatTool.hasText(dalCommand)) dalCommand else ""
        Log.debug("LocalTops", "WipeHelper.handleLocalTopsErrorTracking. Command: {}| {}| \n{}", command, LogSupport.formatMessage(category, *paramsArgs), t)
        EarlyDetection.log(t, statusCode, Conspicuity.LevelEnum.ERROR,
            Conspicuity.ContextEnum.ALLGEMEIN, Conspicuity.CategoryEnum.CONNECTION,
            EDDatasource.of(null, Conspicuity.InterfaceEnum.LOCAL_TOPS), null, "")
    }

    val mapWipePageAttributes = mutableMapOf<String, Any?>()


}
