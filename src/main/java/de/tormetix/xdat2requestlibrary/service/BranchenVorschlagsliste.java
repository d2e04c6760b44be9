/*
 * Retrofit service for the industry suggestion list; because encoded is true, the branchen text
 * goes into the path as given, followed by a slash.
 */
package de.tormetix.xdat2requestlibrary.service;

import de.tormetix.restview2.dto.vorschlagsliste.branchen.BranchenVorschlagslisteErgebnisDTO;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Path;

public interface BranchenVorschlagsliste {
	@GET("vorschlagslisten/branchen/{branchen}/")
	Call<BranchenVorschlagslisteErgebnisDTO> requestBranchenVorschlagsliste(@Path(encoded = true, value = "branchen") String branchen);

}
