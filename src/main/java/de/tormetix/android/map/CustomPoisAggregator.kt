/*
 * Keeps the map's POIs in layers (premium, regular, additional, plus the highlighted subsets of
 * premium/regular and of additional), each entry being a Highlightable that owns a default and a
 * highlighted Waypoint. Every Highlightable registers itself in byAggregatorId when constructed.
 * That lets createOrReuseHighlightable return the same object for a repeated list type and item
 * id, and lets a clicked waypoint be traced back through its aggregator_id attribute. addHitlist
 * fills the regular layer and can draw it at once. drawCompletely hides everything and redraws all
 * layers in a queued API call, selected entries last. Map clicks are resolved by bestMatch with
 * layer weights and delivered on the main thread.
 */
package de.tormetix.android.map

import android.os.Handler
import android.os.Looper
import com.google.common.base.Predicate
import com.google.common.base.Strings
import com.google.common.collect.ImmutableList
import com.google.common.collect.Iterables
import com.google.common.collect.Lists
import de.tormetix.android.data.hititems.HitItem
import de.tormetix.android.data.hititems.HitItemBase
import de.tormetix.android.data.hititems.HitListBase
import de.tormetix.android.libraries.utilities.Nullsafe
import de.tormetix.android.libraries.utilities.logdebug
import de.tormetix.android.localtops.LocalTopsClient
import de.tormetix.android.map.PoiSearcher.IPoiSearchFinished.WptAndClickdistance
import de.velravik.android.api.ApiHelper
import de.velravik.android.api.Position
import de.velravik.android.api.Waypoint
import de.cyrilin.app.androidlog.Log
import de.cyrilin.app.androidlog.LogSupport
import de.cyrilin.app.commons.tools.StringFormatTool

/**
 * Collects the POIs shown on a {@link GSMap} in layers (premium, regular, additional and the
 * highlighted entries of those) and draws them in a fixed order.
 */
class CustomPoisAggregator(private val mapLayoutFinishedListener: Runnable?, private val poiClickListener: GSMap.PoiClickListener?) {

  /// premium POIs
  private val premium: MutableSet<Highlightable?> = LinkedHashSet<Highlightable?>()
  /// regular POIs
  private val regular: MutableSet<Highlightable?> = LinkedHashSet<Highlightable?>()
  /// highlighted entries of premium or regular
  private val selectedPremiumOrRegular: MutableSet<Highlightable?> = LinkedHashSet<Highlightable?>(1)

  /// additional POIs, drawn below the regular ones
  private val additional: MutableSet<Highlightable?> = LinkedHashSet<Highlightable?>()
  /// highlighted entries of additional
  private val selectedAdditional: MutableSet<Highlightable?> = LinkedHashSet<Highlightable?>(1)

  /// ids of additional POIs that are not drawn
  private val hiddenAdditionalIDs: MutableSet<String?> = HashSet<String?>()

  /**
   * Starts true, so the first drawCompletely centers the map. consumeCenterPoisFlag reads it and
   * resets it to false.
   */
  private var requestedCenterPois: Boolean = true
  /**
   * Keys are makeHighlightableId values ("listType:id"). Entries are added by the Highlightable
   * constructor, removed by clearRegular/clearAdditional and emptied by clearAll.
   */
  private val byAggregatorId: MutableMap<String?, Highlightable> = HashMap<String?, CustomPoisAggregator.Highlightable>()

  /**
   * Click results are posted through this main-looper handler, so poiClickListener and bestMatch
   * run on the main thread.
   */
  private val handler = Handler(Looper.getMainLooper())

  /**
   * Assigned inside the queued API call after the redraw, so it describes the last completed draw,
   * not the last requested one.
   */
  var lastHitArea: HitArea? = null

  // a POI with a default and a highlighted waypoint, identified by list type and item id
  inner class Highlightable(identity: String, listindex: Int, baseId: String?, listType: String?, latitude: Double, longitude: Double, defaultPoiIcon: String?, highlightedPoiIcon: String?) {

    val identity: String
    /**
     * Both waypoints are replaced only through recreateWaypoints, which builds new objects each
     * time.
     */
    var defaultWp: Waypoint? = null
      private set
    var highlightedWp: Waypoint? = null
      private set
    /**
     * Shared by both waypoints; the !! makes construction throw a NullPointerException if
     * GSMap.getPosition returns null.
     */
    val internalPosition: Position


    /**
     * The item's absoluteIndex, written as a string into the WP_HL_INDEX waypoint attribute.
     */
    val listindex: Int

    // these are only used for logging
    private val latitude: Double
    private val longitude: Double
    private val timestamp: Long = System.currentTimeMillis()
    val listType: String?
    private val defaultPoiIcon: String?
    private val highlightedPoiIcon: String?

    init {
      this.identity = identity
      this.listindex = listindex
      this.latitude = latitude
      this.longitude = longitude
      this.listType = listType
      this.internalPosition = GSMap.getPosition(latitude, longitude)!!
      this.defaultPoiIcon = defaultPoiIcon
      this.highlightedPoiIcon = highlightedPoiIcon


      // Must run after every field above is assigned, because makeWaypoint reads internalPosition,
      // listindex and identity.
      recreateWaypoints(defaultPoiIcon, highlightedPoiIcon)

      // store it for faster localization upon POI-Click
      byAggregatorId.put(identity, this)
    }

    /**
     * Equality needs the exact class and the same identity, so the layer sets hold at most one
     * entry per list type and item id.
     */
    override fun equals(o: Any?): Boolean {
      if (this === o) {
        return true
      }
      if (o == 





        null || Highlightable::class.java != o.javaClass) {
        return false
      }

      val that = o as Highlightable?

      return identity == that!!.identity
    }

    override fun hashCode(): Int {
      return identity.hashCode()
    }


    /**
     * The WP_AGG_ID attribute is what highlightableForWaypoint later uses to map a clicked
     * waypoint back to this object.
     */
    fun makeWaypoint(icon: String?): Waypoint {
      val w = Waypoint()
      w.position = this.internalPosition
      w.setUserAttribute(WP_HL_INDEX, "" + listindex)
      w.setUserAttribute(WP_AGG_ID, identity)
      w.poiIcon = Nullsafe.string(icon)
      w.setUserAttribute("iconAlignment", "Center")
      return w
    }


    fun recreateWaypoints(defaultIcon: String?, highlightedIcon: String?) {
      defaultWp = makeWaypoint(defaultIcon)
      highlightedWp = makeWaypoint(highlightedIcon)
    }

    /**
     * Coordinates are right-padded with zeros to 10 characters (48.1 becomes "48.1000000"), and
     * icon paths keep only the text after the last slash ("a/b/pin.png" becomes "pin.png").
     */
    override fun toString(): String {
      return "[" +
          LogSupport.formatMessage("{} wgs84:la:{}:lo:{}",
              timestamp,
              Log.string { Strings.padEnd("" + latitude, 10, '0') },
              Log.string { Strings.padEnd("" + longitude, 10, '0') }
            , Log.string { "lo:" + (defaultPoiIcon?.replace(".*/([^\\./]*)".toRegex(), "$1")) }
            , Log.string { "hi:" + (highlightedPoiIcon?.replace(".*/([^\\./]*)".toRegex(), "$1")) }
            , identity) +
              "]"
    }
  }

  //region runtime
  //region aggregate runtime information
  fun addRegular(hi: Highlightable, addOtherToo: Boolean, selected: Boolean) {
    (if (addOtherToo) this.premium else this.regular).add(hi)
    // The entry went to premium when addOtherToo is true, else to regular. A selected entry is
    // also kept in selectedPremiumOrRegular, so drawCompletely shows both its default and
    // highlighted waypoint.
    if (selected) {
      selectedPremiumOrRegular.add(hi)
    }
  }

  /**
   * Adding an entry already present is a no-op, because set membership goes by identity.
   */
  fun addAdditional(hi: Highlightable, selected: Boolean) {
    additional.add(hi)
    if (selected) {
      selectedAdditional.add(hi)
    }
  }

  /**
   * Items without a location are skipped. With a null gsMap the entries are only aggregated, not
   * drawn.
   */
  fun addHitlist(mv: HitListBase?, listType: String?, fullDetailSelection: Int, gsMap: GSMap?) {
    if (mv == null) {
      return
    }

    logdebug(this, "prepareHitlist() mv", mv.subsetSize(), fullDetailSelection, listType)

    var selCandidate: Highlightable? = null

    try {
      val mainLatlngs = ArrayList<Highlightable?>()
      val nullislandLatlngs = ArrayList<Highlightable?>()
      for (item in mv) {
        if (item.hasLocation()) {
          // Only HitItem instances with a directory favourite entry get the favourite icon
          // variant.
          val isFavourite = (item is HitItem) && (LocalTopsClient.getDirectoryHitFavourite(item.recUID) != null)
          val latitude = StringFormatTool.getGeoCodeFromString(item.getLatitude())
          val longitude = StringFormatTool.getGeoCodeFromString(item.getLongitude())
          val defaultIcon = PoiHelper.getTopicPoi(isFavourite, false, false)
          val highlightIcon = PoiHelper.getTopicPoi(isFavourite, false, true)

          val hi = createOrReuseHighlightable(item, null, latitude, longitude, defaultIcon, highlightIcon)

          // For example, fullDetailSelection 3 selects the item whose absoluteIndex is 3. If
          // several match, all are marked selected but only the last becomes selCandidate.
          val selected = (item.absoluteIndex == fullDetailSelection)
          addRegular(hi, false, selected)

          if (selected) {
            // shown after all others, so it ends up on top
            selCandidate = hi
          } else if (gsMap != null) {
            mainLatlngs.add(hi)
          }
        }
      }

      // For example, unselected items [a, b, c] are drawn c, b, a, so a is painted last. The
      // selected candidate gets no default waypoint here, only its highlighted one.
      if (gsMap != null) {
        // reverse adding to put the smaller ids on top
        for (latlng in Iterables.concat(Lists.reverse(mainLatlngs), Lists.reverse(nullislandLatlngs))) {
          gsMap.showWaypoint(latlng, { it!!.defaultWp })
        }

        // add the selected one
        if (selCandidate != null) {
          gsMap.showWaypoint(selCandidate, { it!!.highlightedWp })
        }
      }
    } catch (e: NullPointerException) {
      // only rethrow if the exception was raised in app code
      e.printStackTrace()
      // An empty stack trace or a top frame outside the app package swallows the exception after
      // printing it.
      val stack = e.stackTrace
      if (stack.isNotEmpty()) {
        val cn = stack[0].className
        if (cn != null && cn.startsWith("de.tormetix.android")) {
          throw e
        }
      }
    }
  }

  /**
   * Forgets the lookup map, the hidden ids, and the premium, regular and selected premium/regular
   * sets. It then hides all POIs and the route in one map call.
   */
  fun clearAll(gsMap: GSMap?) {
    byAggregatorId.clear()
    hiddenAdditionalIDs.clear()
    premium.clear()
    regular.clear()
    selectedPremiumOrRegular.clear()
    regular.clear()
    gsMap?.hidePoisAndRoute()
  }


  /**
   * Each removed entry also leaves byAggregatorId, so a later addHitlist builds fresh
   * Highlightables with current icons. Highlighted waypoints are hidden only when a map is given.
   */
  fun clearRegular(gsMap: GSMap?) {
    hiddenAdditionalIDs.clear()
    for (h in Iterables.concat(premium, regular)) {
      byAggregatorId.remove(h!!.identity)
      gsMap?.hideWaypoint(h.defaultWp)
    }
    if (gsMap != null) {
      for (h in selectedPremiumOrRegular) {
        gsMap.hideWaypoint(h!!.highlightedWp)
      }
    }

    premium.clear()
    regular.clear()
    selectedPremiumOrRegular.clear()
  }

  /**
   * Hides each additional default waypoint, and the highlighted ones of selectedAdditional, then
   * unregisters the additional entries from the lookup map.
   */
  fun clearAdditional(gsMap: GSMap?) {
    for (h in additional) {
      byAggregatorId.remove(h!!.identity)
      gsMap?.hideWaypoint(h.defaultWp)
    }
    if (gsMap != null) {
      for (h in selectedAdditional) {
        gsMap.hideWaypoint(h!!.highlightedWp)
      }
    }

    additional.clear()
  }

  /**
   * Returns null when the waypoint has no aggregator id or the id was unregistered by a clear.
   */
  private fun highlightableForWaypoint(wp: Waypoint?): Highlightable? {
    if (wp == null) {
      return null
    }
    val aggregateId = wp.getUserAttribute(WP_AGG_ID)
    return byAggregatorId[aggregateId]
  }

  /**
   * The branch is chosen at call time. For example, with regular and premium empty but one
   * selected entry, the result is an empty view rather than the additional layer.
   */
  fun viewDefiningWaypoints(): MutableIterable<Waypoint?> {
    // prefer regular and premium entries, otherwise use the additional ones
    return Iterables.transform(if (!regular.isEmpty() || !premium.isEmpty() || !selectedPremiumOrRegular.isEmpty()) Iterables.concat(regular, premium) else this.additional) { x: Highlightable? -> x?.defaultWp }
  }

  fun requestCenterPois() {
    this.requestedCenterPois = true
  }

  /**
   * Drawing is "erasing and declaring" here: all POIs are hidden and then shown again in drawing order.
   */
  fun drawCompletely(gsMap: GSMap?) {
    if (gsMap == null) {
      return
    }
    try {
      // Consumed here, before the queued call checks hasMapViewer. A draw skipped there still uses
      // up the centering request.
      val centerPois = consumeCenterPoisFlag()

      logdebug(this, "showHitList(), centerPois:{}, customPois:{}", centerPois, this)
      // A null listener is still passed to the map when no poiClickListener exists.
      val listener: PoiSearcher.IPoiSearchFinished? =
          if (poiClickListener == null) null
          else object : PoiSearcher.IPoiSearchFinished {
            override fun onPoiFound(candidates: MutableList<WptAndClickdistance>) {
              handler.post(Runnable {
                val selected = bestMatch(candidates)
                poiClickListener.clicked(selected)
              })
            }
          }

      gsMap.setPoiClickedListener(listener)

      // to ensure, that the selected entries are visible as topmost, they must appear as last
      val copy = ImmutableList.copyOf(
          Iterables.transform<Highlightable?, Waypoint?>(
              // hidden additional POIs are not drawn
              Iterables.filter(
                  additional,
                  Predicate { input -> input != null && !hiddenAdditionalIDs.contains(input.identity) }),
              { x: Highlightable? -> x?.defaultWp })).reverse()
      // Draw order is additional, regular, premium, selected additional, selected premium/regular,
      // each layer reversed. Regular [r1, r2] is drawn r2 then r1, so earlier entries and later
      // layers end up on top.
      val regularWps = ImmutableList.copyOf(Iterables.transform<Highlightable?, Waypoint?>(regular, { x: Highlightable? -> x?.defaultWp })).reverse()
      val premiumWps = ImmutableList.copyOf(Iterables.transform<Highlightable?, Waypoint?>(premium, { x: Highlightable? -> x?.defaultWp })).reverse()
      val selectedAdditionalWps = ImmutableList.copyOf(Iterables.transform<Highlightable?, Waypoint?>(selectedAdditional, { x: Highlightable? -> x?.highlightedWp })).reverse()
      val selectedPremiumOrRegularWps = ImmutableList.copyOf(Iterables.transform<Highlightable?, Waypoint?>(selectedPremiumOrRegular, { x: Highlightable? -> x?.highlightedWp })).reverse()

      // Lists are copied now, so later changes to the sets do not affect the queued redraw.
      val pois: MutableIterable<Waypoint?> = ImmutableList.copyOf(Iterables.concat(copy, regularWps, premiumWps, selectedAdditionalWps, selectedPremiumOrRegularWps))

      // need to remember the view as used
      val hitArea = HitArea.create(this, null)

      // Runs later on the API queue. Without a map viewer nothing is drawn, and lastHitArea and
      // the layout listener are left unchanged.
      ApiHelper.Instance().queueApiCall {
        if (gsMap.hasMapViewer()) {
          gsMap.hidePoisAndRoute()
          for (w in pois) {
            gsMap.showWaypoint(w)
          }
          if (centerPois) {
            gsMap.centerMutliplePois(hitArea)
          }
          lastHitArea = hitArea
          mapLayoutFinishedListener?.run()
        }
      }
    } catch (e: NullPointerException) {
      // only rethrow if the exception was raised in app code
      e.printStackTrace()
      val stack = e.stackTrace
      if (stack.isNotEmpty()) {
        val cn = stack[0].className
        if (cn != null && cn.startsWith("de.tormetix.android")) {
          throw e
        }
      }
    }
  }



  /**
   * add returns false for an entry already highlighted, which prevents drawing its highlighted
   * waypoint twice. The entry is not added to the additional layer itself.
   */
  fun addPromotedAdditional(other: Highlightable?, gsMap: GSMap?) {
    if (other != null) {
      if (selectedAdditional.add(other)) {
        gsMap?.showWaypoint(other, { x: Highlightable? -> x?.highlightedWp })
      }
    }
  }


  /**
   * Same duplicate guard as addPromotedAdditional, for the premium/regular highlight set.
   */
  fun addPromotedRegular(other: Highlightable?, gsMap: GSMap?) {
    if (other != null) {
      if (selectedPremiumOrRegular.add(other)) {
        gsMap?.showWaypoint(other, { x: Highlightable? -> x?.highlightedWp })
      }
    }
  }

  /**
   * reverts highlights
   *
   * @return true, if a highlight was removed
   */
  fun demote(current: Highlightable?, gsMap: GSMap?): Boolean {
    // The || short-circuits, so selectedAdditional is only tried when the entry was not in
    // selectedPremiumOrRegular. The default waypoint stays visible.
    if (current != null) {
      if (selectedPremiumOrRegular.remove(current) || selectedAdditional.remove(current)) {
        gsMap?.hideWaypoint(current.highlightedWp)
        return true
      }
    }

    return false
  }


  /**
   * Returns the pending centering request once; later calls return false until requestCenterPois
   * is called again.
   */
  fun consumeCenterPoisFlag(): Boolean {
    val ret = this.requestedCenterPois
    this.requestedCenterPois = false
    return ret
  }

  override fun toString(): String {
    return LogSupport.formatMessage("[CPA p:{} r:{} spr:{} a:{} sa:{} center:{}]",
        premium.size, regular.size, selectedPremiumOrRegular.size,
        additional.size, selectedAdditional.size, requestedCenterPois)
  }

  /**
   * An existing entry is returned unchanged, so new coordinates and icons for the same list type
   * and id are ignored. A new one registers itself through its constructor, not through getOrElse.
   */
  fun createOrReuseHighlightable(item: HitItemBase?, listType: String?, latitude: Double, longitude: Double, defaultIcon: String?, highlightIcon: String?): Highlightable {
    val id = makeHighlightableId(listType, item!!.id())
    return byAggregatorId.getOrElse(id, {
      Highlightable(id, item.absoluteIndex, item.id(), listType, latitude, longitude, defaultIcon, highlightIcon)
    })
  }

  //endregion

  /**
   * find the item that has the closest position to the clicked position, weighted by layer:
   *
   * "premium" < "regular" < "additional"
   */
  fun bestMatch(candidates: List<WptAndClickdistance?>): Highlightable? {
    // An empty list returns null. Because the comparison is strict, a tie keeps the earlier
    // candidate.
    var bestPriority = java.lang.Double.MAX_VALUE
    var selected: CustomPoisAggregator.Highlightable? = null

    for (candi in candidates) {
      val h = highlightableForWaypoint(candi!!.wp)
      // For example, a premium POI at distancelike 10 scores 5.0, and an additional POI at 6
      // scores 5.4, so the premium one wins. A waypoint with no registered entry weighs 1.0 and
      // yields null if chosen.
      val weightedLikelyhood = candi.distancelike * getWeightLowerIsBetter(h)
      if (weightedLikelyhood < bestPriority) {
        bestPriority = weightedLikelyhood
        selected = h
      }
    }

    return selected
  }


  /**
   * Checks run in layer order, so an entry in both premium and the selected set weighs 0.5. 0.95
   * applies only to selected entries outside the three base layers.
   */
  private fun getWeightLowerIsBetter(other: Highlightable?): Double {
    var ret = 1.0
    if (premium.contains(other)) {
      ret = 0.5
    } else if (regular.contains(other)) {
      ret = 0.7
    } else if (additional.contains(other)) {
      ret = 0.9
    } else if (selectedPremiumOrRegular.contains(other)) {
      ret = 0.95
    }
    return ret
  }

  companion object {
    private val TAG: String? = CustomPoisAggregator::class.java.simpleName

    /**
     * Attribute keys set on every waypoint by makeWaypoint.
     */
    val WP_HL_INDEX: String = "hitlist_index"
    val WP_AGG_ID: String = "aggregator_id"


    /**
     * A null listType or id is concatenated as the text "null", for example "null:42".
     */
    fun makeHighlightableId(listType: String?, id: String?): String {
      return listType + ":" + id
    }
  }
}
