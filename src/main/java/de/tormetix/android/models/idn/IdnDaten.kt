/*
 * Holds the two lists in the "idn_daten" payload, one of metathemes and one of themes, and each
 * list stays null when its key is missing.
 */
package de.tormetix.android.models.idn

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class IdnDaten {

    @Expose
    @SerializedName("idn_metathemen")
    var idn_metathemen: List<IdnMetathema>? = null

    @Expose
    @SerializedName("idn_themen")
    var idn_themen: List<IdnThema>? = null

    constructor() {}
}
