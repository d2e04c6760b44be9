package de.tormetix.android.client.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.Objects;

/**
 * Payload that pairs an Info block with the SubscriberData, read from the JSON keys "info" and
 * "daten".
 */
public class GetSubscriberData
implements Serializable
{
  private static final long serialVersionUID = 1L;

  // GetSubscriberData class private fields.
  @SerializedName("info")
  private Info info = null;
  @SerializedName("daten")
  private SubscriberData daten = null;

  // Returns given object transformed as String, null objects return as a null String and String containing a newline \n
  // replaced with a newline and four spaces indentation.
  private String toIndentedString(Object o)
  {
    if ( o == null )
    {
      return "null";
    }
    // Keeps the multi-line toString output of info and daten indented under their keys.
    return o.toString().replace("\n", "\n    ");
  }

  // Sets the daten field to given SubscriberData.
  public GetSubscriberData daten ( SubscriberData daten )
  {
    this.daten = daten;
    return this;
  }

  // Compares this GetSubscriberData with given object to check if object is not null, if both object are identical,
  // of this class or a subclass of it and their private field contents are equal.
  @Override
  public boolean equals ( Object o )
  {
    if ( this == o )
    {
      return true;
    } else if ( !(o instanceof GetSubscriberData) )
    {
      return false;
    }
    GetSubscriberData getSubscriberData = (GetSubscriberData) o;
    // Check if private field contents of GetSubscriberData instance and given GetSubscriberData are equal.
    return Objects.equals(this.info, getSubscriberData.info) && Objects.equals(this.daten, getSubscriberData.daten);
  }

  // Getter for the daten field.
  public SubscriberData getDaten()
  {
    return daten;
  }

  // Getter for the info field.
  public Info getInfo()
  {
    return info;
  }

  // Hash code built from all fields.
  @Override
  public int hashCode()
  {
    // Uses both fields that equals compares, in the same order, so equal objects hash alike.
    return Objects.hash(info, daten);
  }

  // Sets the info field to given Info object.
  public GetSubscriberData info ( Info info )
  {
    this.info = info;
    return this;
  }

  // Setter for the daten field.
  public void setDaten ( SubscriberData daten )
  {
    this.daten = daten;
  }

  // Setter for the info field.
  public void setInfo ( Info info )
  {
    this.info = info;
  }

  // Builds controlled String containing a class name and all its fields and their concrete values.
  @Override
  public String toString()
  {
    StringBuilder sb = new StringBuilder();
    sb.append("class GetSubscriberData {\n");

    sb.append("    info: ").append(toIndentedString(info)).append("\n");
    sb.append("    daten: ").append(toIndentedString(daten)).append("\n");
    sb.append("}");
    return sb.toString();
  }

  /**
   * Subclass whose fluent setters return Modifiable, so chained calls keep the subtype.
   */
  public static class Modifiable
  extends GetSubscriberData
  {
    public Modifiable()
    {
    }

    // Copies the fields of the given object.
    public Modifiable ( GetSubscriberData jsonObject )
    {
      // A null source leaves both info and daten null.
      if ( jsonObject == null )
      {
        return;
      }
      // Both references are taken over as they are. The Info and SubscriberData objects stay
      // shared with the source.
      this.setInfo(jsonObject.getInfo());
      this.setDaten(jsonObject.getDaten());
    }

    public Modifiable daten ( SubscriberData daten )
    {
      super.daten(daten);
      return this;
    }

    public Modifiable info ( Info info )
    {
      super.info(info);
      return this;
    }

    public void setDaten ( SubscriberData daten )
    {
      super.setDaten(daten);
    }

    public void setInfo ( Info info )
    {
      super.setInfo(info);
    }
  }
}
