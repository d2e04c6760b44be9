/*
 * Holds one step of a quotation request as a Gson-mapped data object: a request ID, previous and
 * next step IDs, a question with its answer strings, legal text, privacy links, service info and
 * tracking data. Fluent methods return the object so calls can be chained, and plain setters serve
 * callers that assign one field at a time. The answer list is exposed read-only through a cached
 * unmodifiable view. The nested Modifiable subclass hands out the raw list and can copy another
 * step into a fresh instance. Equality, hashing and toString all cover the same ten serialized
 * fields.
 */
package de.cyrilin.localtops.client.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

/**
 * Step of a quotation request.
 */
public class QuotationStep implements Serializable {

  /**
   * For modifiable QuotationStep which returns mutable collections by its getters.
   */
  public static class Modifiable extends QuotationStep {

    /**
     * Leaves all ten fields at their null defaults, so getAnswer returns null until an answer list
     * is set or an item is added.
     */
    public Modifiable() {
      // Empty Constructor
    }

    /**
     * Copies each field of the given step; a null argument yields the same all-null step as the
     * no-argument constructor.
     */
    public Modifiable(final QuotationStep quotationStep) {

      if (quotationStep == null) {
        return;
      }

      // Links, service info, question and tracking are assigned by the reference their getters
      // return, so the copy and the source share those objects and a change made through one shows
      // through the other.
      this.setRequestForQuotationID(quotationStep.getRequestForQuotationID());
      this.setOneToMany(quotationStep.isOneToMany());
      this.setPreviousStep(quotationStep.getPreviousStep());
      this.setNextStep(quotationStep.getNextStep());
      this.setLinks(quotationStep.getLinks());
      this.setServiceInfo(quotationStep.getServiceInfo());
      this.setQuestion(quotationStep.getQuestion());
      this.setLegalText(quotationStep.getLegalText());
      this.setTracking(quotationStep.getTracking());
      // The answer list, by contrast, is copied into a new ArrayList, so adding items to the copy
      // leaves the source untouched. This also turns the read-only view returned by the base
      // getAnswer into a list that can be changed. The null check keeps a missing list null
      // instead of turning it into an empty one.
      if (quotationStep.getAnswer() != null) {
        this.setAnswer(new ArrayList<>(quotationStep.getAnswer()));
      }

    }

    /**
     * Each fluent override calls the base method and returns this typed as Modifiable, so a chain
     * such as new Modifiable().question(q).addAnswerItem("x") keeps the subclass type and its
     * mutable getAnswer.
     */
    @Override
    public Modifiable addAnswerItem(String answerItem) {
      super.addAnswerItem(answerItem);
      return this;
    }

    @Override
    public Modifiable answer(ArrayList<String> answer) {
      super.answer(answer);
      return this;
    }

    /**
     * Returns the stored list itself rather than the unmodifiable view, narrowing the return type
     * to ArrayList; items added or removed through it change this step's state, its hash code and
     * its equality with other steps.
     */
    @Override
    public ArrayList<String> getAnswer() {
      return this.getAnswerModifiable();
    }

    @Override
    public Modifiable legalText(String legalText) {
      super.legalText(legalText);
      return this;
    }

    @Override
    public Modifiable links(PrivacyLinks links) {
      super.links(links);
      return this;
    }

    @Override
    public Modifiable nextStep(Integer nextStep) {
      super.nextStep(nextStep);
      return this;
    }

    @Override
    public Modifiable oneToMany(Boolean oneToMany) {
      super.oneToMany(oneToMany);
      return this;
    }

    @Override
    public Modifiable previousStep(Integer previousStep) {
      super.previousStep(previousStep);
      return this;
    }

    @Override
    public Modifiable question(Question question) {
      super.question(question);
      return this;
    }

    @Override
    public Modifiable requestForQuotationID(String requestForQuotationID) {
      super.requestForQuotationID(requestForQuotationID);
      return this;
    }

    @Override
    public Modifiable serviceInfo(ServiceInfo serviceInfo) {
      super.serviceInfo(serviceInfo);
      return this;
    }

    /**
     * The setter overrides only delegate to the base class and keep its behaviour.
     */
    @Override
    public void setAnswer(ArrayList<String> answer) {
      super.setAnswer(answer);
    }

    @Override
    public void setLegalText(String legalText) {
      super.setLegalText(legalText);
    }

    @Override
    public void setLinks(PrivacyLinks links) {
      super.setLinks(links);
    }

    @Override
    public void setNextStep(Integer nextStep) {
      super.setNextStep(nextStep);
    }

    @Override
    public void setOneToMany(Boolean oneToMany) {
      super.setOneToMany(oneToMany);
    }

    @Override
    public void setPreviousStep(Integer previousStep) {
      super.setPreviousStep(previousStep);
    }

    @Override
    public void setQuestion(Question question) {
      super.setQuestion(question);
    }

    @Override
    public void setRequestForQuotationID(String requestForQuotationID) {
      super.setRequestForQuotationID(requestForQuotationID);
    }

    @Override
    public void setServiceInfo(ServiceInfo serviceInfo) {
      super.setServiceInfo(serviceInfo);
    }

    @Override
    public void setTracking(QuotationTracking tracking) {
      super.setTracking(tracking);
    }

    @Override
    public Modifiable tracking(QuotationTracking tracking) {
      super.tracking(tracking);
      return this;
    }
  }

  /**
   * Fixed version stamp used by Java serialization when reading back a serialized step.
   */
  private static final long serialVersionUID = 1L;

  /**
   * Each SerializedName value maps the field to the JSON key of the same name when Gson reads or
   * writes a step; keys absent from the JSON leave the field null.
   */
  @SerializedName("requestForQuotationID")
  private String requestForQuotationID = null;

  @SerializedName("oneToMany")
  private Boolean oneToMany = null;

  /**
   * Step IDs linking this step to its neighbours; both are boxed and stay null when not set.
   */
  @SerializedName("previousStep")
  private Integer previousStep = null;

  @SerializedName("nextStep")
  private Integer nextStep = null;

  @SerializedName("links")
  private PrivacyLinks links = null;

  @SerializedName("serviceInfo")
  private ServiceInfo serviceInfo = null;

  @SerializedName("question")
  private Question question = null;

  @SerializedName("answer")
  private ArrayList<String> answer = null;

  @SerializedName("legalText")
  private String legalText = null;

  @SerializedName("tracking")
  private QuotationTracking tracking = null;

  /**
   * Cached read-only view of answer built by getAnswer; being transient, it is skipped by Java
   * serialization and by Gson's default field handling.
   */
  private transient List<String> answerUnmodifiable = null;

  /**
   * The list the cached view was built from; getAnswer compares it by reference with the current
   * answer to tell whether the cache is stale.
   */
  private transient ArrayList<String> answerReferencedByUnmodifiable = null;

  /**
   * Renders a value for toString, writing "null" for a missing value and inserting four spaces
   * after each line break, so a nested object's multi-line toString stays indented under its field
   * name.
   */
  private String toIndentedString(final Object object) {
    if (object == null) {
      return "null";
    }
    return object.toString().replace("\n", "\n    ");
  }

  /**
   * Creates the list on first use, so adding "a" to a step with no answers gives ["a"], and later
   * adds go into that same list. Creating the list changes the reference getAnswer compares, so
   * its next call builds a fresh view.
   */
  public QuotationStep addAnswerItem(final String answerItem) {
    if (this.answer == null) {
      this.answer = new ArrayList<>();
    }
    this.answer.add(answerItem);
    return this;
  }

  /**
   * Stores the caller's list itself, not a copy, so later changes the caller makes to that list
   * show in this step.
   */
  public QuotationStep answer(final ArrayList<String> answer) {
    this.answer = answer;
    return this;
  }

  @Override
  public boolean equals(final Object obj) {
    if (this == obj) {
      return true;
    }
    // Accepts obj only if it is a QuotationStep or a subclass of it.
    if (!(obj instanceof QuotationStep)) {
      return false;
    }

    final QuotationStep quotationStep = (QuotationStep) obj;
    final boolean result;

    // The result is false as soon as any one of the ten field pairs differs, and true only when
    // all match. Objects.equals treats two nulls as equal, so two empty steps are equal. Because
    // the check uses instanceof, a Modifiable and a plain step with the same fields compare equal
    // both ways.
    result =
        !Objects.equals(this.requestForQuotationID, quotationStep.requestForQuotationID)
            || !Objects.equals(this.oneToMany, quotationStep.oneToMany)
            || !Objects.equals(this.previousStep, quotationStep.previousStep)
            || !Objects.equals(this.nextStep, quotationStep.nextStep)
            || !Objects.equals(this.links, quotationStep.links)
            || !Objects.equals(this.serviceInfo, quotationStep.serviceInfo)
            || !Objects.equals(this.question, quotationStep.question)
            || !Objects.equals(this.answer, quotationStep.answer)
            || !Objects.equals(this.legalText, quotationStep.legalText)
            || !Objects.equals(this.tracking, quotationStep.tracking) ? false : true;

    return result;
  }

  /**
   * Possible answers to the question, as an unmodifiable view.
   *
   * @return answer
   **/
  public List<String> getAnswer() {

    // The view is rebuilt only when answer points to a different list than last time. Example:
    // with answer set to list L, the first call wraps L and remembers L. Later calls return that
    // same view, which still shows items added to L afterwards. After setAnswer(M) the references
    // differ and a view of M is built. Setting answer to null makes the next call return null.
    if (this.answer != this.answerReferencedByUnmodifiable) {
      this.answerUnmodifiable =
          this.answer == null ? null : Collections.unmodifiableList(this.answer);
      this.answerReferencedByUnmodifiable = this.answer;
    }

    return this.answerUnmodifiable;
  }

  /**
   * Gives direct access to the stored list, or null when none is set, bypassing the read-only
   * view.
   */
  public ArrayList<String> getAnswerModifiable() {
    return this.answer;
  }

  /**
   * contains the legal text for the step.
   *
   * @return legalText
   **/
  public String getLegalText() {
    return this.legalText;
  }

  /**
   * Get links
   *
   * @return links
   **/
  public PrivacyLinks getLinks() {
    return this.links;
  }

  /**
   * Gets the next step id.
   *
   * @return nextStep
   **/
  public Integer getNextStep() {
    return this.nextStep;
  }

  /**
   * Gets the previous step id.
   *
   * @return previousStep
   **/
  public Integer getPreviousStep() {
    return this.previousStep;
  }

  /**
   * Get question
   *
   * @return question
   **/
  public Question getQuestion() {
    return this.question;
  }

  /**
   * Unique ID of the quotation request.
   *
   * @return requestForQuotationID
   **/
  public String getRequestForQuotationID() {
    return this.requestForQuotationID;
  }

  /**
   * Get serviceInfo
   *
   * @return serviceInfo
   **/
  public ServiceInfo getServiceInfo() {
    return this.serviceInfo;
  }

  /**
   * Get tracking
   *
   * @return tracking
   **/
  public QuotationTracking getTracking() {
    return this.tracking;
  }

  @Override
  public int hashCode() {
    // Hashes the same ten fields that equals compares, so equal steps get equal hash codes. The
    // answer list is included, so changing its contents changes the hash, which matters if a step
    // is kept in a hash-based set or map.
    return Objects.hash(this.requestForQuotationID, this.oneToMany, this.previousStep,
        this.nextStep, this.links, this.serviceInfo, this.question, this.answer, this.legalText,
        this.tracking);
  }

  /**
   * true, if multiple selections are allowed.
   *
   * @return oneToMany
   **/
  public Boolean isOneToMany() {
    // Returns the boxed value, which is null when the flag was never set, so callers that unbox it
    // must check for null first.
    return this.oneToMany;
  }

  public QuotationStep legalText(final String legalText) {
    this.legalText = legalText;
    return this;
  }

  public QuotationStep links(final PrivacyLinks links) {
    this.links = links;
    return this;
  }

  public QuotationStep nextStep(final Integer nextStep) {
    this.nextStep = nextStep;
    return this;
  }

  public QuotationStep oneToMany(final Boolean oneToMany) {
    this.oneToMany = oneToMany;
    return this;
  }

  public QuotationStep previousStep(final Integer previousStep) {
    this.previousStep = previousStep;
    return this;
  }

  public QuotationStep question(final Question question) {
    this.question = question;
    return this;
  }

  public QuotationStep requestForQuotationID(final String requestForQuotationID) {
    this.requestForQuotationID = requestForQuotationID;
    return this;
  }

  public QuotationStep serviceInfo(final ServiceInfo serviceInfo) {
    this.serviceInfo = serviceInfo;
    return this;
  }

  /**
   * The possible answers to the question.
   *
   * @param answer
   */
  public void setAnswer(final ArrayList<String> answer) {
    // Like answer, keeps the given list by reference; getAnswer notices the new reference and
    // rebuilds its view on its next call.
    this.answer = answer;
  }

  /**
   * The legal text for the step.
   *
   * @param legalText
   */
  public void setLegalText(final String legalText) {
    this.legalText = legalText;
  }

  public void setLinks(final PrivacyLinks links) {
    this.links = links;
  }

  public void setNextStep(final Integer nextStep) {
    this.nextStep = nextStep;
  }

  /**
   * true, if multiple selections are allowed.
   *
   * @param oneToMany
   */
  public void setOneToMany(final Boolean oneToMany) {
    this.oneToMany = oneToMany;
  }

  public void setPreviousStep(final Integer previousStep) {
    this.previousStep = previousStep;
  }

  public void setQuestion(final Question question) {
    this.question = question;
  }

  /**
   * Unique ID of the quotation request.
   *
   * @param requestForQuotationID
   */
  public void setRequestForQuotationID(final String requestForQuotationID) {
    this.requestForQuotationID = requestForQuotationID;
  }

  public void setServiceInfo(final ServiceInfo serviceInfo) {
    this.serviceInfo = serviceInfo;
  }

  public void setTracking(final QuotationTracking tracking) {
    this.tracking = tracking;
  }

  @Override
  public String toString() {

    final StringBuilder sb = new StringBuilder();
    sb.append("class QuotationStep {\n");

    sb.append("    requestForQuotationID: ")
        .append(this.toIndentedString(this.requestForQuotationID)).append("\n");
    sb.append("    oneToMany: ").append(this.toIndentedString(this.oneToMany)).append("\n");
    sb.append("    previousStep: ").append(this.toIndentedString(this.previousStep)).append("\n");
    sb.append("    nextStep: ").append(this.toIndentedString(this.nextStep)).append("\n");
    sb.append("    links: ").append(this.toIndentedString(this.links)).append("\n");
    sb.append("    serviceInfo: ").append(this.toIndentedString(this.serviceInfo)).append("\n");
    sb.append("    question: ").append(this.toIndentedString(this.question)).append("\n");
    // The answer list prints in ArrayList's own bracketed form, for example [a, b], or null when
    // unset.
    sb.append("    answer: ").append(this.toIndentedString(this.answer)).append("\n");
    sb.append("    legalText: ").append(this.toIndentedString(this.legalText)).append("\n");
    sb.append("    tracking: ").append(this.toIndentedString(this.tracking)).append("\n");
    sb.append("}");
    return sb.toString();
  }

  /**
   * Stores the tracking reference without copying it and returns this for chaining.
   */
  public QuotationStep tracking(final QuotationTracking tracking) {
    this.tracking = tracking;
    return this;
  }
}
