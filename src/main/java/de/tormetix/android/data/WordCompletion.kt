/*
 * Holds one completion entry, made of a text, its type and a last-access timestamp, read and
 * written through get/set pairs. Both constructors fill every field, so none is ever left unset.
 */
package de.tormetix.android.data

import java.sql.Timestamp

class WordCompletion {
    /**
     * Held privately and read through getmTextType, getmText and the like, as the callers do.
     */
    private var mTextType: String
    private var mText: String
    private var mLastAccess: Timestamp

    fun getmTextType(): String = mTextType
    fun setmTextType(textType: String) { mTextType = textType }
    fun getmText(): String = mText
    fun setmText(text: String) { mText = text }
    fun getmLastAccess(): Timestamp = mLastAccess
    fun setmLastAccess(lastAccess: Timestamp) { mLastAccess = lastAccess }

    constructor(textType: String?, text: String?, lastAccess: Timestamp?) {
        // A null or empty type becomes "Name", null text becomes empty, and a null timestamp
        // becomes the current time.
        mTextType = if(textType != null && textType != "") textType else "Name"
        mText = text ?: ""
        mLastAccess = lastAccess ?: Timestamp(System.currentTimeMillis())
    }

    /**
     * Applies the same defaults as the three-argument constructor given nulls.
     */
    constructor() {
        mTextType = "Name"
        mText = ""
        mLastAccess = Timestamp(System.currentTimeMillis())
    }
}
