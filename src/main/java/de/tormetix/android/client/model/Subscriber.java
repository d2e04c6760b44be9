/*
 * Holds one subscriber record as Gson reads it from and writes it to JSON. Each field is bound to
 * a fixed JSON key through @SerializedName, and the yes/no flag under "verlagskunde" is converted
 * by a nested enum adapter. Every field has a plain setter, a getter and a fluent method that
 * returns the instance for chaining, and every list field also has an add method that creates the
 * list on first use. On the base class, list getters hand out a cached read-only view, keyed on
 * the identity of the current backing list. The nested Modifiable subclass overrides those getters
 * to return the backing ArrayList itself, while equals, hashCode and toString work over the
 * serialized fields and ignore the transient view caches.
 */
package de.tormetix.android.client.model;

import com.google.gson.TypeAdapter;
import com.google.gson.annotations.JsonAdapter;
import com.google.gson.annotations.SerializedName;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

/**
 * Every field starts null, and Gson fills only the keys present in the JSON. Implementing
 * Serializable lets Java serialization write the non-transient fields; the view caches declared
 * after toString are transient and are skipped.
 */
public class Subscriber implements Serializable {

    /**
     * Fixed at 1, so Java deserialization accepts a stream as long as the stored UID matches;
     * changing this number makes streams written with the old value fail to load with an
     * InvalidClassException.
     */
    private static final long serialVersionUID = 1L;

    /**
     * The annotation strings, not the Java field names, decide which JSON properties are read and
     * written. Renaming a field keeps the format intact, but editing a key string moves the field
     * to a different JSON property.
     */
    @SerializedName("id")
    private String id = null;

    @SerializedName("real_id")
    private String realId = null;

    @SerializedName("verlag_id")
    private String verlagId = null;

    @SerializedName("verlag_zusatzinformationen")
    private PublisherDetails verlagZusatzinformationen = null;

    @SerializedName("bunr")
    private String bunr = null;

    @SerializedName("buab")
    private String buab = null;

    /**
     * Gson routes every read and write of this enum through the nested Adapter, which maps between
     * the constants and their stored strings instead of relying on constant names.
     */
    @JsonAdapter(VerlagskundeEnum.Adapter.class)
    public enum VerlagskundeEnum {
        /**
         * Each constant carries the exact string used in JSON. Here the strings equal the constant
         * names, but lookups go through the stored value, so a constant could be renamed without
         * changing the JSON.
         */
        J("J"),
        N("N");

        private String value;

        VerlagskundeEnum(String value) {
            this.value = value;
        }
        public String getValue() {
            return value;
        }

        /**
         * Returns the stored string, so string concatenation and logging show J or N, matching the
         * JSON form.
         */
        @Override
        public String toString() {
            return String.valueOf(value);
        }

        /**
         * Linear scan comparing each constant's value with the input through String.equals.
         * Unknown text, a different case and null all fall through to null instead of throwing:
         * "J" yields J, while "j" or "X" yields null.
         */
        public static VerlagskundeEnum fromValue(String text) {
            for (VerlagskundeEnum b : VerlagskundeEnum.values()) {
                if (String.valueOf(b.value).equals(text)) {
                    return b;
                }
            }
            return null;
        }

        /**
         * Reads and writes the enum as a bare JSON string rather than as an object.
         */
        public static class Adapter extends TypeAdapter<VerlagskundeEnum> {
            @Override
            public void write(final JsonWriter jsonWriter, final VerlagskundeEnum enumeration) throws IOException {
                // Writes the constant's stored value, so N goes out as the JSON string "N".
                jsonWriter.value(String.valueOf(enumeration.getValue()));
            }

            @Override
            public VerlagskundeEnum read(final JsonReader jsonReader) throws IOException {
                // Any string that matches no constant becomes null through fromValue. An
                // unexpected flag value therefore leaves verlagskunde null instead of raising an
                // error from this adapter.
                String value = jsonReader.nextString();
                return VerlagskundeEnum.fromValue(value);
            }
        }
    }

    /**
     * Stays null when the key is absent or its string matches neither constant.
     */
    @SerializedName("verlagskunde")
    private VerlagskundeEnum verlagskunde = null;

    @SerializedName("suche")
    private Search suche = null;

    /**
     * Because this and the other list fields are declared as ArrayList, Gson builds an ArrayList
     * when reading them. Modifiable can also return them under that type without a cast.
     */
    @SerializedName("branche")
    private ArrayList<IDNameValue> branche = null;

    @SerializedName("rubrik")
    private ArrayList<IDNameValue> rubrik = null;

    @SerializedName("thema")
    private ArrayList<IDNameValue> thema = null;

    @SerializedName("anzeige_name")
    private String anzeigeName = null;

    @SerializedName("zahlungsmoeglichkeiten")
    private ArrayList<PaymentInfo> zahlungsmoeglichkeiten = null;

    @SerializedName("adresse")
    private Address adresse = null;

    @SerializedName("kontakt")
    private ContactData kontakt = null;

    @SerializedName("externe_inhalte")
    private ArrayList<ExternalData> externeInhalte = null;

    @SerializedName("verband")
    private ArrayList<Group> verband = null;

    @SerializedName("anzeige")
    private Freecall anzeige = null;

    @SerializedName("oeffnungszeiten")
    private OpeningHours oeffnungszeiten = null;

    @SerializedName("freitext")
    private ArrayList<Freetext> freitext = null;

    @SerializedName("media")
    private ArrayList<MediaItem> media = null;

    @SerializedName("bewertung")
    private Ratings bewertung = null;

    @SerializedName("call_to_action")
    private CallToAction callToAction = null;

    @SerializedName("call_to_action_eintrag")
    private ArrayList<CallToAction> callToActionEintrag = null;

    @SerializedName("bankengruppe")
    private ArrayList<String> bankengruppe = null;

    @SerializedName("Kennzeichen")
    private ArrayList<String> kennzeichen = null;

    @SerializedName("aehnlicheranbieter")
    private ArrayList<SimilarSubscriber> aehnlicheranbieter = null;

    @SerializedName("folgeeintrag")
    private ArrayList<FollowSubscriber> folgeeintrag = null;

    @SerializedName("tensquare_zusatzinformationen")
    private TensquareInformation tensquareZusatzinformationen = null;

    /**
     * Fluent setters like this one assign the field and return the same instance, so calls chain
     * as new Subscriber().id(a).realId(b). Modifiable overrides each one only to narrow the return
     * type.
     */
    public Subscriber id(String id) {
        this.id = id;
        return this;
    }

    /**
     * Get id
     * @return id
     **/
    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public Subscriber realId(String realId) {
        this.realId = realId;
        return this;
    }

    /**
     * Get realId
     * @return realId
     **/
    public String getRealId() {
        return realId;
    }

    public void setRealId(String realId) {
        this.realId = realId;
    }

    public Subscriber verlagId(String verlagId) {
        this.verlagId = verlagId;
        return this;
    }

    /**
     * Get verlagId
     * @return verlagId
     **/
    public String getVerlagId() {
        return verlagId;
    }

    public void setVerlagId(String verlagId) {
        this.verlagId = verlagId;
    }

    public Subscriber verlagZusatzinformationen(PublisherDetails verlagZusatzinformationen) {
        this.verlagZusatzinformationen = verlagZusatzinformationen;
        return this;
    }

    /**
     * Get verlagZusatzinformationen
     * @return verlagZusatzinformationen
     **/
    public PublisherDetails getVerlagZusatzinformationen() {
        return verlagZusatzinformationen;
    }

    public void setVerlagZusatzinformationen(PublisherDetails verlagZusatzinformationen) {
        this.verlagZusatzinformationen = verlagZusatzinformationen;
    }

    public Subscriber bunr(String bunr) {
        this.bunr = bunr;
        return this;
    }

    /**
     * Get bunr
     * @return bunr
     **/
    public String getBunr() {
        return bunr;
    }

    public void setBunr(String bunr) {
        this.bunr = bunr;
    }

    public Subscriber buab(String buab) {
        this.buab = buab;
        return this;
    }

    /**
     * Get buab
     * @return buab
     **/
    public String getBuab() {
        return buab;
    }

    public void setBuab(String buab) {
        this.buab = buab;
    }

    public Subscriber verlagskunde(VerlagskundeEnum verlagskunde) {
        this.verlagskunde = verlagskunde;
        return this;
    }

    /**
     * Get verlagskunde
     * @return verlagskunde
     **/
    public VerlagskundeEnum getVerlagskunde() {
        return verlagskunde;
    }

    public void setVerlagskunde(VerlagskundeEnum verlagskunde) {
        this.verlagskunde = verlagskunde;
    }

    public Subscriber suche(Search suche) {
        this.suche = suche;
        return this;
    }

    /**
     * Get suche
     * @return suche
     **/
    public Search getSuche() {
        return suche;
    }

    public void setSuche(Search suche) {
        this.suche = suche;
    }

    /**
     * Stores the caller's list itself, not a copy. Later changes the caller makes to that list
     * show through getBranche and affect equals and hashCode.
     */
    public Subscriber branche(ArrayList<IDNameValue> branche) {
        this.branche = branche;
        return this;
    }

    /**
     * Creates the list lazily on the first add, so a record that never received entries keeps a
     * null branche until something is added. Duplicates and null items are appended like any other
     * value.
     */
    public Subscriber addBrancheItem(IDNameValue brancheItem) {
        if (this.branche == null) {
            this.branche = new ArrayList<>();
        }
        this.branche.add(brancheItem);
        return this;
    }

    /**
     * Get branche as an unmodifiable view, rebuilt when the backing list changes
     * @return branche
     **/
    public List<IDNameValue> getBranche() {
        // The check compares references, not contents, so the view is rebuilt only when the field
        // points at a different list object. Because Collections.unmodifiableList returns a live
        // view, items added later to the same list still appear through the cached view. Example:
        // after setBranche(a), the first call wraps a; addBrancheItem(x) keeps the reference, so
        // the same view now shows x; a later setBranche(null) makes the references differ, and the
        // cached view becomes null.
        if (branche != brancheReferencedByUnmodifiable) {
            brancheUnmodifiable = branche == null ? null : Collections.unmodifiableList(branche);
            brancheReferencedByUnmodifiable = branche;
        }
        return brancheUnmodifiable;
    }

    /**
     * Returns the backing list itself, so edits made through it change this record directly.
     * Modifiable.getBranche delegates here.
     */
    public ArrayList<IDNameValue> getBrancheModifiable() {
        return branche;
    }

    /**
     * Leaves the cache fields alone; the next getBranche call sees the new reference and rebuilds
     * the view then.
     */
    public void setBranche(ArrayList<IDNameValue> branche) {
        this.branche = branche;
    }

    /**
     * Keeps the caller's list object, so later edits to it by the caller are visible here.
     */
    public Subscriber rubrik(ArrayList<IDNameValue> rubrik) {
        this.rubrik = rubrik;
        return this;
    }

    /**
     * On a record with rubrik still null, the first call creates a new list. The next getRubrik
     * then finds a reference different from the cached null and wraps the new list.
     */
    public Subscriber addRubrikItem(IDNameValue rubrikItem) {
        if (this.rubrik == null) {
            this.rubrik = new ArrayList<>();
        }
        this.rubrik.add(rubrikItem);
        return this;
    }

    /**
     * Get rubrik
     * @return rubrik
     **/
    public List<IDNameValue> getRubrik() {
        // Same reference-keyed cache as getBranche: repeated calls with no reassignment return the
        // identical view object, and any reassignment of rubrik, including to null, causes one
        // rebuild.
        if (rubrik != rubrikReferencedByUnmodifiable) {
            rubrikUnmodifiable = rubrik == null ? null : Collections.unmodifiableList(rubrik);
            rubrikReferencedByUnmodifiable = rubrik;
        }
        return rubrikUnmodifiable;
    }

    /**
     * Hands out the live list rather than a view; callers holding this reference keep seeing this
     * record's list until a setter replaces it.
     */
    public ArrayList<IDNameValue> getRubrikModifiable() {
        return rubrik;
    }

    public void setRubrik(ArrayList<IDNameValue> rubrik) {
        this.rubrik = rubrik;
    }

    public Subscriber thema(ArrayList<IDNameValue> thema) {
        this.thema = thema;
        return this;
    }

    /**
     * Lazily creates thema before the append, so the add never fails on a null list.
     */
    public Subscriber addThemaItem(IDNameValue themaItem) {
        if (this.thema == null) {
            this.thema = new ArrayList<>();
        }
        this.thema.add(themaItem);
        return this;
    }

    /**
     * Get thema
     * @return thema
     **/
    public List<IDNameValue> getThema() {
        // Wraps thema only when its reference has changed since the last call; a null thema yields
        // a null result rather than an empty view.
        if (thema != themaReferencedByUnmodifiable) {
            themaUnmodifiable = thema == null ? null : Collections.unmodifiableList(thema);
            themaReferencedByUnmodifiable = thema;
        }
        return themaUnmodifiable;
    }

    /**
     * Live backing list, returned as is, for callers that need to edit thema in place.
     */
    public ArrayList<IDNameValue> getThemaModifiable() {
        return thema;
    }

    public void setThema(ArrayList<IDNameValue> thema) {
        this.thema = thema;
    }

    public Subscriber anzeigeName(String anzeigeName) {
        this.anzeigeName = anzeigeName;
        return this;
    }

    /**
     * Get anzeigeName
     * @return anzeigeName
     **/
    public String getAnzeigeName() {
        return anzeigeName;
    }

    public void setAnzeigeName(String anzeigeName) {
        this.anzeigeName = anzeigeName;
    }

    /**
     * Stores the given list without copying it, so the caller and this record share it.
     */
    public Subscriber zahlungsmoeglichkeiten(ArrayList<PaymentInfo> zahlungsmoeglichkeiten) {
        this.zahlungsmoeglichkeiten = zahlungsmoeglichkeiten;
        return this;
    }

    /**
     * Appends to zahlungsmoeglichkeiten, creating the list if it is still null; the record is
     * returned for chaining.
     */
    public Subscriber addZahlungsmoeglichkeitenItem(PaymentInfo zahlungsmoeglichkeitenItem) {
        if (this.zahlungsmoeglichkeiten == null) {
            this.zahlungsmoeglichkeiten = new ArrayList<>();
        }
        this.zahlungsmoeglichkeiten.add(zahlungsmoeglichkeitenItem);
        return this;
    }

    /**
     * Get zahlungsmoeglichkeiten
     * @return zahlungsmoeglichkeiten
     **/
    public List<PaymentInfo> getZahlungsmoeglichkeiten() {
        // Rebuilds the cached read-only view only when the field now references another list
        // object; in-place additions need no rebuild because the view reads through to the list.
        if (zahlungsmoeglichkeiten != zahlungsmoeglichkeitenReferencedByUnmodifiable) {
            zahlungsmoeglichkeitenUnmodifiable = zahlungsmoeglichkeiten == null ? null
                    : Collections.unmodifiableList(zahlungsmoeglichkeiten);
            zahlungsmoeglichkeitenReferencedByUnmodifiable = zahlungsmoeglichkeiten;
        }
        return zahlungsmoeglichkeitenUnmodifiable;
    }

    /**
     * Direct access to the payment list; Modifiable's getter returns this same object.
     */
    public ArrayList<PaymentInfo> getZahlungsmoeglichkeitenModifiable() {
        return zahlungsmoeglichkeiten;
    }

    public void setZahlungsmoeglichkeiten(ArrayList<PaymentInfo> zahlungsmoeglichkeiten) {
        this.zahlungsmoeglichkeiten = zahlungsmoeglichkeiten;
    }

    public Subscriber adresse(Address adresse) {
        this.adresse = adresse;
        return this;
    }

    /**
     * Get adresse
     * @return adresse
     **/
    public Address getAdresse() {
        return adresse;
    }

    public void setAdresse(Address adresse) {
        this.adresse = adresse;
    }

    public Subscriber kontakt(ContactData kontakt) {
        this.kontakt = kontakt;
        return this;
    }

    /**
     * Get kontakt
     * @return kontakt
     **/
    public ContactData getKontakt() {
        return kontakt;
    }

    public void setKontakt(ContactData kontakt) {
        this.kontakt = kontakt;
    }

    /**
     * Assigns the caller's list by reference; the view cache notices the change on the next getter
     * call.
     */
    public Subscriber externeInhalte(ArrayList<ExternalData> externeInhalte) {
        this.externeInhalte = externeInhalte;
        return this;
    }

    /**
     * A null externeInhalte is replaced with a new empty list before the item is added.
     */
    public Subscriber addExterneInhalteItem(ExternalData externeInhalteItem) {
        if (this.externeInhalte == null) {
            this.externeInhalte = new ArrayList<>();
        }
        this.externeInhalte.add(externeInhalteItem);
        return this;
    }

    /**
     * Get externeInhalte
     * @return externeInhalte
     **/
    public List<ExternalData> getExterneInhalte() {
        // Reference comparison against the list last wrapped decides whether the cached view is
        // stale. For example, a record read from JSON starts with both cache fields null, and the
        // first call here wraps the list Gson created.
        if (externeInhalte != externeInhalteReferencedByUnmodifiable) {
            externeInhalteUnmodifiable = externeInhalte == null ? null : Collections.unmodifiableList(externeInhalte);
            externeInhalteReferencedByUnmodifiable = externeInhalte;
        }
        return externeInhalteUnmodifiable;
    }

    /**
     * Returns the backing list, so removals or clears made by the caller change this record.
     */
    public ArrayList<ExternalData> getExterneInhalteModifiable() {
        return externeInhalte;
    }

    public void setExterneInhalte(ArrayList<ExternalData> externeInhalte) {
        this.externeInhalte = externeInhalte;
    }

    public Subscriber verband(ArrayList<Group> verband) {
        this.verband = verband;
        return this;
    }

    /**
     * The first call on a null verband creates the list; later calls keep appending to that same
     * list.
     */
    public Subscriber addVerbandItem(Group verbandItem) {
        if (this.verband == null) {
            this.verband = new ArrayList<>();
        }
        this.verband.add(verbandItem);
        return this;
    }

    /**
     * Get verband
     * @return verband
     **/
    public List<Group> getVerband() {
        // Returns null while verband is null. Otherwise it returns a read-only view that is reused
        // until verband is reassigned.
        if (verband != verbandReferencedByUnmodifiable) {
            verbandUnmodifiable = verband == null ? null : Collections.unmodifiableList(verband);
            verbandReferencedByUnmodifiable = verband;
        }
        return verbandUnmodifiable;
    }

    /**
     * Unwrapped access to verband for in-place edits.
     */
    public ArrayList<Group> getVerbandModifiable() {
        return verband;
    }

    public void setVerband(ArrayList<Group> verband) {
        this.verband = verband;
    }

    public Subscriber anzeige(Freecall anzeige) {
        this.anzeige = anzeige;
        return this;
    }

    /**
     * Get anzeige
     * @return anzeige
     **/
    public Freecall getAnzeige() {
        return anzeige;
    }

    public void setAnzeige(Freecall anzeige) {
        this.anzeige = anzeige;
    }

    public Subscriber oeffnungszeiten(OpeningHours oeffnungszeiten) {
        this.oeffnungszeiten = oeffnungszeiten;
        return this;
    }

    /**
     * Get oeffnungszeiten
     * @return oeffnungszeiten
     **/
    public OpeningHours getOeffnungszeiten() {
        return oeffnungszeiten;
    }

    public void setOeffnungszeiten(OpeningHours oeffnungszeiten) {
        this.oeffnungszeiten = oeffnungszeiten;
    }

    public Subscriber freitext(ArrayList<Freetext> freitext) {
        this.freitext = freitext;
        return this;
    }

    /**
     * Adds to freitext, creating the list when none exists yet.
     */
    public Subscriber addFreitextItem(Freetext freitextItem) {
        if (this.freitext == null) {
            this.freitext = new ArrayList<>();
        }
        this.freitext.add(freitextItem);
        return this;
    }

    /**
     * Get freitext
     * @return freitext
     **/
    public List<Freetext> getFreitext() {
        // The cached view stays valid across additions because it reads through to the same list;
        // only a new list reference triggers a rebuild.
        if (freitext != freitextReferencedByUnmodifiable) {
            freitextUnmodifiable = freitext == null ? null : Collections.unmodifiableList(freitext);
            freitextReferencedByUnmodifiable = freitext;
        }
        return freitextUnmodifiable;
    }

    /**
     * Gives out the live freitext list rather than a read-only view.
     */
    public ArrayList<Freetext> getFreitextModifiable() {
        return freitext;
    }

    public void setFreitext(ArrayList<Freetext> freitext) {
        this.freitext = freitext;
    }

    public Subscriber media(ArrayList<MediaItem> media) {
        this.media = media;
        return this;
    }

    /**
     * Appends one media item, lazily creating the list on first use.
     */
    public Subscriber addMediaItem(MediaItem mediaItem) {
        if (this.media == null) {
            this.media = new ArrayList<>();
        }
        this.media.add(mediaItem);
        return this;
    }

    /**
     * Get media
     * @return media
     **/
    public List<MediaItem> getMedia() {
        // Rebuilds the view only after media has been pointed at another list, including null;
        // otherwise the earlier view object is reused.
        if (media != mediaReferencedByUnmodifiable) {
            mediaUnmodifiable = media == null ? null : Collections.unmodifiableList(media);
            mediaReferencedByUnmodifiable = media;
        }
        return mediaUnmodifiable;
    }

    /**
     * Returns the media list itself; edits through it change equals and hashCode results.
     */
    public ArrayList<MediaItem> getMediaModifiable() {
        return media;
    }

    public void setMedia(ArrayList<MediaItem> media) {
        this.media = media;
    }

    public Subscriber bewertung(Ratings bewertung) {
        this.bewertung = bewertung;
        return this;
    }

    /**
     * Get bewertung
     * @return bewertung
     **/
    public Ratings getBewertung() {
        return bewertung;
    }

    public void setBewertung(Ratings bewertung) {
        this.bewertung = bewertung;
    }

    public Subscriber callToAction(CallToAction callToAction) {
        this.callToAction = callToAction;
        return this;
    }

    /**
     * Get callToAction
     * @return callToAction
     **/
    public CallToAction getCallToAction() {
        return callToAction;
    }

    public void setCallToAction(CallToAction callToAction) {
        this.callToAction = callToAction;
    }

    public Subscriber callToActionEintrag(ArrayList<CallToAction> callToActionEintrag) {
        this.callToActionEintrag = callToActionEintrag;
        return this;
    }

    /**
     * The list is created on the first added item, so callToActionEintrag stays null until then.
     */
    public Subscriber addCallToActionEintragItem(CallToAction callToActionEintragItem) {
        if (this.callToActionEintrag == null) {
            this.callToActionEintrag = new ArrayList<>();
        }
        this.callToActionEintrag.add(callToActionEintragItem);
        return this;
    }

    /**
     * Get callToActionEintrag
     * @return callToActionEintrag
     **/
    public List<CallToAction> getCallToActionEintrag() {
        // Same identity-keyed caching as the other list getters; the view rejects mutation calls
        // with UnsupportedOperationException, as Collections.unmodifiableList does.
        if (callToActionEintrag != callToActionEintragReferencedByUnmodifiable) {
            callToActionEintragUnmodifiable = callToActionEintrag == null ? null
                    : Collections.unmodifiableList(callToActionEintrag);
            callToActionEintragReferencedByUnmodifiable = callToActionEintrag;
        }
        return callToActionEintragUnmodifiable;
    }

    /**
     * Live list for callers that must edit the call-to-action entries.
     */
    public ArrayList<CallToAction> getCallToActionEintragModifiable() {
        return callToActionEintrag;
    }

    public void setCallToActionEintrag(ArrayList<CallToAction> callToActionEintrag) {
        this.callToActionEintrag = callToActionEintrag;
    }

    public Subscriber bankengruppe(ArrayList<String> bankengruppe) {
        this.bankengruppe = bankengruppe;
        return this;
    }

    /**
     * Appends one string, creating bankengruppe if it is still null.
     */
    public Subscriber addBankengruppeItem(String bankengruppeItem) {
        if (this.bankengruppe == null) {
            this.bankengruppe = new ArrayList<>();
        }
        this.bankengruppe.add(bankengruppeItem);
        return this;
    }

    /**
     * Get bankengruppe
     * @return bankengruppe
     **/
    public List<String> getBankengruppe() {
        // For example, with bankengruppe holding ["a"], the first call wraps it; after
        // addBankengruppeItem("b"), the same view reports two items.
        if (bankengruppe != bankengruppeReferencedByUnmodifiable) {
            bankengruppeUnmodifiable = bankengruppe == null ? null : Collections.unmodifiableList(bankengruppe);
            bankengruppeReferencedByUnmodifiable = bankengruppe;
        }
        return bankengruppeUnmodifiable;
    }

    /**
     * Returns the bankengruppe list itself, not a view.
     */
    public ArrayList<String> getBankengruppeModifiable() {
        return bankengruppe;
    }

    public void setBankengruppe(ArrayList<String> bankengruppe) {
        this.bankengruppe = bankengruppe;
    }

    public Subscriber kennzeichen(ArrayList<String> kennzeichen) {
        this.kennzeichen = kennzeichen;
        return this;
    }

    /**
     * Lazily creates kennzeichen before the append, so the first add on a fresh record works.
     */
    public Subscriber addKennzeichenItem(String kennzeichenItem) {
        if (this.kennzeichen == null) {
            this.kennzeichen = new ArrayList<>();
        }
        this.kennzeichen.add(kennzeichenItem);
        return this;
    }

    /**
     * Get kennzeichen
     * @return kennzeichen
     **/
    public List<String> getKennzeichen() {
        // A reassigned kennzeichen, detected by reference, gets a fresh view; a null field gives a
        // null result.
        if (kennzeichen != kennzeichenReferencedByUnmodifiable) {
            kennzeichenUnmodifiable = kennzeichen == null ? null : Collections.unmodifiableList(kennzeichen);
            kennzeichenReferencedByUnmodifiable = kennzeichen;
        }
        return kennzeichenUnmodifiable;
    }

    /**
     * Direct access to the backing kennzeichen list.
     */
    public ArrayList<String> getKennzeichenModifiable() {
        return kennzeichen;
    }

    public void setKennzeichen(ArrayList<String> kennzeichen) {
        this.kennzeichen = kennzeichen;
    }

    public Subscriber aehnlicheranbieter(ArrayList<SimilarSubscriber> aehnlicheranbieter) {
        this.aehnlicheranbieter = aehnlicheranbieter;
        return this;
    }

    /**
     * Appends to aehnlicheranbieter, creating the list on first use; the record is returned for
     * chaining.
     */
    public Subscriber addAehnlicheranbieterItem(SimilarSubscriber aehnlicheranbieterItem) {
        if (this.aehnlicheranbieter == null) {
            this.aehnlicheranbieter = new ArrayList<>();
        }
        this.aehnlicheranbieter.add(aehnlicheranbieterItem);
        return this;
    }

    /**
     * Get aehnlicheranbieter
     * @return aehnlicheranbieter
     **/
    public List<SimilarSubscriber> getAehnlicheranbieter() {
        // The view is reused while aehnlicheranbieter keeps the same reference and is rebuilt
        // after any setter or fluent call that swaps it.
        if (aehnlicheranbieter != aehnlicheranbieterReferencedByUnmodifiable) {
            aehnlicheranbieterUnmodifiable = aehnlicheranbieter == null ? null
                    : Collections.unmodifiableList(aehnlicheranbieter);
            aehnlicheranbieterReferencedByUnmodifiable = aehnlicheranbieter;
        }
        return aehnlicheranbieterUnmodifiable;
    }

    /**
     * Returns the live list for callers that need to change it.
     */
    public ArrayList<SimilarSubscriber> getAehnlicheranbieterModifiable() {
        return aehnlicheranbieter;
    }

    public void setAehnlicheranbieter(ArrayList<SimilarSubscriber> aehnlicheranbieter) {
        this.aehnlicheranbieter = aehnlicheranbieter;
    }

    public Subscriber folgeeintrag(ArrayList<FollowSubscriber> folgeeintrag) {
        this.folgeeintrag = folgeeintrag;
        return this;
    }

    /**
     * Creates folgeeintrag lazily, then appends the item, duplicates included.
     */
    public Subscriber addFolgeeintragItem(FollowSubscriber folgeeintragItem) {
        if (this.folgeeintrag == null) {
            this.folgeeintrag = new ArrayList<>();
        }
        this.folgeeintrag.add(folgeeintragItem);
        return this;
    }

    /**
     * Get folgeeintrag
     * @return folgeeintrag
     **/
    public List<FollowSubscriber> getFolgeeintrag() {
        // Rebuilds only when folgeeintrag references a different list than the one last wrapped;
        // otherwise the cached view is returned.
        if (folgeeintrag != folgeeintragReferencedByUnmodifiable) {
            folgeeintragUnmodifiable = folgeeintrag == null ? null : Collections.unmodifiableList(folgeeintrag);
            folgeeintragReferencedByUnmodifiable = folgeeintrag;
        }
        return folgeeintragUnmodifiable;
    }

    /**
     * Backing folgeeintrag list, returned without wrapping.
     */
    public ArrayList<FollowSubscriber> getFolgeeintragModifiable() {
        return folgeeintrag;
    }

    public void setFolgeeintrag(ArrayList<FollowSubscriber> folgeeintrag) {
        this.folgeeintrag = folgeeintrag;
    }

    public Subscriber tensquareZusatzinformationen(TensquareInformation tensquareZusatzinformationen) {
        this.tensquareZusatzinformationen = tensquareZusatzinformationen;
        return this;
    }

    /**
     * Get tensquareZusatzinformationen
     * @return tensquareZusatzinformationen
     **/
    public TensquareInformation getTensquareZusatzinformationen() {
        return tensquareZusatzinformationen;
    }

    public void setTensquareZusatzinformationen(TensquareInformation tensquareZusatzinformationen) {
        this.tensquareZusatzinformationen = tensquareZusatzinformationen;
    }


    @Override
    public boolean equals(java.lang.Object o) {
        // Identity shortcut, which skips comparing every field when both references are the same
        // object.
        if (this == o) {
            return true;
        }
        // Accepts any Subscriber, including Subscriber.Modifiable, which adds no fields, so a plain
        // Subscriber and a Modifiable holding the same field values are equal in either direction.
        if (!(o instanceof Subscriber)) {
            return false;
        }
        Subscriber subscriber = (Subscriber) o;
        // List fields compare element by element and in order through ArrayList.equals, so
        // different list objects holding equal items count as equal. A null list and an empty list
        // do not count as equal, and the transient view caches take no part.
        return Objects.equals(this.id, subscriber.id) &&
        Objects.equals(this.realId, subscriber.realId) &&
        Objects.equals(this.verlagId, subscriber.verlagId) &&
        Objects.equals(this.verlagZusatzinformationen, subscriber.verlagZusatzinformationen) &&
        Objects.equals(this.bunr, subscriber.bunr) &&
        Objects.equals(this.buab, subscriber.buab) &&
        Objects.equals(this.verlagskunde, subscriber.verlagskunde) &&
        Objects.equals(this.suche, subscriber.suche) &&
        Objects.equals(this.branche, subscriber.branche) &&
        Objects.equals(this.rubrik, subscriber.rubrik) &&
        Objects.equals(this.thema, subscriber.thema) &&
        Objects.equals(this.anzeigeName, subscriber.anzeigeName) &&
        Objects.equals(this.zahlungsmoeglichkeiten, subscriber.zahlungsmoeglichkeiten) &&
        Objects.equals(this.adresse, subscriber.adresse) &&
        Objects.equals(this.kontakt, subscriber.kontakt) &&
        Objects.equals(this.externeInhalte, subscriber.externeInhalte) &&
        Objects.equals(this.verband, subscriber.verband) &&
        Objects.equals(this.anzeige, subscriber.anzeige) &&
        Objects.equals(this.oeffnungszeiten, subscriber.oeffnungszeiten) &&
        Objects.equals(this.freitext, subscriber.freitext) &&
        Objects.equals(this.media, subscriber.media) &&
        Objects.equals(this.bewertung, subscriber.bewertung) &&
        Objects.equals(this.callToAction, subscriber.callToAction) &&
        Objects.equals(this.callToActionEintrag, subscriber.callToActionEintrag) &&
        Objects.equals(this.bankengruppe, subscriber.bankengruppe) &&
        Objects.equals(this.kennzeichen, subscriber.kennzeichen) &&
        Objects.equals(this.aehnlicheranbieter, subscriber.aehnlicheranbieter) &&
        Objects.equals(this.folgeeintrag, subscriber.folgeeintrag) &&
        Objects.equals(this.tensquareZusatzinformationen, subscriber.tensquareZusatzinformationen);
    }

    @Override
    public int hashCode() {
        // Hashes the same fields that equals compares, so equal records always get equal hashes.
        // List contents feed into the hash, so adding an item to a list changes the value; a
        // record used as a key in a hash-based collection must not be changed while it is stored
        // there.
        return Objects.hash(id, realId, verlagId, verlagZusatzinformationen, bunr, buab, verlagskunde, suche, branche, rubrik, thema, anzeigeName, zahlungsmoeglichkeiten, adresse, kontakt, externeInhalte, verband, anzeige, oeffnungszeiten, freitext, media, bewertung, callToAction, callToActionEintrag, bankengruppe, kennzeichen, aehnlicheranbieter, folgeeintrag, tensquareZusatzinformationen);
    }


    @Override
    public String toString() {
        // Builds a multi-line dump with one field per line; nested values pass through
        // toIndentedString so their own line breaks nest under this record's fields.
        java.lang.StringBuilder sb = new java.lang.StringBuilder();
        sb.append("class Subscriber {\n");

        sb.append("    id: ").append(toIndentedString(id)).append("\n");
        sb.append("    realId: ").append(toIndentedString(realId)).append("\n");
        sb.append("    verlagId: ").append(toIndentedString(verlagId)).append("\n");
        sb.append("    verlagZusatzinformationen: ").append(toIndentedString(verlagZusatzinformationen)).append("\n");
        sb.append("    bunr: ").append(toIndentedString(bunr)).append("\n");
        sb.append("    buab: ").append(toIndentedString(buab)).append("\n");
        sb.append("    verlagskunde: ").append(toIndentedString(verlagskunde)).append("\n");
        sb.append("    suche: ").append(toIndentedString(suche)).append("\n");
        sb.append("    branche: ").append(toIndentedString(branche)).append("\n");
        sb.append("    rubrik: ").append(toIndentedString(rubrik)).append("\n");
        sb.append("    thema: ").append(toIndentedString(thema)).append("\n");
        sb.append("    anzeigeName: ").append(toIndentedString(anzeigeName)).append("\n");
        sb.append("    zahlungsmoeglichkeiten: ").append(toIndentedString(zahlungsmoeglichkeiten)).append("\n");
        sb.append("    adresse: ").append(toIndentedString(adresse)).append("\n");
        sb.append("    kontakt: ").append(toIndentedString(kontakt)).append("\n");
        sb.append("    externeInhalte: ").append(toIndentedString(externeInhalte)).append("\n");
        sb.append("    verband: ").append(toIndentedString(verband)).append("\n");
        sb.append("    anzeige: ").append(toIndentedString(anzeige)).append("\n");
        sb.append("    oeffnungszeiten: ").append(toIndentedString(oeffnungszeiten)).append("\n");
        sb.append("    freitext: ").append(toIndentedString(freitext)).append("\n");
        sb.append("    media: ").append(toIndentedString(media)).append("\n");
        sb.append("    bewertung: ").append(toIndentedString(bewertung)).append("\n");
        sb.append("    callToAction: ").append(toIndentedString(callToAction)).append("\n");
        sb.append("    callToActionEintrag: ").append(toIndentedString(callToActionEintrag)).append("\n");
        sb.append("    bankengruppe: ").append(toIndentedString(bankengruppe)).append("\n");
        sb.append("    kennzeichen: ").append(toIndentedString(kennzeichen)).append("\n");
        sb.append("    aehnlicheranbieter: ").append(toIndentedString(aehnlicheranbieter)).append("\n");
        sb.append("    folgeeintrag: ").append(toIndentedString(folgeeintrag)).append("\n");
        sb.append("    tensquareZusatzinformationen: ").append(toIndentedString(tensquareZusatzinformationen)).append("\n");
        sb.append("}");
        return sb.toString();
    }

   /**
    * Convert the given object to string with each line indented by 4 spaces
    * (except the first line).
    */
    private String toIndentedString(java.lang.Object o) {
        // A null field prints as the text null instead of causing a NullPointerException.
        if (o == null) {
            return "null";
        }
        // Every newline gains four spaces after it, so "a\nb" becomes "a\n    b". The first line
        // stays as it is because it follows the field label on the same output line.
        return o.toString().replace("\n", "\n    ");
    }

    /**
     * Each list field has a pair: the cached read-only view and the list object it wraps. Both are
     * transient, so Java serialization and Gson, which skips transient fields by default, never
     * write them. A freshly read instance starts with both null, and the first getter call builds
     * the view.
     */
    private transient List<IDNameValue> brancheUnmodifiable = null;
    /**
     * Remembers which list the view was built from; the getters compare the live field against it
     * by identity to decide whether the view is stale.
     */
    private transient ArrayList<IDNameValue> brancheReferencedByUnmodifiable = null;
    private transient List<IDNameValue> rubrikUnmodifiable = null;
    private transient ArrayList<IDNameValue> rubrikReferencedByUnmodifiable = null;
    private transient List<IDNameValue> themaUnmodifiable = null;
    private transient ArrayList<IDNameValue> themaReferencedByUnmodifiable = null;
    private transient List<PaymentInfo> zahlungsmoeglichkeitenUnmodifiable = null;
    private transient ArrayList<PaymentInfo> zahlungsmoeglichkeitenReferencedByUnmodifiable = null;
    private transient List<ExternalData> externeInhalteUnmodifiable = null;
    private transient ArrayList<ExternalData> externeInhalteReferencedByUnmodifiable = null;
    private transient List<Group> verbandUnmodifiable = null;
    private transient ArrayList<Group> verbandReferencedByUnmodifiable = null;
    private transient List<Freetext> freitextUnmodifiable = null;
    private transient ArrayList<Freetext> freitextReferencedByUnmodifiable = null;
    private transient List<MediaItem> mediaUnmodifiable = null;
    private transient ArrayList<MediaItem> mediaReferencedByUnmodifiable = null;
    private transient List<CallToAction> callToActionEintragUnmodifiable = null;
    private transient ArrayList<CallToAction> callToActionEintragReferencedByUnmodifiable = null;
    private transient List<String> bankengruppeUnmodifiable = null;
    private transient ArrayList<String> bankengruppeReferencedByUnmodifiable = null;
    private transient List<String> kennzeichenUnmodifiable = null;
    private transient ArrayList<String> kennzeichenReferencedByUnmodifiable = null;
    private transient List<SimilarSubscriber> aehnlicheranbieterUnmodifiable = null;
    private transient ArrayList<SimilarSubscriber> aehnlicheranbieterReferencedByUnmodifiable = null;
    private transient List<FollowSubscriber> folgeeintragUnmodifiable = null;
    private transient ArrayList<FollowSubscriber> folgeeintragReferencedByUnmodifiable = null;

    /**
     * Edits the record in place: its list getters return the backing ArrayList instead of a
     * read-only view. It declares no fields of its own, so it carries, compares and prints the
     * same data as a plain Subscriber.
     */
    public static class Modifiable extends Subscriber {

        /**
         * Starts with every field null, like a plain Subscriber.
         */
        public Modifiable() {
        }

        /**
         * Copy constructor. Object fields are shared by reference with the source, while each
         * non-null list is copied into a new ArrayList, so adding or removing items here leaves
         * the source's lists untouched; the items themselves are still shared.
         */
        public Modifiable(Subscriber subscriber) {
            // A null source gives an instance with every field null rather than an exception.
            if (subscriber == null)
                return;

            // Each of these setters is overridden in this class, and every override just calls the
            // base setter, so they do nothing beyond the base assignment.
            setId(subscriber.getId());
            setRealId(subscriber.getRealId());
            setVerlagId(subscriber.getVerlagId());
            setVerlagZusatzinformationen(subscriber.getVerlagZusatzinformationen());
            setBunr(subscriber.getBunr());
            setBuab(subscriber.getBuab());
            setVerlagskunde(subscriber.getVerlagskunde());
            setSuche(subscriber.getSuche());
            setAnzeigeName(subscriber.getAnzeigeName());
            setAdresse(subscriber.getAdresse());
            setKontakt(subscriber.getKontakt());
            setAnzeige(subscriber.getAnzeige());
            setOeffnungszeiten(subscriber.getOeffnungszeiten());
            setBewertung(subscriber.getBewertung());
            setCallToAction(subscriber.getCallToAction());
            setTensquareZusatzinformationen(subscriber.getTensquareZusatzinformationen());

            // List containers
            if (subscriber.getBranche() != null)
                setBranche(new ArrayList<>(subscriber.getBranche()));

            // Reading through the getter works for either kind of source: a plain Subscriber
            // returns its read-only view, a Modifiable returns its backing list, and both are
            // copied the same way. A null list stays null instead of becoming empty.
            if (subscriber.getRubrik() != null)
                setRubrik(new ArrayList<>(subscriber.getRubrik()));

            if (subscriber.getThema() != null)
                setThema(new ArrayList<>(subscriber.getThema()));

            if (subscriber.getZahlungsmoeglichkeiten() != null)
                setZahlungsmoeglichkeiten(new ArrayList<>(subscriber.getZahlungsmoeglichkeiten()));

            if (subscriber.getExterneInhalte() != null)
                setExterneInhalte(new ArrayList<>(subscriber.getExterneInhalte()));

            if (subscriber.getVerband() != null)
                setVerband(new ArrayList<>(subscriber.getVerband()));

            if (subscriber.getFreitext() != null)
                setFreitext(new ArrayList<>(subscriber.getFreitext()));

            if (subscriber.getMedia() != null)
                setMedia(new ArrayList<>(subscriber.getMedia()));

            if (subscriber.getCallToActionEintrag() != null)
                setCallToActionEintrag(new ArrayList<>(subscriber.getCallToActionEintrag()));

            if (subscriber.getBankengruppe() != null)
                setBankengruppe(new ArrayList<>(subscriber.getBankengruppe()));

            if (subscriber.getKennzeichen() != null)
                setKennzeichen(new ArrayList<>(subscriber.getKennzeichen()));

            if (subscriber.getAehnlicheranbieter() != null)
                setAehnlicheranbieter(new ArrayList<>(subscriber.getAehnlicheranbieter()));

            if (subscriber.getFolgeeintrag() != null)
                setFolgeeintrag(new ArrayList<>(subscriber.getFolgeeintrag()));
        }

        /**
         * The setter overrides only delegate. The fluent overrides that follow each one narrow the
         * return type, so a chain like new Modifiable().id(a).addBrancheItem(x) stays typed as
         * Modifiable.
         */
        @Override
        public void setId(String id) {
            super.setId(id);
        }

        /**
         * The base method already returns this; this override changes only the static type seen by
         * the caller.
         */
        @Override
        public Subscriber.Modifiable id(String id) {
            super.id(id);
            return this;
        }

        @Override
        public void setRealId(String realId) {
            super.setRealId(realId);
        }

        @Override
        public Subscriber.Modifiable realId(String realId) {
            super.realId(realId);
            return this;
        }

        @Override
        public void setVerlagId(String verlagId) {
            super.setVerlagId(verlagId);
        }

        @Override
        public Subscriber.Modifiable verlagId(String verlagId) {
            super.verlagId(verlagId);
            return this;
        }

        @Override
        public void setVerlagZusatzinformationen(PublisherDetails verlagZusatzinformationen) {
            super.setVerlagZusatzinformationen(verlagZusatzinformationen);
        }

        @Override
        public Subscriber.Modifiable verlagZusatzinformationen(PublisherDetails verlagZusatzinformationen) {
            super.verlagZusatzinformationen(verlagZusatzinformationen);
            return this;
        }

        @Override
        public void setBunr(String bunr) {
            super.setBunr(bunr);
        }

        @Override
        public Subscriber.Modifiable bunr(String bunr) {
            super.bunr(bunr);
            return this;
        }

        @Override
        public void setBuab(String buab) {
            super.setBuab(buab);
        }

        @Override
        public Subscriber.Modifiable buab(String buab) {
            super.buab(buab);
            return this;
        }

        @Override
        public void setVerlagskunde(Subscriber.VerlagskundeEnum verlagskunde) {
            super.setVerlagskunde(verlagskunde);
        }

        @Override
        public Subscriber.Modifiable verlagskunde(Subscriber.VerlagskundeEnum verlagskunde) {
            super.verlagskunde(verlagskunde);
            return this;
        }

        @Override
        public void setSuche(Search suche) {
            super.setSuche(suche);
        }

        @Override
        public Subscriber.Modifiable suche(Search suche) {
            super.suche(suche);
            return this;
        }

        /**
         * Covariant override returning ArrayList. Callers get the live backing list, so add,
         * remove and clear act on this record directly and show in equals, hashCode and serialized
         * output. The base class's view cache is bypassed, and null comes back while the field is
         * unset.
         */
        @Override
        public ArrayList<IDNameValue> getBranche() {
            return super.getBrancheModifiable();
        }

        @Override
        public void setBranche(ArrayList<IDNameValue> branche) {
            super.setBranche(branche);
        }

        @Override
        public Subscriber.Modifiable branche(ArrayList<IDNameValue> branche) {
            super.branche(branche);
            return this;
        }

        /**
         * Returns the rubrik list itself instead of a read-only view, so edits made through it
         * stick.
         */
        @Override
        public ArrayList<IDNameValue> getRubrik() {
            return super.getRubrikModifiable();
        }

        @Override
        public void setRubrik(ArrayList<IDNameValue> rubrik) {
            super.setRubrik(rubrik);
        }

        @Override
        public Subscriber.Modifiable rubrik(ArrayList<IDNameValue> rubrik) {
            super.rubrik(rubrik);
            return this;
        }

        /**
         * Backing thema list, handed out unwrapped under the ArrayList type.
         */
        @Override
        public ArrayList<IDNameValue> getThema() {
            return super.getThemaModifiable();
        }

        @Override
        public void setThema(ArrayList<IDNameValue> thema) {
            super.setThema(thema);
        }

        @Override
        public Subscriber.Modifiable thema(ArrayList<IDNameValue> thema) {
            super.thema(thema);
            return this;
        }

        @Override
        public void setAnzeigeName(String anzeigeName) {
            super.setAnzeigeName(anzeigeName);
        }

        @Override
        public Subscriber.Modifiable anzeigeName(String anzeigeName) {
            super.anzeigeName(anzeigeName);
            return this;
        }

        /**
         * Returns the live payment list, so callers of this subclass can edit it without going
         * through add methods.
         */
        @Override
        public ArrayList<PaymentInfo> getZahlungsmoeglichkeiten() {
            return super.getZahlungsmoeglichkeitenModifiable();
        }

        @Override
        public void setZahlungsmoeglichkeiten(ArrayList<PaymentInfo> zahlungsmoeglichkeiten) {
            super.setZahlungsmoeglichkeiten(zahlungsmoeglichkeiten);
        }

        @Override
        public Subscriber.Modifiable zahlungsmoeglichkeiten(ArrayList<PaymentInfo> zahlungsmoeglichkeiten) {
            super.zahlungsmoeglichkeiten(zahlungsmoeglichkeiten);
            return this;
        }

        @Override
        public void setAdresse(Address adresse) {
            super.setAdresse(adresse);
        }

        @Override
        public Subscriber.Modifiable adresse(Address adresse) {
            super.adresse(adresse);
            return this;
        }

        @Override
        public void setKontakt(ContactData kontakt) {
            super.setKontakt(kontakt);
        }

        @Override
        public Subscriber.Modifiable kontakt(ContactData kontakt) {
            super.kontakt(kontakt);
            return this;
        }

        /**
         * Unwrapped access to externeInhalte; a null field stays null here and is not replaced by
         * an empty list.
         */
        @Override
        public ArrayList<ExternalData> getExterneInhalte() {
            return super.getExterneInhalteModifiable();
        }

        @Override
        public void setExterneInhalte(ArrayList<ExternalData> externeInhalte) {
            super.setExterneInhalte(externeInhalte);
        }

        @Override
        public Subscriber.Modifiable externeInhalte(ArrayList<ExternalData> externeInhalte) {
            super.externeInhalte(externeInhalte);
            return this;
        }

        /**
         * Gives the backing verband list for in-place changes.
         */
        @Override
        public ArrayList<Group> getVerband() {
            return super.getVerbandModifiable();
        }

        @Override
        public void setVerband(ArrayList<Group> verband) {
            super.setVerband(verband);
        }

        @Override
        public Subscriber.Modifiable verband(ArrayList<Group> verband) {
            super.verband(verband);
            return this;
        }

        @Override
        public void setAnzeige(Freecall anzeige) {
            super.setAnzeige(anzeige);
        }

        @Override
        public Subscriber.Modifiable anzeige(Freecall anzeige) {
            super.anzeige(anzeige);
            return this;
        }

        @Override
        public void setOeffnungszeiten(OpeningHours oeffnungszeiten) {
            super.setOeffnungszeiten(oeffnungszeiten);
        }

        @Override
        public Subscriber.Modifiable oeffnungszeiten(OpeningHours oeffnungszeiten) {
            super.oeffnungszeiten(oeffnungszeiten);
            return this;
        }

        /**
         * Returns freitext itself; an earlier reference obtained here stops reflecting this record
         * once a setter swaps the list.
         */
        @Override
        public ArrayList<Freetext> getFreitext() {
            return super.getFreitextModifiable();
        }

        @Override
        public void setFreitext(ArrayList<Freetext> freitext) {
            super.setFreitext(freitext);
        }

        @Override
        public Subscriber.Modifiable freitext(ArrayList<Freetext> freitext) {
            super.freitext(freitext);
            return this;
        }

        /**
         * Live media list, not a view.
         */
        @Override
        public ArrayList<MediaItem> getMedia() {
            return super.getMediaModifiable();
        }

        @Override
        public void setMedia(ArrayList<MediaItem> media) {
            super.setMedia(media);
        }

        @Override
        public Subscriber.Modifiable media(ArrayList<MediaItem> media) {
            super.media(media);
            return this;
        }

        @Override
        public void setBewertung(Ratings bewertung) {
            super.setBewertung(bewertung);
        }

        @Override
        public Subscriber.Modifiable bewertung(Ratings bewertung) {
            super.bewertung(bewertung);
            return this;
        }

        @Override
        public void setCallToAction(CallToAction callToAction) {
            super.setCallToAction(callToAction);
        }

        @Override
        public Subscriber.Modifiable callToAction(CallToAction callToAction) {
            super.callToAction(callToAction);
            return this;
        }

        /**
         * Returns the backing call-to-action list so entries can be edited in place.
         */
        @Override
        public ArrayList<CallToAction> getCallToActionEintrag() {
            return super.getCallToActionEintragModifiable();
        }

        @Override
        public void setCallToActionEintrag(ArrayList<CallToAction> callToActionEintrag) {
            super.setCallToActionEintrag(callToActionEintrag);
        }

        @Override
        public Subscriber.Modifiable callToActionEintrag(ArrayList<CallToAction> callToActionEintrag) {
            super.callToActionEintrag(callToActionEintrag);
            return this;
        }

        /**
         * Hands out bankengruppe directly under its ArrayList type.
         */
        @Override
        public ArrayList<String> getBankengruppe() {
            return super.getBankengruppeModifiable();
        }

        @Override
        public void setBankengruppe(ArrayList<String> bankengruppe) {
            super.setBankengruppe(bankengruppe);
        }

        @Override
        public Subscriber.Modifiable bankengruppe(ArrayList<String> bankengruppe) {
            super.bankengruppe(bankengruppe);
            return this;
        }

        /**
         * The kennzeichen list itself, open to modification.
         */
        @Override
        public ArrayList<String> getKennzeichen() {
            return super.getKennzeichenModifiable();
        }

        @Override
        public void setKennzeichen(ArrayList<String> kennzeichen) {
            super.setKennzeichen(kennzeichen);
        }

        @Override
        public Subscriber.Modifiable kennzeichen(ArrayList<String> kennzeichen) {
            super.kennzeichen(kennzeichen);
            return this;
        }

        /**
         * Returns the backing aehnlicheranbieter list rather than a copy.
         */
        @Override
        public ArrayList<SimilarSubscriber> getAehnlicheranbieter() {
            return super.getAehnlicheranbieterModifiable();
        }

        @Override
        public void setAehnlicheranbieter(ArrayList<SimilarSubscriber> aehnlicheranbieter) {
            super.setAehnlicheranbieter(aehnlicheranbieter);
        }

        @Override
        public Subscriber.Modifiable aehnlicheranbieter(ArrayList<SimilarSubscriber> aehnlicheranbieter) {
            super.aehnlicheranbieter(aehnlicheranbieter);
            return this;
        }

        /**
         * Live folgeeintrag list; changes made through it show in every later read of this record.
         */
        @Override
        public ArrayList<FollowSubscriber> getFolgeeintrag() {
            return super.getFolgeeintragModifiable();
        }

        @Override
        public void setFolgeeintrag(ArrayList<FollowSubscriber> folgeeintrag) {
            super.setFolgeeintrag(folgeeintrag);
        }

        @Override
        public Subscriber.Modifiable folgeeintrag(ArrayList<FollowSubscriber> folgeeintrag) {
            super.folgeeintrag(folgeeintrag);
            return this;
        }

        @Override
        public void setTensquareZusatzinformationen(TensquareInformation tensquareZusatzinformationen) {
            super.setTensquareZusatzinformationen(tensquareZusatzinformationen);
        }

        @Override
        public Subscriber.Modifiable tensquareZusatzinformationen(TensquareInformation tensquareZusatzinformationen) {
            super.tensquareZusatzinformationen(tensquareZusatzinformationen);
            return this;
        }

        /**
         * Delegates to the base add, which creates the list when it is null, then returns this
         * typed as Modifiable. A null obtained from getBranche before the first add does not turn
         * into the new list; call getBranche again to reach it.
         */
        @Override
        public Subscriber.Modifiable addBrancheItem(IDNameValue brancheItem) {
            super.addBrancheItem(brancheItem);
            return this;
        }

        @Override
        public Subscriber.Modifiable addRubrikItem(IDNameValue rubrikItem) {
            super.addRubrikItem(rubrikItem);
            return this;
        }

        @Override
        public Subscriber.Modifiable addThemaItem(IDNameValue themaItem) {
            super.addThemaItem(themaItem);
            return this;
        }

        /**
         * Appends through the base method, so the lazy creation of the payment list also applies
         * here.
         */
        @Override
        public Subscriber.Modifiable addZahlungsmoeglichkeitenItem(PaymentInfo zahlungsmoeglichkeitenItem) {
            super.addZahlungsmoeglichkeitenItem(zahlungsmoeglichkeitenItem);
            return this;
        }

        @Override
        public Subscriber.Modifiable addExterneInhalteItem(ExternalData externeInhalteItem) {
            super.addExterneInhalteItem(externeInhalteItem);
            return this;
        }

        @Override
        public Subscriber.Modifiable addVerbandItem(Group verbandItem) {
            super.addVerbandItem(verbandItem);
            return this;
        }

        @Override
        public Subscriber.Modifiable addFreitextItem(Freetext freitextItem) {
            super.addFreitextItem(freitextItem);
            return this;
        }

        /**
         * Same delegation: the item lands in the backing media list, which getMedia on this
         * instance then returns directly.
         */
        @Override
        public Subscriber.Modifiable addMediaItem(MediaItem mediaItem) {
            super.addMediaItem(mediaItem);
            return this;
        }

        @Override
        public Subscriber.Modifiable addCallToActionEintragItem(CallToAction callToActionEintragItem) {
            super.addCallToActionEintragItem(callToActionEintragItem);
            return this;
        }

        @Override
        public Subscriber.Modifiable addBankengruppeItem(String bankengruppeItem) {
            super.addBankengruppeItem(bankengruppeItem);
            return this;
        }

        @Override
        public Subscriber.Modifiable addKennzeichenItem(String kennzeichenItem) {
            super.addKennzeichenItem(kennzeichenItem);
            return this;
        }

        @Override
        public Subscriber.Modifiable addAehnlicheranbieterItem(SimilarSubscriber aehnlicheranbieterItem) {
            super.addAehnlicheranbieterItem(aehnlicheranbieterItem);
            return this;
        }

        /**
         * Delegates the append, creating folgeeintrag when needed, and keeps the Modifiable type
         * for further chained calls.
         */
        @Override
        public Subscriber.Modifiable addFolgeeintragItem(FollowSubscriber folgeeintragItem) {
            super.addFolgeeintragItem(folgeeintragItem);
            return this;
        }
    }

}
