package de.tormetix.android.client.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.Objects;

/**
 * Response wrapper that carries a status payload under the JSON key "antwort".
 */
public class GetStatus
implements Serializable
{
  private static final long serialVersionUID = 1L;

  // GetStatus class private fields.
  @SerializedName("antwort")
  private StatusPayload antwort = null;

  // Returns given object transformed as String, null objects return as a null String and String containing a newline \n
  // replaced with a newline and four spaces indentation.
  private String toIndentedString(Object o)
  {
    if ( o == null )
    {
      return "null";
    }
    // Indents continuation lines so nested payload output lines up under its key.
    return o.toString().replace("\n", "\n    ");
  }

  // Sets the antwort field to given StatusPayload.
  public GetStatus antwort ( StatusPayload antwort )
  {
    this.antwort = antwort;
    return this;
  }

  // Compares this GetStatus with given object to check if object is not null, if both object are identical,
  // of this class or a subclass of it and their private field contents are equal.
  @Override
  public boolean equals ( Object o )
  {
    if ( this == o )
    {
      return true;
    } else if ( !(o instanceof GetStatus) )
    {
      return false;
    }
    GetStatus getStatus = (GetStatus) o;
    // Check if private field contents of GetStatus instance and given GetStatus are equal.
    return Objects.equals(this.antwort, getStatus.antwort);
  }

  // Returns the StatusPayload.
  public StatusPayload getAntwort()
  {
    return antwort;
  }

  // Hash code built from all fields.
  @Override
  public int hashCode()
  {
    // Same single field as equals, which keeps the two consistent.
    return Objects.hash(antwort);
  }

  // Sets antwort field to given StatusPayload input.
  public void setAntwort ( StatusPayload antwort )
  {
    this.antwort = antwort;
  }

  // Builds controlled String containing a class name and all its fields and their concrete values.
  @Override
  public String toString()
  {
    StringBuilder sb = new StringBuilder();
    sb.append("class GetStatus {\n");
    sb.append("    antwort: ").append(toIndentedString(antwort)).append("\n");
    sb.append("}");
    return sb.toString();
  }

  /**
   * Subclass whose fluent setter returns Modifiable for chained calls.
   */
  public static class Modifiable
  extends GetStatus
  {
    public Modifiable()
    {
    }

    // Copies the fields of the given object.
    public Modifiable ( GetStatus jsonObject )
    {
      // A null source leaves antwort null.
      if ( jsonObject == null )
      {
        return;
      }
      // The StatusPayload reference is shared with the source, not copied.
      this.setAntwort(jsonObject.getAntwort());
    }

    public Modifiable antwort ( StatusPayload antwort )
    {
      super.antwort(antwort);
      return this;
    }

    public void setAntwort ( StatusPayload antwort )
    {
      super.setAntwort(antwort);
    }
  }
}
