package de.tormetix.android.client.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.Objects;

/**
 * Response wrapper that carries a themes hit list under the JSON key "antwort".
 */
public class GetThemesHitlist
implements Serializable
{
  private static final long serialVersionUID = 1L;

  // GetThemesHitlist class private fields.
  @SerializedName("antwort")
  private ThemesHitlistObject antwort = null;

  // Returns given object transformed as String, null objects return as a null String and String containing a newline \n
  // replaced with a newline and four spaces indentation.
  private String toIndentedString(Object o)
  {
    if ( o == null )
    {
      return "null";
    }
    // Keeps the nested hit list output indented under the antwort key.
    return o.toString().replace("\n", "\n    ");
  }

  // Sets the antwort field to given ThemesHitlistObject.
  public GetThemesHitlist antwort ( ThemesHitlistObject antwort )
  {
    this.antwort = antwort;
    return this;
  }

  // Compares this GetThemesHitlist with given object to check if object is not null, if both object are identical,
  // of this class or a subclass of it and their private field contents are equal.
  @Override
  public boolean equals ( Object o )
  {
    if ( this == o )
    {
      return true;
    } else if ( !(o instanceof GetThemesHitlist) )
    {
      return false;
    }
    GetThemesHitlist getThemesHitlist = (GetThemesHitlist) o;
    // Check if private field contents of GetThemesHitlist instance and given GetThemesHitlist are equal.
    return Objects.equals(this.antwort, getThemesHitlist.antwort);
  }

  // Returns the themes hitlist.
  public ThemesHitlistObject getAntwort()
  {
    return antwort;
  }

  // Hash code built from all fields.
  @Override
  public int hashCode()
  {
    // Same single field as equals, so the two stay consistent.
    return Objects.hash(antwort);
  }

  // Sets antwort field to given ThemesHitlistObject input.
  public void setAntwort ( ThemesHitlistObject antwort )
  {
    this.antwort = antwort;
  }

  // Builds controlled String containing a class name and all its fields and their concrete values.
  @Override
  public String toString()
  {
    StringBuilder sb = new StringBuilder();
    sb.append("class GetThemesHitlist {\n");

    sb.append("    antwort: ").append(toIndentedString(antwort)).append("\n");
    sb.append("}");
    return sb.toString();
  }

  /**
   * Subclass whose fluent setter returns Modifiable for chained calls.
   */
  public static class Modifiable
  extends GetThemesHitlist
  {
    public Modifiable()
    {
    }

    /**
     * Copies the field of the given object. A null source leaves antwort null.
     */
    public Modifiable ( GetThemesHitlist jsonObject )
    {
      if ( jsonObject == null )
      {
        return;
      }
      // The ThemesHitlistObject reference is shared with the source.
      this.setAntwort(jsonObject.getAntwort());
    }

    public Modifiable antwort ( ThemesHitlistObject antwort )
    {
      super.antwort(antwort);
      return this;
    }

    public void setAntwort ( ThemesHitlistObject antwort )
    {
      super.setAntwort(antwort);
    }
  }
}
