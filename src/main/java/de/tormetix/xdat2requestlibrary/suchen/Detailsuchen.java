package de.tormetix.xdat2requestlibrary.suchen;

import androidx.annotation.NonNull;

import de.tormetix.restview2.dto.teilnehmer.TeilnehmerErgebnisDTO;
import de.tormetix.xdat2requestlibrary.service.TeilnehmerUeberIdFinden;
import de.tormetix.xdat2requestlibrary.suchparameter.parameter.detailsuche.DetailSucheParameter;

import retrofit2.Call;
import retrofit2.Callback;

/**
 * Diese Klasse beinhaltet Methoden mit deren Hilfe die Detailsuchen ausgeführt werden können
 */
public class Detailsuchen {

	/**
	 * Mit Hilfe dieser Methode kann eine Detailsuche ausgeführt werden
	 * @param parameter Objekt, das alle Parameter enthält die für die Suche gewünscht sind
	 * @param callback Das Objekt auf dem das Ergebnis zurückgesendet werden soll. Es muss das Interface Callback<TeilnehmerErgebnisDTO> implementieren.
	 * @return Der Call, welcher die Anfrage realisiert. Hierdrüber kann der Call nachträglich noch abgebrochen werden.
	 */
	public static Call<TeilnehmerErgebnisDTO> findeTeilnehmer(@NonNull DetailSucheParameter parameter, Callback<TeilnehmerErgebnisDTO> callback){
		Call<TeilnehmerErgebnisDTO> call = ServiceGenerator.createService(TeilnehmerUeberIdFinden.class, Login.getBenutzername(), Login.getPasswort()).
			requestTeilnehmerUberId(Login.getClientModel(), Login.getClientSubmodel(), parameter.getId(), parameter.getWas(), getX(parameter), getY(parameter));
		// With a null callback the call is built but not started. The caller must then run it with
		// execute() or enqueue() on the returned call.
		if(callback!=null) {
			call.enqueue(callback);
		}
		return call;
	}


	/**
	 * A missing parameter or missing geolocation gives 0 through the caught NullPointerException,
	 * so coordinate 0 is sent instead of an error.
	 */
	private static double getX(DetailSucheParameter parameter) {
		double x = 0;
		try {
			x = parameter.getGeoLocationParameter().getCx();
		}catch (NullPointerException ex) {}
		return x;
	}

	private static double getY(DetailSucheParameter parameter) {
		double y = 0;
		try {
			y = parameter.getGeoLocationParameter().getCy();
		}catch (NullPointerException ex) {}
		return y;
	}

}
