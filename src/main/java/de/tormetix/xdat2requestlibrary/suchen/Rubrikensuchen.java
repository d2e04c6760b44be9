package de.tormetix.xdat2requestlibrary.suchen;

import androidx.annotation.NonNull;

import de.tormetix.restview2.dto.teilnehmer.TeilnehmerlisteErgebnisDTO;
import de.tormetix.xdat2requestlibrary.ListsToString;
import de.tormetix.xdat2requestlibrary.service.TeilnehmerUeberRubrikenFinden;
import de.tormetix.xdat2requestlibrary.suchparameter.parameter.rubrikensuchen.RubrikensucheParameterMitGeokoordinaten;
import de.tormetix.xdat2requestlibrary.suchparameter.parameter.rubrikensuchen.RubrikensucheParameterMitOrt;

import retrofit2.Call;
import retrofit2.Callback;

/**
 * Diese Klasse beinhaltet Methoden mit deren Hilfe die Rubrikensuchen ausgeführt werden können
 */
public class Rubrikensuchen {

  /**
   * Mit Hilfe dieser Methode kann eine Rubrikensuche gestartet werden.
   * 
   * @param parameter Objekt, das alle Suchparameter beinhaltet die für die Suche gewünscht sind
   * @param callback Das Objekt auf dem das Ergebnis zurückgesendet werden soll. Es muss das Interface Callback<TeilnehmerlisteErgebnisDTO> implementieren.
   * @return Der Call, welcher die Anfrage realisiert. Hierdrüber kann der Call nachträglich noch abgebrochen werden.
   */
  public static Call<TeilnehmerlisteErgebnisDTO> starteRubrikensuche(@NonNull RubrikensucheParameterMitOrt parameter, Callback<TeilnehmerlisteErgebnisDTO> callback) {
    // A new service is built on every call from the current credentials. Missing credentials only
    // print a trace and become "".
    TeilnehmerUeberRubrikenFinden service = ServiceGenerator.createService(TeilnehmerUeberRubrikenFinden.class, Login.getBenutzername(), Login.getPasswort());
    // A non-null wo selects the local search, which also sends the radius. Null selects the
    // nationwide endpoint, where the radius is not used.
    Call<TeilnehmerlisteErgebnisDTO> call = parameter.getWo() != null ? starteRubrikensucheInOrt(service, parameter) : starteBundesweiteRubrikensuche(service, parameter);
    // The call is already queued when it is returned, so the caller can only cancel it.
    TeilnehmerCallback.enqueueCallback(call, callback);
    return call;
  }

  /**
   * Mit Hilfe dieser Methode kann eine Rubrikensuche gestartet werden.
   *
   * @param parameter Objekt, das alle Suchparameter beinhaltet die für die Suche gewünscht sind
   * @param callback  Das Objekt auf dem das Ergebnis zurückgesendet werden soll. Es muss das Interface Callback<TeilnehmerlisteErgebnisDTO> implementieren.
   * @return Der Call, welcher die Anfrage realisiert. Hierdrüber kann der Call nachträglich noch abgebrochen werden.
   */
  public static Call<TeilnehmerlisteErgebnisDTO> starteRubrikensucheMitGeokoordinaten(@NonNull RubrikensucheParameterMitGeokoordinaten parameter, Callback<TeilnehmerlisteErgebnisDTO> callback){
    TeilnehmerUeberRubrikenFinden service =
        ServiceGenerator.createService(TeilnehmerUeberRubrikenFinden.class, Login.getBenutzername(), Login.getPasswort());
    Call<TeilnehmerlisteErgebnisDTO> call = startRubrikensucheMitGeoKoordinaten(service, parameter);
    TeilnehmerCallback.enqueueCallback(call, callback);
    return call;
  }

  /**
   * Only this variant passes wo and radius. The filter objects turned into strings must be
   * non-null.
   */
  private static Call<TeilnehmerlisteErgebnisDTO> starteRubrikensucheInOrt(TeilnehmerUeberRubrikenFinden service, @NonNull RubrikensucheParameterMitOrt parameter) {
    return service
        .requestTeilnehmerUeberRubriken(Login.getClientModel(), Login.getClientSubmodel(), ListsToString.getRubrikenIdsKommasepariert(parameter.getRubriken()),
            parameter.getWo(), parameter.getRadius(), parameter.getStart(), parameter.getAnzahl(), parameter.getSortierung(),
            ListsToString.getFilterIdsKommasepariert(parameter.getBranchenFilter()), ListsToString.getFilterIdsKommasepariert(parameter.getDetailFilter()),
            ListsToString.getFilterIdsKommasepariert(parameter.getOrtFilter()),
            parameter.getAnfangsbuchstabenFilter().toString(),parameter.getOeffnungszeitenfilter().toString(), parameter.getBankengruppenfilter().toString());
  }

  /**
   * getGeoLocationParameter() must be non-null. Radius and projection are sent together with the
   * coordinates.
   */
  private static Call<TeilnehmerlisteErgebnisDTO> startRubrikensucheMitGeoKoordinaten(TeilnehmerUeberRubrikenFinden service, RubrikensucheParameterMitGeokoordinaten parameter){
    return service
        .requestTeilnehmerUeberRubrikenMitGeokoordinaten(Login.getClientModel(), Login.getClientSubmodel(), ListsToString.getRubrikenIdsKommasepariert(parameter.getRubriken()),
            parameter.getGeoLocationParameter().getCx(), parameter.getGeoLocationParameter().getCy(), parameter.getRadius(), parameter.getGeoLocationParameter().getProjection(),
            parameter.getStart(),parameter.getAnzahl(), parameter.getSortierung(), ListsToString.getFilterIdsKommasepariert(parameter.getBranchenFilter()),
            ListsToString.getFilterIdsKommasepariert(parameter.getDetailFilter()), ListsToString.getFilterIdsKommasepariert(parameter.getOrtFilter()),
            parameter.getAnfangsbuchstabenFilter().toString(), parameter.getOeffnungszeitenfilter().toString(), parameter.getBankengruppenfilter().toString());
  }

  /**
   * Drops wo and radius. All other filters and paging values are sent just as in the local search.
   */
  private static Call<TeilnehmerlisteErgebnisDTO> starteBundesweiteRubrikensuche(TeilnehmerUeberRubrikenFinden service, RubrikensucheParameterMitOrt parameter) {
    return service
        .requestTeilnehmerUeberRubrikenBundesweit(Login.getClientModel(), Login.getClientSubmodel(), ListsToString.getRubrikenIdsKommasepariert(parameter.getRubriken()),
            parameter.getStart(), parameter.getAnzahl(), parameter.getSortierung(), ListsToString.getFilterIdsKommasepariert(parameter.getBranchenFilter()),
            ListsToString.getFilterIdsKommasepariert(parameter.getDetailFilter()), ListsToString.getFilterIdsKommasepariert(parameter.getOrtFilter()),
            parameter.getAnfangsbuchstabenFilter().toString(), parameter.getOeffnungszeitenfilter().toString(),parameter.getBankengruppenfilter().toString());
  }

}
