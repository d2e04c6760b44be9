/*
 * Starts radius searches either around a named place or around coordinates. Both methods build the
 * matching service through ServiceGenerator with Login's credentials and pass Login's client model
 * and submodel first. These are followed by the search term, the centre, radius, paging, sort
 * order and filter values. The call is then queued through TeilnehmerCallback when a callback is
 * supplied.
 */
package de.tormetix.xdat2requestlibrary.suchen;

import androidx.annotation.NonNull;

import de.tormetix.restview2.dto.teilnehmer.TeilnehmerlisteErgebnisDTO;
import de.tormetix.xdat2requestlibrary.ListsToString;
import de.tormetix.xdat2requestlibrary.service.TeilnehmerUeberUmkreisKoordinatenFinden;
import de.tormetix.xdat2requestlibrary.service.TeilnehmerUeberUmkreisOrtFinden;
import de.tormetix.xdat2requestlibrary.suchparameter.parameter.wassuchen.UmkreissucheKoordinatenParameter;
import de.tormetix.xdat2requestlibrary.suchparameter.parameter.wassuchen.UmkreissucheOrtParameter;

import retrofit2.Call;
import retrofit2.Callback;

public class Umkreissuchen {

    /**
     * Startet die Umkreis-Suche.
     *
     * @param umkreissucheOrtParameter Parameter der Umkreis-Suche.
     * @param callback              Callback, wenn die Umkreis-Suche fertig ist.
     * @return Retrofit-Callobjekt.
     */
    public static Call<TeilnehmerlisteErgebnisDTO> starteUmkreissucheOrt(@NonNull UmkreissucheOrtParameter umkreissucheOrtParameter, Callback<TeilnehmerlisteErgebnisDTO> callback) {
        TeilnehmerUeberUmkreisOrtFinden teilnehmerUeberUmkreisOrtFinden = ServiceGenerator.createService(TeilnehmerUeberUmkreisOrtFinden.class, Login.getBenutzername(), Login.getPasswort());
        // The place is passed as given, with no nationwide fallback for a null value as in the
        // topic search. The list filters go through ListsToString, while the initial-letter,
        // opening-hours and bank-group filters are sent as their toString() form and so must be
        // non-null.
        Call<TeilnehmerlisteErgebnisDTO> call = teilnehmerUeberUmkreisOrtFinden.requestTeilnehmerUeberUmkreisOrt(
                Login.getClientModel(),
                Login.getClientSubmodel(),
                umkreissucheOrtParameter.getWas(),
                umkreissucheOrtParameter.getWo(),
                umkreissucheOrtParameter.getRadius(),
                umkreissucheOrtParameter.getStart(),
                umkreissucheOrtParameter.getAnzahl(),
                umkreissucheOrtParameter.getSortierung(),
                ListsToString.getFilterIdsKommasepariert(umkreissucheOrtParameter.getBranchenFilter()),
                ListsToString.getFilterIdsKommasepariert(umkreissucheOrtParameter.getDetailFilter()),
                ListsToString.getFilterIdsKommasepariert(umkreissucheOrtParameter.getOrtFilter()),
                umkreissucheOrtParameter.getAnfangsbuchstabenFilter().toString(),
                umkreissucheOrtParameter.getOeffnungszeitenfilter().toString(),
                umkreissucheOrtParameter.getBankengruppenfilter().toString()
        );
        // Returns the unstarted call when callback is null, leaving execution to the caller.
        TeilnehmerCallback.enqueueCallback(call, callback);
        return call;
    }

    /**
     * Startet die Umkreis-Suche.
     *
     * @param umkreissucheKoordinatenParameter Parameter der Umkreis-Suche.
     * @param callback              Callback, wenn die Umkreis-Suche fertig ist.
     * @return Retrofit-Callobjekt.
     */
    public static Call<TeilnehmerlisteErgebnisDTO> starteUmkreissucheKoordinaten(@NonNull UmkreissucheKoordinatenParameter umkreissucheKoordinatenParameter, Callback<TeilnehmerlisteErgebnisDTO> callback) {
        TeilnehmerUeberUmkreisKoordinatenFinden teilnehmerUeberUmkreisOrtFinden = ServiceGenerator.createService(TeilnehmerUeberUmkreisKoordinatenFinden.class, Login.getBenutzername(), Login.getPasswort());
        // Differs from the place variant only in the centre: x and y from GeoLocationParameter
        // precede the radius and the projection follows it, so getGeoLocationParameter() must not
        // be null.
        Call<TeilnehmerlisteErgebnisDTO> call = teilnehmerUeberUmkreisOrtFinden.requestTeilnehmerUeberUmkreisKoordinaten(
                Login.getClientModel(),
                Login.getClientSubmodel(),
                umkreissucheKoordinatenParameter.getWas(),
                umkreissucheKoordinatenParameter.getGeoLocationParameter().getCx(),
                umkreissucheKoordinatenParameter.getGeoLocationParameter().getCy(),
                umkreissucheKoordinatenParameter.getRadius(),
                umkreissucheKoordinatenParameter.getGeoLocationParameter().getProjection(),
                umkreissucheKoordinatenParameter.getStart(),
                umkreissucheKoordinatenParameter.getAnzahl(),
                umkreissucheKoordinatenParameter.getSortierung(),
                ListsToString.getFilterIdsKommasepariert(umkreissucheKoordinatenParameter.getBranchenFilter()),
                ListsToString.getFilterIdsKommasepariert(umkreissucheKoordinatenParameter.getDetailFilter()),
                ListsToString.getFilterIdsKommasepariert(umkreissucheKoordinatenParameter.getOrtFilter()),
                umkreissucheKoordinatenParameter.getAnfangsbuchstabenFilter().toString(),
                umkreissucheKoordinatenParameter.getOeffnungszeitenfilter().toString(),
                umkreissucheKoordinatenParameter.getBankengruppenfilter().toString()
        );
        TeilnehmerCallback.enqueueCallback(call, callback);
        return call;
    }
}
