/*
 * Single entry point that forwards an error report to the GsLted instance. It unpacks the
 * EDDatasource into its interface and its URL, and passes null in the slot between the URL and the
 * optional message.
 */
package de.tormetix.android.localtops

import de.cyrilin.localtops.client.model.Conspicuity

object EarlyDetection {

    @JvmStatic
    fun log(
            t: Throwable?,
            respCode: Int?,
            level: Conspicuity.LevelEnum,
            context: Conspicuity.ContextEnum,
            category: Conspicuity.CategoryEnum,
            datasource: EDDatasource,
            optionalMessage: String?,
            vararg varargs: Any?
    ) {

        // varargs is spread with *, so the values arrive as separate arguments rather than as one
        // nested array.
        GsLted.instance.log(
                t,
                respCode,
                level,
                context,
                category,
                datasource.edInterface,
                datasource.edUrl,
                null,
                optionalMessage,
                *varargs
        )
    }
}
