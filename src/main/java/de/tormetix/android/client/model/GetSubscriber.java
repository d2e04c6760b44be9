package de.tormetix.android.client.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.Objects;

/**
 * Response wrapper that carries subscriber data under the JSON key "antwort".
 */
public class GetSubscriber
implements Serializable
{
  private static final long serialVersionUID = 1L;

  // GetSubscriber class private fields.
  @SerializedName("antwort")
  private GetSubscriberData antwort = null;

  // Returns given object transformed as String, null objects return as a null String and String containing a newline \n
  // replaced with a newline and four spaces indentation.
  private String toIndentedString(Object o)
  {
    if ( o == null )
    {
      return "null";
    }
    // Shifts every line after the first four spaces right, so the nested output stays under
    // antwort.
    return o.toString().replace("\n", "\n    ");
  }

  // Sets the antwort field to given GetSubscriberData.
  public GetSubscriber antwort ( GetSubscriberData antwort )
  {
    this.antwort = antwort;
    return this;
  }

  // Compares this GetSubscriber with given object to check if object is not null, if both object are identical,
  // of this class or a subclass of it and their private field contents are equal.
  @Override
  public boolean equals ( Object o )
  {
    if ( this == o )
    {
      return true;
    } else if ( !(o instanceof GetSubscriber) )
    {
      return false;
    }
    GetSubscriber getSubscriber = (GetSubscriber) o;
    // Check if private field contents of GetSubscriber instance and given GetSubscriber are equal.
    return Objects.equals(this.antwort, getSubscriber.antwort);
  }

  // Returns the subscriber data.
  public GetSubscriberData getAntwort()
  {
    return antwort;
  }

  // Hash code built from all fields.
  @Override
  public int hashCode()
  {
    // Hashes exactly the field that equals compares.
    return Objects.hash(antwort);
  }

  // Sets antwort field to given GetSubscriberData input.
  public void setAntwort ( GetSubscriberData antwort )
  {
    this.antwort = antwort;
  }

  // Builds controlled String containing a class name and all its fields and their concrete values.
  @Override
  public String toString()
  {
    StringBuilder sb = new StringBuilder();
    sb.append("class GetSubscriber {\n");
    sb.append("    antwort: ").append(toIndentedString(antwort)).append("\n");
    sb.append("}");
    return sb.toString();
  }

  /**
   * Subclass whose fluent setter returns Modifiable, so chains keep the subtype.
   */
  public static class Modifiable
  extends GetSubscriber
  {
    public Modifiable()
    {
    }

    // Copies the fields of the given object.
    public Modifiable ( GetSubscriber jsonObject )
    {
      // A null source produces an instance with antwort null.
      if ( jsonObject == null )
      {
        return;
      }
      // Assigns the source's GetSubscriberData object itself, so both wrappers point at the same
      // data.
      this.setAntwort(jsonObject.getAntwort());
    }

    public Modifiable antwort ( GetSubscriberData antwort )
    {
      super.antwort(antwort);
      return this;
    }

    public void setAntwort ( GetSubscriberData antwort )
    {
      super.setAntwort(antwort);
    }
  }
}
