/*
 * Describes one metatheme parsed by Gson, with every value held as a nullable string.
 */
package de.tormetix.android.models.idn

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class IdnMetathema {
    @Expose
    @SerializedName("position")
    var position: String? = null

    @Expose
    @SerializedName("name")
    var name: String? = null

    @Expose
    @SerializedName("key")
    var key: String? = null

    @Expose
    @SerializedName("ids")
    var ids: String? = null

    @Expose
    @SerializedName("icon")
    var icon: String? = null

    constructor() {}

    /**
     * Fills every field except position, which stays null.
     */
    constructor(name: String?, key: String?, ids: String?, icon: String?) : this() {
        this.name = name
        this.key = key
        this.ids = ids
        this.icon = icon
    }
}
