/*
 * Describes one theme parsed by Gson. It links to a metatheme only through the metathema string,
 * and every field is nullable.
 */
package de.tormetix.android.models.idn

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class IdnThema {
    @Expose
    @SerializedName("position")
    var position: String? = null

    @Expose
    @SerializedName("name")
    var name: String? = null

    @Expose
    @SerializedName("icon")
    var icon: String? = null

    @Expose
    @SerializedName("metathema")
    var metathema: String? = null

    @Expose
    @SerializedName("id")
    var id: String? = null
}
