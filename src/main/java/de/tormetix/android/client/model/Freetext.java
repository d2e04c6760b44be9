package de.tormetix.android.client.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.Objects;

public class Freetext
implements Serializable
{
  /**
   * Kept fixed so Java-serialized instances stay readable after compatible field changes.
   */
  private static final long serialVersionUID = 1L;

  // Freetext class private fields.
  @SerializedName("freitext")
  private String freitext = null;
  @SerializedName("typ")
  private String typ = null;
  @SerializedName("anzeige")
  private Integer anzeige = null;

  // Returns given object transformed as String, null objects return as a null String and String containing a newline \n
  // replaced with a newline and four spaces indentation.
  private String toIndentedString(Object o)
  {
    if ( o == null )
    {
      return "null";
    }
    // Indents every line after the first by four spaces, so a nested multi-line toString sits
    // under its parent key. For example, "a\nb" becomes "a\n    b".
    return o.toString().replace("\n", "\n    ");
  }

  /**
   * Fluent setter that returns this so calls can be chained.
   */
  public Freetext anzeige ( Integer anzeige )
  {
    this.anzeige = anzeige;
    return this;
  }

  // Compares this Freetext with given object to check if object is not null, if both object are identical,
  // of this class or a subclass of it and their private field contents are equal.
  @Override
  public boolean equals ( Object o )
  {
    if ( this == o )
    {
      return true;
    } else if ( !(o instanceof Freetext) )
    {
      return false;
    }
    Freetext freetext = (Freetext) o;
    // Check if private field contents of Freetext instance and given Freetext are equal.
    return Objects.equals(this.freitext, freetext.freitext) && Objects.equals(this.typ, freetext.typ) && Objects.equals(this.anzeige, freetext.anzeige);
  }

  // Sets freitext field to given value.
  public Freetext freitext ( String freitext )
  {
    this.freitext = freitext;
    return this;
  }

  public Integer getAnzeige()
  {
    return anzeige;
  }

  // Returns the free text.
  public String getFreitext()
  {
    return freitext;
  }

  // Returns the type of the text.
  public String getTyp()
  {
    return typ;
  }

  // Hash code built from all fields.
  @Override
  public int hashCode()
  {
    // Uses the same three fields as equals, so equal instances get equal hash codes.
    return Objects.hash(freitext, typ, anzeige);
  }

  // Sets anzeige parameter to given input.
  public void setAnzeige ( Integer anzeige )
  {
    this.anzeige = anzeige;
  }

  public void setFreitext ( String freitext )
  {
    this.freitext = freitext;
  }

  // Sets typ parameter to given input.
  public void setTyp ( String typ )
  {
    this.typ = typ;
  }

  // Builds controlled String containing a class name and all its fields and their concrete values.
  @Override
  public String toString()
  {
    StringBuilder sb = new StringBuilder();
    sb.append("class Freetext {\n");

    sb.append("    freitext: ").append(toIndentedString(freitext)).append("\n");
    sb.append("    typ: ").append(toIndentedString(typ)).append("\n");
    sb.append("    anzeige: ").append(toIndentedString(anzeige)).append("\n");
    sb.append("}");
    return sb.toString();
  }

  public Freetext typ ( String typ )
  {
    this.typ = typ;
    return this;
  }

  /**
   * Subclass whose fluent setters return Modifiable, so chained calls keep the subtype.
   */
  public static class Modifiable
  extends Freetext
  {
    public Modifiable()
    {
    }

    // Copies the fields of the given object.
    public Modifiable ( Freetext jsonObject )
    {
      // A null source leaves every field null instead of throwing.
      if ( jsonObject == null )
      {
        return;
      }
      this.setFreitext(jsonObject.getFreitext());
      this.setTyp(jsonObject.getTyp());
      this.setAnzeige(jsonObject.getAnzeige());
    }

    public Modifiable anzeige ( Integer anzeige )
    {
      super.anzeige(anzeige);
      return this;
    }

    public Modifiable freitext ( String freitext )
    {
      super.freitext(freitext);
      return this;
    }

    public void setAnzeige ( Integer anzeige )
    {
      super.setAnzeige(anzeige);
    }

    public void setFreitext ( String freitext )
    {
      super.setFreitext(freitext);
    }

    public void setTyp ( String typ )
    {
      super.setTyp(typ);
    }

    public Modifiable typ ( String typ )
    {
      super.typ(typ);
      return this;
    }
  }
}
