/*
 * Builds a mobile journey-query URL whose destination is the subscriber's formatted address,
 * percent-encoded with Uri.encode so spaces and commas survive in the query string; an empty
 * address yields an empty string instead of a URL.
 */
package de.tormetix.android.utils;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import de.tormetix.android.detail.address.AddressHandler;
import de.tormetix.restview2.dto.teilnehmer.TeilnehmerDTO;

public class ReiseauskunftURLGenerator {

	public static String generateURL(Context context, TeilnehmerDTO teilnehmerDTO) {
		String addressString = AddressHandler.getAddress(context, teilnehmerDTO.getAdresse(), false);
		if (!TextUtils.isEmpty(addressString)) {
			return "https://mobile.bahn.de/bin/mobil/query.exe/" + "dox?Z=" +
					Uri.encode(addressString) + "&ZADR=1&dbkanal_004=L01_S01_D001_KPK0106_GELBESEITEN_LZ03";
		} else {
			return "";
		}
	}

}
