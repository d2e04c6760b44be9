package de.tormetix.xdat2requestlibrary.suchen;

import androidx.annotation.NonNull;

import de.tormetix.restview2.dto.teilnehmer.TeilnehmerErgebnisDTO;
import de.tormetix.restview2.dto.teilnehmer.TeilnehmerlisteErgebnisDTO;
import de.tormetix.restview2.dto.vorschlagsliste.branchen.BranchenVorschlagslisteErgebnisDTO;
import de.tormetix.restview2.dto.vorschlagsliste.ort.OrtVorschlagslisteErgebnisDTO;
import de.tormetix.xdat2requestlibrary.service.TeilnehmerUeberIdFinden;
import de.tormetix.xdat2requestlibrary.suchparameter.parameter.GeoLocationParameter;
import de.tormetix.xdat2requestlibrary.suchparameter.parameter.branchensuche.BranchensucheParameter;
import de.tormetix.xdat2requestlibrary.suchparameter.parameter.branchensuche.BranchensucheParameterMitGeokoordinaten;
import de.tormetix.xdat2requestlibrary.suchparameter.parameter.detailsuche.DetailSucheParameter;
import de.tormetix.xdat2requestlibrary.suchparameter.parameter.indernaehesuchen.InDerNaeheRubrikenGeokoordinatenParameter;
import de.tormetix.xdat2requestlibrary.suchparameter.parameter.indernaehesuchen.InDerNaeheThemenGeokoordinatenParameter;
import de.tormetix.xdat2requestlibrary.suchparameter.parameter.indernaehesuchen.InDerNaeheThemenParameterMitOrt;
import de.tormetix.xdat2requestlibrary.suchparameter.parameter.rubrikensuchen.RubrikensucheParameterMitGeokoordinaten;
import de.tormetix.xdat2requestlibrary.suchparameter.parameter.rubrikensuchen.RubrikensucheParameterMitOrt;
import de.tormetix.xdat2requestlibrary.suchparameter.parameter.themensuche.ThemenSucheParameterMitGeoKoordinaten;
import de.tormetix.xdat2requestlibrary.suchparameter.parameter.themensuche.ThemenSucheParameterMitOrt;
import de.tormetix.xdat2requestlibrary.suchparameter.parameter.verbandssuchen.VerbandsSucheParameter;
import de.tormetix.xdat2requestlibrary.suchparameter.parameter.wassuchen.UmkreissucheKoordinatenParameter;
import de.tormetix.xdat2requestlibrary.suchparameter.parameter.wassuchen.UmkreissucheOrtParameter;
import de.tormetix.xdat2requestlibrary.suchparameter.parameter.wassuchen.WasSucheParameter;

import retrofit2.Call;
import retrofit2.Callback;

/**
 * Zentraler Einstiegspunkt für alle Suchanfragen dieser Bibliothek.
 */
public class ServiceApi {

    /**
     * Ruft die Branchen-Vorschlagsliste zum übergebenen Suchbegriff ab.
     *
     * @param branchensucheParameter Suchbegriff der Vorschlagsliste.
     */
    public static Call<BranchenVorschlagslisteErgebnisDTO> erhalteBranchenVorschlagsliste(@NonNull String branchensucheParameter, Callback<BranchenVorschlagslisteErgebnisDTO> callback) {
        // Like every method in this class, this only delegates. A non-null callback starts the
        // call asynchronously right away. With null, the caller gets an unstarted call and must
        // execute or enqueue it, and a retrofit2 call can run only once.
        return Vorschlagslistensuchen.erhalteBranchenVorschlagsliste(branchensucheParameter, callback);
    }

    /**
     * Ruft die Orts-Vorschlagsliste zum übergebenen Suchbegriff ab.
     *
     * @param ortParameter Suchbegriff der Vorschlagsliste.
     */
    public static Call<OrtVorschlagslisteErgebnisDTO> erhalteOrtsVorschlagsliste(@NonNull String ortParameter, Callback<OrtVorschlagslisteErgebnisDTO> callback) {
        // This has the same callback contract as above, but returns the place suggestion list.
        return Vorschlagslistensuchen.erhalteOrtsVorschlagsliste(ortParameter, callback);
    }

    /**
     * Ruft alle Daten für den im Objekt enthaltenen Teilnehmer ab. Benötigt nur die ID des gefundenen Treffers.
     *
     * @param id Format ist String
     */
    public static Call<TeilnehmerErgebnisDTO> findeTeilnehmerUberId(@NonNull String id, Callback<TeilnehmerErgebnisDTO> callback) {
        // A new service is built on every call. If Login yields no user name or no password, the
        // request is sent without an Authorization header.
        TeilnehmerUeberIdFinden service = ServiceGenerator.createService(TeilnehmerUeberIdFinden.class, Login.getBenutzername(), Login.getPasswort());
        // The client model and submodel from Login come first. The ID is passed through unchanged.
        Call<TeilnehmerErgebnisDTO> teilnehmerErgebnisDTOCall = service.requestTeilnehmerUberId(Login.getClientModel(), Login.getClientSubmodel(), id);
        // The call is enqueued only when a callback is given, otherwise the returned call stays
        // unstarted. This is the same rule as TeilnehmerCallback.enqueueCallback, written inline.
        if (callback != null) {
            teilnehmerErgebnisDTOCall.enqueue(callback);
        }
        return teilnehmerErgebnisDTOCall;
    }

    /**
     * Ruft alle Daten für den im Objekt enthaltenen Teilnehmer ab. Benötigt nur die ID des gefundenen Treffers.
     *
     * @param id Format ist String
     * @param geoLocationParameter Geokoordinaten.
     */
    public static Call<TeilnehmerErgebnisDTO> findeTeilnehmerUberIdWGS84(@NonNull String id, GeoLocationParameter geoLocationParameter, Callback<TeilnehmerErgebnisDTO> callback) {
        TeilnehmerUeberIdFinden service = ServiceGenerator.createService(TeilnehmerUeberIdFinden.class, Login.getBenutzername(), Login.getPasswort());
        // Only cx and cy are forwarded, without a projection, unlike the coordinate searches in
        // Umkreissuchen and Themensuchen. A null geoLocationParameter throws a
        // NullPointerException here, after the service is created but before anything is sent.
        Call<TeilnehmerErgebnisDTO> teilnehmerErgebnisDTOCall = service.requestTeilnehmerUberId(Login.getClientModel(), Login.getClientSubmodel(), id, geoLocationParameter.getCx(), geoLocationParameter.getCy());
        if (callback != null) {
            teilnehmerErgebnisDTOCall.enqueue(callback);
        }
        return teilnehmerErgebnisDTOCall;
    }

    /**
     * Führt eine Detailsuche für einen Teilnehmer durch.
     *
     * @param detailSucheParameter Liste aller erlaubten Parameter.
     */
    public static Call<TeilnehmerErgebnisDTO> starteTeilnehmerDetailSuche(@NonNull DetailSucheParameter detailSucheParameter, Callback<TeilnehmerErgebnisDTO> callback) {
        // The result is a single participant, not a participant list.
        return Detailsuchen.findeTeilnehmer(detailSucheParameter, callback);
    }

    /**
     * Startet die Wassuche. Gibt ohne callback-Parameter nur das retrofit2-Call-Objekt zurück. CallBack null setzen, wenn Sie dies nicht wollen.
     *
     * @param wasSucheParameter Liste aller erlaubten Parameter.
     */
    public static Call<TeilnehmerlisteErgebnisDTO> starteWasSuche(@NonNull WasSucheParameter wasSucheParameter, Callback<TeilnehmerlisteErgebnisDTO> callback) {
        // This returns the participant list call and follows the callback rule described above.
        return Wassuchen.starteWasSuche(wasSucheParameter, callback);
    }

    /**
     * Startet die Umkreis-Suche mit Orten. Gibt ohne callback-Parameter nur das retrofit2-Call-Objekt zurück. CallBack null setzen, wenn Sie dies nicht wollen.
     *
     * @param umkreissucheOrtParameter Liste aller erlaubten Parameter.
     */
    public static Call<TeilnehmerlisteErgebnisDTO> starteUmkreissucheOrt(@NonNull UmkreissucheOrtParameter umkreissucheOrtParameter, Callback<TeilnehmerlisteErgebnisDTO> callback) {
        // The place, radius and filters come from the parameter object. Its first-letter,
        // opening-hours and bank group filters must be non-null, because Umkreissuchen calls
        // toString() on them.
        return Umkreissuchen.starteUmkreissucheOrt(umkreissucheOrtParameter, callback);
    }

    /**
     * Startet die Umkreis-Suche mit Koordinaten. Gibt ohne callback-Parameter nur das retrofit2-Call-Objekt zurück. CallBack null setzen, wenn Sie dies nicht wollen.
     *
     * @param umkreissucheKoordinatenParameter Liste aller erlaubten Parameter.
     */
    public static Call<TeilnehmerlisteErgebnisDTO> starteUmkreissucheKoordinaten(@NonNull UmkreissucheKoordinatenParameter umkreissucheKoordinatenParameter, Callback<TeilnehmerlisteErgebnisDTO> callback) {
        // The parameter must carry a GeoLocationParameter, since its cx, cy and projection are all
        // sent.
        return Umkreissuchen.starteUmkreissucheKoordinaten(umkreissucheKoordinatenParameter, callback);
    }

    /**
     * Führt eine Branchensuche mit Ort aus. Gibt ohne callback-Parameter nur das retrofit2-Call-Objekt zurück. CallBack null setzen, wenn Sie dies nicht wollen.
     *
     * @param branchensucheParameter Liste aller erlaubten Parameter.
     */
    public static Call<TeilnehmerlisteErgebnisDTO> starteBranchensuche(@NonNull BranchensucheParameter branchensucheParameter, Callback<TeilnehmerlisteErgebnisDTO> callback) {
        return Branchensuchen.starteBranchensuche(branchensucheParameter, callback);
    }

    /**
     * Führt eine Branchensuche mit Koordinaten aus. Gibt ohne callback-Parameter nur das retrofit2-Call-Objekt zurück. CallBack null setzen, wenn Sie dies nicht wollen.
     *
     * @param branchensucheParameterMitGeokoordinaten Liste aller erlaubten Parameter.
     */
    public static Call<TeilnehmerlisteErgebnisDTO> starteBranchensucheMitGeokoordinaten(@NonNull BranchensucheParameterMitGeokoordinaten branchensucheParameterMitGeokoordinaten, Callback<TeilnehmerlisteErgebnisDTO> callback) {
        return Branchensuchen.starteBranchensucheMitGeokoordinaten(branchensucheParameterMitGeokoordinaten, callback);
    }

    /**
     * Führt eine Rubrikensuche mit Ort aus. Gibt ohne callback-Parameter nur das retrofit2-Call-Objekt zurück. CallBack null setzen, wenn Sie dies nicht wollen.
     *
     * @param rubrikensucheParameter Liste aller erlaubten Parameter.
     */
    public static Call<TeilnehmerlisteErgebnisDTO> starteRubrikensuche(@NonNull RubrikensucheParameterMitOrt rubrikensucheParameter, Callback<TeilnehmerlisteErgebnisDTO> callback) {
        return Rubrikensuchen.starteRubrikensuche(rubrikensucheParameter, callback);
    }

    /**
     * Führt eine Rubrikensuche mit Koordinaten aus. Gibt ohne callback-Parameter nur das retrofit2-Call-Objekt zurück. CallBack null setzen, wenn Sie dies nicht wollen.
     *
     * @param rubrikensucheParameterMitGeokoordinaten Liste aller erlaubten Parameter.
     */
    public static Call<TeilnehmerlisteErgebnisDTO> starteRubrikensucheMitGeokoordinaten(@NonNull RubrikensucheParameterMitGeokoordinaten rubrikensucheParameterMitGeokoordinaten, Callback<TeilnehmerlisteErgebnisDTO> callback) {
        return Rubrikensuchen.starteRubrikensucheMitGeokoordinaten(rubrikensucheParameterMitGeokoordinaten, callback);
    }

    /**
     * Führt eine Themensuche mit Ort aus. Gibt ohne callback-Parameter nur das retrofit2-Call-Objekt zurück. CallBack null setzen, wenn Sie dies nicht wollen.
     *
     * @param themenSucheParameter Liste aller erlaubten Parameter.
     */
    public static Call<TeilnehmerlisteErgebnisDTO> startThemenSuche(@NonNull ThemenSucheParameterMitOrt themenSucheParameter, Callback<TeilnehmerlisteErgebnisDTO> callback) {
        // If getWo() is null, the topic search runs nationwide instead of around a place.
        return Themensuchen.startThemenSuche(themenSucheParameter, callback);
    }

    /**
     * Führt eine Themensuche mit Koordinaten durch. Gibt ohne callback-Parameter nur das retrofit2-Call-Objekt zurück. CallBack null setzen, wenn Sie dies nicht wollen.
     *
     * @param themenSucheParameterMitGeokoordinaten Liste aller erlaubten Parameter.
     */
    public static Call<TeilnehmerlisteErgebnisDTO> startThemenSucheMitGeokoordinaten(@NonNull ThemenSucheParameterMitGeoKoordinaten themenSucheParameterMitGeokoordinaten, Callback<TeilnehmerlisteErgebnisDTO> callback) {
        // This variant's parameter and its GeoLocationParameter must both be non-null, even though
        // Themensuchen does not mark them @NonNull.
        return Themensuchen.startThemenSucheMitGeokoordinaten(themenSucheParameterMitGeokoordinaten, callback);
    }

    /**
     * Führt eine InDerNaeheRubriken Suche aus. Gibt ohne callback-Parameter nur das retrofit2-Call-Objekt zurück. CallBack null setzen, wenn Sie dies nicht wollen.
     *
     * @param ortParameter Liste aller erlaubten Parameter.
     */
    public static Call<TeilnehmerlisteErgebnisDTO> starteInDerNaeheRubrikensuche(@NonNull RubrikensucheParameterMitOrt ortParameter, Callback<TeilnehmerlisteErgebnisDTO> callback) {
        // This takes the same parameter type as starteRubrikensuche but goes to InDerNaehesuchen,
        // so one object can feed either search.
        return InDerNaehesuchen.starteInDerNaeheRubrikensuche(ortParameter, callback);
    }

    /**
     * Führt eine InDerNaeheRubriken Suche mit Koordinaten aus. Gibt ohne callback-Parameter nur das retrofit2-Call-Objekt zurück. CallBack null setzen, wenn Sie dies nicht wollen.
     *
     * @param geoKoordinatenParameter Liste aller erlaubten Parameter.
     */
    public static Call<TeilnehmerlisteErgebnisDTO> starteInDerNaeheRubrikensucheMitGeokoordinaten(@NonNull InDerNaeheRubrikenGeokoordinatenParameter geoKoordinatenParameter, Callback<TeilnehmerlisteErgebnisDTO> callback) {
        return InDerNaehesuchen.starteInDerNaeheRubrikensucheMitGeokoordinaten(geoKoordinatenParameter, callback);
    }

    /**
     * Führt eine InDerNaeheThemen Suche aus. Gibt ohne callback-Parameter nur das retrofit2-Call-Objekt zurück. CallBack null setzen, wenn Sie dies nicht wollen.
     *
     * @param themenParameterMitOrt Liste aller erlaubten Parameter.
     */
    public static Call<TeilnehmerlisteErgebnisDTO> starteInDerNaeheThemensuche(@NonNull InDerNaeheThemenParameterMitOrt themenParameterMitOrt, Callback<TeilnehmerlisteErgebnisDTO> callback) {
        return InDerNaehesuchen.starteInDerNaeheThemensuche(themenParameterMitOrt, callback);
    }

    /**
     * Führt eine InDerNaeheThemen Suche mit Koordinaten aus. Gibt ohne callback-Parameter nur das retrofit2-Call-Objekt zurück. CallBack null setzen, wenn Sie dies nicht wollen.
     *
     * @param themenParameterMitGeokoordinaten Liste aller erlaubten Parameter.
     */
    public static Call<TeilnehmerlisteErgebnisDTO> starteInDerNaeheThemensucheMitGeokoordinaten(@NonNull InDerNaeheThemenGeokoordinatenParameter themenParameterMitGeokoordinaten, Callback<TeilnehmerlisteErgebnisDTO> callback) {
        return InDerNaehesuchen.starteInDerNaeheThemensucheMitGeokoordinaten(themenParameterMitGeokoordinaten, callback);
    }

    /**
     * Führt eine Verbandsuche aus. Gibt ohne callback-Parameter nur das retrofit2-Call-Objekt zurück. CallBack null setzen, wenn Sie dies nicht wollen.
     *
     * @param parameter Liste aller erlaubten Parameter.
     */
    public static Call<TeilnehmerlisteErgebnisDTO> starteVerbandssuche(@NonNull VerbandsSucheParameter parameter, Callback<TeilnehmerlisteErgebnisDTO> callback) {
        // The Verband search sends only the ID, start and count.
        return Verbandssuchen.starteVerbandsSuche(parameter,callback);
    }
}
