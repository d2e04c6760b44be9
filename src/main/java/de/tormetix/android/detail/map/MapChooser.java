/*
 * Static helpers that turn a subscriber, coordinates or an address into a map navigation URI
 * string and open it. openNavigationWithSubscriber gets the string from MapNavigation and passes
 * it to MapNavigation.startNavigationIntent only when it is non-empty. openMapChooser instead
 * fires a plain ACTION_VIEW intent for any string.
 */
package de.tormetix.android.detail.map;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import androidx.annotation.NonNull;
import androidx.annotation.VisibleForTesting;
import android.text.TextUtils;

import de.tormetix.android.utils.MapNavigation;
import de.tormetix.restview2.dto.teilnehmer.TeilnehmerDTO;

public class MapChooser {

    public static void openNavigationWithSubscriber(TeilnehmerDTO subscriber, Context context) {
        String urlString = getURLString(subscriber, context);
        if (!TextUtils.isEmpty(urlString)) {
            openMapNavigation(urlString, context);
        }
    }

    public static String getURLString(TeilnehmerDTO subscriber, Context context) {
        MapNavigation navigation = new MapNavigation(context, subscriber);
        // A null URI becomes "", which lets callers test the result with TextUtils.isEmpty.
        return navigation.getUri() == null ? "" : navigation.getUri().toString();
    }

    public static void openMapNavigation(String urlString, Context context) {
        new MapNavigation(context).startNavigationIntent(urlString);
    }

    public static void openMapChooser(String urlString, Context context) {
        Uri gmmIntentUri = Uri.parse(urlString);
        Intent intent = new Intent(Intent.ACTION_VIEW, gmmIntentUri);
        // NEW_TASK allows a non-activity Context to start the view intent.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }


    public static String buildUriStringForGeolocation(String latitude, String longitude) {
        // The coordinates are not encoded. For example, "52.5" and "13.4" give the base URL
        // followed by "52.5,13.4".
        String coordinates = latitude + "," + longitude;
        return MapNavigation.Companion.getBASE_NAVIGATION_URL() + coordinates;
    }

    public static String buildUriStringForAddress(String street, String city, String postalCode, String name) {
        name = validateLabel(name);
        String address = street + "+";
        // The city is left out when the postal code text already contains it. For example, street
        // "Hauptstr 1", city "Berlin" and postal code "10115 Berlin" give "Hauptstr 1+10115
        // Berlin+Deutschland(name)" before encoding. Both city and postal code must be non-null.
        if (!postalCode.contains(city)) {
            address += city + "+";
        }
        address += postalCode + "+";
        // A null name turns into empty parentheses, "Deutschland()".
        address += "Deutschland" + "(" + name + ")";

        String encodedAddress = Uri.encode(address);
        return MapNavigation.Companion.getBASE_NAVIGATION_URL() + encodedAddress;
    }

    @VisibleForTesting
    @NonNull
    public static String validateLabel(String name) {
        return name == null ? "" : name;
    }

    @VisibleForTesting
    public static int validateZoom(int zoom) {
        // Values outside 0 to 21 fall back to 16. For example, 22 and -1 give 16, while 0 and 21
        // stay as they are.
        return zoom < 0 || zoom > 21 ? 16 : zoom;
    }
}
