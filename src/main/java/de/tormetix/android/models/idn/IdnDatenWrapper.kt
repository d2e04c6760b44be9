/*
 * Wraps the "idn_daten" object so that Gson can parse the outer JSON.
 */
package de.tormetix.android.models.idn

import com.google.gson.annotations.SerializedName

data class IdnDatenWrapper(
    @SerializedName("idn_daten") var idnData: IdnDaten
)
