package de.tormetix.android.data

import java.sql.Timestamp

class WordCompletion {
    /**
     * JvmName keeps the Java accessors getmTextType, getmText and the like.
     */
    @get:JvmName("getmTextType")
    @set:JvmName("setmTextType")
    var mTextType: String
    @get:JvmName("getmText")
    @set:JvmName("setmText")
    var mText: String
    @get:JvmName("getmLastAccess")
    @set:JvmName("setmLastAccess")
    var mLastAccess: Timestamp

    constructor(textType: String?, text: String?, lastAccess: Timestamp?) {
        // A null or empty type falls back to "Name", null text to "", and a null time to now.
        mTextType = if(textType != null && textType != "") textType else "Name"
        mText = text ?: ""
        mLastAccess = lastAccess ?: Timestamp(System.currentTimeMillis())
    }

    constructor() {
        mTextType = "Name"
        mText = ""
        mLastAccess = Timestamp(System.currentTimeMillis())
    }
}
