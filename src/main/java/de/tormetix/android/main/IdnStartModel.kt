/*
 * Builds the start screen's content: stage tiles parsed from JSON kept in preferences, a fixed
 * icon list from resource arrays, and location-based teaser tiles fetched in the background. The
 * teaser methods share one flow: check the location permission, connect a GSLocationManager, start
 * a LoadLiwTeaserAsyncTask for each location it reports, then filter the first listing of the
 * first ad space into a tile. The finished tiles reach the caller through IdnStartTeaserListener
 * callbacks rather than as return values. The Ratgeber fetch also hands its tiles to that
 * listener, one callback for each entry.
 */
package de.tormetix.android.main

import android.app.Activity
import android.content.Context
import android.location.Location
import androidx.core.content.ContextCompat
import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import com.google.gson.reflect.TypeToken
import de.tormetix.android.R
import de.tormetix.android.adserver.LoadLiwTeaserAsyncTask
import de.tormetix.android.adserver.models.liw.ResultListAds
import de.tormetix.android.async.LoadRatgeberStageDataAsyncTask
import de.tormetix.android.models.eventstage.StageEntry
import de.tormetix.android.utils.PermissionHelper
import de.tormetix.android.utils.Utils
import de.tormetix.android.utils.helpers.PreferencesHelper
import de.tormetix.android.utils.location.GSLocationManager
import de.tormetix.android.utils.location.GSLocationManagerListener

object IdnStartModel {
    /**
     * Partner ids passed to LoadLiwTeaserAsyncTask; the locksmith teasers send ALADIN_LOCKSMITH as
     * the second argument, while the taxi teaser sends null.
     */
    const val PARTNER_ID_ALADIN = "gs-msg-00005"
    const val PARTNER_ID_TAXI = "gs-msg-0401"
    const val ALADIN_LOCKSMITH = "schluesseldienst"

    /**
     * Helper method to create the data for the initial tiles of the horizontal list.
     *
     */
    fun createHorizontalListItems(context: Context): MutableList<StartTile> {
        val listItems = mutableListOf<StartTile>()
        // JSON that does not parse falls back to an empty list, so the method then returns no
        // tiles.
        val stageEntrys: List<StageEntry> = try {
            val json = PreferencesHelper.readString(context.getString(R.string.EVENTSTAGE_DATA), context)
            val type = object : TypeToken<List<StageEntry>>() {}.type
            Gson().fromJson<List<StageEntry>>(json, type)

        } catch (e: JsonSyntaxException) {
            mutableListOf<StageEntry>()
        }

        // Each stored entry needs icon, title, subtitle, targetUrl and key set, because every one
        // of them passes through !! and a null would throw here.
        for (stageEntry in stageEntrys) {
            val icon = Utils.getDrawableFromName(context, stageEntry.icon!!)
            val startTile = StartTile(stageEntry.title!!, stageEntry.subtitle!!, icon, stageEntry.background, true, false, false, null, stageEntry.targetUrl!!, stageEntry.key!!)
            listItems.add(startTile)
        }
        return listItems
    }

    /**
     * Helper method to create the data for the initial entries of the simpler list with only an icon and a title
     *
     */
    fun createVerticalListItems(context: Context): MutableList<MinimalStartElement> {
        // The three arrays are read in parallel by position, so icons and keys need at least as
        // many entries as titles.
        val titles = context.resources.getStringArray(R.array.idn_start_vertical_list_titles)
        val icons = context.resources.obtainTypedArray(R.array.idn_start_vertical_list_icons)
        val keys = context.resources.getStringArray(R.array.idn_start_vertical_list_keys)

        // The list is built eagerly by mapIndexed, so every drawable has been read before the
        // TypedArray is recycled on the next line.
        val list = titles.mapIndexed { index, s -> MinimalStartElement(s, icons.getDrawable(index)!!, null, keys[index]) }.toMutableList()
        icons.recycle()
        return list
    }

    fun createAladinTeaser(activity: Activity, idnStartTeaserListener: IdnStartTeaserListener) {
        // Without location permission, nothing is requested and the listener is never called.
        if (!PermissionHelper.isLocationPermissionGranted(activity)) {
            return
        }

        val gsLocationManager = GSLocationManager(activity, object : GSLocationManagerListener {
            override fun handleNewLocation(location: Location) {
                // Every location the manager reports starts a new request, so one call can deliver
                // more than one tile.
                LoadLiwTeaserAsyncTask(PARTNER_ID_ALADIN, ALADIN_LOCKSMITH, location,
                        object : LoadLiwTeaserAsyncTask.LiwTeaserListener {
                            override fun receivedTeaser(resultListAds: ResultListAds?) {
                                try {
                                    // A null anywhere in the chain up to resultSet trips the !!
                                    // and lands in the catch below, so no tile is built.
                                    val listing = resultListAds?.results?.adSpaces?.adSpace?.get(0)?.resultSet!!.listing[0]
                                    // if this is no advertisement, don't show the item
                                    if (listing.template.equals("Mobile - GS - Teaser")) {
                                        // The title and description come from the ad listing,
                                        // while the icon is the fixed locksmith drawable.
                                        val startTile = StartTile(listing.title, listing.description,
                                                ContextCompat.getDrawable(activity, R.drawable.ic_schluesseldienst),
                                                null, true, false, false,
                                                null, listing.clickURL, null)
                                        idnStartTeaserListener.onTeaserReceived(startTile)
                                    }
                                } catch (ignored: KotlinNullPointerException) {
                                }    // there could be a null entry on the way
                            }
                        }).execute()
            }
        }, "")

        // The location callback only fires after this connect, so the request chain starts here.
        gsLocationManager.connect()
    }

    /**
     * Same flow as createAladinTeaser, but the tile is a MinimalStartElement delivered through
     * onMinimalTeaserReceived.
     */
    fun createMinimalAladinTeaser(activity: Activity, idnStartTeaserListener: IdnStartTeaserListener) {
        if (!PermissionHelper.isLocationPermissionGranted(activity)) {
            return
        }

        val gsLocationManager = GSLocationManager(activity, object : GSLocationManagerListener {
            override fun handleNewLocation(location: Location) {
                LoadLiwTeaserAsyncTask(PARTNER_ID_ALADIN, ALADIN_LOCKSMITH, location,
                        object : LoadLiwTeaserAsyncTask.LiwTeaserListener {
                            override fun receivedTeaser(ads: ResultListAds?) {
                                try {
                                    val listing = ads?.results?.adSpaces?.adSpace?.get(0)?.resultSet!!.listing[0]
                                    // if this is no advertisement, don't show the item
                                    if (listing.template == "Mobile - GS - Teaser") {
                                        // The drawable goes through !!, so a missing resource also
                                        // ends in the swallowed KotlinNullPointerException.
                                        val startTile = MinimalStartElement(listing.title,
                                                ContextCompat.getDrawable(activity, R.drawable.ic_schluesseldienst)!!,
                                                listing.clickURL, null)
                                        idnStartTeaserListener.onMinimalTeaserReceived(startTile)
                                    }
                                } catch (ignored: KotlinNullPointerException) {
                                }    // there could be a null entry on the way
                            }
                        }).execute()
            }
        }, "")

        gsLocationManager.connect()
    }

    fun createTaxiTeaser(activity: Activity, idnStartTeaserListener: IdnStartTeaserListener) {
        if (!PermissionHelper.isLocationPermissionGranted(activity)) {
            return
        }

        val gsLocationManager = GSLocationManager(activity, object : GSLocationManagerListener {
            override fun handleNewLocation(location: Location) {
                // The taxi request passes null in place of a category.
                LoadLiwTeaserAsyncTask(PARTNER_ID_TAXI, null, location,
                        object : LoadLiwTeaserAsyncTask.LiwTeaserListener {
                            override fun receivedTeaser(resultListAds: ResultListAds?) {
                                try {
                                    val listing = resultListAds?.results?.adSpaces?.adSpace?.get(0)?.resultSet!!.listing[0]
                                    // resultListAds is known non-null here because the !! on the
                                    // line above succeeded, so only the nested fields still need
                                    // safe calls.
                                    val id = resultListAds.results?.adSpaces?.adSpace?.get(0)?.id
                                    // only ad spaces of the taxi locator become a tile
                                    if (id == "TaxiLocator") {
                                        // The link is followed by a fixed tracking query that
                                        // starts with "?", so a link ending in /taxi becomes
                                        // /taxi?utm_source=tormetix&…&utm_type=android.
                                        val targetUrl = listing.link + "?utm_source=tormetix&utm_medium=app&utm_campaign=tormetix&utm_type=android"
                                        // Title and subtitle come from app strings rather than
                                        // from the ad, and the large image is passed by resource
                                        // name as the background.
                                        val startTile = StartTile(activity.getString(R.string.taxi_teaser_title),
                                                activity.getString(R.string.taxi_teaser_subtitle),
                                                ContextCompat.getDrawable(activity, R.drawable.ic_start_stage_taxi_small),
                                                "ic_start_stage_taxi_big", true, false, false,
                                                null, targetUrl, null)
                                        idnStartTeaserListener.onTeaserReceived(startTile)
                                    }
                                } catch (ignored: KotlinNullPointerException) {
                                }    // there could be a null entry on the way
                            }
                        }).execute()
            }
        }, "")

        gsLocationManager.connect()
    }

    /**
     * Method to fetch the Ratgeber data for the StartEventStage.
     *
     * @param idnStartTeaserListener The listener to handle the data once it will be present
     */
    fun fetchRatgeberDataForEventStage(idnStartTeaserListener: IdnStartTeaserListener) {
        // No location or permission is needed; each entry received becomes its own
        // onTeaserReceived call, and none of these tiles carries an icon or a key.
        LoadRatgeberStageDataAsyncTask(object : LoadRatgeberStageDataAsyncTask.StageDataListener {
            override fun receivedData(stageEntries: ArrayList<StageEntry>) {
                for (stageEntry in stageEntries) {
                    val startTile = StartTile(stageEntry.title!!, stageEntry.subtitle!!, null, stageEntry.background, true, false, false, null, stageEntry.targetUrl!!, null)
                    idnStartTeaserListener.onTeaserReceived(startTile)
                }
            }
        }).execute()
    }
}
