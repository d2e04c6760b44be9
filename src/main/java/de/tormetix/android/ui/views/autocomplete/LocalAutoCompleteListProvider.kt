/*
 * Serves word suggestions from a local completion database: initDB sets the database and type, and
 * getSuggestList queries it at once, then hands the strings to the listener on the main thread.
 */
package de.tormetix.android.ui.views.autocomplete

import android.content.Context
import android.os.Handler
import android.os.Looper
import de.tormetix.android.data.WordCompletionDB
import de.tormetix.android.interfaces.AutoCompleteListProvider

class LocalAutoCompleteListProvider : AutoCompleteListProvider {
    private var _db: WordCompletionDB? = null
    private var _type: String? = null
    private var _listener: AutoCompleteListProvider.ListProviderListener? = null

    override fun getSuggestList(
        text: String,
        maxResults: Int,
        listener: AutoCompleteListProvider.ListProviderListener,
        context: Context?,
    ) {
        _listener = listener

        // make sure the database is opened before querying it
        _db?.writableDatabase
        var wordvorschlagsListe: List<String> = ArrayList()
        // With no database set, the list stays empty; null entries and entries without text are
        // dropped.
        _db?.getWordCompletions(text, _type)?.let {
            wordvorschlagsListe = it.filterNotNull()
                .mapNotNull { wordCompletions -> wordCompletions.getmText() }
        }

        // The result is delivered 500 ms later and read from the listener field at that moment, so
        // a newer call's listener receives this earlier result.
        Handler(Looper.getMainLooper()).postDelayed({
            _listener?.onListProviderResult(wordvorschlagsListe)
        }, 500)
    }

    fun initDB(db: WordCompletionDB?, type: String?) {
        _db = db
        _type = type
    }
}
