/*
 * Declares three Retrofit GET requests for a topic search, each returning a Call that yields a
 * TeilnehmerlisteErgebnisDTO. All three put client-model, client-submodel and the topic ids into
 * the path. They differ only in how the area is given: a wo segment, no area segment for the
 * nationwide search, or x, y and radius segments plus a projektion query. Each then shares the
 * same paging, sorting and filter query parameters. Nothing runs until a Call is executed or
 * enqueued.
 */
package de.tormetix.xdat2requestlibrary.service;

import de.tormetix.restview2.dto.teilnehmer.TeilnehmerlisteErgebnisDTO;
import de.tormetix.xdat2requestlibrary.suchparameter.sortieren.Sortierung;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * Retrofit leaves out any query parameter whose value is null, so unused filters vanish from the
 * URL. The int values start and anzahl cannot be null and are always sent. For example, topic ids
 * "12", wo "Berlin", start 0, anzahl 20 and all other values null give
 * teilnehmer/m/s/suche/themen/12/Berlin?start=0&anzahl=20. Queries marked encoded = true (start,
 * anzahl, sortierung, filter_oeffnungszeiten, projektion) are inserted exactly as given. The other
 * filters are URL-encoded by Retrofit. Sortierung becomes text through its toString.
 */
public interface Themensuche {

     /**
     * Request für die Themensuche.
     * 
     * @param sortierung Optionale Sortierung.
     */
    @GET("teilnehmer/{client-model}/{client-submodel}/suche/themen/{themen_ids}/{wo}")
    Call<TeilnehmerlisteErgebnisDTO> requestTeilnehmerThemensuche(@Path("client-model")
                                                                  String clientModel,
                                                                  @Path("client-submodel")
                                                                  String clientSubmodel,
                                                                  @Path("themen_ids")
                                                                  String themenIds,
                                                                  @Path("wo")
                                                                  String wo,
                                                                  @Query(value = "start", encoded = true)
                                                                  int start,
                                                                  @Query(value = "anzahl", encoded = true)
                                                                  int anzahl,
                                                                  @Query(value = "sortierung", encoded = true)
                                                                  Sortierung sortierung,
                                                                  @Query("filter_branche")
                                                                  String filterBranche,
                                                                  @Query("filter_details")
                                                                  String filterDetails,
                                                                  @Query("filter_ort")
                                                                  String filterOrt,
                                                                  @Query("filter_anfangsbuchstabe")
                                                                  String filterAnfangsbuchstabe,
                                                                  @Query(value = "filter_oeffnungszeiten", encoded = true)
                                                                  String filterOeffnungszeiten);

    /**
     * Request für die bundesweite Themensuche.
     * 
     * @param sortierung Optionale Sortierung.
     */
    @GET("teilnehmer/{client-model}/{client-submodel}/suche/themen/{themen_ids}")
    Call<TeilnehmerlisteErgebnisDTO> requestTeilnehmerThemensucheBundesweit(@Path("client-model")
                                                                            String clientModel,
                                                                            @Path("client-submodel")
                                                                            String clientSubmodel,
                                                                            @Path("themen_ids")
                                                                            String themenIds,
                                                                            @Query(value = "start", encoded = true)
                                                                            int start,
                                                                            @Query(value = "anzahl", encoded = true)
                                                                            int anzahl,
                                                                            @Query(value = "sortierung", encoded = true)
                                                                            Sortierung sortierung,
                                                                            @Query("filter_branche")
                                                                            String filterBranche,
                                                                            @Query("filter_details")
                                                                            String filterDetails,
                                                                            @Query("filter_ort")
                                                                            String filterOrt,
                                                                            @Query("filter_anfangsbuchstabe")
                                                                            String filterAnfangsbuchstabe,
                                                                            @Query(value = "filter_oeffnungszeiten", encoded = true)
                                                                            String filterOeffnungszeiten);

    /**
     * Diese Ressource ermöglicht eine Abfrage nach Themen für eine geographische Position, die mittels Koordinaten und
     * Radius angegeben wird.
     * 
     * @param themenIds Eine kommaseparierte Liste von Themen-Id(s).
     * @param cx X-Koordinate.
     * @param cy Y-Koordinate.
     * @param radius Suchradius.
     * @param projection Projektion der Koordinaten.
     * @param sortierung (Optional) Sortierung der Suchergebnisliste.
     */
    @GET("teilnehmer/{client-model}/{client-submodel}/suche/themen/{themen_ids}/{x}/{y}/{radius}")
    Call<TeilnehmerlisteErgebnisDTO> requestTeilnehmerThemensucheMitGeokoordinaten(@Path("client-model")
                                                                                   String clientModel,
                                                                                   @Path("client-submodel")
                                                                                   String clientSubmodel,
                                                                                   @Path("themen_ids")
                                                                                   String themenIds,
                                                                                   @Path("x")
                                                                                   double cx,
                                                                                   @Path("y")
                                                                                   double cy,
                                                                                   @Path("radius")
                                                                                   String radius,
                                                                                   @Query(value = "projektion", encoded = true)
                                                                                   String projection,
                                                                                   @Query(value = "start", encoded = true)
                                                                                   int start,
                                                                                   @Query(value = "anzahl", encoded = true)
                                                                                   int anzahl,
                                                                                   @Query(value = "sortierung", encoded = true)
                                                                                   Sortierung sortierung,
                                                                                   @Query("filter_branche")
                                                                                   String filterBranche,
                                                                                   @Query("filter_details")
                                                                                   String filterDetails,
                                                                                   @Query("filter_ort")
                                                                                   String filterOrt,
                                                                                   @Query("filter_anfangsbuchstabe")
                                                                                   String filterAnfangsbuchstabe,
                                                                                   @Query(value = "filter_oeffnungszeiten", encoded = true)
                                                                                   String filterOeffnungszeiten);
}
