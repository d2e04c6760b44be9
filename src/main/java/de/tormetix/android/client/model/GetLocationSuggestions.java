package de.tormetix.android.client.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.Objects;

/**
 * Response wrapper that carries the location suggestions under the JSON key "antwort".
 */
public class GetLocationSuggestions
implements Serializable
{
  private static final long serialVersionUID = 1L;

  // GetLocationSuggestions class private fields.
  @SerializedName("antwort")
  private LocationSuggestionsData antwort = null;

  // Returns given object transformed as String, null objects return as a null String and String containing a newline \n
  // replaced with a newline and four spaces indentation.
  private String toIndentedString(Object o)
  {
    if ( o == null )
    {
      return "null";
    }
    // Keeps a nested multi-line toString indented under the antwort key.
    return o.toString().replace("\n", "\n    ");
  }

  // Sets the antwort field to given LocationSuggestionsData.
  public GetLocationSuggestions antwort ( LocationSuggestionsData antwort )
  {
    this.antwort = antwort;
    return this;
  }

  // Compares this GetLocationSuggestions with given object to check if object is not null, if both object are identical,
  // of this class or a subclass of it and their private field contents are equal.
  @Override
  public boolean equals ( Object o )
  {
    if ( this == o )
    {
      return true;
    } else if ( !(o instanceof GetLocationSuggestions) )
    {
      return false;
    }
    GetLocationSuggestions getLocationSuggestions = (GetLocationSuggestions) o;
    // Check if private field contents of GetLocationSuggestions instance and given GetLocationSuggestions are equal.
    return Objects.equals(this.antwort, getLocationSuggestions.antwort);
  }

  // Returns the location suggestions data.
  public LocationSuggestionsData getAntwort()
  {
    return antwort;
  }

  // Hash code built from all fields.
  @Override
  public int hashCode()
  {
    // Hashes the single field that equals compares, so equal wrappers hash alike.
    return Objects.hash(antwort);
  }

  // Sets antwort field to given LocationSuggestionsData input.
  public void setAntwort ( LocationSuggestionsData antwort )
  {
    this.antwort = antwort;
  }

  // Builds controlled String containing a class name and all its fields and their concrete values.
  @Override
  public String toString()
  {
    StringBuilder sb = new StringBuilder();
    sb.append("class GetLocationSuggestions {\n");

    sb.append("    antwort: ").append(toIndentedString(antwort)).append("\n");
    sb.append("}");
    return sb.toString();
  }

  /**
   * Subclass whose fluent setter returns Modifiable, so chained calls keep the subtype.
   */
  public static class Modifiable
  extends GetLocationSuggestions
  {
    public Modifiable()
    {
    }

    // Copies the fields of the given object.
    public Modifiable ( GetLocationSuggestions jsonObject )
    {
      // A null source yields an instance whose antwort is null.
      if ( jsonObject == null )
      {
        return;
      }
      // Shares the source's LocationSuggestionsData reference instead of copying it, so later
      // changes to that object appear in both.
      this.setAntwort(jsonObject.getAntwort());
    }

    public Modifiable antwort ( LocationSuggestionsData antwort )
    {
      super.antwort(antwort);
      return this;
    }

    public void setAntwort ( LocationSuggestionsData antwort )
    {
      super.setAntwort(antwort);
    }
  }
}
