/*
 * Fills the address header of a subscriber detail page with the formatted address, the search
 * distance, the opening status and a separator, and wires the header and the map image to open a
 * fullscreen map. setupAddressAndMap is the entry point, and its call order matters: setupDistance
 * and setupOpeningTime record their visibility in static fields that setupPipe reads afterwards.
 * The static helpers for address text, coordinates and geocoding are also used on their own. All
 * state is class-wide, so it reflects the header set up most recently.
 */
package de.tormetix.android.detail.address;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import androidx.annotation.NonNull;
import androidx.annotation.VisibleForTesting;
import androidx.core.app.ActivityOptionsCompat;
import androidx.core.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.gms.maps.model.LatLng;

import de.tormetix.android.R;
import de.tormetix.android.map.FullscreenMapActivity;
import de.tormetix.android.map.marker.MapMarker;
import de.tormetix.android.map.marker.MapMarkerFactory;
import de.tormetix.android.utils.Utils;
import de.tormetix.android.utils.trackerwrapper.TrackerWrapper;
import de.tormetix.restview2.dto.teilnehmer.AdresseDTO;
import de.tormetix.restview2.dto.teilnehmer.KoordinatenDTO;
import de.tormetix.restview2.dto.teilnehmer.KoordinatenFormatDTO;
import de.tormetix.restview2.dto.teilnehmer.OeffnungszeitenDTO;
import de.tormetix.restview2.dto.teilnehmer.SucheDTO;
import de.tormetix.restview2.dto.teilnehmer.TeilnehmerDTO;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class AddressHandler {

    /**
     * Written by setupDistance and setupOpeningTime and read by setupPipe; because they are
     * static, they hold the result of the most recent header setup.
     */
    private static boolean distanceVisible;
    private static boolean openingStatusVisible;

    public static void setupAddressAndMap(LinearLayout detailHeader, ImageView detailHeaderMap, TeilnehmerDTO subscriber, Activity activity) {
        setupAddressContainerClickListener(detailHeader, detailHeaderMap, subscriber, activity);
        setupAddress(detailHeader, subscriber);
        setupDistance(detailHeader, subscriber);
        setupOpeningTime(detailHeader, subscriber, activity);
        setupPipe(detailHeader);
        setupMapIconClickListener(detailHeaderMap, subscriber, activity);
    }

    private static void setupAddress(LinearLayout detailHeader, TeilnehmerDTO subscriber) {
        TextView detailAddress = detailHeader.findViewById(R.id.native_detail_address);
        // Multi-line form, with the street and the locality on separate lines.
        String address = getAddress(detailHeader.getContext(), subscriber.getAdresse(), true);
        detailAddress.setText(address);
    }

    private static void setupDistance(LinearLayout detailHeader, TeilnehmerDTO subscriber) {
        TextView detailDistance = detailHeader.findViewById(R.id.native_detail_distance);
        ImageView detailDistanceIcon = detailHeader.findViewById(R.id.native_detail_distance_icon);
        String distance = getDistanceInKilometer(subscriber);
        // The distance is hidden when there is no usable distance or when the address has no
        // street, so a locality-only entry never shows a distance.
        if (TextUtils.isEmpty(distance) || TextUtils.isEmpty(subscriber.getAdresse().getStrasse())) {
            detailDistance.setVisibility(View.GONE);
            detailDistanceIcon.setVisibility(View.GONE);
            distanceVisible = false;
        } else {
            detailDistance.setVisibility(View.VISIBLE);
            detailDistanceIcon.setVisibility(View.VISIBLE);
            distanceVisible = true;
            detailDistance.setText(distance);
        }
    }

    private static void setupOpeningTime(LinearLayout detailHeader, TeilnehmerDTO subscriber, Activity activity) {
        String openingTime = getIsOpenText(subscriber);
        TextView openingTimeView = detailHeader.findViewById(R.id.native_detail_map_opening_time);
        // An empty or null status leaves the text view as it is and only clears the flag, so the
        // separator stays hidden.
        if (TextUtils.isEmpty(openingTime)) {
            openingStatusVisible = false;
        } else {
            // Only the two open-state texts are turned green; any other text keeps its current
            // colour.
            if (shouldSetIsOpenColor(openingTime)) {
                openingTimeView.setTextColor(ContextCompat.getColor(activity, R.color.green));
            }
            openingTimeView.setText(openingTime);
            openingStatusVisible = true;
        }
    }

    private static void setupPipe(LinearLayout detailHeader) {
        TextView pipe = detailHeader.findViewById(R.id.native_detail_map_pipe);
        // The separator is shown only when both the distance and the opening status are shown; it
        // reads the flags, so this must run after both setup methods.
        if(distanceVisible && openingStatusVisible) {
            pipe.setVisibility(View.VISIBLE);
        } else {
            pipe.setVisibility(View.GONE);
        }
    }

    @VisibleForTesting
    public static String getDistanceInKilometer(TeilnehmerDTO subscriber) {
        SucheDTO suche = subscriber.getSuche();
        // Stays 0.0 when there is no search data or the distance is zero or negative, and
        // concatDistanceAndKm turns that into an empty string.
        double distance = 0.0;
        if (suche != null) {
            double entfernungInMeter = subscriber.getSuche().getEntfernungInMeter();
            if (entfernungInMeter > 0) {
                // For example, 1234 m gives 1.234 km.
                distance = entfernungInMeter / 1000;
            }
        }
        return concatDistanceAndKm(distance);
    }

    @SuppressLint("DefaultLocale")
    @NonNull
    private static String concatDistanceAndKm(double distance) {
        if (distance == 0.0) {
            return "";
        }
        // Two decimals in the default locale, so 1.234 becomes "1.23 km", or "1,23 km" under a
        // German locale.
        return String.format("%.2f", distance) + " km";
    }

    @VisibleForTesting
    public static boolean shouldSetIsOpenColor(String isOpenText) {
        // Case-insensitive, so "GEÖFFNET" also matches. A null text would throw here, which
        // setupOpeningTime avoids by checking for empty first.
        return isOpenText.equalsIgnoreCase("Geöffnet") || isOpenText.equalsIgnoreCase("24h Service");
    }

    private static String getIsOpenText(TeilnehmerDTO subscriber) {
        String isOpenText = "";
        OeffnungszeitenDTO oeffnungszeiten = subscriber.getOeffnungszeiten();
        if (oeffnungszeiten != null) {
            // Returns whatever the DTO holds, possibly null, which setupOpeningTime treats like an
            // empty string.
            isOpenText = oeffnungszeiten.getDynamischeAnzeigeLang();
        }
        return isOpenText;
    }

    public static String getAddress(Context context, AdresseDTO adresse, boolean multiLine) {
        StringBuilder address = new StringBuilder();
        if (adresse != null) {
            String street = adresse.getAnzeigeStrasse();
            String postCityName = adresse.getAnzeigeOrt();
            // When both parts exist, they are joined by a newline if multiLine is set and by a
            // space otherwise. When only one part exists, that part is used alone.
            if (!TextUtils.isEmpty(street) && !TextUtils.isEmpty(postCityName)) {
                address.append(street);
                if (multiLine) {
                    address.append("\n");
                } else {
                    address.append(" ");
                }
                address.append(postCityName);
            } else if (!TextUtils.isEmpty(street)) {
                address.append(street);
            } else if (!TextUtils.isEmpty(postCityName)) {
                address.append(postCityName);
            }
            // The literal "null\nnull" or "null null" also counts as no address. The fallback is the municipality
            // with its first letter upper-cased plus the no_specific_address text, e.g. "berlin"
            // becomes "Berlin" followed by that text. Empty names are excluded, so substring(0, 1)
            // cannot fail. A null adresse yields "".
            if (address.length() == 0 || address.toString().equals("null\nnull") || address.toString().equals("null null")) {
                address = new StringBuilder();
                String anzeigeOrt = adresse.getGemeinde();
                if (!TextUtils.isEmpty(anzeigeOrt)) {
                    address.append(anzeigeOrt.substring(0, 1).toUpperCase() + anzeigeOrt.substring(1));
                    address.append(context.getString(R.string.no_specific_address));
                }
            }
        }
        return address.toString();
    }

    public static boolean hasCoordinates(AdresseDTO adresse) {
        // A null anywhere along adresse, its geodaten or the coordinate list raises
        // NullPointerException, which is caught and read as no coordinates. A true result needs at
        // least one WGS84 entry.
        try {
            for (KoordinatenDTO geo : adresse.getGeodaten().getKoordinaten()) {
                if (geo.getKoordinatenFormat() == KoordinatenFormatDTO.WGS84) {
                    return true;
                }
            }
        } catch (NullPointerException e) {
            return false;
        }
        return false;
    }

    public static LatLng findCoordinatesWithAddress(Context context, String addressString) {
        Geocoder geocoder = new Geocoder(context);
        List<Address> coordinates = new ArrayList<>();
        try {
            // Asks for at most one match. On IOException the empty list stays in place, and a null
            // result from the geocoder is also handled below; both cases return null.
            coordinates = geocoder.getFromLocationName(addressString, 1);
        } catch (IOException e) {
            e.printStackTrace();
        }
        if (coordinates != null && !coordinates.isEmpty()) {
            double latDouble = coordinates.get(0).getLatitude();
            double lngDouble = coordinates.get(0).getLongitude();
            return new LatLng(latDouble, lngDouble);
        } else {
            return null;
        }
    }

    public static String getAddressFromMapMarker(Context context, MapMarker mapMarker) {
        // Removes the no_specific_address suffix that getAddress appends in its locality fallback,
        // leaving just the locality name.
        return (mapMarker.getAddressString().replace(context.getString(R.string.no_specific_address), ""));
    }

    private static void setupAddressContainerClickListener(LinearLayout detailHeader, ImageView detailHeaderMap, TeilnehmerDTO subscriber, Activity activity) {
        detailHeader.setOnClickListener(view -> openFullscreenMap(activity, subscriber, detailHeaderMap));
        // A long press copies the single-line address to the clipboard and returns true to consume
        // the event, so no click follows.
        detailHeader.setOnLongClickListener(view -> {
            Utils.copyTextToClipboard(activity, getAddress(detailHeader.getContext(), subscriber.getAdresse(), false));
            return true;
        });
    }

    private static void setupMapIconClickListener(ImageView detailHeaderMap, TeilnehmerDTO subscriber, Activity activity) {
        detailHeaderMap.setOnClickListener(view -> openFullscreenMap(activity, subscriber, detailHeaderMap));
    }

    private static void openFullscreenMap(Activity activity, TeilnehmerDTO subscriber, View detailHeaderMap) {
        // Builds a map marker from the subscriber and starts the fullscreen map with a
        // shared-element transition from the header map image named fullscreenMap, then tracks the
        // event with the subscriber id.
        activity.startActivity(FullscreenMapActivity.createFullscreenMapIntent(activity, MapMarkerFactory.convertSubscriberToMapMarker(subscriber, -1, activity)),
                ActivityOptionsCompat.makeSceneTransitionAnimation(activity, detailHeaderMap, "fullscreenMap").toBundle());
        TrackerWrapper.trackActionWithSubscriberId("Detailseite Stadtplan groesser", subscriber.getId());
    }
}
