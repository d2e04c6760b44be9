package de.tormetix.xdat2requestlibrary.service;

import de.tormetix.restview2.dto.teilnehmer.TeilnehmerlisteErgebnisDTO;
import de.tormetix.xdat2requestlibrary.suchparameter.sortieren.Sortierung;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * The search text was is a path segment, so Retrofit percent-escapes it: "Pizza Service" becomes
 * Pizza%20Service. x and y are doubles formatted with Double.toString and are always present.
 * radius is a String path value and must not be null. The filter texts are percent-escaped; the other
 * query values carry encoded = true and go out unescaped. A null one, projektion included, is left out. Arguments
 * bind by position, so keep the order of the many String parameters when calling.
 */
public interface TeilnehmerUeberUmkreisKoordinatenFinden {

	/**
	 * Die Koordinaten des Suchpunktes sind Geokoordinaten in Dezimalwerten (dezimaler Punkt, nicht Komma), z.B. x=50.79.
	 * x ist die dezimale Breiten-Koordinate (Latitude) (N oder S)
	 * y ist die dezimale Laengen-Koordinate (Longitude) (E oder W)
	 * 
	 * @param clientModel
	 *            steht für den Bereich welcher ausgeliefert werden soll
	 * @param clientSubmodel
	 *            steht für die Rasse des Bereiches welcher ausgeliefert werden soll
	 * @param was
	 *            die was-Zeile, nach der gesucht wird, z.B. Pizza.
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
	 *            gibt die Sortierung der Teilnehmerliste an z.B RELEVANZ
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
	 * @return
	 * 		{@link TeilnehmerlisteErgebnisDTO}
	 */

	@GET("teilnehmer/{client-model}/{client-submodel}/suche/umkreis_koordinaten/{was}/{x}/{y}/{radius}")
	Call<TeilnehmerlisteErgebnisDTO> requestTeilnehmerUeberUmkreisKoordinaten(@Path("client-model") final String clientModel,
			@Path("client-submodel") final String clientSubmodel,
			@Path("was") final String was,
			@Path("x") final double x,
			@Path("y") final double y,
			@Path("radius") final String radius,
			@Query(encoded = true, value = "projektion") final String projektion,
			@Query(encoded = true, value = "start") final int startIndexFilter,
			@Query(encoded = true, value = "anzahl") final int maxAnzahl,
			@Query(encoded = true, value = "sortierung") final Sortierung sortierung,
			@Query("filter_branche") final String branchenFilter,
			@Query("filter_details") final String durchsuchteSpalten,
			@Query("filter_ort") final String suchbegriff,
			@Query("filter_anfangsbuchstabe") final String anfangsbuchstabe,
			@Query(encoded = true, value = "filter_oeffnungszeiten") final String filterOeffnungszeiten,
			@Query(encoded = true, value = "filter_bankengruppen") final String bankenfilter);
}
