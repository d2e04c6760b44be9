/*
 * Holds four optional lists of FixedFilter entries, keyed in JSON as genre, fsk, country and
 * version, each null until it is set or its first item is added. The plain getters hand out a
 * read-only view of each list and cache it in transient fields. The view is rebuilt only when the
 * list field points at a different object than the one the cache was built for. The *Modifiable
 * getters and the nested Modifiable subclass return the live list instead. Writers either replace
 * a whole list or append through addXItem, which creates the list on first use; equals, hashCode
 * and toString look only at the four lists.
 */
package de.cyrilin.localtops.client.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

public class MovieFilters implements Serializable {
  private static final long serialVersionUID = 1L;

  @SerializedName("genre")
  private ArrayList<FixedFilter> genre = null;

  @SerializedName("fsk")
  private ArrayList<FixedFilter> fsk = null;

  @SerializedName("country")
  private ArrayList<FixedFilter> country = null;

  @SerializedName("version")
  private ArrayList<FixedFilter> version = null;


  /**
   * Creates the list lazily, so the first add turns a null field into a one-element list; the next
   * getCountry call then sees a new reference and rebuilds its view. Null items are accepted, as
   * ArrayList allows them.
   */
  public MovieFilters addCountryItem(FixedFilter countryItem) {
    if (country == null) {
      country = new ArrayList<>();
    }
    country.add(countryItem);
    return this;
  }
  /**
   * Get country
   * @return immutable country
  **/
  public List<FixedFilter> getCountry() {
    // The cache check compares references, not contents: the view is rebuilt only after country
    // was replaced or first created, e.g. by setCountry or the first addCountryItem. While both
    // references are null the cached null is returned without work.
    if (this.country != countryReferencedByUnmodifiable) {
      // unmodifiableList wraps rather than copies, so items later appended to the same list
      // through addCountryItem or getCountryModifiable show up in the returned view, while writes
      // through the view throw UnsupportedOperationException.
      this.countryUnmodifiable = country == null ? null : Collections.unmodifiableList(country);
      this.countryReferencedByUnmodifiable = this.country;
    }
    return this.countryUnmodifiable;
  }


  /**
   * Get mutable country
   * @return country
  **/
  public ArrayList<FixedFilter> getCountryModifiable() {
    // Returns the live list or null; edits through it change this object, its equals result and
    // its hash.
    return this.country;
  }

  /**
   * Transient, so neither Java serialization nor Gson writes the cache; after deserialization both
   * fields are null and the view is rebuilt on the next getCountry call.
   */
  private transient List<FixedFilter> countryUnmodifiable = null;
  private transient ArrayList<FixedFilter> countryReferencedByUnmodifiable = null;

  public MovieFilters country(ArrayList<FixedFilter> country) {
    this.country = country;
    return this;
  }

  /**
   * Stores the caller's list reference without copying it, so later edits on either side are
   * shared.
   */
  public void setCountry(ArrayList<FixedFilter> country) {
    this.country = country;
  }


  public MovieFilters addFskItem(FixedFilter fskItem) {
    if (fsk == null) {
      fsk = new ArrayList<>();
    }
    fsk.add(fskItem);
    return this;
  }
  /**
   * Get fsk
   * @return immutable fsk
  **/
  public List<FixedFilter> getFsk() {
    // Same reference-based view cache as getCountry, held in fskUnmodifiable and
    // fskReferencedByUnmodifiable.
    if (this.fsk != fskReferencedByUnmodifiable) {
      this.fskUnmodifiable = fsk == null ? null : Collections.unmodifiableList(fsk);
      this.fskReferencedByUnmodifiable = this.fsk;
    }
    return this.fskUnmodifiable;
  }


  /**
   * Get mutable fsk
   * @return fsk
  **/
  public ArrayList<FixedFilter> getFskModifiable() {
    return this.fsk;
  }

  private transient List<FixedFilter> fskUnmodifiable = null;
  private transient ArrayList<FixedFilter> fskReferencedByUnmodifiable = null;

  public MovieFilters fsk(ArrayList<FixedFilter> fsk) {
    this.fsk = fsk;
    return this;
  }

  public void setFsk(ArrayList<FixedFilter> fsk) {
    this.fsk = fsk;
  }


  public MovieFilters addGenreItem(FixedFilter genreItem) {
    if (genre == null) {
      genre = new ArrayList<>();
    }
    genre.add(genreItem);
    return this;
  }
  /**
   * Get genre
   * @return immutable genre
  **/
  public List<FixedFilter> getGenre() {
    // Same reference-based view cache as getCountry, held in the two genre cache fields.
    if (this.genre != genreReferencedByUnmodifiable) {
      this.genreUnmodifiable = genre == null ? null : Collections.unmodifiableList(genre);
      this.genreReferencedByUnmodifiable = this.genre;
    }
    return this.genreUnmodifiable;
  }


  /**
   * Get mutable genre
   * @return genre
  **/
  public ArrayList<FixedFilter> getGenreModifiable() {
    return this.genre;
  }

  private transient List<FixedFilter> genreUnmodifiable = null;
  private transient ArrayList<FixedFilter> genreReferencedByUnmodifiable = null;

  public MovieFilters genre(ArrayList<FixedFilter> genre) {
    this.genre = genre;
    return this;
  }

  public void setGenre(ArrayList<FixedFilter> genre) {
    this.genre = genre;
  }


  public MovieFilters addVersionItem(FixedFilter versionItem) {
    if (version == null) {
      version = new ArrayList<>();
    }
    version.add(versionItem);
    return this;
  }
  /**
   * Get version
   * @return immutable version
  **/
  public List<FixedFilter> getVersion() {
    // Same reference-based view cache as getCountry, held in the two version cache fields.
    if (this.version != versionReferencedByUnmodifiable) {
      this.versionUnmodifiable = version == null ? null : Collections.unmodifiableList(version);
      this.versionReferencedByUnmodifiable = this.version;
    }
    return this.versionUnmodifiable;
  }


  /**
   * Get mutable version
   * @return version
  **/
  public ArrayList<FixedFilter> getVersionModifiable() {
    return this.version;
  }

  private transient List<FixedFilter> versionUnmodifiable = null;
  private transient ArrayList<FixedFilter> versionReferencedByUnmodifiable = null;

  public MovieFilters version(ArrayList<FixedFilter> version) {
    this.version = version;
    return this;
  }

  public void setVersion(ArrayList<FixedFilter> version) {
    this.version = version;
  }



  @Override
  public boolean equals(java.lang.Object o) {
    if (this == o) {
      return true;
    }
    // o may be a MovieFilters or a subclass, so a MovieFilters and a Modifiable copy with equal
    // lists equal each other both ways. Only the four lists are compared, in order; the transient
    // caches are ignored.
    if (!(o instanceof MovieFilters)) {
      return false;
    }
    MovieFilters movieFilters = (MovieFilters) o;
    return Objects.equals(this.genre, movieFilters.genre) &&
        Objects.equals(this.fsk, movieFilters.fsk) &&
        Objects.equals(this.country, movieFilters.country) &&
        Objects.equals(this.version, movieFilters.version);
  }

  @Override
  public int hashCode() {
    // List hashes depend on content, so appending an item to any of the four lists changes this
    // object's hash.
    return Objects.hash(genre, fsk, country, version);
  }


  @Override
  public String toString()  {
    StringBuilder sb = new StringBuilder();
    sb.append("class MovieFilters {\n");
    
    // Each list prints through its own toString, e.g. [a, b], with any line breaks in it indented
    // by toIndentedString.
    sb.append("    genre: ").append(toIndentedString(genre)).append("\n");
    sb.append("    fsk: ").append(toIndentedString(fsk)).append("\n");
    sb.append("    country: ").append(toIndentedString(country)).append("\n");
    sb.append("    version: ").append(toIndentedString(version)).append("\n");
    sb.append("}");
    return sb.toString();
  }

  /**
   * Convert the given object to string with each line indented by 4 spaces
   * (except the first line).
   */
  private String toIndentedString(java.lang.Object o) {
    if (o == null) {
      return "null";
    }
    return o.toString().replace("\n", "\n    ");
  }

  /**
   * Create a mutable clone of this object.
  **/
  public static class Modifiable extends MovieFilters {

    public Modifiable() {
    }

    public Modifiable(MovieFilters instance) {
      // A null source gives an object with all four lists null.
      if (instance == null) {
        return;
      }
      
      // For a plain MovieFilters source getGenre returns a read-only view, and for a Modifiable
      // the live list; either way new ArrayList copies the items, so changes to this copy's list
      // leave the source untouched, though the FixedFilter items themselves are shared. Null lists
      // are skipped and stay null.
      if (instance.getGenre() != null) {
        setGenre(new ArrayList<>(instance.getGenre()));
      }
      if (instance.getFsk() != null) {
        setFsk(new ArrayList<>(instance.getFsk()));
      }
      if (instance.getCountry() != null) {
        setCountry(new ArrayList<>(instance.getCountry()));
      }
      if (instance.getVersion() != null) {
        setVersion(new ArrayList<>(instance.getVersion()));
      }
    }

    public Modifiable addCountryItem(FixedFilter countryItem) {
      super.addCountryItem(countryItem);
      return this;
    }


    /**
     * Get mutable country
    **/
    @Override
    public ArrayList<FixedFilter> getCountry() {
      // Returns the same object as getCountryModifiable, so code holding this as a MovieFilters
      // and calling getCountry receives a list it can change.
      return getCountryModifiable();
    }

    public Modifiable country(ArrayList<FixedFilter> country) {
      super.country(country);
      return this;
    }

    @Override
    public void setCountry(ArrayList<FixedFilter> country) {
      super.setCountry(country);
    }


    public Modifiable addFskItem(FixedFilter fskItem) {
      super.addFskItem(fskItem);
      return this;
    }


    /**
     * Get mutable fsk
    **/
    @Override
    public ArrayList<FixedFilter> getFsk() {
      return getFskModifiable();
    }

    public Modifiable fsk(ArrayList<FixedFilter> fsk) {
      super.fsk(fsk);
      return this;
    }

    @Override
    public void setFsk(ArrayList<FixedFilter> fsk) {
      super.setFsk(fsk);
    }


    public Modifiable addGenreItem(FixedFilter genreItem) {
      super.addGenreItem(genreItem);
      return this;
    }


    /**
     * Get mutable genre
    **/
    @Override
    public ArrayList<FixedFilter> getGenre() {
      return getGenreModifiable();
    }

    public Modifiable genre(ArrayList<FixedFilter> genre) {
      super.genre(genre);
      return this;
    }

    @Override
    public void setGenre(ArrayList<FixedFilter> genre) {
      super.setGenre(genre);
    }


    public Modifiable addVersionItem(FixedFilter versionItem) {
      super.addVersionItem(versionItem);
      return this;
    }


    /**
     * Get mutable version
    **/
    @Override
    public ArrayList<FixedFilter> getVersion() {
      return getVersionModifiable();
    }

    public Modifiable version(ArrayList<FixedFilter> version) {
      super.version(version);
      return this;
    }

    @Override
    public void setVersion(ArrayList<FixedFilter> version) {
      super.setVersion(version);
    }


  }
}
