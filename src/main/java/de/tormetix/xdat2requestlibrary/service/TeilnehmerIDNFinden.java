package de.tormetix.xdat2requestlibrary.service;

import de.tormetix.restview2.dto.teilnehmer.TeilnehmerlisteErgebnisDTO;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * IDN sind ISDN IDs aus der nicht-xdat Welt die genutzt werden.
 */

public interface TeilnehmerIDNFinden {

	/**
	 * IDN ist eine ISDN ID aus der nicht-xdat Welt
	 * 
	 * @param clientModel
	 *            steht für den Bereich welcher ausgeliefert werden soll
	 * @param clientSubmodel
	 *            steht für die Rasse des Bereiches welcher ausgeliefert werden soll
	 * @param rubriken_ids
	 *            ist eine Liste von Rubrik IDs welche durch "," getrennt sein müssen z.B.
	 *            875CCE6C-A6C3-4DB3-85EA-91E6B69B8CA7,875CCE6C-A6C3-4DB3-85EA-91E6B69B8Ca8
	 * @param wo
	 *            beschreibt eine Postleitzahl oder einen Ort
	 * @param startIndexFilter
	 *            bestimmt wie viele Einträge bis zum Start übersprungen werden sollen
	 * @param maxAnzahl
	 *            bestimmt wie viele Einträge maximal zurück geliefert werden sollen
	 * @param bankenfilter
	 *            true = hohe Gewichtung der Sparkasse
	 * @param sortierung
	 *            gibt die Sortierung der Teilnehmerliste an z.B. 1 für Alphabet
	 * @param filterOeffnungszeiten
	 *            einer von 4 Statuswerten welche bestimmen ob nur dem Teilnehmer welche gerade offen haben gezeigt werden z.B. 0 für alle
	 *            Zeiten
	 * @return {@link TeilnehmerlisteErgebnisDTO}
	 */
	@GET("teilnehmer/{client-model}/{client-submodel}/suche/idn_rubriken/{rubriken_ids}/{wo}/")
	Call<TeilnehmerlisteErgebnisDTO> requestTeilnemerUeberIdnRubrikenImOrt(@Path("client-model") String clientModel,
			@Path("client-submodel") String clientSubmodel,
			@Path("rubriken_ids") String rubriken_ids,
			@Path("wo") String wo,
			@Query(encoded = true, value = "start") int startIndexFilter,
			@Query(encoded = true, value = "anzahl") int maxAnzahl,
			@Query(encoded = true, value = "filter_bankengruppen") String bankenfilter,
			@Query(encoded = true, value = "sortierung") String sortierung,
			@Query(encoded = true, value = "filter_oeffnungszeiten") String filterOeffnungszeiten);

	/**
	 * Mit diesem Request wird eine Suche ueber eine Rubrik gemacht und liefert die Eintraege um den
	 * uebergebenen KOordinatenpunkt.
	 * Die Koordinaten des Suchpunktes sind Geokoordinaten in Dezimalwerten (dezimaler Punkt, nicht Komma), z.B. x=50.79.
	 * x ist die dezimale Breiten-Koordinate (Latitude) (N oder S)
	 * y ist die dezimale Laengen-Koordinate (Longitude) (E oder W)
	 * 
	 * @param clientModel
	 *            steht für den Bereich welcher ausgeliefert werden soll
	 * @param clientSubmodel
	 *            steht für die Rasse des Bereiches welcher ausgeliefert werden soll
	 * @param rubriken_ids
	 *            ist eine Liste von Rubrik IDs welche durch "," getrennt sein müssen z.B.
	 *            875CCE6C-A6C3-4DB3-85EA-91E6B69B8CA7,875CCE6C-A6C3-4DB3-85EA-91E6B69B8Ca8
	 * 
	 * @param x
	 *            X Kooridinate des Suchpunktes- in Dezimalwerten:
	 *            ist die dezimale Breiten-Koordinate (Latitude) (N oder S)
	 *            z.B. 10.9827
	 * @param y
	 *            Y Kooridinate des Suchpunktes- in Dezimalwerten:
	 *            ist die dezimale Laengen-Koordinate (Longitude) (E oder W)
	 *            z.B. 10.9827
	 * @param startIndexFilter
	 *            bestimmt wie viele Einträge bis zum Start übersprungen werden sollen
	 * @param maxAnzahl
	 *            bestimmt wie viele Einträge maximal zurück geliefert werden sollen
	 * @param bankenfilter
	 *            true = hohe Gewichtung der Sparkasse
	 * @param sortierung
	 *            gibt die Sortierung der Teilnehmerliste an z.B. 1 für Alphabet
	 * @param filterOeffnungszeiten
	 *            einer von 4 Statuswerten welche bestimmen ob nur dem Teilnehmer welche gerade offen haben gezeigt werden z.B. 0 für alle
	 *            Zeiten
	 * @return {@link TeilnehmerlisteErgebnisDTO}
	 */

	@GET("teilnehmer/{client-model}/{client-submodel}/suche/idn_rubriken/{rubriken_ids}/{x}/{y}/idn/")
	Call<TeilnehmerlisteErgebnisDTO> requestTeilnemerUeberIdnRubrikenMitGeokoordinaten(@Path("client-model") String clientModel,
			@Path("client-submodel") String clientSubmodel,
			@Path("rubriken_ids") String rubriken_ids,
			@Path("x") double x,
			@Path("y") double y,
			@Query(encoded = true, value = "projektion") String projektion,
			@Query(encoded = true, value = "start") int startIndexFilter,
			@Query(encoded = true, value = "anzahl") int maxAnzahl,
			@Query(encoded = true, value = "filter_bankengruppen") String bankenfilter,
			@Query(encoded = true, value = "sortierung") String sortierung,
			@Query(encoded = true, value = "filter_oeffnungszeiten") String filterOeffnungszeiten);

	/**
	 * IDN ist eine ISDN ID aus der nicht-xdat Welt
	 * 
	 * @param clientModel
	 *            steht für den Bereich welcher ausgeliefert werden soll
	 * @param clientSubmodel
	 *            steht für die Rasse des Bereiches welcher ausgeliefert werden soll
	 * @param themeId
	 *            ist die ID des Themas
	 * @param wo
	 *            beschreibt eine Postleitzahl oder einen Ort
	 * @param startIndexFilter
	 *            bestimmt wie viele Einträge bis zum Start übersprungen werden sollen
	 * @param maxAnzahl
	 *            bestimmt wie viele Einträge maximal zurück geliefert werden sollen
	 * @param bankenfilter
	 *            true = hohe Gewichtung der Sparkasse
	 * @param sortierung
	 *            gibt die Sortierung der Teilnehmerliste an z.B. 1 für Alphabet
	 * @param filterOeffnungszeiten
	 *            einer von 4 Statuswerten welche bestimmen ob nur dem Teilnehmer welche gerade offen haben gezeigt werden z.B. 0 für alle
	 *            Zeiten
	 * @return {@link TeilnehmerlisteErgebnisDTO}
	 */
	@GET("teilnehmer/{client-model}/{client-submodel}/suche/idn_themen/{themenId}/{wo}/")
	Call<TeilnehmerlisteErgebnisDTO> requestTeilnemerUeberIdnThemenImOrt(@Path("client-model") String clientModel,
			@Path("client-submodel") String clientSubmodel,
			@Path("themenId") String themeId,
			@Path("wo") String wo,
			@Query(encoded = true, value = "start") int startIndexFilter,
			@Query(encoded = true, value = "anzahl") int maxAnzahl,
			@Query(encoded = true, value = "filter_bankengruppen") String bankenfilter,
			@Query(encoded = true, value = "sortierung") String sortierung,
			@Query(encoded = true, value = "filter_oeffnungszeiten") String filterOeffnungszeiten);

	/**
	 * Mit diesem Request wird eine Suche ueber ein Thema gemacht und liefert die Eintraege um den
	 * uebergebenen KOordinatenpunkt.
	 * Die Koordinaten des Suchpunktes sind Geokoordinaten in Dezimalwerten (dezimaler Punkt, nicht Komma), z.B. x=50.79.
	 * x ist die dezimale Breiten-Koordinate (Latitude) (N oder S)
	 * y ist die dezimale Laengen-Koordinate (Longitude) (E oder W)
	 * 
	 * @param clientModel
	 *            steht für den Bereich welcher ausgeliefert werden soll
	 * @param clientSubmodel
	 *            steht für die Rasse des Bereiches welcher ausgeliefert werden soll
	 * @param themeId
	 *            ist die ID des Themas
	 * 
	 * @param x
	 *            X Kooridinate des Suchpunktes- in Dezimalwerten:
	 *            ist die dezimale Breiten-Koordinate (Latitude) (N oder S)
	 *            z.B. 10.9827
	 * @param y
	 *            Y Kooridinate des Suchpunktes- in Dezimalwerten:
	 *            ist die dezimale Laengen-Koordinate (Longitude) (E oder W)
	 *            z.B. 10.9827
	 * @param startIndexFilter
	 *            bestimmt wie viele Einträge bis zum Start übersprungen werden sollen
	 * @param maxAnzahl
	 *            bestimmt wie viele Einträge maximal zurück geliefert werden sollen
	 * @param bankenfilter
	 *            true = hohe Gewichtung der Sparkasse
	 * @param sortierung
	 *            gibt die Sortierung der Teilnehmerliste an z.B. 1 für Alphabet
	 * @param filterOeffnungszeiten
	 *            einer von 4 Statuswerten welche bestimmen ob nur dem Teilnehmer welche gerade offen haben gezeigt werden z.B. 0 für alle
	 *            Zeiten
	 * @return {@link TeilnehmerlisteErgebnisDTO}
	 */
	@GET("teilnehmer/{client-model}/{client-submodel}/suche/idn_themen/{themenId}/{x}/{y}/idn/")
	Call<TeilnehmerlisteErgebnisDTO> requestTeilnemerUeberIdnThemenMitGeokoordinaten(@Path("client-model") String clientModel,
			@Path("client-submodel") String clientSubmodel,
			@Path("themenId") String themeId,
			@Path("x") double x,
			@Path("y") double y,
			@Query(encoded = true, value = "projektion") String projektion,
			@Query(encoded = true, value = "start") int startIndexFilter,
			@Query(encoded = true, value = "anzahl") int maxAnzahl,
			@Query(encoded = true, value = "filter_bankengruppen") String bankenfilter,
			@Query(encoded = true, value = "sortierung") String sortierung,
			@Query(encoded = true, value = "filter_oeffnungszeiten") String filterOeffnungszeiten);
}
