package de.tormetix.android.map;

import android.content.Context;
import android.text.TextUtils;

import de.tormetix.android.R;
import de.tormetix.android.map.marker.MapMarker;
import de.tormetix.android.searches.searchresults.defaultsearch.DefaultSearchResults;
import de.tormetix.android.utils.SubscriberUtils;
import de.tormetix.android.utils.Utils;
import de.tormetix.android.utils.helpers.LocationHelper;
import de.tormetix.restview2.dto.teilnehmer.TeilnehmerDTO;
import de.velravik.android.api.ApiHelper;
import de.velravik.android.api.Mapviewer;
import de.velravik.android.api.Position;
import de.velravik.android.api.Projection;
import de.velravik.android.api.Waypoint;
import de.velravik.android.api.enums.ApiError;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import timber.log.Timber;

/**
 * Static helpers that turn subscriber data and map markers into overlays and waypoints on the
 * Mapviewer.
 */
public class MapUtils {
  private static final String MAP_UTILS_COMPONENT = "MapUtils";
  private static final String MAP_FULL_ADDRESS = "full_address";
  private static final String MAP_SUBSCRIBER_ID = "subscriber_id";
  private static final String MAP_DISTANCE = "distance";

  /**
   * True only when the map API singleton exists and reports itself initialized.
   */
  public static boolean isMapInitialized() {
    return ApiHelper.Instance() != null && ApiHelper.Instance().isApiInitialized();
  }

  /**
   * Same check as above, and the mapviewer must also be non-null.
   */
  public static boolean isMapInitialized(Mapviewer mapviewer) {
    return ApiHelper.Instance() != null && ApiHelper.Instance().isApiInitialized() && mapviewer != null;
  }

  /**
   * Setzt einen Waypoint gemaess des übergebenen MapMarkers
   *
   * @param marker    Daten für den Waypoint
   * @param mapviewer Mapviewer in der der POI gesetzt werden soll
   * @param tag       Log-Tag für Fehlerausgaben
   */
  public static void setWayPoi(MapMarker marker, Mapviewer mapviewer, String tag) {

    // A null marker leaves the current waypoints visible, because hiding only happens after this
    // check.
    if (marker == null) {
      return;
    }
    // wenn bereits ein Waypoint gesetzt ist, erst die alle verstecken,
    // um Überlagerungen zu vermeiden
    mapviewer.hideAllWaypoints();

    // With invalid coordinates, all waypoints are already hidden and no new one is shown.
    if (LocationHelper.validateMarker(marker)) {
      Waypoint waypoint = getWaypoint(marker);

      // den Waypoint in der Map anzeigen und im Fehlerfall dies entsprechen loggen
      ApiError error = mapviewer.showWaypoint(waypoint, true);
      handleApiError(error, waypoint, mapviewer, tag);

    } else {
      // Invalid coordinates are logged only for markers with a title. Markers without a title fail
      // silently.
      if (!TextUtils.isEmpty(marker.getTitle())) {
        Utils.logE(MAP_UTILS_COMPONENT, "ungültige Koordinaten");
      }
    }
  }


  /**
   * Konvertiert Teilnehmer aus dem Backend in MapOverlays, die dann als Textfelder dargestellt werden
   *
   * @param context     Context
   * @param subscribers Teilnehmer die vom Backend geliefert werden
   * @return liste mit MapOverlays, für jeden POI ein Overlay
   */
  public static List<MapOverlay> convertSubscriberToMapOverlay(Context context, List<TeilnehmerDTO> subscribers) {
    // Never returns null. A null input gives an empty list, and otherwise there is one overlay per
    // subscriber in input order.
    List<MapOverlay> mapOverlayList = new ArrayList<>();

    if (subscribers == null) {
      return mapOverlayList;
    }
    for (int i = 0; i < subscribers.size(); i++) {
      MapOverlay mapOverlay = new MapOverlay();
      mapOverlay.setSubscriberName(subscribers.get(i).getAnzeigeName());
      mapOverlay.setSubscriberBranche(getBranche(subscribers.get(i)));
      mapOverlay.setRatingCount(getRatingCount(subscribers.get(i)));
      mapOverlay.setRating(getRating(subscribers.get(i)));
      // Requires getAdresse() to be non-null, because no try block catches a failure here.
      // Subscribers without a street get no distance.
      if (!TextUtils.isEmpty(subscribers.get(i).getAdresse().getStrasse())) {
        // The last argument is true when the current search location equals the
        // R.string.am_aktuellen_Ort text, ignoring case.
        mapOverlay.setSubscriberDistance(SubscriberUtils.getDistance(context, getDistanceInMeter(subscribers.get(i)), DefaultSearchResults.getInstance().getCurrentWhereTerm(context).equalsIgnoreCase(context.getString(R.string.am_aktuellen_Ort))));
      }
      mapOverlay.setOpeningStatus(getOpeningStatus(subscribers.get(i)));
      mapOverlay.setOpeningTime(getOpeningTime(context, subscribers.get(i)));
      mapOverlay.setCashGroup(getCashGroup(subscribers.get(i)));

      mapOverlayList.add(mapOverlay);
    }

    return mapOverlayList;
  }

  /**
   * These getters turn any failure (null DTO part, empty list, wrong cast) into "" for text or 0
   * for numbers, so one incomplete subscriber never stops the conversion.
   */
  private static String getBranche(TeilnehmerDTO subscriber) {
    try {
      // Only the first branche is shown.
      return subscriber.getBranchen().get(0).getName();
    } catch (Exception e) {
      return "";
    }
  }

  private static int getRatingCount(TeilnehmerDTO subscriber) {
    try {
      return subscriber.getBewertung().getBewertungAnzahl();
    } catch (Exception e) {
      return 0;
    }
  }

  private static int getRating(TeilnehmerDTO subscriber) {
    try {
      // The cast drops any fractional part, e.g. 4.7 becomes 4.
      return (int) subscriber.getBewertung().getBewertungGesamt();
    } catch (Exception e) {
      return 0;
    }
  }

  private static int getDistanceInMeter(TeilnehmerDTO subscriber) {
    try {
      return subscriber.getSuche().getEntfernungInMeter();
    } catch (Exception e) {
      return 0;
    }
  }

  private static String getOpeningStatus(TeilnehmerDTO subscriber) {
    try {
      return subscriber.getOeffnungszeiten().getDynamischeAnzeigeLang();
    } catch (Exception e) {
      return "";
    }
  }

  private static String getOpeningTime(Context context, TeilnehmerDTO subscriber) {
    try {
      return SubscriberUtils.getOpeningTime(context, subscriber.getOeffnungszeiten());
    } catch (Exception e) {
      return "";
    }
  }

  private static String getCashGroup(TeilnehmerDTO subscriber) {
    try {
      // Only the first bank group entry is used, and it must be a String.
      return subscriber.getBankengruppe().get(0);
    } catch (Exception e) {
      return "";
    }
  }

  /**
   * Erstellt einen neuen Waypoint in Abhängigkeit des übergebenen Mapmarkers
   *
   * @param marker Daten für den Waypoint
   * @return Neuen Waypoint mit gesetzten Attributen
   */
  private static Waypoint getWaypoint(MapMarker marker) {

    // Each setter writes its attribute only when the marker supplies the value. Missing marker
    // data leaves that part of the waypoint unset.
    Waypoint waypoint = new Waypoint();
    // den Punkt setzen
    setPosition(marker, waypoint);
    // das Symbol setzen
    setIconPath(marker, waypoint);
    // Adresse setzen
    setUserAddress(marker, waypoint);
    // ID setzen
    setMapMarkerId(marker, waypoint);
    // Distance setzen
    setDistance(marker, waypoint);

    return waypoint;
  }

  /**
   * Setzt den Punkt auf dem der Waypoint angezeigt werden soll
   *
   * @param marker   Daten für den Waypoint
   * @param waypoint Der Waypoint der gezeichnet werden soll
   */
  private static void setPosition(MapMarker marker, Waypoint waypoint) {
    // Position takes longitude first, then latitude. If the conversion returns null, the position
    // is left unset.
    Position convertedPosition = Projection.WGS84ToInternalCoordinates(new Position(marker.getLng(), marker.getLat()));
    if (convertedPosition != null) {
      waypoint.setPosition(convertedPosition);
    }
  }

  /**
   * Setzt das Icon
   *
   * @param marker   Daten für den Waypoint
   * @param waypoint Der Waypoint der gezeichnet werden soll
   */
  private static void setIconPath(MapMarker marker, Waypoint waypoint) {
    // The icon file is the marker's icon name plus ".png" inside the yellow map icon directory.
    String poiIconPath = ExternalFilePaths.getMapIconsDirYellow() + File.separator + marker.getIconName() + ".png";
    if (!TextUtils.isEmpty(poiIconPath)) {
      waypoint.setPoiIcon(poiIconPath);
    }
  }

  /**
   * Setzt die Adresse zum Waypoint
   *
   * @param marker   Daten für den Waypoint
   * @param waypoint Der Waypoint der gezeichnet werden soll
   */
  private static void setUserAddress(MapMarker marker, Waypoint waypoint) {
    String address = marker.getAddressString();
    if (!TextUtils.isEmpty(address)) {
      // The key must match wherever this attribute is read back from the waypoint.
      waypoint.setUserAttribute(MAP_FULL_ADDRESS, address);
    }
  }

  /**
   * Setzt die ID zum Waypoint
   *
   * @param marker   Daten für den Waypoint
   * @param waypoint Der Waypoint der gezeichnet werden soll
   */
  private static void setMapMarkerId(MapMarker marker, Waypoint waypoint) {
    String id = marker.getId();
    if (!TextUtils.isEmpty(id)) {
      waypoint.setUserAttribute(MAP_SUBSCRIBER_ID, id);
    }
  }

  /**
   * Setzt die Entfernung zum Waypoint
   *
   * @param marker   Daten für den Waypoint
   * @param waypoint Der Waypoint der gezeichnet werden soll
   */
  private static void setDistance(MapMarker marker, Waypoint waypoint) {
    String distance = marker.getDistance();
    if (!TextUtils.isEmpty(distance)) {
      waypoint.setUserAttribute(MAP_DISTANCE, distance);
    }
  }

  /**
   * Überprüft, ob der Waypoint erfolgreich gezeichnet wurde, wenn nicht wird eine log-ausgabe erstellt
   *
   * @param error     Rückgabewert eines API-aufrufes
   * @param waypoint  Der Waypoint der gezeichnet werden soll
   * @param mapviewer mapviewer in dem der Way-Point angezeigt werden soll
   * @param tag       Log-Tag für Fehlerausgaben
   */
  private static void handleApiError(ApiError error, Waypoint waypoint, Mapviewer mapviewer, String tag) {
    // Success is detected by the enum's string form being "OK". Any other value is only logged,
    // and the map is not recentered.
    if (!error.toString().equals("OK")) {
      // Unerwarteter Fehler
      Timber.tag(tag);
      Timber.e("MapChooser and Route apiError " + error);
    } else {
      // Standard Fall
      mapviewer.showWaypoint(waypoint, true);
      // On success the map centers on the waypoint's position, which may be unset if the
      // coordinate conversion returned null.
      mapviewer.setCenterPoint(waypoint.getPosition());

    }
  }
}
