/*
 * Decides whether the detail header offers navigation, and wires the navigation icon and its text
 * to one shared action. A click starts the local push countdown, hands the subscriber to
 * MapNavigation to launch a navigation intent and then tracks the route action.
 */
package de.tormetix.android.detail.header.actionbar.navigate;

import android.content.Context;
import android.widget.FrameLayout;

import de.tormetix.android.detail.map.GeoCoordinatesHelper;
import de.tormetix.android.utils.MapNavigation;
import de.tormetix.android.utils.localpush.LocalPush;
import de.tormetix.restview2.dto.teilnehmer.JaNeinDTO;
import de.tormetix.restview2.dto.teilnehmer.TeilnehmerDTO;

public class NavigationClickHandler {
    public static void setupNavigationButton(FrameLayout includeNavigationImageView, FrameLayout includeNavigationTextLayout, TeilnehmerDTO teilnehmerDTO, Context context) {
        setupNavigationButtonClickListener(includeNavigationImageView, teilnehmerDTO, context);
        setupNavigationTextClickListener(includeNavigationTextLayout, teilnehmerDTO, context);
    }

    public static boolean shouldEnableNavigatonButton(TeilnehmerDTO teilnehmerDTO) {
        boolean canNavigate = false;
        // Usable WGS84 coordinates enable navigation only when Widerspruch is NEIN. With JA, the
        // fallback below is skipped as well, so the result is false.
        if (GeoCoordinatesHelper.hasGeoCoordinates(teilnehmerDTO) && GeoCoordinatesHelper.getWGS84Coordinates(teilnehmerDTO.getAdresse().getGeodaten().getKoordinaten()) != null) {
            canNavigate = checkWiderspruch(teilnehmerDTO);
        }

        // Reached when coordinates are missing or unusable. Without an objection, a displayed
        // street and a displayed city are enough. For example, no coordinates, Widerspruch NEIN,
        // street set and city null give false.
        if (! canNavigate && checkWiderspruch(teilnehmerDTO)) { //full address
            canNavigate = (teilnehmerDTO.getAdresse().getAnzeigeStrasse() != null
                            && teilnehmerDTO.getAdresse().getAnzeigeOrt() != null);
        }

        return canNavigate;
    }

    private static boolean checkWiderspruch(TeilnehmerDTO teilnehmerDTO) {
        // This runs on every call of shouldEnableNavigatonButton, so the address, its geodata and
        // its Widerspruch value must be non-null.
        return teilnehmerDTO.getAdresse().getGeodaten().getWiderspruch().equals(JaNeinDTO.NEIN);
    }

    private static void setupNavigationButtonClickListener(FrameLayout includeNavigationImageView, final TeilnehmerDTO teilnehmerDTO, final Context context) {
        includeNavigationImageView.setOnClickListener(view -> startNavigation(teilnehmerDTO, context));
    }

    private static void setupNavigationTextClickListener(FrameLayout includeNavigationTextLayout, final TeilnehmerDTO teilnehmerDTO, final Context context) {
        includeNavigationTextLayout.setOnClickListener(view -> startNavigation(teilnehmerDTO, context));
    }

    private static void startNavigation(TeilnehmerDTO teilnehmerDTO, Context context) {
        LocalPush.startCountdownForLocalPush(context, teilnehmerDTO.getId(), teilnehmerDTO.getAnzeigeName());

        new MapNavigation(context).startNavigationIntent(teilnehmerDTO);
        MapNavigation.Companion.trackNavigation("Detailseite Route", teilnehmerDTO.getId());
    }
}
