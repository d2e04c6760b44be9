/*
 * Retrofit service for the place suggestion list; because encoded is true, the place text is
 * inserted into the path as given.
 */
package de.tormetix.xdat2requestlibrary.service;

import de.tormetix.restview2.dto.vorschlagsliste.ort.OrtVorschlagslisteErgebnisDTO;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Path;

public interface OrtVorschlagsliste {

	@GET("vorschlagslisten/orte/{ortsname}")
	Call<OrtVorschlagslisteErgebnisDTO> requestOrtVorschlagsliste(@Path(encoded = true, value = "ortsname") String wo);
}
