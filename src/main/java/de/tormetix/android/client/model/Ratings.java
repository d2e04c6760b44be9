/*
 * Holds a ratings block that Gson reads from and writes to JSON: two lists, a TextlessRating, a
 * Float, an Integer and a two-value enum, each null until it is set or present in the JSON. The
 * list getters return unmodifiable views, which are rebuilt only when the underlying list
 * reference changes. The *Modifiable getters and the nested Modifiable subclass expose the backing
 * ArrayList itself. Setters and fluent methods store the given references without copying, and
 * add*Item creates a list on first use. equals and hashCode cover the six serialized fields and
 * ignore the transient view caches.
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

public class Ratings implements Serializable {

  /**
   * Fixed version id for Java serialization. The transient view caches are not written, so a
   * deserialized instance starts with null caches and rebuilds them on the first getter call.
   */
  private static final long serialVersionUID = 1L;

  @SerializedName("bewertung_partner")
  private ArrayList<PartnerRatings> bewertungPartner = null;

  @SerializedName("fremd_bewertung")
  private ArrayList<ForeignRating> fremdBewertung = null;

  @SerializedName("bewertung_ohne_text")
  private TextlessRating bewertungOhneText = null;

  @SerializedName("bewertung_gesamt")
  private Float bewertungGesamt = null;

  @SerializedName("bewertung_anzahl")
  private Integer bewertungAnzahl = null;

  /**
   * darfBewertungenHaben
   */
  @JsonAdapter(DarfBewertungenHabenEnum.Adapter.class)
  public enum DarfBewertungenHabenEnum {

    J("J"),

    N("N");

    private String value;

    DarfBewertungenHabenEnum(String value) {
      this.value = value;
    }

    public String getValue() {
      return value;
    }

    @Override
    public String toString() {
      return String.valueOf(value);
    }

    /**
     * Linear search over both constants that compares the wire text exactly and case-sensitively:
     * "J" gives J, while "j" or null give null rather than an exception.
     */
    public static DarfBewertungenHabenEnum fromValue(String text) {
      for (DarfBewertungenHabenEnum b : DarfBewertungenHabenEnum.values()) {
        if (String.valueOf(b.value).equals(text)) {
          return b;
        }
      }
      return null;
    }

    public static class Adapter extends TypeAdapter<DarfBewertungenHabenEnum> {
      @Override
      public void write(JsonWriter jsonWriter, DarfBewertungenHabenEnum enumeration)
          throws IOException {
        // Writes the constant's wire text as a JSON string, so J is emitted as "J".
        jsonWriter.value(String.valueOf(enumeration.getValue()));
      }

      @Override
      public DarfBewertungenHabenEnum read(JsonReader jsonReader) throws IOException {
        // Reads the next token as a string. Text that matches no constant yields null, so an
        // unknown value leaves the field null instead of failing the parse.
        String value = jsonReader.nextString();
        return DarfBewertungenHabenEnum.fromValue(String.valueOf(value));
      }
    }
  }

  @SerializedName("darf_bewertungen_haben")
  private DarfBewertungenHabenEnum darfBewertungenHaben = null;

  /**
   * Cached read-only view handed out by getBewertungPartner. It is transient, so neither Java
   * serialization nor Gson's default settings write it.
   */
  private transient List<PartnerRatings> bewertungPartnerUnmodifiable = null;

  /**
   * The list reference the cached view was built from. The getter compares it by identity with
   * bewertungPartner to tell whether a setter has swapped the list since the view was made.
   */
  private transient ArrayList<PartnerRatings> bewertungPartnerReferencedByUnmodifiable = null;

  private transient List<ForeignRating> fremdBewertungUnmodifiable = null;

  private transient ArrayList<ForeignRating> fremdBewertungReferencedByUnmodifiable = null;

  /**
   * Creates the list lazily on the first add. Setters keep the caller's ArrayList, so adding here
   * also changes that caller-owned list. Duplicates and null items are added as given.
   */
  public Ratings addBewertungPartnerItem(PartnerRatings bewertungPartnerItem) {
    if (this.bewertungPartner == null) {
      this.bewertungPartner = new ArrayList<PartnerRatings>();
    }
    this.bewertungPartner.add(bewertungPartnerItem);
    return this;
  }

  public Ratings addFremdBewertungItem(ForeignRating fremdBewertungItem) {
    if (this.fremdBewertung == null) {
      this.fremdBewertung = new ArrayList<ForeignRating>();
    }
    this.fremdBewertung.add(fremdBewertungItem);
    return this;
  }

  /** Get bewertungAnzahl */
  public Integer getBewertungAnzahl() {
    return bewertungAnzahl;
  }

  /** Get bewertungGesamt */
  public Float getBewertungGesamt() {
    return bewertungGesamt;
  }

  /** Get bewertungOhneText */
  public TextlessRating getBewertungOhneText() {
    return bewertungOhneText;
  }

  /**
   * Get unmodifiable bewertungPartner
   *
   * @return unmodifiableList
   */
  public List<PartnerRatings> getBewertungPartner() {
    // Identity check, not equals: after setBewertungPartner(newList) the references differ and a
    // fresh view is built. Items added to the same list need no rebuild, because
    // Collections.unmodifiableList is a live view of it. When both references are null, the cached
    // null is returned.
    if (bewertungPartner != bewertungPartnerReferencedByUnmodifiable) {
      bewertungPartnerUnmodifiable =
          bewertungPartner == null ? null : Collections.unmodifiableList(bewertungPartner);
      bewertungPartnerReferencedByUnmodifiable = bewertungPartner;
    }
    return bewertungPartnerUnmodifiable;
  }

  /**
   * Returns the backing list itself, or null. Changes made through it bypass the read-only view
   * and are visible through views already handed out.
   */
  public ArrayList<PartnerRatings> getBewertungPartnerModifiable() {
    return bewertungPartner;
  }

  /** Get darfBewertungenHaben */
  public DarfBewertungenHabenEnum getDarfBewertungenHaben() {
    return darfBewertungenHaben;
  }

  /**
   * Get unmodifiable fremdBewertung
   *
   * @return unmodifiableList
   */
  public List<ForeignRating> getFremdBewertung() {
    // Same identity-based cache as getBewertungPartner, applied to fremdBewertung.
    if (fremdBewertung != fremdBewertungReferencedByUnmodifiable) {
      fremdBewertungUnmodifiable =
          fremdBewertung == null ? null : Collections.unmodifiableList(fremdBewertung);
      fremdBewertungReferencedByUnmodifiable = fremdBewertung;
    }
    return fremdBewertungUnmodifiable;
  }

  public ArrayList<ForeignRating> getFremdBewertungModifiable() {
    return fremdBewertung;
  }

  /** Set bewertungAnzahl */
  public void setBewertungAnzahl(Integer bewertungAnzahl) {
    this.bewertungAnzahl = bewertungAnzahl;
  }

  /** Set bewertungGesamt */
  public void setBewertungGesamt(Float bewertungGesamt) {
    this.bewertungGesamt = bewertungGesamt;
  }

  /** Set bewertungOhneText */
  public void setBewertungOhneText(TextlessRating bewertungOhneText) {
    this.bewertungOhneText = bewertungOhneText;
  }

  /** Set bewertungPartner */
  public void setBewertungPartner(ArrayList<PartnerRatings> bewertungPartner) {
    this.bewertungPartner = bewertungPartner;
  }

  /** Set darfBewertungenHaben */
  public void setDarfBewertungenHaben(DarfBewertungenHabenEnum darfBewertungenHaben) {
    this.darfBewertungenHaben = darfBewertungenHaben;
  }

  /** Set fremdBewertung */
  public void setFremdBewertung(ArrayList<ForeignRating> fremdBewertung) {
    this.fremdBewertung = fremdBewertung;
  }

  public Ratings bewertungAnzahl(Integer bewertungAnzahl) {
    this.bewertungAnzahl = bewertungAnzahl;
    return this;
  }

  public Ratings bewertungGesamt(Float bewertungGesamt) {
    this.bewertungGesamt = bewertungGesamt;
    return this;
  }

  public Ratings bewertungOhneText(TextlessRating bewertungOhneText) {
    this.bewertungOhneText = bewertungOhneText;
    return this;
  }

  /**
   * Stores the reference unchanged and returns this for chaining. The next getBewertungPartner
   * call sees the new reference and rebuilds its view.
   */
  public Ratings bewertungPartner(ArrayList<PartnerRatings> bewertungPartner) {
    this.bewertungPartner = bewertungPartner;
    return this;
  }

  public Ratings darfBewertungenHaben(DarfBewertungenHabenEnum darfBewertungenHaben) {
    this.darfBewertungenHaben = darfBewertungenHaben;
    return this;
  }

  public Ratings fremdBewertung(ArrayList<ForeignRating> fremdBewertung) {
    this.fremdBewertung = fremdBewertung;
    return this;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    // Uses instanceof rather than getClass, so a Ratings and a Ratings.Modifiable with equal
    // fields compare equal both ways, since Modifiable does not override equals.
    if (!(o instanceof Ratings)) {
      return false;
    }
    Ratings ratings = (Ratings) o;
    // Lists are compared element by element through ArrayList.equals, so order matters. The
    // transient caches take no part.
    return Objects.equals(this.bewertungPartner, ratings.bewertungPartner)
        && Objects.equals(this.fremdBewertung, ratings.fremdBewertung)
        && Objects.equals(this.bewertungOhneText, ratings.bewertungOhneText)
        && Objects.equals(this.bewertungGesamt, ratings.bewertungGesamt)
        && Objects.equals(this.bewertungAnzahl, ratings.bewertungAnzahl)
        && Objects.equals(this.darfBewertungenHaben, ratings.darfBewertungenHaben);
  }

  @Override
  public int hashCode() {
    // Hashes the same six fields that equals compares, so equal objects get equal hash codes.
    return Objects.hash(
        bewertungPartner,
        fremdBewertung,
        bewertungOhneText,
        bewertungGesamt,
        bewertungAnzahl,
        darfBewertungenHaben);
  }

  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder();
    sb.append("class Ratings {\n");

    sb.append("    bewertungPartner: ")
        .append(toIndentedString(bewertungPartner))
        .append("\n");
    sb.append("    fremdBewertung: ").append(toIndentedString(fremdBewertung)).append("\n");
    sb.append("    bewertungOhneText: ")
        .append(toIndentedString(bewertungOhneText))
        .append("\n");
    sb.append("    bewertungGesamt: ").append(toIndentedString(bewertungGesamt)).append("\n");
    sb.append("    bewertungAnzahl: ").append(toIndentedString(bewertungAnzahl)).append("\n");
    sb.append("    darfBewertungenHaben: ")
        .append(toIndentedString(darfBewertungenHaben))
        .append("\n");
    sb.append("}");
    return sb.toString();
  }

  /**
   * Convert the given object to string with each line indented by 4 spaces (except the first line).
   */
  private String toIndentedString(Object o) {
    // Null prints as the word null. Otherwise each line break gains four spaces, so a nested value
    // rendering as "a\nb" appears as "a\n    b" under its label.
    if (o == null) {
      return "null";
    }
    return o.toString().replace("\n", "\n    ");
  }

  /**
   * Mutable variant. Its list getters return the backing ArrayList through covariant overrides,
   * and its fluent methods return Modifiable so chains keep this type.
   */
  public static class Modifiable extends Ratings {

    public Modifiable(){};

    /**
     * Copy constructor; a null source leaves every field null. Scalars and the TextlessRating are
     * shared by reference. Each non-null list is copied into a new ArrayList, so later adding or
     * removing items does not touch the source, although the items themselves are shared.
     */
    public Modifiable(Ratings mR){
      if(mR == null) return;
      this.setBewertungOhneText(mR.getBewertungOhneText());
      this.setBewertungGesamt(mR.getBewertungGesamt());
      this.setBewertungAnzahl(mR.getBewertungAnzahl());
      this.setDarfBewertungenHaben(mR.getDarfBewertungenHaben());
      // mR.getBewertungPartner() is either the unmodifiable view or, for a Modifiable source, the
      // backing list; the copy works the same for both.
      if(mR.getBewertungPartner() != null) this.setBewertungPartner(new ArrayList<>(mR.getBewertungPartner()));
      if(mR.getFremdBewertung() != null) this.setFremdBewertung(new ArrayList<>(mR.getFremdBewertung()));
    }

    @Override
    public ArrayList<PartnerRatings> getBewertungPartner() {
      // Bypasses the cached view, so callers may add, remove or reorder items directly.
      return super.getBewertungPartnerModifiable();
    }

    @Override
    public ArrayList<ForeignRating> getFremdBewertung() {
      return super.getFremdBewertungModifiable();
    }

    @Override
    public void setBewertungAnzahl(Integer bewertungAnzahl) {
      super.setBewertungAnzahl(bewertungAnzahl);
    }

    @Override
    public void setBewertungGesamt(Float bewertungGesamt) {
      super.setBewertungGesamt(bewertungGesamt);
    }

    @Override
    public void setBewertungOhneText(TextlessRating bewertungOhneText) {
      super.setBewertungOhneText(bewertungOhneText);
    }

    @Override
    public void setBewertungPartner(ArrayList<PartnerRatings> bewertungPartner) {
      super.setBewertungPartner(bewertungPartner);
    }

    @Override
    public void setDarfBewertungenHaben(DarfBewertungenHabenEnum darfBewertungenHaben) {
      super.setDarfBewertungenHaben(darfBewertungenHaben);
    }

    @Override
    public void setFremdBewertung(ArrayList<ForeignRating> fremdBewertung) {
      super.setFremdBewertung(fremdBewertung);
    }

    @Override
    public Modifiable addBewertungPartnerItem(PartnerRatings bewertungPartnerItem) {
      // Calls the base add, then returns this typed as Modifiable, which the inherited return type
      // would lose.
      super.addBewertungPartnerItem(bewertungPartnerItem);
      return this;
    }

    @Override
    public Modifiable addFremdBewertungItem(ForeignRating fremdBewertungItem) {
      super.addFremdBewertungItem(fremdBewertungItem);
      return this;
    }

    @Override
    public Modifiable bewertungAnzahl(Integer bewertungAnzahl) {
      super.bewertungAnzahl(bewertungAnzahl);
      return this;
    }

    @Override
    public Modifiable bewertungGesamt(Float bewertungGesamt) {
      super.bewertungGesamt(bewertungGesamt);
      return this;
    }

    @Override
    public Modifiable bewertungOhneText(TextlessRating bewertungOhneText) {
      super.bewertungOhneText(bewertungOhneText);
      return this;
    }

    @Override
    public Modifiable bewertungPartner(ArrayList<PartnerRatings> bewertungPartner) {
      super.bewertungPartner(bewertungPartner);
      return this;
    }

    @Override
    public Modifiable darfBewertungenHaben(DarfBewertungenHabenEnum darfBewertungenHaben) {
      super.darfBewertungenHaben(darfBewertungenHaben);
      return this;
    }

    @Override
    public Modifiable fremdBewertung(ArrayList<ForeignRating> fremdBewertung) {
      super.fremdBewertung(fremdBewertung);
      return this;
    }
  }
}
