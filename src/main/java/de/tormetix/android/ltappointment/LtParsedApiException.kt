/*
 * Wraps an ApiException and parses its JSON response body with Gson into an LtErrorBody, but only
 * the first time parsedBody, status or the display message is read; the result is cached in
 * parsed. The unparsed sentinel, compared by identity, marks that parsing has not happened yet. A
 * null exception is replaced by nullException in init, so it is never parsed. A parse failure, or
 * a body without a message, gives a placeholder that has only message set, so status and
 * displayMessage are null then.
 */
package de.tormetix.android.ltappointment

import com.google.gson.GsonBuilder
import de.cyrilin.localtops.client.ApiException
import de.cyrilin.localtops.tools.LtCall

class LtParsedApiException(@field:Transient val exception: ApiException?) {
    constructor(any: LtCall.Outcome.Any<*>?) : this(any!!.exception) {}

    @JvmField
    var parsed: LtErrorBody = unparsed
    val parsedBody: LtErrorBody
        get() {
            if (parsed === unparsed) {
                try {
                    parsed =
                        GsonBuilder().create().fromJson(exception!!.responseBody, LtErrorBody::class.java)
                    if (parsed.message == null) {
                        parsed =
                            LtErrorBody("no message from '" + exception!!.responseBody + "'", null, null)
                    }
                } catch (e: Exception) {
                    parsed =
                        LtErrorBody("could not parse '" + exception!!.responseBody + "': " + e, null, null)
                }
            }
            return parsed
        }

    fun getDisplaymessage(): String? {
        return parsedBody.displayMessage
    }

    class LtErrorBody(val message: String?, val displayMessage: String?, val status: String?)

    val status: String?
        get() = parsedBody.status

    companion object {
        @JvmField
        val unparsed = LtErrorBody("unparsed", null, null)
        @JvmField
        val nullException = LtErrorBody("null ApiException", null, null)
    }

    init {
        if (exception == null) {
            parsed = nullException
        }
    }
}
