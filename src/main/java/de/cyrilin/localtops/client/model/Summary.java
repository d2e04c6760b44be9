/*
 * Holds a summary payload of seven nullable parts: two single objects and five collections, three
 * lists and two insertion-ordered maps, all read and written by Gson under matching JSON keys. The
 * collection getters hand out read-only views that are cached in transient fields and rebuilt only
 * when the backing collection is no longer the object the view was built on, while the *Modifiable
 * getters return the backing collection itself. The add and put methods create a collection on
 * first use, so callers need not set one first. The Modifiable subclass copies another summary's
 * collections into new containers and makes the plain getters return the live collections.
 */
package de.cyrilin.localtops.client.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

/**
 * Summary
 */
public class Summary implements Serializable {
  /**
   * Fixed stream version for Java serialization of this class.
   */
  private static final long serialVersionUID = 1L;

  @SerializedName("feedbackInfos")
  private FeedbackInfos feedbackInfos = null;

  @SerializedName("counter")
  private Counter counter = null;

  @SerializedName("quicksearches")
  private ArrayList<QuickSearch> quicksearches = null;

  @SerializedName("popularDirectoryRecords")
  private ArrayList<PopularDirectoryRecord> popularDirectoryRecords = null;

  /**
   * LinkedHashMap keeps entries in insertion order, so the order in which keys arrive from the
   * JSON or through putFuelstationsItem is the order in which they iterate.
   */
  @SerializedName("fuelstations")
  private LinkedHashMap<String, FuelStation> fuelstations = null;

  @SerializedName("movies")
  private ArrayList<Movie> movies = null;

  @SerializedName("retargetings")
  private LinkedHashMap<String, ListOfRetargetings> retargetings = null;

  // Cached unmodifiable views, rebuilt only when the backing collection is replaced.
  private transient List<QuickSearch> quicksearchesUnmodifiable = null;
  /**
   * Each view field is paired with the backing collection it was built on; a getter rebuilds the
   * view only when the current field is a different object than this stored reference. Being
   * transient, all ten are skipped by Java serialization and by Gson, so after deserialization
   * they start null and are rebuilt on the first get.
   */
  private transient ArrayList<QuickSearch> quicksearchesReferencedByUnmodifiable = null;
  private transient List<PopularDirectoryRecord> popularDirectoryRecordsUnmodifiable = null;
  private transient ArrayList<PopularDirectoryRecord> popularDirectoryRecordsReferencedByUnmodifiable = null;
  private transient Map<String, FuelStation> fuelstationsUnmodifiable = null;
  private transient Map<String, FuelStation> fuelstationsReferencedByUnmodifiable = null;
  private transient List<Movie> moviesUnmodifiable = null;
  private transient ArrayList<Movie> moviesReferencedByUnmodifiable = null;
  private transient Map<String, ListOfRetargetings> retargetingsUnmodifiable = null;
  private transient Map<String, ListOfRetargetings> retargetingsReferencedByUnmodifiable = null;

  public Summary() {}

  /**
   * Creates the list on the first add, so adding to a summary whose movies are null works; later
   * adds append in call order, and null items are accepted.
   */
  public Summary addMoviesItem(Movie moviesItem) {
    if (movies == null) {
      movies = new ArrayList<Movie>();
    }
    movies.add(moviesItem);
    return this;
  }

  /**
   * Get movies
   * @return movies
   **/
  public List<Movie> getMovies() {
    // Reads the field once into a local so the identity test and the wrap see one reference.
    // Example: after addMoviesItem replaces a null list with a new one, that reference differs
    // from the stored one, so a fresh view is built; further adds to the same list show up in the
    // cached view at once, because the view wraps the live list rather than a copy.
    ArrayList<Movie> movies = this.movies;
    if (movies != moviesReferencedByUnmodifiable) {
      moviesUnmodifiable = movies == null ? null : Collections.unmodifiableList(movies);
      moviesReferencedByUnmodifiable = this.movies;
    }
    // Returns null while movies is null, since the stored reference also starts null and the
    // cached view stays null.
    return moviesUnmodifiable;
  }

  /**
   * Returns the backing list itself; changes made through it are visible in every view already
   * handed out by getMovies.
   */
  public ArrayList<Movie> getMoviesModifiable() {
    return movies;
  }

  public Summary addPopularDirectoryRecordsItem(PopularDirectoryRecord popularDirectoryRecordsItem) {
    if (popularDirectoryRecords == null) {
      popularDirectoryRecords = new ArrayList<PopularDirectoryRecord>();
    }
    popularDirectoryRecords.add(popularDirectoryRecordsItem);
    return this;
  }

  public Summary addQuicksearchesItem(QuickSearch quicksearchesItem) {
    if (quicksearches == null) {
      quicksearches = new ArrayList<QuickSearch>();
    }
    quicksearches.add(quicksearchesItem);
    return this;
  }

  public Summary counter(Counter counter) {
    this.counter = counter;
    return this;
  }

   /**
   * Get counter
   * @return counter
   **/
  public Counter getCounter() {
    return counter;
  }

  public void setCounter(Counter counter) {
    this.counter = counter;
  }

  public Summary feedbackInfos(FeedbackInfos feedbackInfos) {
    this.feedbackInfos = feedbackInfos;
    return this;
  }

   /**
   * Get feedbackInfos
   * @return feedbackInfos
   **/
  public FeedbackInfos getFeedbackInfos() {
    return feedbackInfos;
  }

  public void setFeedbackInfos(FeedbackInfos feedbackInfos) {
    this.feedbackInfos = feedbackInfos;
  }

  /**
   * Replaces the map by reference without copying, so later changes to the caller's map show
   * through this summary and its views; the next getFuelstations call builds a new view.
   */
  public Summary fuelstations(LinkedHashMap<String, FuelStation> fuelstations) {
    this.fuelstations = fuelstations;
    return this;
  }

  public void setFuelstations(LinkedHashMap<String, FuelStation> fuelstations) {
    this.fuelstations = fuelstations;
  }

   /**
   * Get fuelstations
   * @return fuelstations
   **/
  public Map<String, FuelStation> getFuelstations() {
    LinkedHashMap<String, FuelStation> fuelstations = this.fuelstations;
    if (fuelstations != fuelstationsReferencedByUnmodifiable) {
      fuelstationsUnmodifiable = fuelstations == null ? null : Collections.unmodifiableMap(fuelstations);
      fuelstationsReferencedByUnmodifiable = this.fuelstations;
    }
    return fuelstationsUnmodifiable;
  }

  public Map<String, FuelStation> getFuelstationsModifiable() {
    return fuelstations;
  }

  public Summary movies(ArrayList<Movie> movies) {
    this.movies = movies;
    return this;
  }

  public void setMovies(ArrayList<Movie> movies) {
    this.movies = movies;
  }

  public Summary popularDirectoryRecords(ArrayList<PopularDirectoryRecord> popularDirectoryRecords) {
    this.popularDirectoryRecords = popularDirectoryRecords;
    return this;
  }

   /**
   * Get popularDirectoryRecords
   * @return popularDirectoryRecords
   **/
  public List<PopularDirectoryRecord> getPopularDirectoryRecords() {
    ArrayList<PopularDirectoryRecord> popularDirectoryRecords = this.popularDirectoryRecords;
    if (popularDirectoryRecords != popularDirectoryRecordsReferencedByUnmodifiable) {
      popularDirectoryRecordsUnmodifiable = popularDirectoryRecords == null ? null
          : Collections.unmodifiableList(popularDirectoryRecords);
      popularDirectoryRecordsReferencedByUnmodifiable = this.popularDirectoryRecords;
    }
    return popularDirectoryRecordsUnmodifiable;
  }

  public ArrayList<PopularDirectoryRecord> getPopularDirectoryRecordsModifiable() {
    return popularDirectoryRecords;
  }

  public void setPopularDirectoryRecords(ArrayList<PopularDirectoryRecord> popularDirectoryRecords) {
    this.popularDirectoryRecords = popularDirectoryRecords;
  }

  /**
   * Creates an empty insertion-ordered map on first use; putting an existing key replaces its
   * value but keeps the key's original position, as LinkedHashMap does.
   */
  public Summary putFuelstationsItem(String key, FuelStation fuelstationsItem) {
    if (fuelstations == null) {
      fuelstations = new LinkedHashMap<String, FuelStation>();
    }
    this.fuelstations.put(key, fuelstationsItem);
    return this;
  }

  public Summary putRetargetingsItem(String key, ListOfRetargetings retargetingsItem) {
    if (this.retargetings == null) {
      this.retargetings = new LinkedHashMap<String, ListOfRetargetings>();
    }
    this.retargetings.put(key, retargetingsItem);
    return this;
  }

  public Summary quicksearches(ArrayList<QuickSearch> quicksearches) {
    this.quicksearches = quicksearches;
    return this;
  }

   /**
   * Get quicksearches
   * @return quicksearches
   **/
  public List<QuickSearch> getQuicksearches() {
    ArrayList<QuickSearch> quicksearches = this.quicksearches;
    if (quicksearches != quicksearchesReferencedByUnmodifiable) {
      quicksearchesUnmodifiable = quicksearches == null ? null : Collections.unmodifiableList(quicksearches);
      quicksearchesReferencedByUnmodifiable = this.quicksearches;
    }
    return quicksearchesUnmodifiable;
  }

  public ArrayList<QuickSearch> getQuicksearchesModifiable() {
    return quicksearches;
  }

  public void setQuicksearches(ArrayList<QuickSearch> quicksearches) {
    this.quicksearches = quicksearches;
  }

  public Summary retargetings(LinkedHashMap<String, ListOfRetargetings> retargetings) {
    this.retargetings = retargetings;
    return this;
  }

   /**
   * Get retargetings
   * @return retargetings
   **/
  public Map<String, ListOfRetargetings> getRetargetings() {
    LinkedHashMap<String, ListOfRetargetings> retargetings = this.retargetings;
    if (retargetings != retargetingsReferencedByUnmodifiable) {
      retargetingsUnmodifiable = retargetings == null ? null : Collections.unmodifiableMap(retargetings);
      retargetingsReferencedByUnmodifiable = this.retargetings;
    }
    return retargetingsUnmodifiable;
  }

  public Map<String, ListOfRetargetings> getRetargetingsModifiable() {
    return retargetings;
  }

  public void setRetargetings(LinkedHashMap<String, ListOfRetargetings> retargetings) {
    this.retargetings = retargetings;
  }

  /**
   * Compares the seven parts with their own equals: lists must match element by element in order,
   * while the maps, under Map equality, match on entries regardless of insertion order. The
   * transient view fields take no part.
   */
  @Override
  public boolean equals(java.lang.Object o) {
    if (this == o) {
      return true;
    }
    // Accepts any Summary, including a Modifiable, so a Summary and a Modifiable with the same
    // contents are equal in either order.
    if (!(o instanceof Summary)) {
      return false;
    }
    Summary summary = (Summary) o;
    return Objects.equals(this.feedbackInfos, summary.feedbackInfos) &&
        Objects.equals(this.counter, summary.counter) &&
        Objects.equals(this.quicksearches, summary.quicksearches) &&
        Objects.equals(this.popularDirectoryRecords, summary.popularDirectoryRecords) &&
        Objects.equals(this.fuelstations, summary.fuelstations) &&
        Objects.equals(this.movies, summary.movies) &&
        Objects.equals(this.retargetings, summary.retargetings);
  }

  @Override
  public int hashCode() {
    // Hashes the same seven parts that equals compares, leaving out the cached views, so equal
    // summaries hash alike; changing a collection's contents after storing a summary in a hash set
    // changes its hash.
    return Objects.hash(feedbackInfos, counter, quicksearches, popularDirectoryRecords, fuelstations, movies, retargetings);
  }


  /**
   * Prints the backing collections directly, so a list shows as its bracketed element texts, which
   * toIndentedString then indents.
   */
  @Override
  public String toString()  {
    StringBuilder sb = new StringBuilder();
    sb.append("class Summary {\n");
    sb.append("    feedbackInfos: ").append(toIndentedString(feedbackInfos)).append("\n");
    sb.append("    counter: ").append(toIndentedString(counter)).append("\n");
    sb.append("    quicksearches: ").append(toIndentedString(quicksearches)).append("\n");
    sb.append("    popularDirectoryRecords: ").append(toIndentedString(popularDirectoryRecords)).append("\n");
    sb.append("    fuelstations: ").append(toIndentedString(fuelstations)).append("\n");
    sb.append("    movies: ").append(toIndentedString(movies)).append("\n");
    sb.append("    retargetings: ").append(toIndentedString(retargetings)).append("\n");
    sb.append("}");
    return sb.toString();
  }

  /**
   * Convert the given object to string with each line indented by 4 spaces
   * (except the first line).
   */
  private String toIndentedString(java.lang.Object o) {
    // Prints null for a missing part; for a present one, each line break in its text gains four
    // spaces, so a multi-line nested dump sits one level deeper.
    if (o == null) {
      return "null";
    }
    return o.toString().replace("\n", "\n    ");
  }

  /**
   * Subclass for editing: its chaining methods return Modifiable, and its five collection getters
   * skip the cached read-only views and return the backing collections, so callers can add to or
   * remove from them directly.
   */
  public static class Modifiable extends Summary {
    public Modifiable() {

    }

    /**
     * Copies another summary, Modifiable or not, into this one; a null source leaves every part
     * null.
     */
    public Modifiable(Summary summary) {
      if (summary == null) {
        return;
      }

      // The two single objects are stored by reference, so this copy and the source share the same
      // FeedbackInfos and Counter instances.
      setFeedbackInfos( summary.getFeedbackInfos() );
      setCounter( summary.getCounter() );
      // Each non-null collection is copied into a new container, so adding or removing entries
      // here leaves the source untouched, though the elements themselves are the same objects. A
      // null collection is skipped and stays null here.
      if ( summary.getQuicksearches() != null ) {
        setQuicksearches( new ArrayList<QuickSearch>( summary.getQuicksearches() ) );
      }
      if ( summary.getPopularDirectoryRecords() != null ) {
        setPopularDirectoryRecords( new ArrayList<PopularDirectoryRecord>( summary.getPopularDirectoryRecords() ) );
      }
      if ( summary.getMovies() != null ) {
        setMovies( new ArrayList<Movie>( summary.getMovies() ) );
      }
      if ( summary.getFuelstations() != null ) {
        // Copying into a LinkedHashMap keeps the source's key order.
        setFuelstations( new LinkedHashMap<String, FuelStation>( summary.getFuelstations() ) );
      }
      if ( summary.getRetargetings() != null ) {
        setRetargetings( new LinkedHashMap<String, ListOfRetargetings>( summary.getRetargetings() ) );
      }
    }


    @Override
    public Modifiable addMoviesItem(Movie moviesItem) {
      super.addMoviesItem(moviesItem);
      return this;
    }

    @Override
    public Modifiable addPopularDirectoryRecordsItem(PopularDirectoryRecord popularDirectoryRecordsItem) {
      super.addPopularDirectoryRecordsItem(popularDirectoryRecordsItem);
      return this;
    }

    @Override
    public Modifiable addQuicksearchesItem(QuickSearch quicksearchesItem) {
      super.addQuicksearchesItem(quicksearchesItem);
      return this;
    }

    @Override
    public Modifiable counter(Counter counter) {
      super.counter(counter);
      return this;
    }

    @Override
    public Modifiable feedbackInfos(FeedbackInfos feedbackInfos) {
      super.feedbackInfos(feedbackInfos);
      return this;
    }

    @Override
    public Modifiable fuelstations(LinkedHashMap<String, FuelStation> fuelstations) {
      super.fuelstations(fuelstations);
      return this;
    }

    /**
     * Returns the live map, so the base class's cached view fields are never filled through a
     * Modifiable; the value is null until a map is set or an item is put.
     */
    @Override
    public Map<String, FuelStation> getFuelstations() {
      return getFuelstationsModifiable();
    }

    @Override
    public ArrayList<Movie> getMovies() {
      return getMoviesModifiable();
    }

    @Override
    public ArrayList<PopularDirectoryRecord> getPopularDirectoryRecords() {
      return getPopularDirectoryRecordsModifiable();
    }

    @Override
    public ArrayList<QuickSearch> getQuicksearches() {
      return getQuicksearchesModifiable();
    }

    @Override
    public Map<String, ListOfRetargetings> getRetargetings() {
      return getRetargetingsModifiable();
    }

    @Override
    public Modifiable movies(ArrayList<Movie> movies) {
      super.movies(movies);
      return this;
    }

    @Override
    public Modifiable popularDirectoryRecords(ArrayList<PopularDirectoryRecord> popularDirectoryRecords) {
      super.popularDirectoryRecords(popularDirectoryRecords);
      return this;
    }

    @Override
    public Modifiable putFuelstationsItem(String key, FuelStation fuelstationsItem) {
      super.putFuelstationsItem(key, fuelstationsItem);
      return this;
    }

    @Override
    public Modifiable putRetargetingsItem(String key, ListOfRetargetings retargetingsItem) {
      super.putRetargetingsItem(key, retargetingsItem);
      return this;
    }

    @Override
    public Modifiable quicksearches(ArrayList<QuickSearch> quicksearches) {
      super.quicksearches(quicksearches);
      return this;
    }

    @Override
    public Modifiable retargetings(LinkedHashMap<String, ListOfRetargetings> retargetings) {
      super.retargetings(retargetings);
      return this;
    }

    /**
     * The void setters only delegate; the copy constructor above calls them.
     */
    @Override
    public void setCounter(Counter counter) {
      super.setCounter(counter);
    }

    @Override
    public void setFeedbackInfos(FeedbackInfos feedbackInfos) {
      super.setFeedbackInfos(feedbackInfos);
    }

    @Override
    public void setFuelstations(LinkedHashMap<String, FuelStation> fuelstations) {
      super.setFuelstations(fuelstations);
    }

    @Override
    public void setMovies(ArrayList<Movie> movies) {
      super.setMovies(movies);
    }

    @Override
    public void setPopularDirectoryRecords(ArrayList<PopularDirectoryRecord> popularDirectoryRecords) {
      super.setPopularDirectoryRecords(popularDirectoryRecords);
    }

    @Override
    public void setQuicksearches(ArrayList<QuickSearch> quicksearches) {
      super.setQuicksearches(quicksearches);
    }

    @Override
    public void setRetargetings(LinkedHashMap<String, ListOfRetargetings> retargetings) {
      super.setRetargetings(retargetings);
    }

  }
}
