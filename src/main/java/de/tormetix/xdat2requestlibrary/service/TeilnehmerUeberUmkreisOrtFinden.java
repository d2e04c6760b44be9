package de.tormetix.xdat2requestlibrary.service;

import de.tormetix.restview2.dto.teilnehmer.TeilnehmerlisteErgebnisDTO;
import de.tormetix.xdat2requestlibrary.suchparameter.sortieren.Sortierung;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * was, wo and radius are each one path segment and are percent-escaped by Retrofit: was "Pizza",
 * wo "65232" and radius "1000" give .../umkreis_ort/Pizza/65232/1000. None of them may be null, or
 * building the call fails. The filter texts are percent-escaped; the other query
 * values have encoded = true and are sent as given. Null filters
 * are left out, while start and anzahl are int and always sent. sortierung appears as the string
 * form of the Sortierung value.
 */
public interface TeilnehmerUeberUmkreisOrtFinden {

	/**
	 * Mit diesem Request wird eine Suche ueber die was-Zeile gemacht und liefert alle Eintrage innerhalb des angegebenen Radius um diesen Ort.
	 * 
	 * @param clientModel
	 *            steht für den Bereich welcher ausgeliefert werden soll
	 * @param clientSubmodel
	 *            steht für die Rasse des Bereiches welcher ausgeliefert werden soll
	 * @param was
	 *            die was-Zeile, nach der gesucht wird, z.B. Pizza.
	 * @param wo
	 *            beschreibt eine Postleitzahl oder einen Ort
	 * @param radius
	 *            beschreibt wie weit in Metern um den Ort gesucht werden soll
	 * @param startIndexFilter
	 *            bestimmt wie viele Einträge bis zum Start übersprungen werden sollen
	 * @param maxAnzahl
	 *            bestimmt wie viele Einträge maximal zurück geliefert werden sollen
	 * @param sortierung
	 *            gibt die Sortierung der Teilnehmerliste an z.B RELEVANZ
	 * @param branchenFilter
	 *            Eintraege fuer weitere Branchen, ähnlich filter_rubriken
	 * @param durchsuchteSpalten
	 *            Durchsuchte Spalten (v. a. ALPHABET)
	 * @param suchbegriff
	 *            Erneute Suche fuer Filter nach Grundsuche, angeliefert aus vorherigem Suchergebnis
	 * @param suchbegriff2
	 *            Filter nach erstem Buchstabe im Firmennamen
	 * @param filterOeffnungszeiten
	 *            einer von 4 Statuswerten welche bestimmen ob nur dem Teilnehmer welche gerade offen haben gezeigt werden z.B. 0 für alle Zeiten
	 * @param bankenfilter
	 *            true = hohe Gewichtung der Sparkasse
	 * @return
	 * 		{@link TeilnehmerlisteErgebnisDTO}
	 */
	@GET("teilnehmer/{client-model}/{client-submodel}/suche/umkreis_ort/{was}/{wo}/{radius}")
	Call<TeilnehmerlisteErgebnisDTO> requestTeilnehmerUeberUmkreisOrt(@Path("client-model") final String clientModel,
			@Path("client-submodel") final String clientSubmodel,
			@Path("was") final String was,
			@Path("wo") final String wo,
			@Path("radius") final String radius,
			@Query(encoded = true, value = "start") final int startIndexFilter,
			@Query(encoded = true, value = "anzahl") final int maxAnzahl,
			@Query(encoded = true, value = "sortierung") final Sortierung sortierung,
			@Query("filter_branche") final String branchenFilter,
			@Query("filter_details") final String durchsuchteSpalten,
			@Query("filter_ort") final String suchbegriff,
			@Query("filter_anfangsbuchstabe") final String suchbegriff2,
			@Query(encoded = true, value = "filter_oeffnungszeiten") final String filterOeffnungszeiten,
			@Query(encoded = true, value = "filter_bankengruppen") final String bankenfilter);

}
