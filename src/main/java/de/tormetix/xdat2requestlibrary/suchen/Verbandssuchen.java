package de.tormetix.xdat2requestlibrary.suchen;

import androidx.annotation.NonNull;

import de.tormetix.restview2.dto.teilnehmer.TeilnehmerlisteErgebnisDTO;
import de.tormetix.xdat2requestlibrary.service.TeilnehmerUeberVerbandFinden;
import de.tormetix.xdat2requestlibrary.suchparameter.parameter.verbandssuchen.VerbandsSucheParameter;

import retrofit2.Call;
import retrofit2.Callback;

/**
 * Pages through the members of a Verband by its ID using start and count. No filters or sorting
 * are sent.
 */
public class Verbandssuchen {

    /**
     * Sucht Teilnehmer eines Verbands anhand der übergebenen Parameter. Gibt ohne callback-Parameter nur das retrofit2-Call-Objekt zurück. CallBack null setzen, wenn Sie dies nicht wollen.
     *
     * @param parameter Parameter der Suche.
     * @param callback  Callback, wenn die Suche fertig ist.
     * @return Retrofit-Call-Objekt
     */
    public static Call<TeilnehmerlisteErgebnisDTO> starteVerbandsSuche(@NonNull VerbandsSucheParameter parameter, Callback<TeilnehmerlisteErgebnisDTO> callback) {
        TeilnehmerUeberVerbandFinden teilnehmerUeberVerbandFinden = ServiceGenerator.createService(TeilnehmerUeberVerbandFinden.class, Login.getBenutzername(), Login.getPasswort());
        Call<TeilnehmerlisteErgebnisDTO> teilnehmerlisteErgebnisDTOCall = teilnehmerUeberVerbandFinden.requestTeilnehmerUeberVerband(Login.getClientModel(), Login.getClientSubmodel(), parameter.getVerbandsID(), parameter.getStart(), parameter.getAnzahl());
        // This applies the same enqueue rule as TeilnehmerCallback.enqueueCallback, written
        // inline.
        if (callback != null) {
            teilnehmerlisteErgebnisDTOCall.enqueue(callback);
        }
        return teilnehmerlisteErgebnisDTOCall;
    }
}
