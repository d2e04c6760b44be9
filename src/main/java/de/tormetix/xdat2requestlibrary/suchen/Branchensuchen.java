package de.tormetix.xdat2requestlibrary.suchen;

import androidx.annotation.NonNull;

import de.tormetix.restview2.dto.teilnehmer.TeilnehmerlisteErgebnisDTO;
import de.tormetix.xdat2requestlibrary.ListsToString;
import de.tormetix.xdat2requestlibrary.service.TeilnehmerUeberBranchenFinden;
import de.tormetix.xdat2requestlibrary.suchparameter.parameter.branchensuche.BranchensucheParameter;
import de.tormetix.xdat2requestlibrary.suchparameter.parameter.branchensuche.BranchensucheParameterMitGeokoordinaten;

import retrofit2.Call;
import retrofit2.Callback;

/**
 * Diese Klasse beinhaltet Methoden mit deren Hilfe die Branchensuchen ausgeführt werden können
 */
public class Branchensuchen {

	/**
	 * Mit Hilfe dieser Methode kann eine Branchensuche gestartet werden.
	 * 
	 * @param parameter Objekt, das alle Suchparameter beinhaltet die für die Suche gewünscht sind
	 * @param callback Das Objekt auf dem das Ergebnis zurückgesendet werden soll. Es muss das Interface Callback<TeilnehmerlisteErgebnisDTO> implementieren.
	 * @return Der Call, welcher die Anfrage realisiert. Hierdrüber kann der Call nachträglich noch abgebrochen werden.
	 */
	public static Call<TeilnehmerlisteErgebnisDTO> starteBranchensuche(@NonNull BranchensucheParameter parameter, Callback<TeilnehmerlisteErgebnisDTO> callback){
	    // Credentials come from Login. If they are missing, Login only prints a stack trace and an
	    // empty string is used, so the request is still sent.
	    TeilnehmerUeberBranchenFinden service =	ServiceGenerator.createService(TeilnehmerUeberBranchenFinden.class, Login.getBenutzername(), Login.getPasswort());
	    Call <TeilnehmerlisteErgebnisDTO> call;
	    // Only null selects the nationwide endpoint. Any non-null wo, including an empty one, goes
	    // into the path of the local search.
	    if (parameter.getWo() == null) {
	      // The filters are turned into strings with toString(). Each filter object must therefore
	      // be non-null, or a NullPointerException is thrown before any request is made.
	      call = service.requestTeilnehmerUeberBranchenBundesweit(Login.getClientModel(), Login.getClientSubmodel(), ListsToString.getBranchenIdsKommasepariert(parameter.getBranchen()), parameter.getStart(),
	          parameter.getAnzahl(), parameter.getSortierung(), ListsToString.getFilterIdsKommasepariert(parameter.getBranchenFilter()),
	          ListsToString.getFilterIdsKommasepariert(parameter.getDetailFilter()), ListsToString.getFilterIdsKommasepariert(parameter.getOrtFilter()), parameter.getAnfangsbuchstabenFilter().toString(),
	          parameter.getOeffnungszeitenfilter().toString(),parameter.getBankengruppenfilter().toString());
	    } else {
	      call = service.requestTeilnehmerUeberBranchen(Login.getClientModel(), Login.getClientSubmodel(), ListsToString.getBranchenIdsKommasepariert(parameter.getBranchen()), parameter.getWo(), parameter.getStart(),
	          parameter.getAnzahl(), parameter.getSortierung(), ListsToString.getFilterIdsKommasepariert(parameter.getBranchenFilter()),
	          ListsToString.getFilterIdsKommasepariert(parameter.getDetailFilter()), ListsToString.getFilterIdsKommasepariert(parameter.getOrtFilter()), parameter.getAnfangsbuchstabenFilter().toString(),
	          parameter.getOeffnungszeitenfilter().toString(),parameter.getBankengruppenfilter().toString());
	    }
	    // Queuing happens before return, so the caller gets a call that is already started and can
	    // only cancel it.
	    TeilnehmerCallback.enqueueCallback(call, callback);
	    return call;
	}

	 /**
	 * Mit Hilfe dieser Methode kann eine Branchensuche gestartet werden.
	 * 
	 * @param parameter Objekt, das alle Suchparameter beinhaltet, die für die Suche gewünscht sind
	 * @param callback  Das Objekt auf dem das Ergebnis zurückgesendet werden soll. Es muss das Interface Callback<TeilnehmerlisteErgebnisDTO> implementieren.
	 * @return  Der Call, welcher die Anfrage realisiert. Hierdrüber kann der Call nachträglich noch abgebrochen werden.
	 */
	public static Call<TeilnehmerlisteErgebnisDTO> starteBranchensucheMitGeokoordinaten(BranchensucheParameterMitGeokoordinaten parameter, Callback<TeilnehmerlisteErgebnisDTO> callback){
		// There is no place branch here. getGeoLocationParameter() must be non-null, just like the
		// filter objects that are turned into strings.
		Call <TeilnehmerlisteErgebnisDTO> call = ServiceGenerator.createService(TeilnehmerUeberBranchenFinden.class, Login.getBenutzername(), Login.getPasswort())
			.requestTeilnehmerUeberBranchenMitGeokoordinaten(Login.getClientModel(), Login.getClientSubmodel(), ListsToString.getBranchenIdsKommasepariert(parameter.getBranchen()),
					parameter.getGeoLocationParameter().getCx(), parameter.getGeoLocationParameter().getCy(), parameter.getRadius(), parameter.getGeoLocationParameter().getProjection(),
					parameter.getStart(), parameter.getAnzahl(), parameter.getSortierung(), ListsToString.getFilterIdsKommasepariert(parameter.getBranchenFilter()),
					ListsToString.getFilterIdsKommasepariert(parameter.getDetailFilter()), ListsToString.getFilterIdsKommasepariert(parameter.getOrtFilter()),
					parameter.getAnfangsbuchstabenFilter().toString(), parameter.getOeffnungszeitenfilter().toString(),parameter.getBankengruppenfilter().toString());

	    TeilnehmerCallback.enqueueCallback(call, callback);
		return call;
	}

}
