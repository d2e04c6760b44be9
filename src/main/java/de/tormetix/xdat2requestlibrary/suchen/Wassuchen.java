/*
 * Builds a Retrofit call for a "Was" search from a WasSucheParameter and, if a callback is given,
 * starts it asynchronously. starteWasSuche gets the call from createWasCall, which creates a
 * service client with the credentials from Login. createWasCall then picks one of two endpoints
 * depending on whether a location is set. Filter lists go into the request as joined ID strings,
 * and the other filters go in through their toString.
 */
package de.tormetix.xdat2requestlibrary.suchen;

import androidx.annotation.NonNull;

import de.tormetix.restview2.dto.teilnehmer.TeilnehmerlisteErgebnisDTO;
import de.tormetix.xdat2requestlibrary.ListsToString;
import de.tormetix.xdat2requestlibrary.service.TeilnehmerUeberWasFinden;
import de.tormetix.xdat2requestlibrary.suchparameter.parameter.wassuchen.WasSucheParameter;

import retrofit2.Call;
import retrofit2.Callback;

public class Wassuchen {

    /**
     * The call is returned even when it has been enqueued, so the caller can cancel it. With a
     * null callback nothing is started, and the caller must execute or enqueue the call itself; a
     * Retrofit call runs only once.
     */
    public static Call<TeilnehmerlisteErgebnisDTO> starteWasSuche(@NonNull WasSucheParameter parameter, Callback<TeilnehmerlisteErgebnisDTO> callback) {
        Call<TeilnehmerlisteErgebnisDTO> call = createWasCall(parameter);
        if (callback != null)
            call.enqueue(callback);
        return call;
    }

    private static Call<TeilnehmerlisteErgebnisDTO> createWasCall(WasSucheParameter parameter) {
        TeilnehmerUeberWasFinden client = ServiceGenerator.createService(TeilnehmerUeberWasFinden.class, Login.getBenutzername(), Login.getPasswort());
        // Only null selects the nationwide endpoint, which has no wo argument; an empty string
        // still goes to requestTeilnehmerUeberWas. In both branches the three filter objects must
        // be non-null, because toString is called on each of them.
        if (parameter.getWo() == null) {
            return client.requestTeilnehmerUeberWasBundesweit(Login.getClientModel(), Login.getClientSubmodel(),
                    parameter.getWas(),
                    parameter.getStart(), parameter.getAnzahl(), parameter.getSortierung(),
                    ListsToString.getFilterIdsKommasepariert(parameter.getBranchenFilter()),
                    ListsToString.getFilterIdsKommasepariert(parameter.getDetailFilter()),
                    ListsToString.getFilterIdsKommasepariert(parameter.getOrtFilter()),
                    parameter.getAnfangsbuchstabenFilter().toString(),
                    parameter.getOeffnungszeitenfilter().toString(),
                    parameter.getBankengruppenfilter().toString()
            );
        }  else {
            return client.requestTeilnehmerUeberWas(Login.getClientModel(), Login.getClientSubmodel(),
                    parameter.getWas(),
                    parameter.getWo(), parameter.getStart(), parameter.getAnzahl(),
                    parameter.getSortierung(),
                    ListsToString.getFilterIdsKommasepariert(parameter.getBranchenFilter()),
                    ListsToString.getFilterIdsKommasepariert(parameter.getDetailFilter()),
                    ListsToString.getFilterIdsKommasepariert(parameter.getOrtFilter()),
                    parameter.getAnfangsbuchstabenFilter().toString(),
                    parameter.getOeffnungszeitenfilter().toString(),
                    parameter.getBankengruppenfilter().toString());
        }
    }
}
