/*
 * Holds one entry that Gson reads from JSON: string fields, a nested Address and Ratings, a
 * Boolean flag and an Integer distance, all null unless set or present in the JSON. Each field has
 * a fluent setter returning this, a getter and a plain setter. equals, hashCode and toString cover
 * all nine fields, and toString delegates to the nested objects' own toString with extra
 * indentation. The nested Modifiable copies another instance field by field and narrows the fluent
 * return types. Nested objects are stored and copied by reference, never cloned.
 */
package de.tormetix.android.client.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.Objects;

public class SimilarSubscriber implements Serializable {

  private static final long serialVersionUID = 1L;

  @SerializedName("id")
  private String id = null;

  @SerializedName("real_id")
  private String realId = null;

  @SerializedName("ueberschrift")
  private String ueberschrift = null;

  @SerializedName("adresse")
  private Address adresse = null;

  @SerializedName("bewertung")
  private Ratings bewertung = null;

  @SerializedName("grafik")
  private String grafik = null;

  @SerializedName("geschlossen")
  private Boolean geschlossen = null;

  @SerializedName("hauptbranche")
  private String hauptbranche = null;

  /** gibt an, in welcher Entfernung sich der Partner befindet */
  @SerializedName("entfernung_in_meter")
  private Integer entfernungInMeter = null;

  /**
   * Fluent setters like this one let an entry be built in one chain, such as new
   * SimilarSubscriber().id(x).grafik(y), each call returning the same instance.
   */
  public SimilarSubscriber id(String id) {
    this.id = id;
    return this;
  }

  /**
   * Get id
   *
   * @return id
   */
  public String getId() {
    return id;
  }

  public void setId(String id) {
    this.id = id;
  }

  public SimilarSubscriber realId(String realId) {
    this.realId = realId;
    return this;
  }

  /**
   * Get realId
   *
   * @return realId
   */
  public String getRealId() {
    return realId;
  }

  public void setRealId(String realId) {
    this.realId = realId;
  }

  public SimilarSubscriber ueberschrift(String ueberschrift) {
    this.ueberschrift = ueberschrift;
    return this;
  }

  /**
   * Get ueberschrift
   *
   * @return ueberschrift
   */
  public String getUeberschrift() {
    return ueberschrift;
  }

  public void setUeberschrift(String ueberschrift) {
    this.ueberschrift = ueberschrift;
  }

  public SimilarSubscriber adresse(Address adresse) {
    this.adresse = adresse;
    return this;
  }

  /**
   * Get adresse
   *
   * @return adresse
   */
  public Address getAdresse() {
    return adresse;
  }

  public void setAdresse(Address adresse) {
    this.adresse = adresse;
  }

  public SimilarSubscriber bewertung(Ratings bewertung) {
    this.bewertung = bewertung;
    return this;
  }

  /**
   * Get bewertung
   *
   * @return bewertung
   */
  public Ratings getBewertung() {
    return bewertung;
  }

  public void setBewertung(Ratings bewertung) {
    this.bewertung = bewertung;
  }

  public SimilarSubscriber grafik(String grafik) {
    this.grafik = grafik;
    return this;
  }

  /**
   * Get grafik
   *
   * @return grafik
   */
  public String getGrafik() {
    return grafik;
  }

  public void setGrafik(String grafik) {
    this.grafik = grafik;
  }

  public SimilarSubscriber geschlossen(Boolean geschlossen) {
    this.geschlossen = geschlossen;
    return this;
  }

  /**
   * Gibt an, ob ein Eintrag geschlossen ist.
   *
   * @return geschlossen
   */
  public Boolean isGeschlossen() {
    return geschlossen;
  }

  public void setGeschlossen(Boolean geschlossen) {
    this.geschlossen = geschlossen;
  }

  public SimilarSubscriber hauptbranche(String hauptbranche) {
    this.hauptbranche = hauptbranche;
    return this;
  }

  /**
   * Get hauptbranche
   *
   * @return hauptbranche
   */
  public String getHauptbranche() {
    return hauptbranche;
  }

  public void setHauptbranche(String hauptbranche) {
    this.hauptbranche = hauptbranche;
  }

  public SimilarSubscriber entfernungInMeter(Integer entfernungInMeter) {
    this.entfernungInMeter = entfernungInMeter;
    return this;
  }

  /**
   * gibt an, in welcher Entfernung sich der Partner befindet
   *
   * @return entfernungInMeter
   */
  public Integer getEntfernungInMeter() {
    return entfernungInMeter;
  }

  public void setEntfernungInMeter(Integer entfernungInMeter) {
    this.entfernungInMeter = entfernungInMeter;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (!(o instanceof SimilarSubscriber)) {
      return false;
    }
    SimilarSubscriber similarSubscriber = (SimilarSubscriber) o;
    // All nine fields must match. adresse and bewertung compare with their own equals, so for
    // Ratings the list contents and their order count.
    return Objects.equals(this.id, similarSubscriber.id)
        && Objects.equals(this.realId, similarSubscriber.realId)
        && Objects.equals(this.ueberschrift, similarSubscriber.ueberschrift)
        && Objects.equals(this.adresse, similarSubscriber.adresse)
        && Objects.equals(this.bewertung, similarSubscriber.bewertung)
        && Objects.equals(this.grafik, similarSubscriber.grafik)
        && Objects.equals(this.geschlossen, similarSubscriber.geschlossen)
        && Objects.equals(this.hauptbranche, similarSubscriber.hauptbranche)
        && Objects.equals(this.entfernungInMeter, similarSubscriber.entfernungInMeter);
  }

  @Override
  public int hashCode() {
    // Hashes the same nine fields, so changing any of them, including inside the nested Ratings,
    // changes the hash. Do not mutate an entry while it sits in a HashSet or serves as a HashMap
    // key.
    return Objects.hash(
        id,
        realId,
        ueberschrift,
        adresse,
        bewertung,
        grafik,
        geschlossen,
        hauptbranche,
        entfernungInMeter);
  }

  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder();
    sb.append("class SimilarSubscriber {\n");

    sb.append("    id: ").append(toIndentedString(id)).append("\n");
    sb.append("    realId: ").append(toIndentedString(realId)).append("\n");
    sb.append("    ueberschrift: ")
        .append(toIndentedString(ueberschrift))
        .append("\n");
    sb.append("    adresse: ").append(toIndentedString(adresse)).append("\n");
    // The nested Ratings output spans several lines. toIndentedString adds four spaces after each
    // line break, so Ratings' inner field lines, already indented by four, appear at eight spaces
    // inside this block.
    sb.append("    bewertung: ").append(toIndentedString(bewertung)).append("\n");
    sb.append("    grafik: ").append(toIndentedString(grafik)).append("\n");
    sb.append("    geschlossen: ")
        .append(toIndentedString(geschlossen))
        .append("\n");
    sb.append("    hauptbranche: ")
        .append(toIndentedString(hauptbranche))
        .append("\n");
    sb.append("    entfernungInMeter: ")
        .append(toIndentedString(entfernungInMeter))
        .append("\n");
    sb.append("}");
    return sb.toString();
  }

  /**
   * Convert the given object to string with each line indented by 4 spaces (except the first line).
   */
  private String toIndentedString(Object o) {
    if (o == null) {
      return "null";
    }
    return o.toString().replace("\n", "\n    ");
  }

  /**
   * Mutable subclass whose setter overrides only delegate to the base setters, and whose fluent
   * overrides return Modifiable for chaining.
   */
  public static class Modifiable extends SimilarSubscriber {

    public Modifiable(){}

    /**
     * Shallow copy; a null source leaves all fields null. The Address and Ratings objects are
     * shared with the source, so edits to them through either entry affect both, while reassigning
     * a field on the copy does not.
     */
    public Modifiable(SimilarSubscriber ss){
      if(ss == null) return;
      this.setId(ss.getId());
      this.setRealId(ss.getRealId());
      this.setUeberschrift(ss.getUeberschrift());
      this.setAdresse(ss.getAdresse());
      this.setBewertung(ss.getBewertung());
      this.setGrafik(ss.getGrafik());
      // Uses isGeschlossen, the only getter not prefixed with get; the boxed value, null included,
      // is copied unchanged.
      this.setGeschlossen(ss.isGeschlossen());
      this.setHauptbranche(ss.getHauptbranche());
      this.setEntfernungInMeter(ss.getEntfernungInMeter());
    }

    @Override
    public void setAdresse(Address adresse) {
      super.setAdresse(adresse);
    }

    @Override
    public void setBewertung(Ratings bewertung) {
      super.setBewertung(bewertung);
    }

    @Override
    public void setEntfernungInMeter(Integer entfernungInMeter) {
      super.setEntfernungInMeter(entfernungInMeter);
    }

    @Override
    public void setGeschlossen(Boolean geschlossen) {
      super.setGeschlossen(geschlossen);
    }

    @Override
    public void setGrafik(String grafik) {
      super.setGrafik(grafik);
    }

    @Override
    public void setHauptbranche(String hauptbranche) {
      super.setHauptbranche(hauptbranche);
    }

    @Override
    public void setId(String id) {
      super.setId(id);
    }

    @Override
    public void setRealId(String realId) {
      super.setRealId(realId);
    }

    @Override
    public void setUeberschrift(String ueberschrift) {
      super.setUeberschrift(ueberschrift);
    }

    @Override
    public Modifiable adresse(Address adresse) {
      super.adresse(adresse);
      return this;
    }

    @Override
    public Modifiable bewertung(Ratings bewertung) {
      super.bewertung(bewertung);
      return this;
    }

    @Override
    public Modifiable entfernungInMeter(Integer entfernungInMeter) {
      super.entfernungInMeter(entfernungInMeter);
      return this;
    }

    @Override
    public Modifiable geschlossen(Boolean geschlossen) {
      super.geschlossen(geschlossen);
      return this;
    }

    @Override
    public Modifiable grafik(String grafik) {
      super.grafik(grafik);
      return this;
    }

    @Override
    public Modifiable hauptbranche(String hauptbranche) {
      super.hauptbranche(hauptbranche);
      return this;
    }

    @Override
    public Modifiable id(String id) {
      super.id(id);
      return this;
    }

    @Override
    public Modifiable realId(String realId) {
      super.realId(realId);
      return this;
    }

    @Override
    public Modifiable ueberschrift(String ueberschrift) {
      super.ueberschrift(ueberschrift);
      return this;
    }
  }
}
