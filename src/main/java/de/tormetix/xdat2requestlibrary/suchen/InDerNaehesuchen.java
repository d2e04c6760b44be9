package de.tormetix.xdat2requestlibrary.suchen;

import androidx.annotation.NonNull;

import de.tormetix.restview2.dto.teilnehmer.TeilnehmerlisteErgebnisDTO;
import de.tormetix.xdat2requestlibrary.ListsToString;
import de.tormetix.xdat2requestlibrary.service.TeilnehmerIDNFinden;
import de.tormetix.xdat2requestlibrary.suchparameter.parameter.indernaehesuchen.InDerNaeheRubrikenGeokoordinatenParameter;
import de.tormetix.xdat2requestlibrary.suchparameter.parameter.indernaehesuchen.InDerNaeheThemenGeokoordinatenParameter;
import de.tormetix.xdat2requestlibrary.suchparameter.parameter.indernaehesuchen.InDerNaeheThemenParameterMitOrt;
import de.tormetix.xdat2requestlibrary.suchparameter.parameter.rubrikensuchen.RubrikensucheParameterMitOrt;

import retrofit2.Call;
import retrofit2.Callback;

/**
 * Diese Klasse beinhaltet Methoden mit deren Hilfe die InDerNaehe-Suchen ausgeführt werden können
 */
public class InDerNaehesuchen {

	/**
	 * Mit Hilfe dieser Methode kann eine InDerNaehe-Suche gestartet werden.
	 * 
	 * @param parameter Objekt, das alle Suchparameter beinhaltet die für die Suche gewünscht sind
	 * @param callback Das Objekt auf dem das Ergebnis zurückgesendet werden soll. Es muss das Interface Callback<TeilnehmerlisteErgebnisDTO> implementieren.
	 * @return Der Call, welcher die Anfrage realisiert. Hierdrüber kann der Call nachträglich noch abgebrochen werden.
	 */
	public static Call<TeilnehmerlisteErgebnisDTO> starteInDerNaeheRubrikensuche(@NonNull RubrikensucheParameterMitOrt parameter, Callback<TeilnehmerlisteErgebnisDTO> callback){
		// Bankenfilter, Sortierung and Öffnungszeitenfilter are turned into strings here. Each
		// must be non-null, or the NullPointerException comes before any request. wo is passed as
		// it is, with no nationwide fallback.
		Call<TeilnehmerlisteErgebnisDTO> call =
				ServiceGenerator.createService(TeilnehmerIDNFinden.class,Login.getBenutzername(), Login.getPasswort()).requestTeilnemerUeberIdnRubrikenImOrt(Login.getClientModel(), Login.getClientSubmodel(),
						ListsToString.getRubrikenIdsKommasepariert(parameter.getRubriken()),parameter.getWo(),parameter.getStart(), parameter.getAnzahl(),parameter.getBankenfilter().toString(),parameter.getSortierung().toString(),parameter.getOeffnungszeitenfilter().toString());
		// The service is created again for every search, using the current Login credentials.
		TeilnehmerCallback.enqueueCallback(call, callback);
		return call;
	}

	/**
	 * Mit Hilfe dieser Methode kann eine InDerNaehe-Suche gestartet werden.
	 *
	 * @param parameter Objekt, das alle Suchparameter beinhaltet die für die Suche gewünscht sind
	 * @param callback Das Objekt auf dem das Ergebnis zurückgesendet werden soll. Es muss das Interface Callback<TeilnehmerlisteErgebnisDTO> implementieren.
	 * @return Der Call, welcher die Anfrage realisiert. Hierdrüber kann der Call nachträglich noch abgebrochen werden.
	 */
	public static Call<TeilnehmerlisteErgebnisDTO> starteInDerNaeheRubrikensucheMitGeokoordinaten(@NonNull InDerNaeheRubrikenGeokoordinatenParameter parameter, Callback<TeilnehmerlisteErgebnisDTO> callback){
		// getGeoLocationParameter() must be non-null. Cx, Cy and the projection are all read from
		// it.
		Call<TeilnehmerlisteErgebnisDTO> call =
				ServiceGenerator.createService(TeilnehmerIDNFinden.class,Login.getBenutzername(), Login.getPasswort()).requestTeilnemerUeberIdnRubrikenMitGeokoordinaten(Login.getClientModel(), Login.getClientSubmodel(),
						ListsToString.getRubrikenIdsKommasepariert(parameter.getRubriken()),parameter.getGeoLocationParameter().getCx(), parameter.getGeoLocationParameter().getCy(),parameter.getGeoLocationParameter().getProjection(),
						parameter.getStart(), parameter.getAnzahl(),parameter.getBankenfilter().toString(),parameter.getSortierung().toString(),parameter.getOeffnungszeitenfilter().toString());
		TeilnehmerCallback.enqueueCallback(call, callback);
		return call;
	}

	/**
	 * Mit Hilfe dieser Methode kann eine InDerNaehe-Suche gestartet werden.
	 *
	 * @param parameter Objekt, das alle Suchparameter beinhaltet die für die Suche gewünscht sind
	 * @param callback Das Objekt auf dem das Ergebnis zurückgesendet werden soll. Es muss das Interface Callback<TeilnehmerlisteErgebnisDTO> implementieren.
	 * @return Der Call, welcher die Anfrage realisiert. Hierdrüber kann der Call nachträglich noch abgebrochen werden.
	 */
	public static Call<TeilnehmerlisteErgebnisDTO> starteInDerNaeheThemensuche(@NonNull InDerNaeheThemenParameterMitOrt parameter, Callback<TeilnehmerlisteErgebnisDTO> callback){
		// The single themenId goes straight through without list joining, unlike the rubric
		// searches. Sortierung and both filters must be non-null.
		Call<TeilnehmerlisteErgebnisDTO> call =
				ServiceGenerator.createService(TeilnehmerIDNFinden.class,Login.getBenutzername(), Login.getPasswort()).requestTeilnemerUeberIdnThemenImOrt(Login.getClientModel(), Login.getClientSubmodel(),
						parameter.getThemenId(),parameter.getWo(),parameter.getStart(), parameter.getAnzahl(),parameter.getBankenfilter().toString(),parameter.getSortierung().toString(),parameter.getOeffnungszeitenfilter().toString());
		TeilnehmerCallback.enqueueCallback(call, callback);
		return call;
	}

	/**
	 * Mit Hilfe dieser Methode kann eine InDerNaehe-Suche gestartet werden.
	 * 
	 * @param parameter Objekt, das alle Suchparameter beinhaltet, die für die Suche gewünscht sind
	 * @param callback  Das Objekt auf dem das Ergebnis zurückgesendet werden soll. Es muss das Interface Callback<TeilnehmerlisteErgebnisDTO> implementieren.
	 * @return  Der Call, welcher die Anfrage realisiert. Hierdrüber kann der Call nachträglich noch abgebrochen werden.
	 */
	public static Call<TeilnehmerlisteErgebnisDTO> starteInDerNaeheThemensucheMitGeokoordinaten(@NonNull InDerNaeheThemenGeokoordinatenParameter parameter, Callback<TeilnehmerlisteErgebnisDTO> callback){
		// The geolocation parameter and the three objects turned into strings must be non-null. No
		// radius is passed to this endpoint.
		Call <TeilnehmerlisteErgebnisDTO> call = ServiceGenerator.createService(TeilnehmerIDNFinden.class, Login.getBenutzername(), Login.getPasswort())
				.requestTeilnemerUeberIdnThemenMitGeokoordinaten(Login.getClientModel(), Login.getClientSubmodel(), parameter.getThemenId(),
						parameter.getGeoLocationParameter().getCx(), parameter.getGeoLocationParameter().getCy(), parameter.getGeoLocationParameter().getProjection(),
						parameter.getStart(), parameter.getAnzahl(), parameter.getBankenfilter().toString(), parameter.getSortierung().toString(), parameter.getOeffnungszeitenfilter().toString());

		TeilnehmerCallback.enqueueCallback(call, callback);
		return call;
	}

}
