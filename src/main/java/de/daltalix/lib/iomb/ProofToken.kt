package de.daltalix.lib.iomb

import android.content.Context
import java.util.UUID

/**
 * Token that ties the events of one app visit together; kept until the app goes to the background.
 */
internal class ProofToken(context: Context) {

    private val preferences = context.getSharedPreferences("iomb_proof_token", Context.MODE_PRIVATE)

    @get:Synchronized
    val token: String
        get() = preferences.getString(KEY, null)
            ?: UUID.randomUUID().toString().also { preferences.edit().putString(KEY, it).apply() }

    @Synchronized
    fun clear() {
        preferences.edit().remove(KEY).apply()
    }

    private companion object {
        const val KEY = "token"
    }
}
