package de.tormetix.xdat2requestlibrary.service;

import de.tormetix.restview2.dto.teilnehmer.TeilnehmerlisteErgebnisDTO;
import de.tormetix.xdat2requestlibrary.suchparameter.sortieren.Sortierung;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * The local and the nationwide search share every query parameter and differ only in the wo path
 * segment, so keep both parameter lists in step when adding a filter. was and wo are path values,
 * percent-escaped by Retrofit and required to be non-null: was "Pizza" with wo "Wiesbaden" gives
 * .../suche/Pizza/Wiesbaden. The filter texts are percent-escaped by Retrofit; the other query
 * values use encoded = true and are inserted unescaped. A null query value is omitted from the URL, which is how unused
 * filters and the bank filter are switched off. start and anzahl are int and therefore always
 * sent. sortierung is sent as the string form of its Sortierung value. Arguments bind by position
 * and most are Strings, so a swap still compiles and sends values under the wrong keys.
 */
public interface TeilnehmerUeberWasFinden {

	/**
	 * Diese Methode erzeugt einen Request, welcher beim xDat API die 'Teilanbieterdienste' veranlasst eine freie Suche nach dem Wort <b>was</b> in
	 * der Region der Postleitzahl <code>wo</code> auszuführen.
	 * 
	 * API method <code>GET   /{client-model}/{client-submodel}/suche/{was}/{wo}</code>
	 * @param clientModel
	 *            The client model
	 * @param clientSubmodel
	 *            The client sub model (e.g. <code>rvb</code> or <code>beta</code>)
	 * @param was
	 *            The search text
	 * @param wo
	 *            The location (e.g. "Wiesbaden" or "65232")
	 * @param startIndexFilter
	 *            The offset in the search result (e.g. <code>1</code>)
	 * @param maxAnzahl
	 *            The max. count of results (e.g. <code>10</code>)
	 * @param sortierung
	 *            Describes the sorting mechanism for the search result (e.g. <code>Relevanz</code>)
	 * @param branchenFilter
	 *            Used to filter the search result by a list of business sectors
	 * @param durchsuchteSpalten
	 *            Used to filter the search result by the <code>was</code> parameter
	 * @param suchbegriff
	 *            Used to filter the search result by the <code>wo</code> parameter
	 * @param anfangsbuchstabe
	 *            Used to filter by the first letter of the company name
	 * @param filterOeffnungszeiten
	 *            Used to filter based on opening hours ( <code>jetzt offen</code>, <code>heute offen</code>, <code>heute geschlossen</code> or
	 *            <code>jetzt geschlossen</code>).
	 *            Please model the results properly.
	 * @param bankenFilter
	 *            <code>true</code> if the results should be tuned based on the favored payment providers. Please model the results properly.
	 * @return A formatted version of the search result
	 */
	@GET("teilnehmer/{client-model}/{client-submodel}/suche/{was}/{wo}")
	Call<TeilnehmerlisteErgebnisDTO> requestTeilnehmerUeberWas(
			@Path("client-model") String clientModel,
			@Path("client-submodel") String clientSubmodel,
			@Path("was") String was,
			@Path("wo") String wo,
			@Query(encoded = true, value = "start") int startIndexFilter,
			@Query(encoded = true, value = "anzahl") int maxAnzahl,
			@Query(encoded = true, value = "sortierung") Sortierung sortierung,
			@Query("filter_branche") String branchenFilter,
			@Query("filter_details") String durchsuchteSpalten,
			@Query("filter_ort") String suchbegriff,
			@Query("filter_anfangsbuchstabe") String anfangsbuchstabe,
			@Query(encoded = true, value = "filter_oeffnungszeiten") String filterOeffnungszeiten,
			@Query(encoded = true, value = "filter_bankengruppen") String bankenFilter);

	/**
	 * Diese Methode erzeugt einen Request, welcher beim xDat API die 'Teilanbieterdienste' veranlasst eine bundesweite freie Suche nach dem Wort
	 * <b>was</b> auszuführen.
	 * 
	 * API method <code>GET   /{client-model}/{client-submodel}/suche/{was}</code>
	 * 
	 * @param clientModel
	 *            The client model
	 * @param clientSubmodel
	 *            The client sub model (e.g. <code>rvb</code> or <code>beta</code>)
	 * @param was
	 *            The search text
	 * @param startIndexFilter
	 *            The offset in the search result (e.g. <code>1</code>)
	 * @param maxAnzahl
	 *            The max. count of results (e.g. <code>10</code>)
	 * @param sortierung
	 *            Describes the sorting mechanism for the search result (e.g. <code>Relevanz</code>)
	 * @param branchenFilter
	 *            Used to filter the search result by a list of business sectors
	 * @param durchsuchteSpalten
	 *            Used to filter the search result by the <code>was</code> parameter
	 * @param suchbegriff
	 *            Used to filter the search result by the <code>wo</code> parameter
	 * @param anfangsbuchstabe
	 *            Used to filter by the first letter of the company name
	 * @param filterOeffnungszeiten
	 *            Used to filter based on opening hours ( <code>jetzt offen</code>, <code>heute offen</code>, <code>heute geschlossen</code> or
	 *            <code>jetzt geschlossen</code>).
	 *            Please model the results properly.
	 * @param bankenFilter
	 *            <code>true</code> if the results should be tuned based on the favored payment providers. Please model the results properly.
	 * @return A formatted version of the search result
	 */
	@GET("teilnehmer/{client-model}/{client-submodel}/suche/{was}")
	Call<TeilnehmerlisteErgebnisDTO> requestTeilnehmerUeberWasBundesweit(
			@Path("client-model") String clientModel,
			@Path("client-submodel") String clientSubmodel,
			@Path("was") String was,
			@Query(encoded = true, value = "start") int startIndexFilter,
			@Query(encoded = true, value = "anzahl") int maxAnzahl,
			@Query(encoded = true, value = "sortierung") Sortierung sortierung,
			@Query("filter_branche") String branchenFilter,
			@Query("filter_details") String durchsuchteSpalten,
			@Query("filter_ort") String suchbegriff,
			@Query("filter_anfangsbuchstabe") String anfangsbuchstabe,
			@Query(encoded = true, value = "filter_oeffnungszeiten") String filterOeffnungszeiten,
			@Query(encoded = true, value = "filter_bankengruppen") String bankenFilter);
}
