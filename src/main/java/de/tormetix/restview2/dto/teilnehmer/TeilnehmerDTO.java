package de.tormetix.restview2.dto.teilnehmer;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonInclude.Include;
import com.google.common.base.MoreObjects;

import de.tormetix.restview2.dto.rubriken.RubrikDTO;
import de.tormetix.restview2.dto.themen.ThemaDTO;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlElementWrapper;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>
 * Die Klasse ist für die JAXB-Anbindung gedacht.
 * <p>
 * Die Serialisierung nach json sollte auch mit jackson funktionieren, die Annotationen sind
 * vorhande.
 * <p>
 * Sie ist komplett mit allen Properties ausgestattet, die wir beauskunften. Attribute, die keinen
 * wert haben werden nicht im xml ausgegeben.
 */
@XmlAccessorType(XmlAccessType.PROPERTY)
@XmlRootElement(name = "teilnehmer")
@XmlType(name = "t_teilnehmer",
        propOrder =
                {"id", "realId", "letzteAktualisierung", "verlagId", "verlagZusatzinformationen",
                        "bunr", "buab", "verlagskunde", "suche", "branchen", "rubriken", "themen",
                        "anzeigeName", "findeKriterium", "externeDatenquelle",
                        "zahlungsmoeglichkeiten", "pruefsiegel", "eintragAendern", "personen",
                        "adresse", "kontakt", "externeInhalte", "gewerblicheEmpfehlungen",
                        "verbaende", "anzeige", "oeffnungszeiten", "ausbildungsbetrieb",
                        "ausbildungsberufe", "freitexte", "media", "bewertung", "callToAction",
                        "callToActions", "kennzeichen", "unternehmensdaten", "bankengruppe",
                        "rollstuhlstatus", "newsText", "folgeTeilnehmer", "aehnlicherAnbieter",
                        "tensquareZusatzinformationen"})
public class TeilnehmerDTO {
    // Every mapped property must stay listed in the propOrder of the XmlType annotation above.
    // JAXB rejects the class if a bound property is missing there. That order, not the field order
    // here, fixes the sequence of XML elements.
    private AdresseDTO adresse;
    private List<AehnlicherAnbieterDTO> aehnlicherAnbieter;
    private AnzeigeDTO anzeige;
    private List<AusbildungsberufDTO> ausbildungsberufe;
    private JaNeinDTO ausbildungsbetrieb;
    private List<String> bankengruppe;
    private BewertungDTO bewertung;
    private List<BrancheDTO> branchen;
    private String buab;
    private String bunr;
    private CallToActionDTO callToAction;
    private List<CallToActionDTO> callToActions;
    private String eintragAendern;
    private List<ExterneDatenQuellenDTO> externeDatenquelle;
    private List<ExternerInhaltDTO> externeInhalte;
    private String findeKriterium;
    private List<TeilnehmerDTO> folgeTeilnehmer;
    private List<FreitextDTO> freitexte;
    private List<GewerbeEmpfehlungDTO> gewerblicheEmpfehlungen;
    private List<String> kennzeichen;
    private KontaktDTO kontakt;
    private String letzteAktualisierung;
    private List<MediaDTO> media;
    private String newsText;
    private OeffnungszeitenDTO oeffnungszeiten;
    private List<PersonDTO> personen;
    private List<PruefsiegelDTO> pruefsiegel;
    private String realId;
    private JaNeinTeilweiseDTO rollstuhlstatus;
    private List<RubrikDTO> rubriken;
    private TensquareZusatzinformationenDTO tensquareZusatzinformationen;
    private List<ThemaDTO> themen;
    private UnternehmensdatenDTO unternehmensdaten;
    private List<VerbandDTO> verbaende;
    private VerlagZusatzinformationenDTO verlagZusatzinformationen;
    private JaNeinDTO verlagskunde;
    private List<ZahlungsmoeglichkeitenDTO> zahlungsmoeglichkeiten;
    private String id;

    private String verlagId;
    private String anzeigeName;
    private SucheDTO suche;

    // JAXB and Jackson use this no-argument constructor to create instances. It leaves suche null,
    // although getSuche is marked as always written and required.
    public TeilnehmerDTO() {}

    // Sets only id, verlagId, anzeigeName and suche. Every other property stays null until set,
    // and the NON_EMPTY getters then leave it out of JSON.
    public TeilnehmerDTO(final String id, final String verlagId, final String anzeigeName,
            final int sucheArt) {
        this.id = id;
        this.verlagId = verlagId;
        this.anzeigeName = anzeigeName;
        // sucheArt is handed to SucheDTO unchanged. No check of its value is done here.
        suche = new SucheDTO(sucheArt);
    }

    /**
     * @return the id
     */
    @JsonInclude(value = Include.ALWAYS)
    @XmlElement(name = "id", required = true)
    public String getId() {
        // Include.ALWAYS writes this key to JSON even when the value is null. The NON_EMPTY
        // getters instead drop null and empty values.
        return id;
    }

    /**
     * @return der real_id wert des teilnehmer. null, wenn es nicht vorhanden ist.
     */

    @JsonInclude(value = Include.ALWAYS)
    @XmlElement(name = "real_id")
    public String getRealId() {
        // Like id, real_id is written to JSON even when unset, so the key appears with a null
        // value.
        return realId;
    }

    /**
     * @return the letzteAktualisierung
     */
    @JsonInclude(value = Include.NON_EMPTY)
    @XmlElement(name = "letzte_aktualisierung")
    public String getLetzteAktualisierung() {
        return letzteAktualisierung;
    }

    /**
     * @return the verlagId
     */
    @JsonInclude(value = Include.ALWAYS)
    @XmlElement(name = "verlag_id", required = true)
    public String getVerlagId() {
        // verlagId is always written to JSON and is marked required, like id. A null value is
        // still not written as an XML element.
        return verlagId;
    }

    /**
     * @return the bewertung
     */
    @JsonInclude(value = Include.NON_EMPTY)
    @XmlElement(name = "bewertung")
    public BewertungDTO getBewertung() {
        return bewertung;
    }

    /**
     * @return the folgeTeilnehmer
     */
    @JsonInclude(value = Include.NON_EMPTY)
    @XmlElement(name = "folgeeintrag")
    @XmlElementWrapper(name = "folgeeintrag_liste")
    public List<TeilnehmerDTO> getFolgeTeilnehmer() {
        // Entries are full TeilnehmerDTO objects, so serialization and toString walk them
        // recursively. The tree must not contain this object itself or any other cycle, or that
        // walk never ends.
        return folgeTeilnehmer;
    }

    /**
     * @return the bunr
     */
    @JsonInclude(value = Include.NON_EMPTY)
    @XmlElement(name = "bunr")
    public String getBunr() {
        return bunr;
    }

    /**
     * @return the buab
     */
    @JsonInclude(value = Include.NON_EMPTY)
    @XmlElement(name = "buab")
    public String getBuab() {
        return buab;
    }

    /**
     * @return the verlagskunde
     */
    @JsonInclude(value = Include.NON_EMPTY)
    @XmlElement(name = "verlagskunde")
    public JaNeinDTO getVerlagskunde() {
        return verlagskunde;
    }

    /**
     * @return the suche. Die Suche will in jedem Fall immer geliefert werden.
     */
    @JsonInclude(value = Include.ALWAYS)
    @XmlElement(name = "suche", required = true)
    public SucheDTO getSuche() {
        // Written in every case. After the no-argument constructor this stays null until setSuche
        // is called.
        return suche;
    }

    /**
     * @return the branchen
     */
    @JsonInclude(value = Include.NON_EMPTY)
    @XmlElement(name = "branche")
    @XmlElementWrapper(name = "branche_liste")
    public List<BrancheDTO> getBranchen() {
        // Each entry becomes one branche element inside a single branche_liste wrapper. A null
        // list writes no wrapper at all. The other list getters follow the same pattern with their
        // own names.
        return branchen;
    }

    /**
     * @return the rubriken
     */
    @JsonInclude(value = Include.NON_EMPTY)
    @XmlElement(name = "rubrik")
    @XmlElementWrapper(name = "rubrik_liste")
    public List<RubrikDTO> getRubriken() {
        return rubriken;
    }

    /**
     * @return the themen
     */
    @JsonInclude(value = Include.NON_EMPTY)
    @XmlElement(name = "thema")
    @XmlElementWrapper(name = "thema_liste")
    public List<ThemaDTO> getThemen() {
        return themen;
    }

    /**
     * @return the externeDatenquelle
     */
    @JsonInclude(value = Include.NON_EMPTY)
    @XmlElement(name = "externe_datenquelle")
    @XmlElementWrapper(name = "externe_datenquelle_liste")
    public List<ExterneDatenQuellenDTO> getExterneDatenquelle() {
        return externeDatenquelle;
    }

    /**
     * @return the zahlungsmoeglichkeiten
     */
    @JsonInclude(value = Include.NON_EMPTY)
    @XmlElement(name = "zahlungsmoeglichkeiten")
    @XmlElementWrapper(name = "zahlungsmoeglichkeiten_liste")
    public List<ZahlungsmoeglichkeitenDTO> getZahlungsmoeglichkeiten() {
        return zahlungsmoeglichkeiten;
    }

    /**
     * @return the pruefsiegel
     */
    @JsonInclude(value = Include.NON_EMPTY)
    @XmlElement(name = "pruefsiegel")
    @XmlElementWrapper(name = "pruefsiegel_liste")
    public List<PruefsiegelDTO> getPruefsiegel() {
        return pruefsiegel;
    }

    /**
     * @return the eintragAendern
     */
    @JsonInclude(value = Include.NON_EMPTY)
    @XmlElement(name = "eintrag_aendern")
    public String getEintragAendern() {
        return eintragAendern;
    }

    /**
     * @return the anzeigeName
     */
    @JsonInclude(value = Include.NON_EMPTY)
    @XmlElement(name = "anzeige_name")
    public String getAnzeigeName() {
        return anzeigeName;
    }

    /**
     * @return the findeKriterium
     */
    @JsonInclude(value = Include.NON_EMPTY)
    @XmlElement(name = "finde_kriterium")
    public String getFindeKriterium() {
        return findeKriterium;
    }

    /**
     * @return the personen
     */
    @JsonInclude(value = Include.NON_EMPTY)
    @XmlElement(name = "person")
    @XmlElementWrapper(name = "person_liste")
    public List<PersonDTO> getPersonen() {
        return personen;
    }

    /**
     * @return the adresse
     */
    @JsonInclude(value = Include.NON_EMPTY)
    @XmlElement(name = "adresse")
    public AdresseDTO getAdresse() {
        return adresse;
    }

    /**
     * @return the kontakt information
     */
    @JsonInclude(value = Include.NON_EMPTY)
    @XmlElement(name = "kontakt")
    public KontaktDTO getKontakt() {
        return kontakt;
    }

    /**
     * @return the externeInhalte
     */
    @JsonInclude(value = Include.NON_EMPTY)
    @XmlElement(name = "externe_inhalte")
    @XmlElementWrapper(name = "externe_inhalte_liste")
    public List<ExternerInhaltDTO> getExterneInhalte() {
        return externeInhalte;
    }

    /**
     * @return the gewerblicheEmpfehlungen
     */
    @JsonInclude(value = Include.NON_EMPTY)
    @XmlElement(name = "gewerbliche_empfehlung")
    @XmlElementWrapper(name = "gewerbliche_empfehlung_liste")
    public List<GewerbeEmpfehlungDTO> getGewerblicheEmpfehlungen() {
        return gewerblicheEmpfehlungen;
    }

    /**
     * @return the verbaende
     */
    @JsonInclude(value = Include.NON_EMPTY)
    @XmlElement(name = "verband")
    @XmlElementWrapper(name = "verband_liste")
    public List<VerbandDTO> getVerbaende() {
        return verbaende;
    }

    /**
     * @return the anzeige
     */
    @JsonInclude(value = Include.NON_EMPTY)
    @XmlElement(name = "anzeige")
    public AnzeigeDTO getAnzeige() {
        return anzeige;
    }

    /**
     * @return the oeffnungszeiten
     */
    @JsonInclude(value = Include.NON_EMPTY)
    @XmlElement(name = "oeffnungszeiten")
    public OeffnungszeitenDTO getOeffnungszeiten() {
        return oeffnungszeiten;
    }

    /**
     * @return the ausbildungsbetrieb
     */
    @JsonInclude(value = Include.NON_EMPTY)
    @XmlElement(name = "ausbildungsbetrieb")
    public JaNeinDTO getAusbildungsbetrieb() {
        return ausbildungsbetrieb;
    }

    /**
     * @return the ausbildungsberufe
     */
    @JsonInclude(value = Include.NON_EMPTY)
    @XmlElement(name = "ausbildungsberuf")
    @XmlElementWrapper(name = "ausbildungsberuf_liste")
    public List<AusbildungsberufDTO> getAusbildungsberufe() {
        return ausbildungsberufe;
    }

    /**
     * @return the freitexte
     */
    @JsonInclude(value = Include.NON_EMPTY)
    @XmlElement(name = "freitext")
    @XmlElementWrapper(name = "freitext_liste")
    public List<FreitextDTO> getFreitexte() {
        return freitexte;
    }

    /**
     * @return the media
     */
    @JsonInclude(value = Include.NON_EMPTY)
    @XmlElement(name = "media")
    @XmlElementWrapper(name = "media_liste")
    public List<MediaDTO> getMedia() {
        return media;
    }

    /**
     * @return the callToAction
     */
    @JsonInclude(value = Include.NON_EMPTY)
    @XmlElement(name = "call_to_action")
    public CallToActionDTO getCallToAction() {
        return callToAction;
    }

    /**
     * @return the callToActions
     */
    @JsonInclude(value = Include.NON_EMPTY)
    @XmlElement(name = "call_to_action_eintrag")
    @XmlElementWrapper(name = "call_to_action_liste")
    public List<CallToActionDTO> getCallToActions() {
        // The list is created on first read, so this getter never returns null. Any read,
        // including one made while serializing, leaves an empty list in the field.
        if (callToActions == null) {
            callToActions = new ArrayList<CallToActionDTO>();
        }
        // There is no setter for callToActions, so the list is filled only through this returned
        // reference. addCallToAction relies on that.
        return callToActions;
    }

    /**
     * @return the kennzeichen
     */
    @JsonInclude(value = Include.NON_EMPTY)
    @XmlElement(name = "kennzeichen")
    @XmlElementWrapper(name = "kennzeichen_liste")
    public List<String> getKennzeichen() {
        return kennzeichen;
    }

    /**
     * @return the bankengruppe
     */
    @JsonInclude(value = Include.NON_EMPTY)
    @XmlElement(name = "bankengruppe")
    @XmlElementWrapper(name = "bankengruppe_liste")
    public List<String> getBankengruppe() {
        return bankengruppe;
    }

    /**
     * @return the unternehmensdaten
     */
    @JsonInclude(value = Include.NON_EMPTY)
    @XmlElement(name = "unternehmensdaten")
    public UnternehmensdatenDTO getUnternehmensdaten() {
        return unternehmensdaten;
    }

    /**
     * @return the rollstuhlstatus
     */
    @JsonInclude(value = Include.NON_EMPTY)
    @XmlElement(name = "rollstuhlstatus")
    public JaNeinTeilweiseDTO getRollstuhlstatus() {
        return rollstuhlstatus;
    }

    /**
     * @return the newsText
     */
    @JsonInclude(value = Include.NON_EMPTY)
    @XmlElement(name = "news_text")
    public String getNewsText() {
        return newsText;
    }

    @JsonInclude(value = Include.NON_EMPTY)
    @XmlElement(name = "verlag_zusatzinformationen")
    public VerlagZusatzinformationenDTO getVerlagZusatzinformationen() {
        return verlagZusatzinformationen;
    }

    @JsonInclude(value = Include.NON_EMPTY)
    @XmlElement(name = "aehnlicheranbieter")
    @XmlElementWrapper(name = "aehnlicheranbieter_liste")
    public List<AehnlicherAnbieterDTO> getAehnlicherAnbieter() {
        return aehnlicherAnbieter;
    }

    @JsonInclude(value = Include.NON_EMPTY)
    @XmlElement(name = "tensquare_zusatzinformationen")
    public TensquareZusatzinformationenDTO getTensquareZusatzinformationen() {
        return tensquareZusatzinformationen;
    }

    public void setTensquareZusatzinformationen(
            final TensquareZusatzinformationenDTO tensquareZusatzinformationen) {
        this.tensquareZusatzinformationen = tensquareZusatzinformationen;
    }

    /**
     * @param id the id to set
     */
    public void setId(final String id) {
        this.id = id;
    }

    public void setRealId(final String realId) {
        this.realId = realId;
    }

    /**
     * @param verlagId the verlagId to set
     */
    public void setVerlagId(final String verlagId) {
        this.verlagId = verlagId;
    }

    /**
     * @param folgeTeilnehmer the folgeTeilnehmer to set
     */
    public void setFolgeTeilnehmer(final List<TeilnehmerDTO> folgeTeilnehmer) {
        // Like every list setter here, the list is stored as passed, not copied. Later add calls
        // therefore change the caller's list, and they throw if that list cannot be modified.
        this.folgeTeilnehmer = folgeTeilnehmer;
    }

    /**
     * @param dto the folgeTeilnehmer to add
     */
    public void addFolgeTeilnehmer(final TeilnehmerDTO dto) {
        // Lists are created only on the first add. Every add method except addCallToAction accepts
        // null and duplicates without a check, and both end up as entries.
        if (folgeTeilnehmer == null) {
            folgeTeilnehmer = new ArrayList<TeilnehmerDTO>();
        }
        folgeTeilnehmer.add(dto);
    }

    /**
     * @param bunr the bunr to set
     */
    public void setBunr(final String bunr) {
        this.bunr = bunr;
    }

    /**
     * @param buab the buab to set
     */
    public void setBuab(final String buab) {
        this.buab = buab;
    }

    /**
     * @param verlagskunde the verlagskunde to set
     */
    public void setVerlagskunde(final JaNeinDTO verlagskunde) {
        this.verlagskunde = verlagskunde;
    }

    /**
     * @param branchen the branchen to set
     */
    public void setBranchen(final List<BrancheDTO> branchen) {
        // Passing null resets the list. A later addBranchen then starts a new list instead of
        // extending the old one.
        this.branchen = branchen;
    }

    /**
     * @param dto the branchen to add
     */
    public void addBranchen(final BrancheDTO dto) {
        if (branchen == null) {
            branchen = new ArrayList<BrancheDTO>();
        }
        branchen.add(dto);
    }

    /**
     * @param rubriken the rubriken to set
     */
    public void setRubriken(final List<RubrikDTO> rubriken) {
        this.rubriken = rubriken;
    }

    /**
     * @param dto the rubrik to add
     */
    public void addRubriken(final RubrikDTO dto) {
        if (rubriken == null) {
            rubriken = new ArrayList<RubrikDTO>();
        }
        rubriken.add(dto);
    }

    /**
     * @param themen the themen to set
     */
    public void setThemen(final List<ThemaDTO> themen) {
        this.themen = themen;
    }

    /**
     * @param dto the thema to add
     */
    public void addThemen(final ThemaDTO dto) {
        if (themen == null) {
            themen = new ArrayList<ThemaDTO>();
        }
        themen.add(dto);
    }

    /**
     * @param externeDatenquelle the externeDatenquelle to set
     */
    public void setExterneDatenquelle(final List<ExterneDatenQuellenDTO> externeDatenquelle) {
        this.externeDatenquelle = externeDatenquelle;
    }

    /**
     * @param dto the externeDatenQuelle to add
     */
    public void addExterneDatenquelle(final ExterneDatenQuellenDTO dto) {
        if (externeDatenquelle == null) {
            externeDatenquelle = new ArrayList<ExterneDatenQuellenDTO>();
        }
        externeDatenquelle.add(dto);
    }

    /**
     * @param zahlungsmoeglichkeiten the zahlungsmoeglichkeiten to set
     */
    public void setZahlungsmoeglichkeiten(
            final List<ZahlungsmoeglichkeitenDTO> zahlungsmoeglichkeiten) {
        this.zahlungsmoeglichkeiten = zahlungsmoeglichkeiten;
    }

    /**
     * @param dto the zahlungsmoeglichkeiten to add
     */
    public void addZahlungsmoeglichkeiten(final ZahlungsmoeglichkeitenDTO dto) {
        if (zahlungsmoeglichkeiten == null) {
            zahlungsmoeglichkeiten = new ArrayList<ZahlungsmoeglichkeitenDTO>();
        }
        zahlungsmoeglichkeiten.add(dto);
    }

    /**
     * @param pruefsiegel the pruefsiegel to set
     */
    public void setPruefsiegel(final List<PruefsiegelDTO> pruefsiegel) {
        this.pruefsiegel = pruefsiegel;
    }

    /**
     * @param dto the PRuefsiegel to add
     */
    public void addPruefsiegel(final PruefsiegelDTO dto) {
        if (pruefsiegel == null) {
            pruefsiegel = new ArrayList<PruefsiegelDTO>();
        }
        pruefsiegel.add(dto);
    }

    /**
     * @param eintragAendern the eintragAendern to set
     */
    public void setEintragAendern(final String eintragAendern) {
        this.eintragAendern = eintragAendern;
    }

    /**
     * @param anzeigeName the anzeigeName to set
     */
    public void setAnzeigeName(final String anzeigeName) {
        this.anzeigeName = anzeigeName;
    }

    /**
     * @param adresse the adresse to set
     */
    public void setAdresse(final AdresseDTO adresse) {
        this.adresse = adresse;
    }

    /**
     * @param findeKriterium the findeKriterium to set
     */
    public void setFindeKriterium(final String findeKriterium) {
        this.findeKriterium = findeKriterium;
    }

    /**
     * @param externeInhalte the externeInhalte to set
     */
    public void setExterneInhalte(final List<ExternerInhaltDTO> externeInhalte) {
        this.externeInhalte = externeInhalte;
    }

    /**
     * @param dto the externerInhalt to add.
     */
    public void addExterneInhalte(final ExternerInhaltDTO dto) {
        if (externeInhalte == null) {
            externeInhalte = new ArrayList<ExternerInhaltDTO>();
        }
        externeInhalte.add(dto);
    }

    /**
     * @param gewerblicheEmpfehlungen the gewerblicheEmpfehlungen to set
     */
    public void setGewerblicheEmpfehlungen(
            final List<GewerbeEmpfehlungDTO> gewerblicheEmpfehlungen) {
        this.gewerblicheEmpfehlungen = gewerblicheEmpfehlungen;
    }

    /**
     * @param dto the gewerblicheEmpfehlung to add.
     */
    public void addGewerblicheEmpfehlungen(final GewerbeEmpfehlungDTO dto) {
        if (gewerblicheEmpfehlungen == null) {
            gewerblicheEmpfehlungen = new ArrayList<GewerbeEmpfehlungDTO>();
        }
        gewerblicheEmpfehlungen.add(dto);
    }

    /**
     * @param verbaende the verbaende to set
     */
    public void setVerbaende(final List<VerbandDTO> verbaende) {
        this.verbaende = verbaende;
    }

    /**
     * @param dto the verband to add.
     */
    public void addVerbaende(final VerbandDTO dto) {
        if (verbaende == null) {
            verbaende = new ArrayList<VerbandDTO>();
        }
        verbaende.add(dto);
    }

    /**
     * @param anzeige the anzeige to set
     */
    public void setAnzeige(final AnzeigeDTO anzeige) {
        this.anzeige = anzeige;
    }

    /**
     * @param oeffnungszeiten the oeffnungszeiten dto to set
     */
    public void setOeffnungszeiten(final OeffnungszeitenDTO oeffnungszeiten) {
        this.oeffnungszeiten = oeffnungszeiten;
    }

    /**
     * @param ausbildungsberufe the ausbildungsberufe to set
     */
    public void setAusbildungsberufe(final List<AusbildungsberufDTO> ausbildungsberufe) {
        this.ausbildungsberufe = ausbildungsberufe;
    }

    /**
     * @param dto the ausbildungsberauf to add.
     */
    public void addAusbildungsberufe(final AusbildungsberufDTO dto) {
        if (ausbildungsberufe == null) {
            ausbildungsberufe = new ArrayList<AusbildungsberufDTO>();
        }
        ausbildungsberufe.add(dto);
    }

    /**
     * @param freitexte the freitexte to set
     */
    public void setFreitexte(final List<FreitextDTO> freitexte) {
        this.freitexte = freitexte;
    }

    /**
     * @param dto to add to freitext list.
     */
    public void addFreitexte(final FreitextDTO dto) {
        if (freitexte == null) {
            freitexte = new ArrayList<FreitextDTO>();
        }
        freitexte.add(dto);
    }

    /**
     * @param media the media to set
     */
    public void setMedia(final List<MediaDTO> media) {
        this.media = media;
    }

    /**
     * @param dto the media to add.
     */
    public void addMedia(final MediaDTO dto) {
        if (media == null) {
            media = new ArrayList<MediaDTO>();
        }
        media.add(dto);
    }

    /**
     * @param callToAction the callToAction to add
     */
    public void addCallToAction(final CallToActionDTO callToAction) {
        // A null argument is ignored here, unlike the other add methods, which store null as an
        // entry.
        if (callToAction == null) {
            return;
        }
        // The first action added also becomes the single callToAction, and it is still added to
        // the list. It therefore appears in both elements. Example: addCallToAction(a) then
        // addCallToAction(b) gives callToAction = a and callToActions = [a, b].
        if (this.callToAction == null) {
            this.callToAction = callToAction;

        }
        // Goes through the getter so the list is created if it is still null.
        getCallToActions().add(callToAction);
    }

    /**
     * @param callToAction the callToAction to set
     */
    public void setCallToAction(final CallToActionDTO callToAction) {
        // Replaces only the single callToAction and leaves the list untouched. After this call the
        // single value need not match the first list entry.
        this.callToAction = callToAction;
    }

    /**
     * @param wert the kennzeichen to add
     */
    public void addKennzeichen(final String wert) {
        if (kennzeichen == null) {
            kennzeichen = new ArrayList<String>();
        }
        kennzeichen.add(wert);
    }

    /**
     * @param kennzeichen the kennzeichen to set
     */
    public void setKennzeichen(final List<String> kennzeichen) {
        this.kennzeichen = kennzeichen;
    }

    /**
     * @param unternehmensdaten the unternehmensdaten to set
     */
    public void setUnternehmensdaten(final UnternehmensdatenDTO unternehmensdaten) {
        this.unternehmensdaten = unternehmensdaten;
    }

    /**
     * @param suche the suche to set
     */
    public void setSuche(final SucheDTO suche) {
        // Passing null here makes a null suche appear in JSON, because getSuche is always written.
        this.suche = suche;
    }

    /**
     * @param rollstuhlstatus the rollstuhlstatus to set
     */
    public void setRollstuhlstatus(final JaNeinTeilweiseDTO rollstuhlstatus) {
        this.rollstuhlstatus = rollstuhlstatus;
    }

    /**
     * @param letzteAktualisierung the letzteAktualisierung to set
     */
    public void setLetzteAktualisierung(final String letzteAktualisierung) {
        this.letzteAktualisierung = letzteAktualisierung;
    }

    /**
     * @param bankengruppe the bankengruppe to set
     */
    public void setBankengruppe(final List<String> bankengruppe) {
        this.bankengruppe = bankengruppe;
    }

    /**
     * @param wert the bankengruppe to add the wert to
     */
    public void addBankengruppe(final String wert) {
        if (bankengruppe == null) {
            bankengruppe = new ArrayList<String>();
        }
        bankengruppe.add(wert);
    }

    /**
     * @param ausbildungsbetrieb the ausbildungsbetrieb to set
     */
    public void setAusbildungsbetrieb(final JaNeinDTO ausbildungsbetrieb) {
        this.ausbildungsbetrieb = ausbildungsbetrieb;
    }

    /**
     * @param newsText the newsText to set
     */
    public void setNewsText(final String newsText) {
        this.newsText = newsText;
    }

    /**
     * @param kontakt the kontakt to set
     */
    public void setKontakt(final KontaktDTO kontakt) {
        this.kontakt = kontakt;
    }

    /**
     * @param personen the personen to set
     */
    public void setPersonen(final List<PersonDTO> personen) {
        this.personen = personen;
    }

    /**
     * @param dto the person to add.
     */
    public void addPersonen(final PersonDTO dto) {
        if (personen == null) {
            personen = new ArrayList<PersonDTO>();
        }
        personen.add(dto);
    }

    /**
     * @param bewertung the bewertung to set
     */
    public void setBewertung(final BewertungDTO bewertung) {
        this.bewertung = bewertung;
    }

    public void setVerlagZusatzinformationen(
            final VerlagZusatzinformationenDTO verlagZusatzinformationen) {
        this.verlagZusatzinformationen = verlagZusatzinformationen;
    }

    public void setAehnlicherAnbieter(final List<AehnlicherAnbieterDTO> aehnlicherAnbieter) {
        this.aehnlicherAnbieter = aehnlicherAnbieter;
    }

    @Override
    public String toString() {
        // omitNullValues skips null fields but still prints empty lists. Fields are read directly,
        // so toString does not create the callToActions list. Not printed are realId, bunr,
        // rubriken, themen, callToActions, aehnlicherAnbieter, verlagZusatzinformationen and
        // tensquareZusatzinformationen.
        return MoreObjects.toStringHelper(this).omitNullValues().add("id", id)
                .add("letzteAktualisierung", letzteAktualisierung).add("verlagId", verlagId)
                .add("buab", buab).add("verlagskunde", verlagskunde).add("suche", suche)
                .add("branchen", branchen).add("externeDatenquelle", externeDatenquelle)
                .add("zahlungsmoeglichkeiten", zahlungsmoeglichkeiten).add("pruefsiegel", pruefsiegel)
                .add("eintragAendern", eintragAendern).add("anzeigeName", anzeigeName)
                .add("findeKriterium", findeKriterium).add("personen", personen)
                .add("adresse", adresse).add("kontakt", kontakt)
                .add("externeInhalte", externeInhalte)
                .add("gewerblicheEmpfehlungen", gewerblicheEmpfehlungen)
                .add("verbaende", verbaende).add("anzeige", anzeige)
                .add("oeffnungszeiten", oeffnungszeiten)
                .add("ausbildungsbetrieb", ausbildungsbetrieb)
                .add("ausbildungsberufe", ausbildungsberufe).add("freitexte", freitexte)
                .add("media", media).add("bewertung", bewertung).add("callToAction", callToAction)
                .add("kennzeichen", kennzeichen).add("unternehmensdaten", unternehmensdaten)
                .add("bankengruppe", bankengruppe).add("rollstuhlstatus", rollstuhlstatus)
                .add("newsText", newsText).add("folgeTeilnehmer", folgeTeilnehmer).toString();
    }

}
