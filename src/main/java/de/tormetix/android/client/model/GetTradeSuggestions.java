/*
 * Holds one TradeSuggestionsData that Gson maps to and from the JSON key "antwort", with fluent
 * and plain setters, value-based equals and hashCode, and a readable toString. The nested
 * Modifiable subclass copies another instance's field and returns its own type from the fluent
 * setter.
 */
package de.tormetix.android.client.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.Objects;

public class GetTradeSuggestions
implements Serializable
{
  private static final long serialVersionUID = 1L;

  // GetTradeSuggestions class private fields.
  @SerializedName("antwort")
  private TradeSuggestionsData antwort = null;

  // Returns given object transformed as String, null objects return as a null String and String containing a newline \n
  // replaced with a newline and four spaces indentation.
  private String toIndentedString(Object o)
  {
    if ( o == null )
    {
      return "null";
    }
    // Indents nested lines so a multi-line child toString stays aligned, e.g. "a\nb" becomes "a\n
    // b".
    return o.toString().replace("\n", "\n    ");
  }

  // Sets the antwort field to given TradeSuggestionsData.
  public GetTradeSuggestions antwort ( TradeSuggestionsData antwort )
  {
    this.antwort = antwort;
    return this;
  }

  /**
   * Uses instanceof, so a Modifiable and a plain instance holding equal antwort values compare
   * equal.
   */
  @Override
  public boolean equals ( Object o )
  {
    if ( this == o )
    {
      return true;
    } else if ( !(o instanceof GetTradeSuggestions) )
    {
      return false;
    }
    GetTradeSuggestions getTradeSuggestions = (GetTradeSuggestions) o;

    return Objects.equals(this.antwort, getTradeSuggestions.antwort);
  }

  public TradeSuggestionsData getAntwort()
  {
    return antwort;
  }

  @Override
  public int hashCode()
  {
    return Objects.hash(antwort);
  }

  public void setAntwort ( TradeSuggestionsData antwort )
  {
    this.antwort = antwort;
  }

  @Override
  public String toString()
  {
    StringBuilder sb = new StringBuilder();
    sb.append("class GetTradeSuggestions {\n");

    sb.append("    antwort: ").append(toIndentedString(antwort)).append("\n");
    sb.append("}");
    return sb.toString();
  }

  public static class Modifiable
  extends GetTradeSuggestions
  {
    public Modifiable()
    {
    }

    /**
     * A null source leaves antwort null; otherwise the same TradeSuggestionsData reference is
     * shared, not deep-copied.
     */
    public Modifiable ( GetTradeSuggestions jsonObject )
    {
      if ( jsonObject == null )
      {
        return;
      }
      this.setAntwort(jsonObject.getAntwort());
    }

    /**
     * Returns Modifiable rather than the base type so fluent chains keep the subclass.
     */
    public Modifiable antwort ( TradeSuggestionsData antwort )
    {
      super.antwort(antwort);
      return this;
    }

    public void setAntwort ( TradeSuggestionsData antwort )
    {
      super.setAntwort(antwort);
    }
  }
}
