/*
 * Fetches suggestion lists for industry terms and for places. Each method builds its service
 * through ServiceGenerator with Login's credentials. It sends only the typed term, without the
 * client model and submodel that the participant searches pass, and enqueues the call when a
 * callback is given.
 */
package de.tormetix.xdat2requestlibrary.suchen;

import androidx.annotation.NonNull;

import de.tormetix.restview2.dto.vorschlagsliste.branchen.BranchenVorschlagslisteErgebnisDTO;
import de.tormetix.restview2.dto.vorschlagsliste.ort.OrtVorschlagslisteErgebnisDTO;
import de.tormetix.xdat2requestlibrary.service.BranchenVorschlagsliste;
import de.tormetix.xdat2requestlibrary.service.OrtVorschlagsliste;

import retrofit2.Call;
import retrofit2.Callback;

public class Vorschlagslistensuchen {

    /**
     * Ruft die Branchen-Vorschlagsliste ab.
     *
     * @param parameter Suchbegriff der Vorschlagsliste.
     * @param callback  Callback, wenn die Abfrage fertig ist.
     * @return Retrofit-Callobjekt.
     */
    public static Call<BranchenVorschlagslisteErgebnisDTO> erhalteBranchenVorschlagsliste(@NonNull String parameter, Callback<BranchenVorschlagslisteErgebnisDTO> callback) {
        BranchenVorschlagsliste branchenVorschlagsliste = ServiceGenerator.createService(BranchenVorschlagsliste.class, Login.getBenutzername(), Login.getPasswort());
        // The result type differs from the participant searches, so TeilnehmerCallback cannot be
        // reused and the null check is written inline.
        Call<BranchenVorschlagslisteErgebnisDTO> call = branchenVorschlagsliste.requestBranchenVorschlagsliste(parameter);
        if (callback != null) {
            call.enqueue(callback);
        }
        return call;
    }

    /**
     * Same flow as the industry list, using the place suggestion service and result type; with a
     * null callback the call is returned unstarted.
     */
    public static Call<OrtVorschlagslisteErgebnisDTO> erhalteOrtsVorschlagsliste(@NonNull String parameter, Callback<OrtVorschlagslisteErgebnisDTO> callback) {
        OrtVorschlagsliste ortVorschlagsliste = ServiceGenerator.createService(OrtVorschlagsliste.class, Login.getBenutzername(), Login.getPasswort());
        Call<OrtVorschlagslisteErgebnisDTO> call = ortVorschlagsliste.requestOrtVorschlagsliste(parameter);
        if (callback != null) {
            call.enqueue(callback);
        }
        return call;
    }
}
