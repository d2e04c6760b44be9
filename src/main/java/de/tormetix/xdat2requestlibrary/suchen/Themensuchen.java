/*
 * Starts topic searches against the Themensuche service, either by place or by coordinates. Each
 * start method gets a newly configured service from ServiceGenerator with the credentials and
 * client model/submodel from Login, and maps the parameter object onto the request arguments. It
 * then hands the call to TeilnehmerCallback, which enqueues it only when a callback is given. The
 * place variant goes through createThemenCall, which picks a nationwide request when no place is
 * set.
 */
package de.tormetix.xdat2requestlibrary.suchen;

import androidx.annotation.NonNull;

import de.tormetix.restview2.dto.teilnehmer.TeilnehmerlisteErgebnisDTO;
import de.tormetix.xdat2requestlibrary.ListsToString;
import de.tormetix.xdat2requestlibrary.service.Themensuche;
import de.tormetix.xdat2requestlibrary.suchparameter.parameter.themensuche.ThemenSucheParameterMitGeoKoordinaten;
import de.tormetix.xdat2requestlibrary.suchparameter.parameter.themensuche.ThemenSucheParameterMitOrt;

import retrofit2.Call;
import retrofit2.Callback;

public class Themensuchen {

    /**
     * Startet die Themensuche.
     *
     * @param themenSucheParameterMitOrt Parameter der Themen Suche.
     * @param callback                Callback, wenn die Suche fertig ist.
     * @return Retrofit-Callobjekt.
     */
    public static Call<TeilnehmerlisteErgebnisDTO> startThemenSuche(@NonNull ThemenSucheParameterMitOrt themenSucheParameterMitOrt, Callback<TeilnehmerlisteErgebnisDTO> callback) {
        // The call is created before any enqueueing, so callers without a callback get an
        // unstarted call they can execute or enqueue themselves.
        Call<TeilnehmerlisteErgebnisDTO> call = createThemenCall(themenSucheParameterMitOrt);
        TeilnehmerCallback.enqueueCallback(call, callback);
        return call;
    }

    /**
     * A null place selects the nationwide endpoint, which takes the same arguments minus the
     * place. getThemenDTO(), getAnfangsbuchstabenFilter() and getOeffnungszeitenfilter() must be
     * non-null in both branches, since toString() is called on each.
     */
    private static Call<TeilnehmerlisteErgebnisDTO> createThemenCall(ThemenSucheParameterMitOrt themenSucheParameterMitOrt) {
        // Creating the service resets the shared client's interceptors, so credentials are read
        // from Login at this moment, not when the parameter object was built.
        Themensuche suche = ServiceGenerator.createService(Themensuche.class, Login.getBenutzername(), Login.getPasswort());
        if (themenSucheParameterMitOrt.getWo() == null) {
            return suche.requestTeilnehmerThemensucheBundesweit(Login.getClientModel(), Login.getClientSubmodel(),
                    themenSucheParameterMitOrt.getThemenDTO().toString(),
                    themenSucheParameterMitOrt.getStart(),
                    themenSucheParameterMitOrt.getAnzahl(),
                    themenSucheParameterMitOrt.getSortierung(),
                    ListsToString.getFilterIdsKommasepariert(themenSucheParameterMitOrt.getBranchenFilter()),
                    ListsToString.getFilterIdsKommasepariert(themenSucheParameterMitOrt.getDetailFilter()),
                    ListsToString.getFilterIdsKommasepariert(themenSucheParameterMitOrt.getOrtFilter()),
                    themenSucheParameterMitOrt.getAnfangsbuchstabenFilter().toString(),
                    themenSucheParameterMitOrt.getOeffnungszeitenfilter().toString()
            );
        }
        // Same argument order as the nationwide branch, with the place inserted right after the
        // topic string; any non-null place takes this path.
        return suche.requestTeilnehmerThemensuche(Login.getClientModel(), Login.getClientSubmodel(),
                themenSucheParameterMitOrt.getThemenDTO().toString(),
                themenSucheParameterMitOrt.getWo(),
                themenSucheParameterMitOrt.getStart(),
                themenSucheParameterMitOrt.getAnzahl(),
                themenSucheParameterMitOrt.getSortierung(),
                ListsToString.getFilterIdsKommasepariert(themenSucheParameterMitOrt.getBranchenFilter()),
                ListsToString.getFilterIdsKommasepariert(themenSucheParameterMitOrt.getDetailFilter()),
                ListsToString.getFilterIdsKommasepariert(themenSucheParameterMitOrt.getOrtFilter()),
                themenSucheParameterMitOrt.getAnfangsbuchstabenFilter().toString(),
                themenSucheParameterMitOrt.getOeffnungszeitenfilter().toString()
        );
    }

    /**
     * Startet die Themensuche mit Koordinaten.
     *
     * @param themenSucheParameterMitGeoKoordinaten Parameter der Themen Suche.
     * @param callback                           Callback, wenn die Suche fertig ist.
     * @return Retrofit-Callobjekt.
     */
    public static Call<TeilnehmerlisteErgebnisDTO> startThemenSucheMitGeokoordinaten(ThemenSucheParameterMitGeoKoordinaten themenSucheParameterMitGeoKoordinaten, Callback<TeilnehmerlisteErgebnisDTO> callback) {
        // No nationwide fallback here: the GeoLocationParameter must be present. Its x, y and
        // projection travel as separate arguments around the radius, in the order x, y, radius,
        // projection.
        Themensuche suche = ServiceGenerator.createService(Themensuche.class, Login.getBenutzername(), Login.getPasswort());
        Call<TeilnehmerlisteErgebnisDTO> call = suche.requestTeilnehmerThemensucheMitGeokoordinaten(
                Login.getClientModel(),
                Login.getClientSubmodel(),
                themenSucheParameterMitGeoKoordinaten.getThemenDTO().toString(),
                themenSucheParameterMitGeoKoordinaten.getGeoLocationParameter().getCx(),
                themenSucheParameterMitGeoKoordinaten.getGeoLocationParameter().getCy(),
                themenSucheParameterMitGeoKoordinaten.getRadius(),
                themenSucheParameterMitGeoKoordinaten.getGeoLocationParameter().getProjection(),
                themenSucheParameterMitGeoKoordinaten.getStart(),
                themenSucheParameterMitGeoKoordinaten.getAnzahl(),
                themenSucheParameterMitGeoKoordinaten.getSortierung(),
                ListsToString.getFilterIdsKommasepariert(themenSucheParameterMitGeoKoordinaten.getBranchenFilter()),
                ListsToString.getFilterIdsKommasepariert(themenSucheParameterMitGeoKoordinaten.getDetailFilter()),
                ListsToString.getFilterIdsKommasepariert(themenSucheParameterMitGeoKoordinaten.getOrtFilter()),
                themenSucheParameterMitGeoKoordinaten.getAnfangsbuchstabenFilter().toString(),
                themenSucheParameterMitGeoKoordinaten.getOeffnungszeitenfilter().toString()
        );
        TeilnehmerCallback.enqueueCallback(call, callback);
        return call;
    }
}
