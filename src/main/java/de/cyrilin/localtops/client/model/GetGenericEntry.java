package de.cyrilin.localtops.client.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.Objects;

 public class GetGenericEntry implements Serializable {

  @SerializedName("data")
  private GenericEntry data = null;

  @SerializedName("title")
  private String title = null;

  @SerializedName("copyright")
  private String copyright = null;

  @SerializedName("singleItemContent")
  private Boolean singleItemContent = null;

  @SerializedName("colors")
  private Colors colors = null;

  @SerializedName("primaryKey")
  private String primaryKey = null;

  /**
   * This is the stream version that Java serialization checks on reading. Changing it makes
   * streams written earlier fail to load.
   */
  private static final long serialVersionUID = 1L;

  /**
   * Pushes each continuation line of a nested toString four spaces right, so it sits under its
   * field label. For example, "class X {\n}" becomes "class X {\n    }". A null value prints as
   * "null".
   */
  private String toIndentedString(Object o) {
    if (o == null) {
      return "null";
    }
    return o.toString().replace("\n", "\n    ");
  }

  public GetGenericEntry colors(Colors colors) {
    this.colors = colors;
    return this;
  }

  public GetGenericEntry copyright(String copyright) {
    this.copyright = copyright;
    return this;
  }

  public GetGenericEntry data(GenericEntry data) {
    this.data = data;
    return this;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    // o must be a GetGenericEntry or a subclass, so a base instance and an equal Modifiable
    // accept each other.
    if (!(o instanceof GetGenericEntry)) {
      return false;
    }
    GetGenericEntry getGenericEntry = (GetGenericEntry) o;
    // Every field uses Objects.equals, so two nulls match. A null singleItemContent does not equal
    // Boolean.FALSE.
    return Objects.equals(this.data, getGenericEntry.data) &&
        Objects.equals(this.title, getGenericEntry.title) &&
        Objects.equals(this.copyright, getGenericEntry.copyright) &&
        Objects.equals(this.singleItemContent, getGenericEntry.singleItemContent) &&
        Objects.equals(this.colors, getGenericEntry.colors) &&
        Objects.equals(this.primaryKey, getGenericEntry.primaryKey);
  }

 /**
   * Get colors
   * @return colors
  **/
  public Colors getColors() {
    return colors;
  }

 /**
   * Get copyright
   * @return copyright
  **/
  public String getCopyright() {
    return copyright;
  }

 /**
   * Get data
   * @return data
  **/
  public GenericEntry getData() {
    return data;
  }

 /**
   * Get primaryKey
   * @return primaryKey
  **/
  public String getPrimaryKey() {
    return primaryKey;
  }

 /**
   * Get title
   * @return title
  **/
  public String getTitle() {
    return title;
  }

  @Override
  public int hashCode() {
    // Uses the same six fields as equals, in the same order. A field added to one must be added to
    // the other, or equal instances could hash differently.
    return Objects.hash(data, title, copyright, singleItemContent, colors, primaryKey);
  }

 /**
   * Get singleItemContent
   * @return singleItemContent
  **/
  public Boolean isSingleItemContent() {
    // Returns the boxed Boolean, which may be null. Unboxing it into a boolean would then throw
    // NullPointerException.
    return singleItemContent;
  }

  public GetGenericEntry primaryKey(String primaryKey) {
    this.primaryKey = primaryKey;
    return this;
  }

  public void setColors(Colors colors) {
    this.colors = colors;
  }

  public void setCopyright(String copyright) {
    this.copyright = copyright;
  }

  public void setData(GenericEntry data) {
    this.data = data;
  }

  public void setPrimaryKey(String primaryKey) {
    this.primaryKey = primaryKey;
  }

  public void setSingleItemContent(Boolean singleItemContent) {
    this.singleItemContent = singleItemContent;
  }

  public void setTitle(String title) {
    this.title = title;
  }

  public GetGenericEntry singleItemContent(Boolean singleItemContent) {
    this.singleItemContent = singleItemContent;
    return this;
  }

  public GetGenericEntry title(String title) {
    this.title = title;
    return this;
  }

  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder();
    sb.append("class GetGenericEntry {\n");
    
    sb.append("    data: ").append(toIndentedString(data)).append("\n");
    sb.append("    title: ").append(toIndentedString(title)).append("\n");
    sb.append("    copyright: ").append(toIndentedString(copyright)).append("\n");
    // For example, a true flag prints as "    singleItemContent: true".
    sb.append("    singleItemContent: ").append(toIndentedString(singleItemContent)).append("\n");
    sb.append("    colors: ").append(toIndentedString(colors)).append("\n");
    sb.append("    primaryKey: ").append(toIndentedString(primaryKey)).append("\n");
    sb.append("}");
    return sb.toString();
  }

  /**
   * A mutable variant of {@link de.cyrilin.localtops.client.model.GetGenericEntry}.
   */
  public static class Modifiable extends GetGenericEntry  {

    /**
     * Create a mutable copy of the given {@link de.cyrilin.localtops.client.model.GetGenericEntry} instance.
     * @param bean A mutable copy of the fields of this bean are stored in the newly created one.
     */
    public Modifiable(GetGenericEntry bean) {
      // A null source gives an instance whose fields are all null.
      if (bean == null) {
        return;
      }
      // Copies references only. The same GenericEntry and Colors instances are shared with the
      // source, so changing their state shows in both.
      this.setData(bean.getData());
      this.setTitle(bean.getTitle());
      this.setCopyright(bean.getCopyright());
      // The flag's getter is named isSingleItemContent rather than get..., which is why this line
      // reads it differently.
      this.setSingleItemContent(bean.isSingleItemContent());
      this.setColors(bean.getColors());
      this.setPrimaryKey(bean.getPrimaryKey());
    }

    /**
     * Creates a mutable {@link de.cyrilin.localtops.client.model.GetGenericEntry} instance.
     */
    public Modifiable() {
    }

  
    /**
     * Only delegates to the superclass. The copy constructor's this.set... calls dispatch here.
     */
    public void setData(GenericEntry data) {
      super.setData(data);
    }


  
    public void setTitle(String title) {
      super.setTitle(title);
    }


  
    public void setCopyright(String copyright) {
      super.setCopyright(copyright);
    }


  
    public void setSingleItemContent(Boolean singleItemContent) {
      super.setSingleItemContent(singleItemContent);
    }


  
    public void setColors(Colors colors) {
      super.setColors(colors);
    }


  
    public void setPrimaryKey(String primaryKey) {
      super.setPrimaryKey(primaryKey);
    }



    /**
     * Each fluent override calls the superclass method and then returns this as a Modifiable, so a
     * chain never falls back to the base type.
     */
    public Modifiable colors(Colors colors) {
      super.colors(colors);
      return this;
    }

    public Modifiable copyright(String copyright) {
      super.copyright(copyright);
      return this;
    }

    public Modifiable data(GenericEntry data) {
      super.data(data);
      return this;
    }

    public Modifiable primaryKey(String primaryKey) {
      super.primaryKey(primaryKey);
      return this;
    }

    public Modifiable singleItemContent(Boolean singleItemContent) {
      super.singleItemContent(singleItemContent);
      return this;
    }

    public Modifiable title(String title) {
      super.title(title);
      return this;
    }

  }

}
