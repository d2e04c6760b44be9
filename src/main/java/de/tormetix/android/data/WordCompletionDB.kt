/*
 * Keeps word completions in a local SQLite table, one row per text and category pair, each with a
 * last-access time in epoch milliseconds. writeCompletion looks up an existing pair through
 * getWordCompletion; if one is found it deletes it through deleteWordCompletion and re-inserts it
 * with a fresh timestamp, and otherwise it inserts a new row. getWordCompletions returns prefix
 * matches, cleanContent trims a category to its most recent rows, and clear drops and recreates
 * the table. Every database method stores a freshly opened writable handle in the shared field db
 * and closes it in finally, so nested calls leave db closed and the caller must reopen it.
 * Apostrophes are stripped from text and category before they are concatenated into SQL.
 */
package de.tormetix.android.data

import android.content.ContentValues
import android.content.Context
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper
import de.cyrilin.app.androidlog.Log
import java.sql.Timestamp

class WordCompletionDB(context: Context?) : SQLiteOpenHelper(context, "WordCompletions", null, 1) {
    /**
     * Last handle opened by any method; it is reassigned on each call and normally left closed
     * afterwards.
     */
    var db: SQLiteDatabase?

    companion object {
        @JvmField
        val TAG: String = WordCompletionDB::class.java.simpleName

        // Fills values only when the category is non-empty and returns an empty ContentValues
        // otherwise; in that case text and lastAccess must be non-null or the !! throws.
        fun WordCompletion2Values(wc: WordCompletion): ContentValues {
            val cv = ContentValues()
            if (wc.getmTextType() != null && wc.getmTextType() != "") {
                cv.put("text", wc.getmText()!!.trim { it <= ' ' })
                cv.put("lastAccess", wc.getmLastAccess()!!.time)
                cv.put("wordcategory", wc.getmTextType()!!.trim { it <= ' ' })
            }

            return cv
        }

        // Reads the cursor's current row; a null cursor or a missing column is logged and yields
        // null instead of an exception, so callers can receive null entries.
        fun cursor2WordCompletion(cursor: Cursor?): WordCompletion? {
            try {
                val wc = WordCompletion()
                wc.setmText(cursor!!.getString(cursor.getColumnIndexOrThrow("text")))
                val iLastAccess = cursor.getColumnIndexOrThrow("lastAccess")
                wc.setmLastAccess(Timestamp(cursor.getLong(iLastAccess)))
                wc.setmTextType(cursor.getString(cursor.getColumnIndexOrThrow("wordcategory")))
                return wc
            } catch (e: Exception) {
                Log.error("Cursor Error", "", e)
                return null
            }
        }
    }

    /**
     * Opening once runs onCreate or onUpgrade as needed; the handle is closed immediately, so db
     * starts out holding a closed database.
     */
    init {
        val writableDatabase = super.getWritableDatabase()
        writableDatabase?.close()
        db = writableDatabase
    }

    fun finalize() {
        if (db?.isOpen == true) {
            db?.close()
        }
    }

    /**
     * The autoincrement _id reflects insertion order, which the queries below use as their sort
     * key.
     */
    override fun onCreate(db: SQLiteDatabase) {
        Log.debug(
            TAG,
            "CREATE TABLE WordCompletions (_id INTEGER PRIMARY KEY AUTOINCREMENT, text TEXT, lastAccess LONG, wordcategory TEXT);"
        )
        db.execSQL("CREATE TABLE WordCompletions (_id INTEGER PRIMARY KEY AUTOINCREMENT, text TEXT, lastAccess LONG, wordcategory TEXT);")
    }

    /**
     * Any version change discards every stored completion rather than migrating it.
     */
    override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) {
        Log.warn(
            TAG, "Upgrading database from version {} to {}, which will destroy all old data",
            oldVersion, newVersion
        )
        db.execSQL("DROP TABLE IF EXISTS WordCompletions")
        onCreate(db)
    }

    /**
     * Returns true only when insert reports a positive row id; for example " it's " with category
     * "noun" is stored as "its".
     */
    fun writeCompletion(wc: WordCompletion): Boolean {
        try {
            db = this.writableDatabase
            var bResult = false

            // The lookup passes raw values because getWordCompletion trims and strips apostrophes
            // itself.
            if (this.getWordCompletion(wc.getmText(), wc.getmTextType()) != null) {
                // Removes every row with this pair, duplicates included; if nothing is deleted the
                // method falls through and returns false.
                if (deleteWordCompletion(wc) > 0) {
                    wc.setmText(wc.getmText()!!.trim { it <= ' ' }.replace("[\']".toRegex(), ""))
                    wc.setmTextType(wc.getmTextType()!!.trim { it <= ' ' }.replace("[\']".toRegex(), ""))
                    // An update always refreshes the timestamp, while a new insert keeps a
                    // caller-supplied one.
                    wc.setmLastAccess(java.sql.Timestamp(System.currentTimeMillis()))
                    if (wc.getmText() != null && wc.getmText() != "" && wc.getmTextType() != null && wc.getmTextType() != "") {
                        // Reopens the database because getWordCompletion and deleteWordCompletion
                        // both closed db.
                        db = this.writableDatabase
                        bResult = (db?.insert("WordCompletions", null, WordCompletion2Values(wc)) ?: 0L) > 0L
                        if (bResult) {
                            Log.debug("wordcompletion updated", wc.getmTextType()!!.trim { it <= ' ' } + ": " + wc.getmText()!!.trim { it <= ' ' })
                        }
                        return bResult
                    }
                }
            } else {
                wc.setmText(wc.getmText()!!.trim { it <= ' ' }.replace("[\']".toRegex(), ""))
                wc.setmTextType(wc.getmTextType()!!.trim { it <= ' ' }.replace("[\']".toRegex(), ""))
                if (wc.getmLastAccess() == null) {
                    wc.setmLastAccess(java.sql.Timestamp(System.currentTimeMillis()))
                }

                // A value such as "'" becomes empty after stripping and is not inserted.
                if (wc.getmText() != null && wc.getmText() != "" && wc.getmTextType() != null && wc.getmTextType() != "") {
                    db = this.writableDatabase
                    bResult = (db?.insert("WordCompletions", null, WordCompletion2Values(wc)) ?: 0L) > 0L
                    if (bResult) {
                        Log.debug("wordcompletion inserted", wc.getmTextType()!!.trim { it <= ' ' } + ": " + wc.getmText()!!.trim { it <= ' ' })
                    }
                    return bResult
                }
            }

            // Reached when an existing pair could not be deleted or the cleaned text or category
            // is empty.
            return false
        } finally {
            if (db?.isOpen == true) {
                db?.close()
            }
        }
    }

    /**
     * Exact match on the trimmed text and category; if duplicates exist, the row with the lowest
     * _id is returned.
     */
    fun getWordCompletion(text: String?, texttype: String?): WordCompletion? {
        var c: Cursor? = null
        var completion: WordCompletion? = null

        try {
            var sText: String? = null
            var sTextType: String? = null
            db = this.writableDatabase
            if (text != null) {
                sText = text.trim { it <= ' ' }
            }

            if (texttype != null) {
                sTextType = texttype.trim { it <= ' ' }
            }

            try {
                var sWhere: String? = null
                // Both values must be non-empty; otherwise no WHERE clause is built and null is
                // returned without querying.
                if (sText != null && !sText.isEmpty() && sTextType != null && !sTextType.isEmpty()) {
                    sText = sText.replace("[\']".toRegex(), "")
                    sTextType = sTextType.replace("[\']".toRegex(), "")
                    if (sText != "" && sTextType != "") {
                        // For text "ab" and category "verb" this yields (text = 'ab' AND
                        // wordcategory = 'verb').
                        sWhere = "(text = '" + sText + "' AND " + "wordcategory = '" + sTextType + "'"
                        sWhere = "$sWhere)"
                    }
                }

                if (sWhere == null) {
                    return null
                }

                c = db?.query("WordCompletions", arrayOf<String?>("_id", "text", "lastAccess", "wordcategory"), sWhere, null, null, null, "_id")
                if (c != null && c.count >= 1) {
                    c.moveToFirst()
                    db?.close()
                    completion = cursor2WordCompletion(c)
                }
                return completion
            } catch (e: Exception) {
                Log.debug(TAG, "{}", Log.string { "$e" })
                // Any query failure drops and recreates the whole table, losing all completions;
                // the method then returns null.
                clear()
            }
        } finally {
            if (c != null && !c.isClosed) {
                c.close()
            }

            if (db?.isOpen == true) {
                db?.close()
            }
        }

        return completion
    }


    /**
     * Unlike getWordCompletion, the inputs are not trimmed here, so surrounding spaces become part
     * of the match.
     */
    fun getWordCompletions(text: String?, texttype: String?): ArrayList<WordCompletion?> {
        var c: Cursor? = null

        val vWordCompletions = ArrayList<WordCompletion?>()

        try {
            db = this.writableDatabase
            var sText: String? = null
            var sTextType: String? = null
            if (text != null) {
                sText = text
            }

            if (texttype != null) {
                sTextType = texttype
            }

            var sWhere: String? = "("
            if (sText != null && !sText.isEmpty()) {
                sText = sText.replace("[\']".toRegex(), "")
                if (sText != "") {
                    // Prefix match: the text "ab" becomes text LIKE 'ab%'.
                    sWhere += "text LIKE '" + sText + "%'"
                }
            }

            if (sTextType != null && !sTextType.isEmpty()) {
                sTextType = sTextType.replace("[\']".toRegex(), "")
                if (sTextType != "") {
                    if (sText != null && sText != "") {
                        // AND is added only when a text condition precedes it, so a category-only
                        // filter stays well formed.
                        sWhere += " AND "
                    }

                    sWhere += "wordcategory = '" + sTextType + "'"
                }
            }

            sWhere += ")"
            // With neither filter set the clause stays "()", and passing null returns every row.
            if (sWhere == "()") {
                sWhere = null
            }

            c = db?.query("WordCompletions", arrayOf<String?>("_id", "text", "lastAccess", "wordcategory"), sWhere, null, null, null, "_id")
            if (c != null) {
                while (c.moveToNext()) {
                    try {
                        // Entries may be null when cursor2WordCompletion fails on a row.
                        vWordCompletions.add(cursor2WordCompletion(c))
                    } catch (e: IllegalArgumentException) {
                        Log.error(TAG, "Corrupt database detected! Please delete it.", e)
                    }
                }
            }
        } catch (e: Exception) {
            // On failure the table is wiped, and whatever rows were collected before the error are
            // still returned.
            clear()
            Log.error("getWordCompletions", "{}", Log.string { "$e" })
        } finally {
            if (c != null && !c.isClosed) {
                c.close()
            }

            if (db?.isOpen == true) {
                db?.close()
            }
        }

        return vWordCompletions
    }

    /**
     * Discards all data by dropping the table and rebuilding it through onCreate.
     */
    fun clear() {
        try {
            val database = this.writableDatabase
            db = database
            if (database != null) {
                database.execSQL("DROP TABLE IF EXISTS WordCompletions")
                this.onCreate(database)
                database.close()
            }
        } finally {
            if (db?.isOpen == true) {
                db?.close()
            }
        }
    }

    /**
     * For example, with 120 rows in the category and nKeepVal 100, the 20 rows with the oldest
     * lastAccess are deleted.
     */
    fun cleanContent(wordCategory: String, nKeepVal: Int) {
        var c: Cursor? = null
        var cursorCategory: Cursor? = null

        try {
            db = this.writableDatabase
            val vCategorys = ArrayList<String>()
            // The filter and grouping on one category give at most one result row, so vCategorys
            // holds zero or one name.
            cursorCategory = db?.query(
                "WordCompletions", arrayOf<String>("wordcategory", "COUNT(*)"),
                "( wordcategory= ?)", arrayOf<String>(wordCategory), "wordcategory", null, null
            )

            while (cursorCategory != null && cursorCategory.moveToNext()) {
                vCategorys.add(cursorCategory.getString(cursorCategory.getColumnIndexOrThrow("wordcategory")))
            }

            for (sCategory in vCategorys) {
                db = this.writableDatabase
                c = db?.query("WordCompletions", arrayOf<String?>("_id"), "wordcategory = '" + sCategory + "'", null, null, null, null)
                // A category at or below nKeepVal rows is left untouched.
                if ((c?.count ?: 0) > nKeepVal) {
                    // keep only the nKeepVal most recently accessed entries of this category
                    val whereClause = ("wordcategory = '" + sCategory + "' AND _id NOT IN ( " + "SELECT _id FROM WordCompletions "
                            + "WHERE wordcategory = '" + sCategory + "' " + "ORDER BY lastAccess DESC " + " LIMIT " + nKeepVal + ")")
                    val nDeleted = db?.delete("WordCompletions", whereClause, null) ?: 0
                    Log.debug(TAG, "deleted {}", nDeleted)
                }
            }
        } finally {
            if (c != null && !c.isClosed) {
                c.close()
            }

            if (cursorCategory != null && !cursorCategory.isClosed) {
                cursorCategory.close()
            }

            if (db?.isOpen == true) {
                db?.close()
            }
        }
    }

    /**
     * Trims and strips apostrophes from wc in place, so the caller sees the cleaned values
     * afterwards. It returns the number of rows removed, and 0 when either field is null or empty
     * after cleaning.
     */
    fun deleteWordCompletion(wc: WordCompletion): Int {
        try {
            var nDeleted = 0
            db = this.writableDatabase
            if (wc.getmTextType() != null && wc.getmText() != null) {
                wc.setmText(wc.getmText()!!.trim { it <= ' ' }.replace("[\']".toRegex(), ""))
                wc.setmTextType(wc.getmTextType()!!.trim { it <= ' ' }.replace("[\']".toRegex(), ""))
                if (wc.getmText() != "" && wc.getmTextType() != "") {
                    nDeleted = db?.delete("WordCompletions", "(text='" + wc.getmText()!!.trim { it <= ' ' } + "' AND " + "wordcategory='" + wc.getmTextType()!!.trim { it <= ' ' } + "')", null) ?: 0
                    Log.debug(TAG, "deleted {}", nDeleted)
                }
                return nDeleted
            }
            return 0
        } finally {
            if (db?.isOpen == true) {
                db?.close()
            }
        }
    }
}
