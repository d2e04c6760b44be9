/*
 * Holds one quick-search theme as a serializable value: id, type, title, search word and an
 * optional server file with a name and a timestamp. It is built either from a QuickSearch, which
 * converts the server file's timestamp string to a Date, or from explicit values. Equality and
 * hashing cover all five fields, including the nested ServerFile by its name and timestamp.
 */
package de.tormetix.android.localtops

import de.cyrilin.localtops.client.model.QuickSearch
import de.cyrilin.localtops.tools.LtStringFormats
import java.io.Serializable
import java.util.Date
import java.util.Objects

class LTTheme : Serializable {
    val id: String?
    val type: String?
    val title: String?
    val searchword: String?
    val serverfile: ServerFile?

    class ServerFile(val name: String?, val timestamp: Date?) : Serializable {

        // Equal only to another object of exactly this class whose name and timestamp both match;
        // null on both sides counts as a match.
        override fun equals(o: Any?): Boolean {
            if (this === o) return true
            if (o == null || ServerFile::class.java != o.javaClass) return false
            val that = o as ServerFile
            return if (name != that.name) false else timestamp == that.timestamp
        }

        override fun hashCode(): Int {
            return Objects.hash(name, timestamp)
        }


        companion object
    }

    /**
     * A null search throws NullPointerException; serverfile stays null when the search has none.
     */
    constructor(search: QuickSearch?) {
        id = search!!.id
        type = search.type
        title = search.title
        searchword = search.searchword
        serverfile = if (search.serverfile != null) ServerFile(
                search.serverfile!!.name,
                LtStringFormats.convertStringToDate(search.serverfile!!.timestamp)) else null
    }

    /**
     * Parameters come as id, title, searchword, type, which is not the order the properties are
     * declared in.
     */
    constructor(id: String?, title: String?, searchword: String?, type: String?, serverfile: ServerFile?) {
        this.id = id
        this.type = type
        this.title = title
        this.searchword = searchword
        this.serverfile = serverfile
    }

    override fun equals(o: Any?): Boolean {
        if (this === o) return true
        if (o !is LTTheme) return false
        val ltTheme = o
        return if (id != ltTheme.id) false else if (type != ltTheme.type) false else if (title != ltTheme.title) false else if (searchword != ltTheme.searchword) false else serverfile == ltTheme.serverfile
    }

    override fun hashCode(): Int {
        return Objects.hash(id, type, title, searchword, serverfile)
    }

    companion object
}
