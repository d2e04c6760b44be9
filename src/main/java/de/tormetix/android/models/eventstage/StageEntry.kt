/*
 * Describes one stage entry as parsed by Gson. Each field reads the JSON key of the same name and
 * stays null when that key is absent.
 */
package de.tormetix.android.models.eventstage

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class StageEntry {

    @Expose
    @SerializedName("title")
    var title: String? = null

    @Expose
    @SerializedName("key")
    var key: String? = null

    @Expose
    @SerializedName("targetUrl")
    var targetUrl: String? = null

    @Expose
    @SerializedName("background")
    var background: String? = null

    @Expose
    @SerializedName("icon")
    var icon: String? = null

    @Expose
    @SerializedName("subtitle")
    var subtitle: String? = null

    /**
     * A no-argument constructor lets Gson build the object and then fill in its fields.
     */
    constructor() {}
}
