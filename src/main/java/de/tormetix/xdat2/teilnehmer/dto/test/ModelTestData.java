/*
 * Supplies fixed test values as interface constants, which are implicitly public, static and
 * final, so tests can implement the interface or reference them statically. The values cover
 * participant IDs, coordinates in several systems, addresses, phone numbers, media, ratings and
 * other entry fields. Some constants come paired with an expected derived form, such as the
 * callable phone numbers. Others are built from other constants or from enum values.
 */
package de.tormetix.xdat2.teilnehmer.dto.test;

import de.tormetix.restview2.dto.teilnehmer.ExterneDatenQuellenTypDTO;
import de.tormetix.restview2.dto.teilnehmer.JaNeinDTO;

/**
 * Interface mit Test-Daten für Modelle.
 */
public interface ModelTestData {

  /* 12-stellige Teilnehmer-IDs */
  String TEILNEHMER_ID = "999223344778";
  /**
   * These IDs count up by one from TEILNEHMER_ID, so each test participant gets a distinct ID of
   * the same length.
   */
  String TEILNEHMER_ID_2 = "999223344779";
  String TEILNEHMER_ID_3 = "999223344780";
  String TEILNEHMER_ID_4 = "999223344781";
  String LANDESKENNZEICHEN = "DE";
  /**
   * The plain coordinates equal the LCC_EU values, while LCC_DE and WGS84 use distinct values. A
   * test can therefore tell which coordinate system a mapping read.
   */
  String X_KOORDINATE = "10";

  String Y_KOORDINATE = "20";
  String BRANCHEN_ID_1 = "222222";
  String BRANCHEN_ID_2 = "111111";
  String BOOKING_ID = "Booking-Id";
  String AMTSBERUFSGESCHAEFTSBEZ = "Direktor";
  String TYPE = "TYPE";
  String URL = "URL";
  String FOTO = "FOTO";

  String X_KOORDINATE_LCC_DE = "11";
  String Y_KOORDINATE_LCC_DE = "21";
  String X_KOORDINATE_LCC_EU = "10";
  String Y_KOORDINATE_LCC_EU = "20";
  String X_KOORDINATE_WGS84 = "12";
  String Y_KOORDINATE_WGS84 = "22";
  int KOORDINATEN_QUALITAET = 1;
  String PLZ_AUSLAND = "999";

  String WWW_URL = "http://myhomepage.de";
  String WWW_ANZEIGE = "Meine Homepage DE";
  String WWW_VORSCHAU = "http://vorschau.myhomepage.de";
  String WWW_URL_2 = "http://myhomepage2.de";
  String WWW_ANZEIGE_2 = "Meine Homepage 2 DE";

  String EMAIL = "email@email";
  String TELEFON = "TELEFON";

  String TARIF_1 = "Dies ist Tarif 1";
  String TARIF_2 = "Dies ist Tarif 2";

  String RUFNUMMER_1 = "089 120202";
  /**
   * Each _ANRUFBAR value is its display number with spaces and parentheses removed and a leading
   * plus kept. The letter-only number stays unchanged.
   */
  String RUFNUMMER_1_ANRUFBAR = "089120202";
  String RUFNUMMER_2 = "VANITY";
  String RUFNUMMER_2_ANRUFBAR = "VANITY";
  String RUFNUMMER_3 = "+49 (172) 239219213";
  String RUFNUMMER_3_ANRUFBAR = "+49172239219213";

  String MEDIA_URL = "http://media.de";
  String MEDIA_VORSCHAU = "http://media.vorschau.de";
  String MEDIA_TEXT = "Media Text";
  String MEDIA_TEXT_2 = "Media Text 2";
  String MEDIA_LINKTEXT = "Media Linktext";
  String MEDIA_LINKTEXT_2 = "Media Linktext 2";
  String MEDIA_UEBERSCHRIFT = "Media Ueberschrift";
  String MEDIA_UEBERSCHRIFT_2 = "Media Ueberschrift 2";
  String MEDIA_EIGENSCHAFT_TYP_1 = "typ1";
  String MEDIA_EIGENSCHAFT_TYP_2 = "typ2";
  String MEDIA_EIGENSCHAFT_1 = "Eigenschaft 1";
  String MEDIA_EIGENSCHAFT_2 = "Eigenschaft 2";
  String MEDIA_EIGENSCHAFT_3 = "Eigenschaft 3";
  String MEDIA_EIGENSCHAFT_4 = "Eigenschaft 4";
  String MEDIA_URL_2 = "http://media.zwei.de";
  String MEDIA_VORSCHAU_2 = "http://media.vorschau.zwei.de";

  String MEDIA_VORSCHAU_DS = "http://media.vorschau.ds.de";
  String MEDIA_VORSCHAU_DS_2 = "http://media.vorschau.ds.zwei.de";

  String ABTEILUNG = "ABTEILUNG";
  String POSTFACH = "60000";
  String PLZ = "12345";
  String POSTORT = "POSTORT";
  String STRASSE = "STRASSE";
  String GEMEINDETEIL = "GEMEINDETEIL";
  String HAUSNUMMER = "20";
  String HAUSNUMMER_ZUSATZ = "C";
  String GEMEINDE = "GEMEINDE";
  String GD_GT_NUMMER = "101010";
  String STADTTEIL = "STADTTEIL";
  String ANZEIGE_NAME = "Der Name des Teilnehmers";
  String ANZEIGE_ORT = "60000 POSTORT";
  /**
   * Compile-time concatenation yields "STRASSE 20C": a space between street and number, none
   * before the suffix.
   */
  String ANZEIGE_STRASSE = STRASSE + " " + HAUSNUMMER + HAUSNUMMER_ZUSATZ;

  String FREITEXT_1 = "Ein freier Text";
  String FREITEXT_2 = "Noch Ein freier Text";
  String BANKENGRUPPE = "Volksbank";
  String BANKENGRUPPE_2 = "Sparkasse";
  String BRANCHE_1 = "Hotel";
  String BRANCHEN_2 = "Auto";
  String GASTRONOMIEINFO = "Veranstaltungsraum";
  String GASTRONOMIEINFO_2 = "Außensitzplätze";
  String FREITEXT = "FREITEXT";
  String IMPRESSUM = "IMPRESSUM";
  String ANSPRECHPARTNER = "ANSPRECHPARTNER";
  String KUERZEL = "KUERZEL";
  String TREFFERBILD_TEXT = "TREFFERBILD TEXT";
  String TREFFERBILD_URL = "http://trefferbild.de";
  String TREFFERBILD_VORSCHAU = "http://trefferbild.thumbnail.de";
  String NEWS_TEXT = "NEWS TEXT";
  String TITEL = "Doktor";
  String NAMENSZUSATZ = "Jr.";
  String SONSTIGERNAMENSZUSATZ = "der Dritte";
  String VORNAME = "Karl";
  String NAME = "NAME";
  String KEYWORD = "Keyword";
  String KEYWORD_2 = "Keyword 2";

  String BUNR = "120";
  String BUAB = "234";

  String VERBAND_NAME = "Verband";

  String BEGINN = "BEGINN";

  String GESUNDHEITINFO_3 = "Online-Terminvergabe";
  String GESUNDHEITINFO_2 = "Behindertengerecht";
  String GESUNDHEITINFO = "Parkplätze";

  String PRUEFSIEGEL_BEZEICHNUNG = "Naturland";
  int PRUEFSIEGEL_ID = 5;

  String PRUEFSIEGEL_BEZEICHNUNG_2 = "FAIRTRADE";

  String PARTNER_1 = "Varta";
  String PARTNER_2 = "Meinungsmeister";

  String PARTNER_ID_1 = "ID-Varta";
  String PARTNER_ID_2 = "ID-Meinungsmeister";

  String VERBAND_ID = "11111";
  String VERBAND_NAME_2 = "Verband 2";
  String VERBAND_ID_2 = "22222";
  String VERBAND_NAME_3 = "Verband 3";
  String VERBAND_ID_3 = "33333";

  String QUELLE_1 = "doxter";
  String EXTERNER_INHALT_1 = "doxter-id";
  String EXTERNEID_1 = "externe id 1";
  String QUELLE_2 = "bookatable";
  String EXTERNER_INHALT_2 = "bookatable-id";
  String EXTERNEID_2 = "externe id 2";
  String QUELLE_3 = "hrs";
  String EXTERNER_INHALT_3 = "hrs-id";

  String GV_FOTO = "gv foto 1";
  String GV_FOTO_2 = "gv foto 2";
  String GV_FREITEXT = "gv freitext 1";
  String GV_FREITEXT_2 = "gv freitext 2";
  String GV_NAME = "gv name 1";
  String GV_NAME_2 = "gv name 2";

  int ENTFERNUNG = 500;
  int RANKING = -666666;

  String FIRMA_MARKE = "MARKE 1";
  String FIRMA_MARKE_2 = "MARKE 2";
  String FIRMA_ZIELGRUPPE = "Zielgruppe 1";
  String FIRMA_ZIELGRUPPE_2 = "Zielgruppe 2";
  String FIRMA_HR_NUMMER = "HR_NUMMER";
  String FIRMA_MITGLIEDSCHAFT = "Mitgliedschaft 1";
  String FIRMA_MITGLIEDSCHAFT_2 = "Mitgliedschaft 2";
  String FIRMA_ZERTIIFIKAT = "Zertifikat 1";
  String FIRMA_ZERTIIFIKAT_2 = "Zertifikat 2";
  String FIRMA_WEGBESCHREIBUNG = "Der Weg ist lang und mühsam";
  String FIRMA_BESCHREIBUNG = "BESCHREIBUNG";
  String FREITEXT_FT2 = "Freitext ft2";
  String FREITEXT_MFT = "Freitext Mobilen Toptreffern";
  String FREITEXT_TFT = "Freitext Topkeyword-Treffern";
  String FREITEXT_THT = "Freitext Headline in der Top-Keyword-Anzeige";
  String FREITEXT_TREFFERLISTE = "Freitext Trefferliste";

  /**
   * An enum constant is not a compile-time constant, so its value is set when the interface is
   * initialised rather than inlined into the classes that use it.
   */
  JaNeinDTO WIEDERSPRUCH = JaNeinDTO.JA;
  /**
   * Leading and trailing spaces are part of the value, so joining two names with it needs no extra
   * spacing.
   */
  String VERBINDUNGSWORT = " und ";
  String VORSATZWORT = "von";

  String SPRACHE = "albanisch";
  String SPRACHE_2 = "französich";
  String SPRACHE_3 = "englisch";
  String GASTRONOMIEINFO_3 = "Lieferservice";
  String BANKENGRUPPE_3 = "Diba";

  /**
   * Ratings are floats. 1.5, 2.5, 3.5 and 5.0 are exactly representable in binary, so tests can
   * compare them with == without rounding issues.
   */
  float BEWERTUNG_1 = 1.5f;
  float BEWERTUNG_2 = 2.5f;
  float BEWERTUNG_MAX = 5.0f;
  float BEWERTUNG_GESAMT_1 = 3.5f;
  float BEWERTUNG_GESAMT_2 = 2.5f;
  String BEWERTUNG_TEXT_1 = "TEXT 1";
  String BEWERTUNG_TEXT_2 = "TEXT 2";
  String BEWERTUNG_URL = "http://url.bewertung.unknown";

  String ACHT_CENT_PRO_MIN = "8cent/min";
  String ZEHN_CENT_PRO_MIN = "10cent/min";

  String CTA_WIPE = "cta wipe";
  String CTA_URL = "http://cta.de";
  String CTA_ID = "cta id";
  String CTA_BEZEICHNUNG = "cta bezeichnung";

  /**
   * getBezeichnung() runs when the interface is initialised, so these values follow the enum and
   * are not inlined like the literal constants.
   */
  String EXT_DQ_TYP = ExterneDatenQuellenTypDTO.YEXT.getBezeichnung();
  String EXT_DQ_QUELLE = "Quelle 1";
  String EXT_DQ_TYP_2 = ExterneDatenQuellenTypDTO.GELDAUTOMATEN.getBezeichnung();
  String EXT_DQ_QUELLE_2 = "Quelle 2";

  String VERLAG_LOGO_URL = "http://www.branchenbuch.example/web/images/Verlagslogos/4_1124.gif";
  String VERLAG_URL = "http://www.verlag.example";

  int AUSBILDUNG_STELLENANZAHL = 2;
  String AUSBILDUNG_NAME = "Ausbildung Name";
  String AUSBILDUNG_BEGIN = "Ausbildung Beginn";
  String AUSBILDUNG_FREITEXT = "Ausbildung Freitext";

  /**
   * A date-time pattern: the quoted T is literal and HH is 24-hour time. No fraction of a second
   * or time zone is included.
   */
  String DATE_FORMAT = "yyyy-MM-dd'T'HH:mm:ss";

  String EINTRAG_AENDERN = "EintragÄndern";
  String TOPBILD_URL_1 = "http://media.topbild1.de";
  String TOPBILD_URL_2 = "http://media.topbild2.de";
  String BILD_URL = "Bild-URL";
  String VERLAG_ID = "999";
}
