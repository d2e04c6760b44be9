/*
 * Retrofit service that lists the participants of one verband by its ID, paged with start and
 * anzahl.
 */
package de.tormetix.xdat2requestlibrary.service;

import de.tormetix.restview2.dto.teilnehmer.TeilnehmerlisteErgebnisDTO;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface TeilnehmerUeberVerbandFinden {

	/**
	 * start and anzahl are int, so both are always sent; the verband ID is percent-escaped as a
	 * path segment.
	 */
	@GET("verband/{client-model}/{client-submodel}/{verbands_id}")
	Call<TeilnehmerlisteErgebnisDTO> requestTeilnehmerUeberVerband(@Path("client-model") String clientModel,
			@Path("client-submodel") String clientSubmodel,
			@Path("verbands_id") String verbandsId,
			@Query(encoded = true, value = "start") int startIndexFilter,
			@Query(encoded = true, value = "anzahl") int maxAnzahl);

}
