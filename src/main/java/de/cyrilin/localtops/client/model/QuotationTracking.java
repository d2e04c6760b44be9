/*
 * Holds the tracking strings attached to a quotation step: one for the page view, one page
 * attribute, and one each for the close, next, back and privacy actions. Gson maps each field to
 * the JSON key of the same name, and every field is null until set. Fluent methods return the
 * object for chaining, while the nested Modifiable subclass narrows their return type and copies
 * another instance field by field. Equality, hashing and toString cover all six fields.
 */
package de.cyrilin.localtops.client.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.Objects;

/**
 * Tracking information of a quotation step.
 */
public class QuotationTracking implements Serializable {

  /**
   * Modifiable variant of QuotationTracking.
   */
  public static class Modifiable extends QuotationTracking {

    /**
     * Starts with all six strings null.
     */
    public Modifiable() {
      // Empty Constructor
    }

    /**
     * Copies the six values from the given instance; since they are Strings, which cannot change,
     * the copy shares no mutable state with the source. A null argument leaves an all-null
     * instance.
     */
    public Modifiable(final QuotationTracking tracking) {

      if (tracking == null) {
        return;
      }

      this.setPageView(tracking.getPageView());
      this.setPageAttribute(tracking.getPageAttribute());
      this.setActionClose(tracking.getActionClose());
      this.setActionNext(tracking.getActionNext());
      this.setActionBack(tracking.getActionBack());
      this.setActionPrivacy(tracking.getActionPrivacy());
    }

    /**
     * The fluent overrides call the base method and return this as Modifiable, so chained calls
     * keep the subclass type.
     */
    @Override
    public Modifiable actionBack(String actionBack) {
      super.actionBack(actionBack);
      return this;
    }

    @Override
    public Modifiable actionClose(String actionClose) {
      super.actionClose(actionClose);
      return this;
    }

    @Override
    public Modifiable actionNext(String actionNext) {
      super.actionNext(actionNext);
      return this;
    }

    @Override
    public Modifiable actionPrivacy(String actionPrivacy) {
      super.actionPrivacy(actionPrivacy);
      return this;
    }

    @Override
    public Modifiable pageAttribute(String pageAttribute) {
      super.pageAttribute(pageAttribute);
      return this;
    }

    @Override
    public Modifiable pageView(String pageView) {
      super.pageView(pageView);
      return this;
    }

    /**
     * The setter overrides only delegate to the base setters.
     */
    @Override
    public void setActionBack(String actionBack) {
      super.setActionBack(actionBack);
    }

    @Override
    public void setActionClose(String actionClose) {
      super.setActionClose(actionClose);
    }

    @Override
    public void setActionNext(String actionNext) {
      super.setActionNext(actionNext);
    }

    @Override
    public void setActionPrivacy(String actionPrivacy) {
      super.setActionPrivacy(actionPrivacy);
    }

    @Override
    public void setPageAttribute(String pageAttribute) {
      super.setPageAttribute(pageAttribute);
    }

    @Override
    public void setPageView(String pageView) {
      super.setPageView(pageView);
    }
  }

  /**
   * Fixed version stamp used by Java serialization when reading back a serialized instance.
   */
  private static final long serialVersionUID = 1L;

  /**
   * Each value is kept as the plain string taken from the JSON key of the same name; the code
   * gives it no further format or meaning.
   */
  @SerializedName("pageView")
  private String pageView = null;

  @SerializedName("pageAttribute")
  private String pageAttribute = null;

  @SerializedName("actionClose")
  private String actionClose = null;

  @SerializedName("actionNext")
  private String actionNext = null;

  @SerializedName("actionBack")
  private String actionBack = null;

  @SerializedName("actionPrivacy")
  private String actionPrivacy = null;

  /**
   * Renders a value for toString: "null" for a missing value, and four spaces after each newline
   * so multi-line values line up under their field.
   */
  private String toIndentedString(final Object object) {
    if (object == null) {
      return "null";
    }
    return object.toString().replace("\n", "\n    ");
  }

  /**
   * Sets the back-action value and returns this, so several fields can be set in one expression.
   */
  public QuotationTracking actionBack(final String actionBack) {
    this.actionBack = actionBack;
    return this;
  }

  public QuotationTracking actionClose(final String actionClose) {
    this.actionClose = actionClose;
    return this;
  }

  public QuotationTracking actionNext(final String actionNext) {
    this.actionNext = actionNext;
    return this;
  }

  public QuotationTracking actionPrivacy(final String actionPrivacy) {
    this.actionPrivacy = actionPrivacy;
    return this;
  }

  @Override
  public boolean equals(final Object obj) {
    if (this == obj) {
      return true;
    }
    // Accepts obj only if it is a QuotationTracking or a subclass of it.
    if (!(obj instanceof QuotationTracking)) {
      return false;
    }

    final QuotationTracking quotationTracking = (QuotationTracking) obj;
    final boolean result;

    // The result is false as soon as any of the six pairs differs. Two nulls count as equal, so
    // two fresh instances are equal, and a Modifiable equals a plain instance holding the same
    // values.
    result =
        !Objects.equals(this.pageView, quotationTracking.pageView)
            || !Objects.equals(this.pageAttribute, quotationTracking.pageAttribute)
            || !Objects.equals(this.actionClose, quotationTracking.actionClose)
            || !Objects.equals(this.actionNext, quotationTracking.actionNext)
            || !Objects.equals(this.actionBack, quotationTracking.actionBack)
            || !Objects.equals(this.actionPrivacy, quotationTracking.actionPrivacy) ? false : true;

    return result;
  }

  /**
   * Tracking call to register action &#39;back&#39;.
   *
   * @return actionBack
   **/
  public String getActionBack() {
    return this.actionBack;
  }

  /**
   * Tracking call to register action &#39;close&#39;.
   *
   * @return actionClose
   **/
  public String getActionClose() {
    return this.actionClose;
  }

  /**
   * Tracking call to register action &#39;next&#39;.
   *
   * @return actionNext
   **/
  public String getActionNext() {
    return this.actionNext;
  }

  /**
   * Tracking call to register action &#39;privacy&#39;.
   *
   * @return actionPrivacy
   **/
  public String getActionPrivacy() {
    return this.actionPrivacy;
  }

  /**
   * Tracking attribute of the page-call.
   *
   * @return pageAttribute
   **/
  public String getPageAttribute() {
    return this.pageAttribute;
  }

  /**
   * Tracking call to register the page-call.
   *
   * @return pageView
   **/
  public String getPageView() {
    return this.pageView;
  }

  @Override
  public int hashCode() {
    // Hashes the same six fields as equals, so equal instances hash alike.
    return Objects.hash(this.pageView, this.pageAttribute, this.actionClose, this.actionNext,
        this.actionBack, this.actionPrivacy);
  }

  /**
   * Sets the page attribute and returns this for chaining.
   */
  public QuotationTracking pageAttribute(final String pageAttribute) {
    this.pageAttribute = pageAttribute;
    return this;
  }

  public QuotationTracking pageView(final String pageView) {
    this.pageView = pageView;
    return this;
  }

  /**
   * Tracking call to register action &#39;back&#39;.
   *
   * @param actionBack
   */
  public void setActionBack(final String actionBack) {
    this.actionBack = actionBack;
  }

  /**
   * Tracking call to register action &#39;close&#39;.
   *
   * @param actionClose
   */
  public void setActionClose(final String actionClose) {
    this.actionClose = actionClose;
  }

  /**
   * Tracking call to register action &#39;next&#39;.
   *
   * @param actionNext
   */
  public void setActionNext(final String actionNext) {
    this.actionNext = actionNext;
  }

  /**
   * Tracking call to register action &#39;privacy&#39;.
   *
   * @param actionPrivacy
   */
  public void setActionPrivacy(final String actionPrivacy) {
    this.actionPrivacy = actionPrivacy;
  }

  /**
   * Tracking attribute of the page-call.
   *
   * @param pageAttribute
   */
  public void setPageAttribute(final String pageAttribute) {
    this.pageAttribute = pageAttribute;
  }

  /**
   * Tracking call to register the page-call.
   *
   * @param pageView
   */
  public void setPageView(final String pageView) {
    this.pageView = pageView;
  }

  @Override
  public String toString() {

    final StringBuilder sb = new StringBuilder();
    sb.append("class QuotationTracking {\n");

    // Prints the fields in declaration order, each on its own indented line; an unset field shows
    // as null.
    sb.append("    pageView: ").append(this.toIndentedString(this.pageView)).append("\n");
    sb.append("    pageAttribute: ").append(this.toIndentedString(this.pageAttribute)).append("\n");
    sb.append("    actionClose: ").append(this.toIndentedString(this.actionClose)).append("\n");
    sb.append("    actionNext: ").append(this.toIndentedString(this.actionNext)).append("\n");
    sb.append("    actionBack: ").append(this.toIndentedString(this.actionBack)).append("\n");
    sb.append("    actionPrivacy: ").append(this.toIndentedString(this.actionPrivacy)).append("\n");
    sb.append("}");
    return sb.toString();
  }
}
