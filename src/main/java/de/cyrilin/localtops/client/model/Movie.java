/*
 * Holds one movie record as mapped from JSON by Gson. Each @SerializedName key fills its field,
 * and every field starts as null until a value arrives. Callers read values through getters and
 * write them either through void setters or through fluent methods that assign and return the
 * object so calls chain. equals, hashCode, toString and the Modifiable copy constructor all walk
 * the same 21 fields, so a field added to the class must be added to all four. The nested
 * Modifiable subclass overrides the fluent methods to return Modifiable, so chains keep the
 * subtype.
 */
package de.cyrilin.localtops.client.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.Objects;

/**
 * Implements Serializable so instances can pass through Java object streams; every field is a
 * String, Integer or Boolean, all of which are serializable themselves.
 */
public class Movie implements Serializable {
  /**
   * Java serialization rejects a stream whose stored ID differs from this value, so keeping it
   * fixed lets earlier streams load as long as the fields stay compatible.
   */
  private static final long serialVersionUID = 1L;

  /**
   * Fields use boxed types with a null default, so a key missing from the JSON stays
   * distinguishable from zero or false; Gson fills these fields directly, not through the setters
   * below.
   */
  @SerializedName("id")
  private Integer id = null;

  /**
   * The JSON key is "new", a reserved word in Java, so the field carries a leading underscore
   * while the wire name stays as it is.
   */
  @SerializedName("new")
  private Boolean _new = null;

  @SerializedName("fsk")
  private Integer fsk = null;

  @SerializedName("length")
  private Integer length = null;

  @SerializedName("year")
  private Integer year = null;

  /**
   * Kept as raw text; nothing in this class parses or checks its format.
   */
  @SerializedName("premier")
  private String premier = null;

  @SerializedName("version")
  private String version = null;

  @SerializedName("title")
  private String title = null;

  @SerializedName("subtitle")
  private String subtitle = null;

  @SerializedName("title_original")
  private String titleOriginal = null;

  @SerializedName("country")
  private String country = null;

  @SerializedName("script")
  private String script = null;

  @SerializedName("director")
  private String director = null;

  @SerializedName("actors")
  private String actors = null;

  @SerializedName("genre")
  private String genre = null;

  /**
   * The three picture strings are stored independently; nothing here derives pictureX3 or
   * pictureX10 from picture.
   */
  @SerializedName("picture")
  private String picture = null;

  @SerializedName("pictureX3")
  private String pictureX3 = null;

  @SerializedName("pictureX10")
  private String pictureX10 = null;

  @SerializedName("url")
  private String url = null;

  @SerializedName("trailer")
  private String trailer = null;

  @SerializedName("content")
  private String content = null;


  /**
   * Fluent form of setNew: assigns and returns this, so calls chain, e.g. new
   * Movie()._new(true).id(5).
   */
  public Movie _new(Boolean _new) {
    this._new = _new;
    return this;
  }

  /**
   * Uses the is-prefix instead of get, and may return null when the JSON had no "new" key, so
   * unboxing it straight into a boolean throws NullPointerException.
   */
  public Boolean isNew() {
    return _new;
  }

  public void setNew(Boolean _new) {
    this._new = _new;
  }


  /**
   * Get actors
   * @return actors
  **/
  public String getActors() {
    return actors;
  }


  /**
   * Like every fluent method in Movie it returns type Movie; on a Modifiable the overriding
   * version returns Modifiable instead.
   */
  public Movie actors(String actors) {
    this.actors = actors;
    return this;
  }

  public void setActors(String actors) {
    this.actors = actors;
  }


  public Movie content(String content) {
    this.content = content;
    return this;
  }


  /**
   * Get content
   * @return content
  **/
  public String getContent() {
    return content;
  }

  public void setContent(String content) {
    this.content = content;
  }


  /**
   * Get country
   * @return country
  **/
  public String getCountry() {
    return country;
  }


  public Movie country(String country) {
    this.country = country;
    return this;
  }

  public void setCountry(String country) {
    this.country = country;
  }


  public Movie director(String director) {
    this.director = director;
    return this;
  }


  /**
   * Get director
   * @return director
  **/
  public String getDirector() {
    return director;
  }

  public void setDirector(String director) {
    this.director = director;
  }


  /**
   * Get fsk
   * @return fsk
  **/
  public Integer getFsk() {
    // May be null like every getter here; check before unboxing into an int.
    return fsk;
  }


  public Movie fsk(Integer fsk) {
    this.fsk = fsk;
    return this;
  }

  public void setFsk(Integer fsk) {
    this.fsk = fsk;
  }


  /**
   * Get genre
   * @return genre
  **/
  public String getGenre() {
    return genre;
  }


  public Movie genre(String genre) {
    this.genre = genre;
    return this;
  }

  public void setGenre(String genre) {
    this.genre = genre;
  }


  /**
   * Get id
   * @return id
  **/
  public Integer getId() {
    return id;
  }


  public Movie id(Integer id) {
    this.id = id;
    return this;
  }

  public void setId(Integer id) {
    this.id = id;
  }


  /**
   * Get length
   * @return length
  **/
  public Integer getLength() {
    return length;
  }


  public Movie length(Integer length) {
    this.length = length;
    return this;
  }

  public void setLength(Integer length) {
    this.length = length;
  }


  /**
   * Get picture
   * @return picture
  **/
  public String getPicture() {
    return picture;
  }


  public Movie picture(String picture) {
    this.picture = picture;
    return this;
  }

  public void setPicture(String picture) {
    this.picture = picture;
  }


  /**
   * Get pictureX10
   * @return pictureX10
  **/
  public String getPictureX10() {
    return pictureX10;
  }


  public Movie pictureX10(String pictureX10) {
    this.pictureX10 = pictureX10;
    return this;
  }

  public void setPictureX10(String pictureX10) {
    this.pictureX10 = pictureX10;
  }


  /**
   * Get pictureX3
   * @return pictureX3
  **/
  public String getPictureX3() {
    return pictureX3;
  }


  public Movie pictureX3(String pictureX3) {
    this.pictureX3 = pictureX3;
    return this;
  }

  public void setPictureX3(String pictureX3) {
    this.pictureX3 = pictureX3;
  }


  /**
   * Get premier
   * @return premier
  **/
  public String getPremier() {
    return premier;
  }


  public Movie premier(String premier) {
    this.premier = premier;
    return this;
  }

  public void setPremier(String premier) {
    this.premier = premier;
  }


  /**
   * Get script
   * @return script
  **/
  public String getScript() {
    return script;
  }


  public Movie script(String script) {
    this.script = script;
    return this;
  }

  public void setScript(String script) {
    this.script = script;
  }


  /**
   * Get subtitle
   * @return subtitle
  **/
  public String getSubtitle() {
    return subtitle;
  }


  public Movie subtitle(String subtitle) {
    this.subtitle = subtitle;
    return this;
  }

  public void setSubtitle(String subtitle) {
    this.subtitle = subtitle;
  }


  /**
   * Get title
   * @return title
  **/
  public String getTitle() {
    return title;
  }


  public Movie title(String title) {
    this.title = title;
    return this;
  }

  public void setTitle(String title) {
    this.title = title;
  }


  /**
   * Get titleOriginal
   * @return titleOriginal
  **/
  public String getTitleOriginal() {
    return titleOriginal;
  }


  public Movie titleOriginal(String titleOriginal) {
    this.titleOriginal = titleOriginal;
    return this;
  }

  public void setTitleOriginal(String titleOriginal) {
    this.titleOriginal = titleOriginal;
  }


  /**
   * Get trailer
   * @return trailer
  **/
  public String getTrailer() {
    return trailer;
  }


  public Movie trailer(String trailer) {
    this.trailer = trailer;
    return this;
  }

  public void setTrailer(String trailer) {
    this.trailer = trailer;
  }


  /**
   * Get url
   * @return url
  **/
  public String getUrl() {
    return url;
  }


  public Movie url(String url) {
    this.url = url;
    return this;
  }

  public void setUrl(String url) {
    this.url = url;
  }


  /**
   * Get version
   * @return version
  **/
  public String getVersion() {
    return version;
  }


  public Movie version(String version) {
    this.version = version;
    return this;
  }

  public void setVersion(String version) {
    this.version = version;
  }


  /**
   * Get year
   * @return year
  **/
  public Integer getYear() {
    return year;
  }


  public Movie year(Integer year) {
    this.year = year;
    return this;
  }

  public void setYear(Integer year) {
    this.year = year;
  }


  @Override
  public boolean equals(java.lang.Object o) {
    // Identity shortcut that also keeps equals reflexive without reading any field.
    if (this == o) {
      return true;
    }
    // o may be a Movie or any subclass of it. A plain Movie and a Movie.Modifiable holding the
    // same values therefore equal each other in both directions.
    if (!(o instanceof Movie)) {
      return false;
    }
    Movie movie = (Movie) o;
    // Objects.equals treats two nulls as equal and otherwise calls the value's own equals; one
    // differing field, including null against a value, makes the result false.
    return Objects.equals(this.id, movie.id) &&
        Objects.equals(this._new, movie._new) &&
        Objects.equals(this.fsk, movie.fsk) &&
        Objects.equals(this.length, movie.length) &&
        Objects.equals(this.year, movie.year) &&
        Objects.equals(this.premier, movie.premier) &&
        Objects.equals(this.version, movie.version) &&
        Objects.equals(this.title, movie.title) &&
        Objects.equals(this.subtitle, movie.subtitle) &&
        Objects.equals(this.titleOriginal, movie.titleOriginal) &&
        Objects.equals(this.country, movie.country) &&
        Objects.equals(this.script, movie.script) &&
        Objects.equals(this.director, movie.director) &&
        Objects.equals(this.actors, movie.actors) &&
        Objects.equals(this.genre, movie.genre) &&
        Objects.equals(this.picture, movie.picture) &&
        Objects.equals(this.pictureX3, movie.pictureX3) &&
        Objects.equals(this.pictureX10, movie.pictureX10) &&
        Objects.equals(this.url, movie.url) &&
        Objects.equals(this.trailer, movie.trailer) &&
        Objects.equals(this.content, movie.content);
  }

  @Override
  public int hashCode() {
    // Hashes the same 21 fields that equals compares, so equal objects get equal hashes; because
    // the fields are mutable, changing one while the object sits in a HashSet or as a HashMap key
    // leaves it filed under its old hash.
    return Objects.hash(id, _new, fsk, length, year, premier, version, title, subtitle, titleOriginal, country, script, director, actors, genre, picture, pictureX3, pictureX10, url, trailer, content);
  }


  @Override
  public String toString()  {
    // Produces one line per field with a four-space indent, wrapped in "class Movie {" and "}";
    // null fields print as the word null.
    StringBuilder sb = new StringBuilder();
    sb.append("class Movie {\n");
    
    sb.append("    id: ").append(toIndentedString(id)).append("\n");
    sb.append("    _new: ").append(toIndentedString(_new)).append("\n");
    sb.append("    fsk: ").append(toIndentedString(fsk)).append("\n");
    sb.append("    length: ").append(toIndentedString(length)).append("\n");
    sb.append("    year: ").append(toIndentedString(year)).append("\n");
    sb.append("    premier: ").append(toIndentedString(premier)).append("\n");
    sb.append("    version: ").append(toIndentedString(version)).append("\n");
    sb.append("    title: ").append(toIndentedString(title)).append("\n");
    sb.append("    subtitle: ").append(toIndentedString(subtitle)).append("\n");
    sb.append("    titleOriginal: ").append(toIndentedString(titleOriginal)).append("\n");
    sb.append("    country: ").append(toIndentedString(country)).append("\n");
    sb.append("    script: ").append(toIndentedString(script)).append("\n");
    sb.append("    director: ").append(toIndentedString(director)).append("\n");
    sb.append("    actors: ").append(toIndentedString(actors)).append("\n");
    sb.append("    genre: ").append(toIndentedString(genre)).append("\n");
    sb.append("    picture: ").append(toIndentedString(picture)).append("\n");
    sb.append("    pictureX3: ").append(toIndentedString(pictureX3)).append("\n");
    sb.append("    pictureX10: ").append(toIndentedString(pictureX10)).append("\n");
    sb.append("    url: ").append(toIndentedString(url)).append("\n");
    sb.append("    trailer: ").append(toIndentedString(trailer)).append("\n");
    sb.append("    content: ").append(toIndentedString(content)).append("\n");
    sb.append("}");
    return sb.toString();
  }

  /**
   * Convert the given object to string with each line indented by 4 spaces
   * (except the first line).
   */
  private String toIndentedString(java.lang.Object o) {
    // Null becomes the text "null" so the call below never runs on a null reference.
    if (o == null) {
      return "null";
    }
    // Example: "a\nb" becomes "a\n    b"; the caller's "    name: " prefix supplies the first
    // line's indent, so nested multi-line values line up.
    return o.toString().replace("\n", "\n    ");
  }

  /**
   * Create a mutable clone of this object.
  **/
  public static class Modifiable extends Movie {

    /**
     * Leaves every field null, the same as new Movie().
     */
    public Modifiable() {
    }

    /**
     * Copies all 21 fields from instance; String, Integer and Boolean are immutable, so sharing
     * their references still gives an independent copy.
     */
    public Modifiable(Movie instance) {
      // A null source is accepted and yields the same all-null object as the no-argument
      // constructor.
      if (instance == null) {
        return;
      }
      
      // These calls reach the setter overrides in this class, which delegate straight to Movie, so
      // each call only assigns the field; any rule later added to such an override would also run
      // here.
      setId(instance.getId());
      setNew(instance.isNew());
      setFsk(instance.getFsk());
      setLength(instance.getLength());
      setYear(instance.getYear());
      setPremier(instance.getPremier());
      setVersion(instance.getVersion());
      setTitle(instance.getTitle());
      setSubtitle(instance.getSubtitle());
      setTitleOriginal(instance.getTitleOriginal());
      setCountry(instance.getCountry());
      setScript(instance.getScript());
      setDirector(instance.getDirector());
      setActors(instance.getActors());
      setGenre(instance.getGenre());
      setPicture(instance.getPicture());
      setPictureX3(instance.getPictureX3());
      setPictureX10(instance.getPictureX10());
      setUrl(instance.getUrl());
      setTrailer(instance.getTrailer());
      setContent(instance.getContent());
    }

    /**
     * Shadows Movie._new with a covariant return: the field is set through super and this comes
     * back typed as Modifiable, so new Modifiable()._new(true).title("x") still yields a
     * Modifiable.
     */
    public Modifiable _new(Boolean _new) {
      super._new(_new);
      return this;
    }

    /**
     * Each setter override in this class only calls Movie's setter, so behaviour is unchanged from
     * the base class.
     */
    @Override
    public void setNew(Boolean _new) {
      super.setNew(_new);
    }


    @Override
    public void setActors(String actors) {
      super.setActors(actors);
    }


    public Modifiable content(String content) {
      super.content(content);
      return this;
    }

    @Override
    public void setContent(String content) {
      super.setContent(content);
    }


    @Override
    public void setCountry(String country) {
      super.setCountry(country);
    }


    public Modifiable director(String director) {
      super.director(director);
      return this;
    }

    @Override
    public void setDirector(String director) {
      super.setDirector(director);
    }


    public Modifiable fsk(Integer fsk) {
      super.fsk(fsk);
      return this;
    }

    @Override
    public void setFsk(Integer fsk) {
      super.setFsk(fsk);
    }


    @Override
    public void setGenre(String genre) {
      super.setGenre(genre);
    }


    public Modifiable id(Integer id) {
      super.id(id);
      return this;
    }

    @Override
    public void setId(Integer id) {
      super.setId(id);
    }


    public Modifiable length(Integer length) {
      super.length(length);
      return this;
    }

    @Override
    public void setLength(Integer length) {
      super.setLength(length);
    }


    @Override
    public void setPicture(String picture) {
      super.setPicture(picture);
    }


    public Modifiable pictureX10(String pictureX10) {
      super.pictureX10(pictureX10);
      return this;
    }

    @Override
    public void setPictureX10(String pictureX10) {
      super.setPictureX10(pictureX10);
    }


    public Modifiable pictureX3(String pictureX3) {
      super.pictureX3(pictureX3);
      return this;
    }

    @Override
    public void setPictureX3(String pictureX3) {
      super.setPictureX3(pictureX3);
    }


    @Override
    public void setPremier(String premier) {
      super.setPremier(premier);
    }


    public Modifiable script(String script) {
      super.script(script);
      return this;
    }

    @Override
    public void setScript(String script) {
      super.setScript(script);
    }


    public Modifiable subtitle(String subtitle) {
      super.subtitle(subtitle);
      return this;
    }

    @Override
    public void setSubtitle(String subtitle) {
      super.setSubtitle(subtitle);
    }


    public Modifiable title(String title) {
      super.title(title);
      return this;
    }

    @Override
    public void setTitle(String title) {
      super.setTitle(title);
    }


    public Modifiable titleOriginal(String titleOriginal) {
      super.titleOriginal(titleOriginal);
      return this;
    }

    @Override
    public void setTitleOriginal(String titleOriginal) {
      super.setTitleOriginal(titleOriginal);
    }


    @Override
    public void setTrailer(String trailer) {
      super.setTrailer(trailer);
    }


    public Modifiable url(String url) {
      super.url(url);
      return this;
    }

    @Override
    public void setUrl(String url) {
      super.setUrl(url);
    }


    public Modifiable version(String version) {
      super.version(version);
      return this;
    }

    @Override
    public void setVersion(String version) {
      super.setVersion(version);
    }


    public Modifiable year(Integer year) {
      super.year(year);
      return this;
    }

    @Override
    public void setYear(Integer year) {
      super.setYear(year);
    }


    /**
     * Follows the same pattern as the fluent overrides above; together they cover all 21 fluent
     * methods of Movie.
     */
    public Modifiable country(String country) {
      super.country(country);
      return this;
    }


    public Modifiable actors(String actors) {
      super.actors(actors);
      return this;
    }


    public Modifiable genre(String genre) {
      super.genre(genre);
      return this;
    }


    public Modifiable picture(String picture) {
      super.picture(picture);
      return this;
    }


    public Modifiable trailer(String trailer) {
      super.trailer(trailer);
      return this;
    }


    public Modifiable premier(String premier) {
      super.premier(premier);
      return this;
    }


  }
}
