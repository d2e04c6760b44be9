package de.tormetix.android.client.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.Objects;

/**
 * Response wrapper that carries a subscriber hit list under the JSON key "antwort".
 */
public class GetSubscriberHitlist
implements Serializable
{
  private static final long serialVersionUID = 1L;

  // GetSubscriberHitlist class private fields.
  @SerializedName("antwort")
  private SubscriberHitlistObject antwort = null;

  // Returns given object transformed as String, null objects return as a null String and String containing a newline \n
  // replaced with a newline and four spaces indentation.
  private String toIndentedString(Object o)
  {
    if ( o == null )
    {
      return "null";
    }
    // Indents continuation lines by four spaces so the nested hit list prints under its key.
    return o.toString().replace("\n", "\n    ");
  }

  // Sets the antwort field to given SubscriberHitlistObject.
  public GetSubscriberHitlist antwort ( SubscriberHitlistObject antwort )
  {
    this.antwort = antwort;
    return this;
  }

  // Compares this GetSubscriberHitlist with given object to check if object is not null, if both object are identical,
  // of this class or a subclass of it and their private field contents are equal.
  @Override
  public boolean equals ( Object o )
  {
    if ( this == o )
    {
      return true;
    } else if ( !(o instanceof GetSubscriberHitlist) )
    {
      return false;
    }
    GetSubscriberHitlist getSubscriberHitlist = (GetSubscriberHitlist) o;
    // Check if private field contents of GetSubscriberHitlist instance and given GetSubscriberHitlist are equal.
    return Objects.equals(this.antwort, getSubscriberHitlist.antwort);
  }

  // Returns the subscriber hitlist.
  public SubscriberHitlistObject getAntwort()
  {
    return antwort;
  }

  // Hash code built from all fields.
  @Override
  public int hashCode()
  {
    // Hashes the one field that equals compares.
    return Objects.hash(antwort);
  }

  // Sets antwort field to given SubscriberHitlistObject input.
  public void setAntwort ( SubscriberHitlistObject antwort )
  {
    this.antwort = antwort;
  }

  // Builds controlled String containing a class name and all its fields and their concrete values.
  @Override
  public String toString()
  {
    StringBuilder sb = new StringBuilder();
    sb.append("class GetSubscriberHitlist {\n");

    sb.append("    antwort: ").append(toIndentedString(antwort)).append("\n");
    sb.append("}");
    return sb.toString();
  }

  /**
   * Subclass whose fluent setter returns Modifiable for chaining.
   */
  public static class Modifiable
  extends GetSubscriberHitlist
  {
    public Modifiable()
    {
    }

    // Copies the fields of the given object.
    public Modifiable ( GetSubscriberHitlist jsonObject )
    {
      // A null source yields an instance with antwort null.
      if ( jsonObject == null )
      {
        return;
      }
      // Shares the source's SubscriberHitlistObject instead of copying it, so changes to it appear
      // in both.
      this.setAntwort(jsonObject.getAntwort());
    }

    public Modifiable antwort ( SubscriberHitlistObject antwort )
    {
      super.antwort(antwort);
      return this;
    }

    public void setAntwort ( SubscriberHitlistObject antwort )
    {
      super.setAntwort(antwort);
    }
  }
}
