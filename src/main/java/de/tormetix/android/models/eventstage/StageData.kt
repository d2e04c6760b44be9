/*
 * Holds the list of stage entries parsed by Gson from "stagelist_entries", and gives a numbered
 * text listing of their titles.
 */
package de.tormetix.android.models.eventstage

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class StageData {
    @Expose
    @SerializedName("stagelist_entries")
    private var stagelist_entries: List<StageEntry>? = null

    fun getStagelist_entries(): List<StageEntry>? {
        return stagelist_entries
    }

    fun setStagelist_entries(stagelist_entries: List<StageEntry>?) {
        this.stagelist_entries = stagelist_entries
    }

    /**
     * Entries titled A and B give "0. A\n1. B\n", numbered from zero; a null list gives an empty
     * string.
     */
    override fun toString(): String {
        if (stagelist_entries == null)
            return ""

        var string = ""
        var i = 0
        for (entry: StageEntry in stagelist_entries!!) {
            string += i++.toString() + ". " + entry.title + "\n"
        }
        return string
    }
}
