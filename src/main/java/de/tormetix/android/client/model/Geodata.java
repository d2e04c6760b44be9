package de.tormetix.android.client.model;

import com.google.gson.TypeAdapter;
import com.google.gson.annotations.JsonAdapter;
import com.google.gson.annotations.SerializedName;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

public class Geodata
implements Serializable
{
  private static final long serialVersionUID = 1L;

  // Geodata class private fields.
  @SerializedName("qualitaet")
  private Integer qualitaet = null;
  @SerializedName("koordinaten")
  private ArrayList<Coordinates> koordinaten = null;
  /**
   * Cached read-only view and the list it was built from. Both are transient, so neither is
   * serialized. After deserialization both are null, and the first getKoordinaten call builds the
   * view when koordinaten is set.
   */
  private transient List<Coordinates> koordinatenUnmodifiable = null;
  private transient ArrayList<Coordinates> koordinatenReferencedByUnmodifiable = null;

  @JsonAdapter(WiderspruchEnum.Adapter.class)
  public enum WiderspruchEnum
  {
    J("J"),
    N("N");

    // Value field.
    private String value;

    // Constructor.
    WiderspruchEnum ( String value )
    {
      this.value = value;
    }

    /**
     * Matches the exact, case-sensitive value. Returns null for unknown or null text instead of
     * throwing.
     */
    public static WiderspruchEnum fromValue ( String text )
    {
      for ( WiderspruchEnum b : WiderspruchEnum.values() )
      {
        if ( b.value.equals(text) )
        {
          return b;
        }
      }
      return null;
    }

    // Getter for the value field.
    public String getValue()
    {
      return value;
    }

    // Returns String representation of WiderspruchEnum value field.
    @Override
    public String toString()
    {
      return String.valueOf(value);
    }

    // TypeAdapter that reads and writes the enum by its value.
    public static class Adapter
    extends TypeAdapter<WiderspruchEnum>
    {
      @Override
      public void write ( final JsonWriter jsonWriter, final WiderspruchEnum enumeration )
      throws IOException
      {
        // Writes the value string ("J" or "N") rather than the constant name.
        jsonWriter.value(String.valueOf(enumeration.getValue()));
      }

      @Override
      public WiderspruchEnum read ( final JsonReader jsonReader )
      throws IOException
      {
        String value = jsonReader.nextString();
        // A string that matches no value becomes null, not an exception.
        return WiderspruchEnum.fromValue(String.valueOf(value));
      }
    }
  }

  @SerializedName("widerspruch")
  private WiderspruchEnum widerspruch = null;

  // Returns given object transformed as String, null objects return as a null String and String containing a newline \n
  // replaced with a newline and four spaces indentation.
  private String toIndentedString(Object o)
  {
    if ( o == null )
    {
      return "null";
    }
    return o.toString().replace("\n", "\n    ");
  }

  // Adds given Coordinates to the coordinates ArrayList, creating the list if needed.
  public Geodata addKoordinatenItem ( Coordinates koordinatenItem )
  {
    // Creates the list lazily, so the field stays null until the first item is added.
    if ( this.koordinaten == null )
    {
      this.koordinaten = new ArrayList<Coordinates>();
    }
    this.koordinaten.add(koordinatenItem);
    return this;
  }

  // Compares this Geodata with given object to check if object is not null, if both object are identical,
  // of this class or a subclass of it and their private field contents are equal.
  @Override
  public boolean equals ( Object o )
  {
    if ( this == o )
    {
      return true;
    } else if ( !(o instanceof Geodata) )
    {
      return false;
    }
    Geodata geodata = (Geodata) o;
    // Check if private field contents of Geodata instance and given Geodata are equal.
    return Objects.equals(this.qualitaet, geodata.qualitaet) && Objects.equals(this.koordinaten, geodata.koordinaten) && Objects.equals(this.widerspruch, geodata.widerspruch);
  }

  // Returns an unmodifiable view of the coordinates, rebuilt only when the underlying list changed.
  public List<Coordinates> getKoordinaten()
  {
    // Compares by reference, so the view is rebuilt only when the field points at a different
    // list. Items added to the same list still appear, because the unmodifiable view wraps the
    // list instead of copying it.
    if ( koordinaten != koordinatenReferencedByUnmodifiable )
    {
      koordinatenReferencedByUnmodifiable = this.koordinaten;
      koordinatenUnmodifiable = (koordinaten == null) ? null : Collections.unmodifiableList(koordinaten);
    }
    return koordinatenUnmodifiable;
  }

  /**
   * Returns the live list. Changes made through it affect this object, including its equals and
   * hashCode.
   */
  public ArrayList<Coordinates> getKoordinatenModifiable()
  {
    return koordinaten;
  }

  // Returns geographical data quality.
  public Integer getQualitaet()
  {
    return qualitaet;
  }

  public WiderspruchEnum getWiderspruch()
  {
    return widerspruch;
  }

  // Hash code built from all fields.
  @Override
  public int hashCode()
  {
    // Uses the same fields as equals. The list's hash depends on its elements, so adding
    // coordinates after storing this object in a hash-based collection changes its hash.
    return Objects.hash(qualitaet, koordinaten, widerspruch);
  }

  // Sets geographical data coordinates parameter to given Coordinates ArrayList input.
  public Geodata koordinaten ( ArrayList<Coordinates> koordinaten )
  {
    this.koordinaten = koordinaten;
    return this;
  }

  // Sets quality parameter to given value.
  public Geodata qualitaet ( Integer qualitaet )
  {
    this.qualitaet = qualitaet;
    return this;
  }

  // Sets geographical data coordinates parameter to given Coordinates ArrayList input.
  public void setKoordinaten ( ArrayList<Coordinates> koordinaten )
  {
    this.koordinaten = koordinaten;
  }

  public void setQualitaet ( Integer qualitaet )
  {
    this.qualitaet = qualitaet;
  }

  public void setWiderspruch ( WiderspruchEnum widerspruch )
  {
    this.widerspruch = widerspruch;
  }

  // Builds controlled String containing a class name and all its fields and their concrete values.
  @Override
  public String toString()
  {
    StringBuilder sb = new StringBuilder();
    sb.append("class Geodata {\n");

    sb.append("    qualitaet: ").append(toIndentedString(qualitaet)).append("\n");
    sb.append("    koordinaten: ").append(toIndentedString(koordinaten)).append("\n");
    sb.append("    widerspruch: ").append(toIndentedString(widerspruch)).append("\n");
    sb.append("}");
    return sb.toString();
  }

  public Geodata widerspruch ( WiderspruchEnum widerspruch )
  {
    this.widerspruch = widerspruch;
    return this;
  }

  /**
   * Subclass whose getKoordinaten returns the live ArrayList instead of the read-only view, and
   * whose fluent setters return Modifiable.
   */
  public static class Modifiable
  extends Geodata
  {
    public Modifiable()
    {
    }

    // Copies the fields of the given object, including a copy of its coordinates list.
    public Modifiable ( Geodata jsonObject )
    {
      if ( jsonObject == null )
      {
        return;
      }
      this.setQualitaet(jsonObject.getQualitaet());
      this.setWiderspruch(jsonObject.getWiderspruch());
      if ( jsonObject.getKoordinaten() != null )
      {
        // Copies into a new ArrayList, so adding items here leaves the source's list unchanged.
        // The Coordinates elements themselves are shared.
        this.setKoordinaten(new ArrayList<Coordinates>(jsonObject.getKoordinaten()));
      }
    }

    public Modifiable addKoordinatenItem ( Coordinates koordinatenItem )
    {
      super.addKoordinatenItem(koordinatenItem);
      return this;
    }

    public ArrayList<Coordinates> getKoordinaten()
    {
      return super.getKoordinatenModifiable();
    }

    public Modifiable koordinaten ( ArrayList<Coordinates> koordinaten )
    {
      super.koordinaten(koordinaten);
      return this;
    }

    public Modifiable qualitaet ( Integer qualitaet )
    {
      super.qualitaet(qualitaet);
      return this;
    }

    public void setKoordinaten ( ArrayList<Coordinates> koordinaten )
    {
      super.setKoordinaten(koordinaten);
    }

    public void setQualitaet ( Integer qualitaet )
    {
      super.setQualitaet(qualitaet);
    }

    public void setWiderspruch ( WiderspruchEnum widerspruch )
    {
      super.setWiderspruch(widerspruch);
    }

    public Modifiable widerspruch ( WiderspruchEnum widerspruch )
    {
      super.widerspruch(widerspruch);
      return this;
    }
  }
}
