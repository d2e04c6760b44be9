package de.tormetix.xdat2requestlibrary.service;

import de.tormetix.restview2.dto.teilnehmer.TeilnehmerErgebnisDTO;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * The three overloads differ only in their trailing parameters. Retrofit reads each method's own
 * annotations, so overloading is allowed. The geo variant puts longitude before latitude in the
 * path. The third sends x and y as query values next to was. x and y are primitives and always
 * sent. was is left out when null, and because of encoded = true it must arrive already escaped.
 */
public interface TeilnehmerUeberIdFinden {

	/**
	 * Sucht um Teilnehmer welche über eine Kombination aus Namen und Adresse gefunden werden können.
	 * @param clientModel steht für den Bereich welcher ausgeliefert werden soll
	 * @param clientSubmodel steht für die Rasse des Bereiches welcher ausgeliefert werden soll
	 * @param subscriberId "Kombi ID" aus Namen und Adresse
	 * @return
	 * 		{@link TeilnehmerErgebnisDTO}
	 */
	@GET("teilnehmer/{client-model}/{client-submodel}/{subscriberId} ")
	public Call<TeilnehmerErgebnisDTO> requestTeilnehmerUberId(@Path("client-model") final String clientModel,
			@Path("client-submodel") final String clientSubmodel,
			@Path("subscriberId") final String subscriberId);

	/**
	 * Ruft die Teilnehmerdaten über die Subscriber-ID ab.
	 * 
	 * @param clientModel
	 *            The client model
	 * @param clientSubmodel
	 *            The client sub model (e.g. <code>rvb</code> or <code>beta</code>)
	 * @param subscriberId
	 *            The subscriber id
	 * @param longitude
	 *            Longitude of the search center in WGS84
	 * @param latitude
	 *            Latitude of the search center in WGS84
	 * @return {@link TeilnehmerErgebnisDTO}
	 */
	@GET("teilnehmer/{client-model}/{client-submodel}/{subscriberId}/{longitude}/{latitude}/geo ")
	public Call<TeilnehmerErgebnisDTO> requestTeilnehmerUberId(
			@Path("client-model") final String clientModel,
			@Path("client-submodel") final String clientSubmodel,
			@Path("subscriberId") final String subscriberId,
			@Path("longitude") final double longitude,
			@Path("latitude") final double latitude);

	/**
	 * Ruft die Teilnehmerdaten über die Subscriber-ID mit Suchbegriff und Koordinaten als Query-Parameter ab.
	 */
	@GET("teilnehmer/{client-model}/{client-submodel}/{subscriberId}")
	public Call<TeilnehmerErgebnisDTO> requestTeilnehmerUberId(
			@Path("client-model") final String clientModel,
			@Path("client-submodel") final String clientSubmodel,
			@Path("subscriberId") final String subscriberId,
			@Query(encoded = true, value = "was") final String was,
			@Query(encoded = true, value = "x") final double x,
			@Query(encoded = true, value = "y") final double y);

}
