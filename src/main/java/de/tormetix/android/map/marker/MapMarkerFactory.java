package de.tormetix.android.map.marker;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import androidx.annotation.VisibleForTesting;
import android.text.TextUtils;

import com.google.android.gms.maps.model.LatLng;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import de.tormetix.android.detail.address.AddressHandler;
import de.tormetix.android.map.ExternalFilePaths;
import de.tormetix.android.models.dto.xdat.subscribersresponse.TradeRubrik;
import de.tormetix.android.utils.AssetHelper;
import de.tormetix.android.utils.image.ImageHelper;
import de.tormetix.restview2.dto.rubriken.RubrikDTO;
import de.tormetix.restview2.dto.teilnehmer.AdresseDTO;
import de.tormetix.restview2.dto.teilnehmer.KoordinatenDTO;
import de.tormetix.restview2.dto.teilnehmer.KoordinatenFormatDTO;
import de.tormetix.restview2.dto.teilnehmer.TeilnehmerDTO;
import de.velravik.android.api.Position;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import timber.log.Timber;

/**
 * This class can be used to convert certain MSM items into "MapMarker" to be used in the
 * {@link de.tormetix.android.map.MapFragment}.
 */
public class MapMarkerFactory {

    public static final String TAG = "MapMarkerFactory";
    private static final String DEFAULT_POI = "ic_poi_default";

    /**
     * Converts a list of {@link TeilnehmerDTO} in a "map-ready" {@link MapMarker}s.
     *
     * @param subscribers from a subscriber search
     * @return list of mapped subscribers
     */
    public static ArrayList<MapMarker> convertSubscribersToMapMarkers(List<TeilnehmerDTO> subscribers, Context context){
        ArrayList<MapMarker> mapMarkers = new ArrayList<>();
        // Null or empty input yields an empty list, never null.
        if(subscribers == null || subscribers.isEmpty())
            return mapMarkers;

        for(int i = 0; i < subscribers.size(); i++) {
            // Subscribers without an address yield null and are dropped, so marker positions need
            // not match list indexes.
            MapMarker mapMarker = convertSubscriberToMapMarker(subscribers.get(i), i, context);
            if(mapMarker != null)
                mapMarkers.add(new MapMarker(mapMarker, subscribers.get(i)));
        }
        return mapMarkers;
    }

    /**
     * Converts a {@link TeilnehmerDTO} into a {@link MapMarker}
     *
     * @param subscriber the item to be mapped to "map-ready"
     * @param indexOfSubscriber the index of the subscriber in the subscriber list associated with the marker.
     * @return the "map-ready" item, or null if the subscriber has no address
     */
    public static MapMarker convertSubscriberToMapMarker(TeilnehmerDTO subscriber, int indexOfSubscriber, Context context){
        // Returns null when there is no address. subscriber.getSuche() must be non-null for the
        // distance.
        if(subscriber.getAdresse() == null) return null;

        AdresseDTO address = subscriber.getAdresse();

        MapMarker mapMarker = new MapMarker();
        mapMarker.setId(subscriber.getId());
        mapMarker.setLat(createWgs84Position(context, address).getLatitude());
        mapMarker.setLng(createWgs84Position(context, address).getLongitude());
        mapMarker.setTitle(subscriber.getAnzeigeName());
        mapMarker.setAddressString(AddressHandler.getAddress(context, subscriber.getAdresse(), false));
        mapMarker.setDistance(subscriber.getSuche().getEntfernungInMeter());
        mapMarker.setIconName(DEFAULT_POI);

        return mapMarker;
    }

    //region Position extraction

    /**
     * Tries to get the coordinates out of a {@link AdresseDTO}
     */
    private static Position createWgs84Position(Context context, AdresseDTO address){
        // Uses the stored coordinates when present. Otherwise it geocodes the address text.
        if (address.getGeodaten() == null || address.getGeodaten().getKoordinaten() == null) {
            return createWgs84PositionFromAddress(context, address);

        }
        return createWgs84PositionFromGeodaten(address);

    }

    private static Position createWgs84PositionFromAddress(Context context, AdresseDTO address) {
        LatLng latLng = AddressHandler.findCoordinatesWithAddress(context, AddressHandler.getAddress(context, address, false));
        if(latLng != null){

            // The smaller of the two values is always passed first, whichever field it came from.
            // Swapped inputs therefore give the same Position.
            if(latLng.latitude < latLng.longitude){
                return new Position(latLng.latitude, latLng.longitude);
            } else {
                return new Position(latLng.longitude, latLng.latitude);
            }

        }
        // Falls back to a default-constructed Position when geocoding finds nothing.
        return new Position();

    }

    private static Position createWgs84PositionFromGeodaten(AdresseDTO address) {
        for(KoordinatenDTO crd : address.getGeodaten().getKoordinaten()){
            // Only the first WGS84 entry is used, with the same smaller-value-first rule. x and y
            // are parsed as doubles, so non-numeric text throws NumberFormatException.
            if(crd.getKoordinatenFormat().equals(KoordinatenFormatDTO.WGS84)){

                if(Double.parseDouble(crd.getX()) < Double.parseDouble(crd.getY())){
                    return new Position(Double.parseDouble(crd.getX()), Double.parseDouble(crd.getY()));
                } else {
                    return new Position(Double.parseDouble(crd.getY()), Double.parseDouble(crd.getX()));
                }

            }
        }
        // Without any WGS84 entry, a default-constructed Position is returned.
        return new Position();

    }
    //endregion Position extraction

    //region Icon retrieval
    /**
     * This method finds !one! icon for a {@link TeilnehmerDTO}.
     * This is done by checking the rubrics (see {@link TeilnehmerDTO#getRubriken()}),
     * looking up an icon name for each of them (see {@link ImageHelper#findIconNameByTradeRubrikID}).
     * The first found icon is used.
     *
     * @param subscriber teilnehmer item to get a matching icon of
     * @return the icons name
     */
    @VisibleForTesting
    protected static String getIconNameForSubscriberRubric(TeilnehmerDTO subscriber, Context context){
        // Returns the first non-empty icon name in rubric order. DEFAULT_POI is returned when
        // there are no rubrics or none maps to an icon.
        List<RubrikDTO> rubriks = subscriber.getRubriken();
        if(rubriks == null || rubriks.isEmpty()) return DEFAULT_POI; //no rubrics = default icon

        for(RubrikDTO r : rubriks){
            String iconName = ImageHelper.findIconNameByTradeRubrikID(r.getId(), context);
            if(!TextUtils.isEmpty(iconName)){
                return iconName;
            }
        }
        return DEFAULT_POI;
    }
    //endregion Icon retrieval

    private static void checkIfImagesForMapExists(Context context) {
        // Only logs, at error level, each rubric icon path missing from the white or yellow icon
        // dir. It changes nothing. If the asset parses to null, the loop is skipped.
        Gson gson = new Gson();

        String assetContainingIconNames = "subscriber_rubrics.json";



        final BitmapFactory.Options options = new BitmapFactory.Options();
        options.inPreferredConfig = Bitmap.Config.ARGB_8888;

        String subscriberRubricIconNames = AssetHelper.loadJSONFromAsset(assetContainingIconNames, context);
        List<TradeRubrik> rubricIcons = gson.fromJson(subscriberRubricIconNames, new TypeToken<List<TradeRubrik>>() {}.getType());
        if (rubricIcons != null) {
            for (TradeRubrik rubric : rubricIcons) {
                // Each rubric is checked at <dir>/<iconName>.png, once per color directory.
                String pathWhite = ExternalFilePaths.getMapIconsDirWhite() + File.separator + rubric.getIconName() + ".png";
                String pathYellow = ExternalFilePaths.getMapIconsDirYellow() + File.separator + rubric.getIconName() + ".png";

                if (!new File(pathWhite).exists()) {
                    Timber.e(pathWhite);
                }

                if (!new File(pathYellow).exists()) {
                    Timber.e(pathYellow);
                }
            }

        }
    }
}
