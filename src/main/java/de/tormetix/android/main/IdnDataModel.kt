package de.tormetix.android.main

import android.content.Context

import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.FirebaseDatabase
import com.google.firebase.database.ValueEventListener
import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import com.google.gson.reflect.TypeToken

import de.tormetix.android.R
import de.tormetix.android.models.eventstage.StageData
import de.tormetix.android.models.idn.IdnDaten
import de.tormetix.android.models.idn.IdnMetathema
import de.tormetix.android.models.idn.IdnThema
import de.tormetix.android.utils.Utils
import de.tormetix.android.utils.helpers.PreferencesHelper

object IdnDataModel {

    val FIREBASE_REMOTE_IDN_VERSION = "idn_version_android"

    /**
     * Checks if the Remote IDN version is newer than the local one
     */
    fun checkFirebaseIdnVersion(context: Context) {
        val firebaseRemoteConfig = Utils.initFirebaseRemoteConfig()
        // Cache expiration 0 requests fresh values every time. The listener also runs on failure,
        // then reads the previously activated or default value.
        firebaseRemoteConfig.fetch(0).addOnCompleteListener { task ->
            if (task.isSuccessful) {
                // Once the config is successfully fetched it must be activated before newly fetched values are returned.
                firebaseRemoteConfig.activateFetched()
            }
            val firebaseRemoteIdnVersion = firebaseRemoteConfig.getLong(FIREBASE_REMOTE_IDN_VERSION)
            val localIdnVersion = PreferencesHelper.readInt(context.getString(R.string.IDN_VERSION), context)

            // Saved as Int, so the remote Long is truncated on storage. The new version is stored
            // once the asynchronous database read has delivered the data.
            if (firebaseRemoteIdnVersion > localIdnVersion) {
                // Remote version is newer, fetch IDN data from Database
                fetchIdnDataFromFirebase(context)
            }
        }
    }

    /**
     * Returns the Idn Metathemes without the explore area theme (id "1082767").
     */
    fun getMetaThemesFromSharedPrefWithoutExploreArea(context: Context): List<IdnMetathema> {
        val base = getMetaThemesFromSharedPref(context)
        // Compares by string equality on ids; entries with other ids are kept.
        return base.filterNot { it.ids.equals("1082767") }
    }

    /**
     * Returns Idn Metathemes
     */
    fun getMetaThemesFromSharedPref(context: Context): List<IdnMetathema> {
        return try {
            val json = PreferencesHelper.readString(context.getString(R.string.IDN_META_THEMES), context)
            val listTypeMetaTheme = object : TypeToken<List<IdnMetathema>>() {

            }.type
            // Malformed, empty or missing JSON falls back to an empty list; other exceptions propagate.
            Gson().fromJson<List<IdnMetathema>>(json, listTypeMetaTheme) ?: emptyList()
        } catch (e: JsonSyntaxException) {
            emptyList()
        }
    }

    /**
     * Returns Idn themes
     */
    fun getThemesFromSharedPref(context: Context): List<IdnThema> {
        return try {
            val json = PreferencesHelper.readString(context.getString(R.string.IDN_THEMES), context)
            val listTypeTheme = object : TypeToken<List<IdnThema>>() {

            }.type
            Gson().fromJson<List<IdnThema>>(json, listTypeTheme) ?: emptyList()
        } catch (e: JsonSyntaxException) {
            emptyList()
        }
    }

    internal fun fetchIdnDataFromFirebase(context: Context) {
        val database = FirebaseDatabase.getInstance()
        val databaseReference = database.reference
        val valueEventListener = object : ValueEventListener {
            override fun onDataChange(dataSnapshot: DataSnapshot) {
                // Throws if the idn_daten node is absent. Runs again on every later change,
                // because the listener stays registered.
                val idnDaten = dataSnapshot.getValue(IdnDaten::class.java)!!
                compareAndUpdateIdnData(context, idnDaten)
                // save new remote idn version id to shared prefs
                val firebaseRemoteIdnVersion = Utils.initFirebaseRemoteConfig().getLong(FIREBASE_REMOTE_IDN_VERSION)
                PreferencesHelper.saveInt(context.getString(R.string.IDN_VERSION), firebaseRemoteIdnVersion.toInt(), context)
            }

            // Errors are ignored; stored IDN data stays unchanged.
            override fun onCancelled(p0: DatabaseError) {}
        }
        // Persistent listener, unlike the one-shot read used for event stage data.
        databaseReference.child("idn_daten").addValueEventListener(valueEventListener)
    }

    /**
     * Saves the IDN data fetched from firebase.
     * If local Themes and MetaThemes exist, the firebase data is saved sorted by position.
     *
     * Presumes the lists of Themes and MetaThemes from firebase are not null
     */
    internal fun compareAndUpdateIdnData(context: Context, idnDaten: IdnDaten) {
        // gets the current idn data from prefs
        val localMetaThemes = getMetaThemesFromSharedPref(context)
        val localThemes = getThemesFromSharedPref(context)

        // The local lists only pick the path; both paths store firebase data, sorted or unsorted.
        if (!localMetaThemes.isEmpty() && !localThemes.isEmpty()) {
            saveToPreferences(context,
                    updateMetaThemes(localMetaThemes, idnDaten.idn_metathemen!!),
                    updateThemes(localThemes, idnDaten.idn_themen!!))
        } else {
            // The first run, or a run after unparsable prefs, stores firebase order as is.
            saveToPreferences(context, idnDaten.idn_metathemen!!, idnDaten.idn_themen!!)
        }
    }

    /**
     * Returns the _metathemes_ from firebase sorted by position.
     * If a position is missing, they are returned unsorted.
     */
    fun updateMetaThemes(localMetaThemes: List<IdnMetathema>,
                         firebaseMetaThemes: List<IdnMetathema>): List<IdnMetathema> {
        return try {
            // Positions 3,1,2 become 1,2,3. A single null position aborts the sort and keeps
            // firebase order for the whole list.
            firebaseMetaThemes.sortedBy { it.position!!.toInt() } as MutableList<IdnMetathema>
        } catch (e: KotlinNullPointerException) {
            firebaseMetaThemes as MutableList<IdnMetathema>
        }

    }

    /**
     * Returns the _themes_ from firebase sorted by position.
     * If a position is missing, they are returned unsorted.
     */
    fun updateThemes(localThemes: List<IdnThema>, firebaseThemes: List<IdnThema>): List<IdnThema> {
        return try {
            // Same fallback as for metathemes: one null position leaves the list in firebase
            // order.
            firebaseThemes.sortedBy { it.position!!.toInt() } as MutableList<IdnThema>
        } catch (e: KotlinNullPointerException) {
            firebaseThemes as MutableList<IdnThema>
        }
    }

    private fun saveToPreferences(context: Context,
                                  idnMetaThemesList: List<IdnMetathema>,
                                  idnThemesList: List<IdnThema>) {
        val gson = Gson()
        // Both lists are serialized before either write. The two keys are written separately,
        // metathemes first.
        val jsonMetaThemes = gson.toJson(idnMetaThemesList)
        val jsonThemes = gson.toJson(idnThemesList)

        PreferencesHelper.saveString(context.getString(R.string.IDN_META_THEMES), jsonMetaThemes, context)
        PreferencesHelper.saveString(context.getString(R.string.IDN_THEMES), jsonThemes, context)
    }

    fun fetchEventStageDataFromFirebase(context: Context) {
        val database = FirebaseDatabase.getInstance()
        val databaseReference = database.reference
        val valueEventListener = object : ValueEventListener {
            override fun onDataChange(dataSnapshot: DataSnapshot) {
                // Throws if the eventstage_data node is absent.
                saveEventStageDataToPreferences(context, dataSnapshot.getValue(StageData::class.java)!!)
            }

            override fun onCancelled(p0: DatabaseError) {}
        }
        // Reads once; later changes are not picked up until this is called again.
        databaseReference.child("eventstage_data").addListenerForSingleValueEvent(valueEventListener)
    }

    internal fun saveEventStageDataToPreferences(context: Context, stagedata: StageData) {
        // Only the entry list is stored, not the whole StageData.
        val json = Gson().toJson(stagedata.getStagelist_entries())
        PreferencesHelper.saveString(context.getString(R.string.EVENTSTAGE_DATA), json, context)
    }
}
