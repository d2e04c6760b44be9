/*
 * Formats subscriber data for display: street with house number, postcode with city, a one-line
 * address joined by a separator resource, distances in metres or kilometres, and opening hours
 * wrapped in bracket string resources. Null parts are mostly turned into empty strings so the
 * results can be concatenated directly.
 */
package de.tormetix.android.utils;

import android.content.Context;

import de.tormetix.android.R;
import de.tormetix.android.models.dto.xdat.subscribersresponse.Address;
import de.tormetix.android.models.dto.xdat.subscribersresponse.Street;
import de.tormetix.android.searches.searchresults.defaultsearch.DefaultSearchResults;
import de.tormetix.restview2.dto.teilnehmer.AdresseDTO;
import de.tormetix.restview2.dto.teilnehmer.OeffnungszeitenDTO;

import java.text.DecimalFormat;

public class SubscriberUtils {

	/**
	 * Largest distance still shown in metres; from 1000 m on, kilometres are used.
	 */
	private static final int MAX_VALUE_METER = 999;

	public static String getStreetAndNumber(Address address) {
		if (address == null) {
			return "";
		}
		String streetAndHouseNumber = "";
		Street street = address.getStreet();
		String streetString = null;
		String streetNumber = null;
		if (street != null) {
			streetString = street.getName();
			streetNumber = street.getHouseno();
		}
		if (streetString != null) {
			streetAndHouseNumber = streetAndHouseNumber + streetString;
		}
		if (streetNumber != null) {
			// Adds the space only when a street name precedes, e.g. name "Hauptstr" and number "5"
			// give "Hauptstr 5", while a number alone gives "5".
			if (!streetAndHouseNumber.isEmpty()) {
				streetAndHouseNumber += " ";
			}
			streetAndHouseNumber = streetAndHouseNumber + streetNumber;
		}

		return streetAndHouseNumber;
	}

	public static String getPostCodeAndCity(AdresseDTO addressResponse) {
		if (addressResponse == null) {
			return "";
		}

		String postcodeAndCity = "";
		if (addressResponse.getPlz() != null) {
			// The space follows the postcode even without a city, so a postcode alone gives "12345
			// ".
			postcodeAndCity = postcodeAndCity + addressResponse.getPlz() + " ";
		}
		if (addressResponse.getPostort() != null) {
			postcodeAndCity = postcodeAndCity + addressResponse.getPostort();
		}

		return postcodeAndCity;
	}

	public static String getDistance(Context context, int distanceInMeterValue, boolean fromMapCenter) {
		float distanceInKmValue = distanceInMeterValue / 1000F;
		// DecimalFormat uses the default locale's symbols, so 1500 m become 1,50 or 1.50 depending
		// on the locale; exactly 999 m still stay in metres.
		DecimalFormat decimalFormat = new DecimalFormat("0.00");
		String distance;
		if (fromMapCenter) {
			if (distanceInMeterValue > MAX_VALUE_METER) {
				distance = context.getString(R.string.distance_in_km, decimalFormat.format(distanceInKmValue));
			} else {
				distance = context.getString(R.string.distance_in_m, distanceInMeterValue);
			}
		} else {
			if (distanceInMeterValue > MAX_VALUE_METER) {
				distance = context.getString(
						R.string.distance_in_km_from_city_center, decimalFormat.format(distanceInKmValue));
			} else {
				distance = context.getString(R.string.distance_in_m_from_city_center, distanceInMeterValue);
			}
		}
		return distance;
	}

	public static String getOpeningTime(Context context, OeffnungszeitenDTO oeffnungszeitenDTO) {
		String openingTime;
		// The DTO itself must not be null; only a missing short display text returns an empty
		// string.
		if (oeffnungszeitenDTO.getDynamischeAnzeigeKurz() != null) {
			openingTime = changeStartingOpeningTime(
					context, oeffnungszeitenDTO.getDynamischeAnzeigeKurz());

			if(openingTime.contains("24h")){
				return context.getString(R.string.opening_time_brackets, openingTime);
			}
			return context.getString(R.string.opening_time_addition_brackets, openingTime);
		}
		return "";
	}

	private static String changeStartingOpeningTime(Context context, String opening) {
		if (opening.startsWith(context.getString(R.string.opening_time_replace))) {
			// replaceAll treats the resource text as a regular expression and replaces every
			// occurrence, but it only runs when the text starts with that resource text.
			opening = opening.replaceAll(
					context.getString(R.string.opening_time_replace),
					context.getString(R.string.opening_time_replace_by));
		}
		return opening;
	}

	public static String getAddressSeparatedByDot(Context context, AdresseDTO addressResponse) {
		if (addressResponse == null) {
			return "";
		}

		String street = extractFuckingGoodString(addressResponse.getAnzeigeStrasse());
		String postcode = extractFuckingGoodString(addressResponse.getPlz());
		String city = extractFuckingGoodString(addressResponse.getPostort());
		String district = extractFuckingGoodString(addressResponse.getStadtteil());

		// Example: street "Hauptstr 5", postcode "10115", city "Berlin", district "Mitte" with a
		// five-digit where term gives "Hauptstr 5" + separator + "10115 Berlin Mitte"; with any
		// other where term the postcode is dropped.
		return street + (!street.isEmpty() ? context.getString(R.string.vertical_point) : "") +
				(includePostcode(context) ? postcode + (postcode.isEmpty() ? "" : " ") : "") +
				city + (city.isEmpty() ? "" : " ") + district;
	}

	private static boolean includePostcode(Context context) {
		// The whole current where term must be exactly five digits for the postcode to appear.
		return DefaultSearchResults.getInstance().
				getCurrentWhereTerm(context).matches("^\\d{5}$");
	}

	private static String extractFuckingGoodString(String address) {
		if (address != null) {
			return address;
		}
		return "";
	}

}
