package de.tormetix.xdat2requestlibrary.service;

import de.tormetix.restview2.dto.teilnehmer.TeilnehmerlisteErgebnisDTO;
import de.tormetix.xdat2requestlibrary.suchparameter.sortieren.Sortierung;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface TeilnehmerUeberRubrikenFinden {

	/**
	 * Mit diesem Request wird eine Suche ueber eine Rubrik gemacht und liefert alle Eintrage innerhalb des angegebenen Radius um diesen Ort.
	 * 
	 * @param clientModel
	 *            steht für den Bereich welcher ausgeliefert werden soll
	 * @param clientSubmodel
	 *            steht für die Rasse des Bereiches welcher ausgeliefert werden soll
	 * @param rubrikenIds
	 *            ist eine Liste von Rubrik IDs welche durch "," getrennt sein müssen z.B.
	 *            875CCE6C-A6C3-4DB3-85EA-91E6B69B8CA7,875CCE6C-A6C3-4DB3-85EA-91E6B69B8Ca8
	 * @param wo
	 *            beschreibt eine Postleitzahl oder einen Ort
	 * @param radius
	 *            beschreibt wie weit in Metern um den Ort gesucht werden soll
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
	 * @param suchbegriff2
	 *            Filter nach erstem Buchstabe im Firmennamen
	 * @param filterOeffnungszeiten
	 *            einer von 4 Statuswerten welche bestimmen ob nur dem Teilnehmer welche gerade offen haben gezeigt werden z.B. 0 für alle Zeiten
	 * @param bankenfilter
	 *            true = hohe Gewichtung der Sparkasse
	 * @return {@link TeilnehmerlisteErgebnisDTO}
	 */
	@GET("teilnehmer/{client-model}/{client-submodel}/suche/rubriken/{rubriken_ids}/{wo}/{radius}")
	Call<TeilnehmerlisteErgebnisDTO> requestTeilnehmerUeberRubriken(@Path("client-model") final String clientModel,
			@Path("client-submodel") final String clientSubmodel,
			@Path("rubriken_ids") final String rubrikenIds,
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

	/**
	 * Mit diesem Request wird eine Suche ueber eine Rubrik gemacht und liefert alle Eintrage in Deutschland .
	 * 
	 * @param clientModel
	 *            steht für den Bereich welcher ausgeliefert werden soll
	 * @param clientSubmodel
	 *            steht für die Rasse des Bereiches welcher ausgeliefert werden soll
	 * @param rubrikenIds
	 *            ist eine Liste von Rubrik IDs welche durch "," getrennt sein müssen z.B.
	 *            875CCE6C-A6C3-4DB3-85EA-91E6B69B8CA7,875CCE6C-A6C3-4DB3-85EA-91E6B69B8Ca8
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
	 * @param suchbegriff2
	 *            Filter nach erstem Buchstabe im Firmennamen
	 * @param filterOeffnungszeiten
	 *            einer von 4 Statuswerten welche bestimmen ob nur dem Teilnehmer welche gerade offen haben gezeigt werden z.B. 0 für alle Zeiten
	 * @param bankenfilter
	 *            true = hohe Gewichtung der Sparkasse
	 * @return {@link TeilnehmerlisteErgebnisDTO}
	 */
	@GET("teilnehmer/{client-model}/{client-submodel}/suche/rubriken/{rubriken_ids}")
	Call<TeilnehmerlisteErgebnisDTO> requestTeilnehmerUeberRubrikenBundesweit(@Path("client-model") final String clientModel,
			@Path("client-submodel") final String clientSubmodel,
			@Path("rubriken_ids") final String rubrikenIds,
			@Query(encoded = true, value = "start") final int startIndexFilter,
			@Query(encoded = true, value = "anzahl") final int maxAnzahl,
			@Query(encoded = true, value = "sortierung") final Sortierung sortierung,
			@Query("filter_branche") final String branchenFilter,
			@Query("filter_details") final String durchsuchteSpalten,
			@Query("filter_ort") final String suchbegriff,
			@Query("filter_anfangsbuchstabe") final String suchbegriff2,
			@Query(encoded = true, value = "filter_oeffnungszeiten") final String filterOeffnungszeiten,
			@Query(encoded = true, value = "filter_bankengruppen") final String bankenfilter);

	/**
	 * Mit diesem Request wird eine Suche ueber eine Rubrik gemacht und liefert alle Eintrage innerhalb des angegebenen Radius um den
	 * uebergebenen KOordinatenpunkt.
	 * Die Koordinaten des Suchpunktes sind Geokoordinaten in Dezimalwerten (dezimaler Punkt, nicht Komma), z.B. x=50.79.
	 * x ist die dezimale Breiten-Koordinate (Latitude) (N oder S)
	 * y ist die dezimale Laengen-Koordinate (Longitude) (E oder W)
	 * 
	 * @param clientModel
	 *            steht für den Bereich welcher ausgeliefert werden soll
	 * @param clientSubmodel
	 *            steht für die Rasse des Bereiches welcher ausgeliefert werden soll
	 * @param rubrikenIds
	 *            ist eine Liste von Rubrik IDs welche durch "," getrennt sein müssen z.B.
	 *            875CCE6C-A6C3-4DB3-85EA-91E6B69B8CA7,875CCE6C-A6C3-4DB3-85EA-91E6B69B8Ca8
	 * @param x
	 *            X Kooridinate des Suchpunktes
	 *            z.B. 10.9827
	 * @param y
	 *            Y Kooridinate des Suchpunktes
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
	 * @param filters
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
	@GET("teilnehmer/{client-model}/{client-submodel}/suche/rubriken/{rubriken_ids}/{x}/{y}/{radius}")
	Call<TeilnehmerlisteErgebnisDTO> requestTeilnehmerUeberRubrikenMitGeokoordinaten(@Path("client-model") final String clientModel,
			@Path("client-submodel") final String clientSubmodel,
			@Path("rubriken_ids") final String rubrikenIds,
			@Path("x") final double x,
			@Path("y") final double y,
			@Path("radius") final String radius,
			@Query(encoded = true, value = "projektion") final String projektion,
			@Query(encoded = true, value = "start") final int startIndexFilter,
			@Query(encoded = true, value = "anzahl") final int maxAnzahl,
			@Query(encoded = true, value = "sortierung") final Sortierung sortierung,
			@Query("filter_branche") final String filters,
			@Query("filter_details") final String filter_details,
			@Query("filter_ort") final String filter_ort,
			@Query("filter_anfangsbuchstabe") final String filter_anfangsbuchstabe,
			@Query(encoded = true, value = "filter_oeffnungszeiten") final String filter_oeffnungszeiten,
			@Query(encoded = true, value = "filter_bankengruppen") final String filter_bankengruppen);

}
