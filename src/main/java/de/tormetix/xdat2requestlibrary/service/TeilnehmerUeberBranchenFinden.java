package de.tormetix.xdat2requestlibrary.service;

import de.tormetix.restview2.dto.teilnehmer.TeilnehmerlisteErgebnisDTO;
import de.tormetix.xdat2requestlibrary.suchparameter.sortieren.Sortierung;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface TeilnehmerUeberBranchenFinden {

	/**
	 * Mit diesem Request wird eine Suche ueber eine Branche gemacht und liefert alle Eintrage des angegebenen Ortes.
	 * 
	 * @param clientModel
	 *            steht für den Bereich welcher ausgeliefert werden soll
	 * @param clientSubmodel
	 *            steht für die Rasse des Bereiches welcher ausgeliefert werden soll
	 * @param branchenIds
	 *            ist eine Liste von Branchen IDs welche durch "," getrennt sein müssen z.B.
	 *            875CCE6C-A6C3-4DB3-85EA-91E6B69B8CA7,875CCE6C-A6C3-4DB3-85EA-91E6B69B8Ca8
	 * @param wo
	 *            beschreibt eine Postleitzahl oder einen Ort
	 * @param startIndexFilter
	 *            bestimmt wie viele Einträge bis zum Start übersprungen werden sollen
	 * @param maxAnzahl
	 *            bestimmt wie viele Einträge maximal zurück geliefert werden sollen
	 * @param sortierung
	 *            gibt die Sortierung der Teilnehmerliste an z.B. RELEVANZ
	 * @param branchenFilter
	 *            Eintraege fuer weitere Branchen, ähnlich filter_rubriken
	 * @param durchsuchteSpalten
	 *            Durchsuchte Spalten (v. a. ALPHABET)
	 * @param suchbegriff
	 *            Erneute Suche fuer Filter nach Grundsuche, angeliefert aus vorherigem Suchergebnis
	 * @param anfangsbuchstabe
	 *            Filter nach erstem Buchstabe im Firmennamen
	 * @param filterOeffnungszeiten
	 *            einer von 4 Statuswerten welche bestimmen ob nur dem Teilnehmer welche gerade offen haben gezeigt werden z.B. 0 für alle Zeiten
	 * @param bankenfilter
	 *            true = hohe Gewichtung der Sparkasse
	 * @return {@link TeilnehmerlisteErgebnisDTO}
	 */
	@GET("teilnehmer/{clientModel}/{client-submodel}/suche/branchen/{branchen_ids}/{wo}")
	Call<TeilnehmerlisteErgebnisDTO> requestTeilnehmerUeberBranchen(@Path("clientModel") String clientModel,
			@Path("client-submodel") String clientSubmodel,
			@Path("branchen_ids") String branchenIds,
			@Path("wo") String wo,
			@Query(encoded = true, value = "start") int startIndexFilter,
			@Query(encoded = true, value = "anzahl") int maxAnzahl,
			@Query(encoded = true, value = "sortierung") Sortierung sortierung,
			@Query("filter_branche") String branchenFilter,
			@Query("filter_details") String durchsuchteSpalten,
			@Query("filter_ort") String suchbegriff,
			@Query("filter_anfangsbuchstabe") String anfangsbuchstabe,
			@Query(encoded = true, value = "filter_oeffnungszeiten") String filterOeffnungszeiten,
			@Query(encoded = true, value = "filter_bankengruppen") String bankenfilter);

	/**
	 * Mit diesem Request wird eine bundesweite Suche ueber eine Branche gemacht und liefert alle Eintrage Bundesweit.
	 * 
	 * @param clientModel
	 *            steht für den Bereich welcher ausgeliefert werden soll
	 * @param clientSubmodel
	 *            steht für die Rasse des Bereiches welcher ausgeliefert werden soll
	 * @param branchen_ids
	 *            ist eine Liste von Branchen IDs welche durch "," getrennt sein müssen z.B.
	 *            875CCE6C-A6C3-4DB3-85EA-91E6B69B8CA7,875CCE6C-A6C3-4DB3-85EA-91E6B69B8Ca8
	 * @param startIndexFilter
	 *            bestimmt wie viele Einträge bis zum Start übersprungen werden sollen
	 * @param maxAnzahl
	 *            bestimmt wie viele Einträge maximal zurück geliefert werden sollen
	 * @param sortierung
	 *            gibt die Sortierung der Teilnehmerliste an z.B. RELEVANZ
	 * @param filter_branche
	 *            Eintraege fuer weitere Branchen, ähnlich filter_rubriken
	 * @param filter_details
	 *            Durchsuchte Spalten (v. a. ALPHABET)
	 * @param filter_ort
	 *            Erneute Suche fuer Filter nach Grundsuche, angeliefert aus vorherigem Suchergebnis
	 * @param filter_anfangsbuchstabe
	 *            Filter nach erstem Buchstabe im Firmennamen
	 * @param filter_oeffnungszeiten
	 *            einer von 4 Statuswerten welche bestimmen ob nur dem Teilnehmer welche gerade offen haben gezeigt werden z.B. 0 für alle Zeiten
	 * @param filter_bankengruppen
	 *            true = hohe Gewichtung der Sparkasse
	 * @return {@link TeilnehmerlisteErgebnisDTO}
	 */
	@GET("teilnehmer/{clientModel}/{client-submodel}/suche/branchen/{branchen_ids}")
	Call<TeilnehmerlisteErgebnisDTO> requestTeilnehmerUeberBranchenBundesweit(@Path("clientModel") String clientModel,
			@Path("client-submodel") String clientSubmodel,
			@Path("branchen_ids") String branchen_ids,
			@Query(encoded = true, value = "start") int startIndexFilter,
			@Query(encoded = true, value = "anzahl") int maxAnzahl,
			@Query("sortierung") Sortierung sortierung,
			@Query("filter_branche") String filter_branche,
			@Query("filter_details") String filter_details,
			@Query("filter_ort") String filter_ort,
			@Query("filter_anfangsbuchstabe") String filter_anfangsbuchstabe,
			@Query(encoded = true, value = "filter_oeffnungszeiten") String filter_oeffnungszeiten,
			@Query(encoded = true, value = "filter_bankengruppen") String filter_bankengruppen);

	/**
	 * Mit diesem Request wird eine Suche ueber eine Branche gemacht und liefert alle Eintrage innerhalb des angegebenen Radius um
	 * den uebergebenen Koordinatenpunkt.
	 * 
	 * @param clientModel
	 *            steht für den Bereich welcher ausgeliefert werden soll
	 * @param clientSubmodel
	 *            steht für die Rasse des Bereiches welcher ausgeliefert werden soll
	 * @param branchenIds
	 *            ist eine Liste von Branchen IDs welche durch "," getrennt sein müssen z.B.
	 *            875CCE6C-A6C3-4DB3-85EA-91E6B69B8CA7,875CCE6C-A6C3-4DB3-85EA-91E6B69B8Ca8
	 * @param x
	 *            X Koordinate des Suchpunktes-
	 *            z.B. 10.9827
	 * @param y
	 *            Y Koordinate des Suchpunktes-
	 *            z.B. 10.9827
	 * @param radius
	 *            beschreibt wie weit in Metern um die Koordinaten gesucht werden soll
	 *            z.B. 500
	 * @param startIndexFilter
	 *            bestimmt wie viele Einträge bis zum Start übersprungen werden sollen
	 * @param maxAnzahl
	 *            bestimmt wie viele Einträge maximal zurück geliefert werden sollen
	 * @param sortierung
	 *            gibt die Sortierung der Teilnehmerliste an z.B. RELEVANZ
	 * @param branchenFilter
	 *            Eintraege fuer weitere Branchen, ähnlich filter_rubriken
	 * @param durchsuchteSpalten
	 *            Durchsuchte Spalten (v. a. ALPHABET)
	 * @param suchbegriff
	 *            Erneute Suche fuer Filter nach Grundsuche, angeliefert aus vorherigem Suchergebnis
	 * @param anfangsbuchstabe
	 *            Filter nach erstem Buchstabe im Firmennamen
	 * @param filterOeffnungszeiten
	 *            einer von 4 Statuswerten welche bestimmen ob nur dem Teilnehmer welche gerade offen haben gezeigt werden z.B. 0 für alle Zeiten
	 * @param bankenfilter
	 *            true = hohe Gewichtung der Sparkasse
	 * @return {@link TeilnehmerlisteErgebnisDTO}
	 */
	@GET("teilnehmer/{clientModel}/{clientSubmodel}/suche/branchen/{branchen_ids}/{x}/{y}/{radius}")
	Call<TeilnehmerlisteErgebnisDTO> requestTeilnehmerUeberBranchenMitGeokoordinaten(@Path("clientModel") String clientModel,
			@Path("clientSubmodel") String clientSubmodel,
			@Path("branchen_ids") String branchenIds,
			@Path("x") double x,
			@Path("y") double y,
			@Path("radius") String radius,
			@Query(encoded = true, value = "projektion") String projektion,
			@Query(encoded = true, value = "start") int startIndexFilter,
			@Query(encoded = true, value = "anzahl") int maxAnzahl,
			@Query(encoded = true, value = "sortierung") Sortierung sortierung,
			@Query("filter_branche") String branchenFilter,
			@Query("filter_details") String durchsuchteSpalten,
			@Query("filter_ort") String suchbegriff,
			@Query("filter_anfangsbuchstabe") String anfangsbuchstabe,
			@Query(encoded = true, value = "filter_oeffnungszeiten") String filterOeffnungszeiten,
			@Query(encoded = true, value = "filter_bankengruppen") String bankenfilter);
}
