/*
 * Holds five nullable values, a Boolean flag, three Integers and a headline string, that Gson maps
 * by their @SerializedName keys. The class only stores them: no setter computes, checks ranges or
 * compares the numbers, so any meaning lies with the caller. Modifiable copies an instance and
 * keeps fluent chains typed as itself, and equals, hashCode and toString cover all five fields.
 */
package de.cyrilin.localtops.client.model;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.Objects;

public class FeedbackInfos implements Serializable {

	private static final long serialVersionUID = 1L;

	
	/**
	 * Has no fields of its own; its constructors and overrides only read and write the parent's
	 * five fields.
	 */
	public static class Modifiable extends FeedbackInfos {

		
		public Modifiable() {
			super();
		}
		
		
		/**
		 * Copies each field through its setter; Boolean, Integer and String are immutable, so copy
		 * and parent change independently, and a null parent leaves every field null.
		 */
		public Modifiable(@Nullable FeedbackInfos parent) {
			super();
			
			if (parent == null) {
				return;
			}
			
			setAskForReview(parent.isAskForReview());
			setAppStarts(parent.getAppStarts());
			setDelayHoursAccept(parent.getDelayHoursAccept());
			setDelayHoursReject(parent.getDelayHoursReject());
			setHeadline(parent.getHeadline());
		}
		
		
		@Override
		public Modifiable appStarts(@Nullable Integer pAppStarts) {
			super.appStarts(pAppStarts);
			return this;
		}
		
		
		@Override
		public Modifiable askForReview(@Nullable Boolean pAskForReview) {
			super.askForReview(pAskForReview);
			return this;
		}
		
		
		@Override
		public Modifiable delayHoursAccept(@Nullable Integer pDelayHoursAccept) {
			super.delayHoursAccept(pDelayHoursAccept);
			return this;
		}
		
		
		@Override
		public Modifiable delayHoursReject(@Nullable Integer pDelayHoursReject) {
			super.delayHoursReject(pDelayHoursReject);
			return this;
		}
		
		
		@Override
		public Modifiable headline(@Nullable String pHeadline) {
			super.headline(pHeadline);
			return this;
		}
		
		
		@Override
		public void setAppStarts(@Nullable Integer pAppStarts) {
			super.setAppStarts(pAppStarts);
		}
		
		
		@Override
		public void setAskForReview(@Nullable Boolean pAskForReview) {
			super.setAskForReview(pAskForReview);
		}
		
		
		@Override
		public void setDelayHoursAccept(@Nullable Integer pDelayHoursAccept) {
			super.setDelayHoursAccept(pDelayHoursAccept);
		}
		
		
		@Override
		public void setDelayHoursReject(@Nullable Integer pDelayHoursReject) {
			super.setDelayHoursReject(pDelayHoursReject);
		}
		
		
		@Override
		public void setHeadline(@Nullable String pHeadline) {
			super.setHeadline(pHeadline);
		}
	}

	/**
	 * Boxed Boolean: null, true and false are three distinct states, and null is what remains when
	 * the JSON has no askForReview key.
	 */
	@SerializedName("askForReview")
	private Boolean askForReview = null;
	
	/**
	 * appStarts and the two delay fields are stored as given, so negative, zero and null values
	 * all pass through unchanged.
	 */
	@SerializedName("appStarts")
	private Integer appStarts = null;
	
	@SerializedName("delayHoursAccept")
	private Integer delayHoursAccept = null;
	
	@SerializedName("delayHoursReject")
	private Integer delayHoursReject = null;
	
	@SerializedName("headline")
	private String headline = null;

	/**
	 * May return null; code that writes if (info.isAskForReview()) unboxes the result and throws
	 * NullPointerException when the flag was never set.
	 */
	@Nullable
	public Boolean isAskForReview() {
		return askForReview;
	}

	@NonNull
	public FeedbackInfos askForReview(@Nullable Boolean pAskForReview) {
		this.askForReview = pAskForReview;
		return this;
	}

	public void setAskForReview(@Nullable Boolean pAskForReview) {
		this.askForReview = pAskForReview;
	}

	@Nullable
	public Integer getAppStarts() {
		return appStarts;
	}

	/**
	 * Writes the same field as setAppStarts but returns this, so calls chain, as in new
	 * FeedbackInfos().appStarts(5).delayHoursAccept(24).
	 */
	@NonNull
	public FeedbackInfos appStarts(@Nullable Integer pAppStarts) {
		this.appStarts = pAppStarts;
		return this;
	}

	public void setAppStarts(@Nullable Integer pAppStarts) {
		this.appStarts = pAppStarts;
	}

	@Nullable
	public Integer getDelayHoursAccept() {
		return delayHoursAccept;
	}

	@NonNull
	public FeedbackInfos delayHoursAccept(@Nullable Integer pDelayHoursAccept) {
		this.delayHoursAccept = pDelayHoursAccept;
		return this;
	}

	public void setDelayHoursAccept(@Nullable Integer pDelayHoursAccept) {
		this.delayHoursAccept = pDelayHoursAccept;
	}

	@Nullable
	public Integer getDelayHoursReject() {
		return delayHoursReject;
	}

	@NonNull
	public FeedbackInfos delayHoursReject(@Nullable Integer pDelayHoursReject) {
		this.delayHoursReject = pDelayHoursReject;
		return this;
	}

	public void setDelayHoursReject(@Nullable Integer pDelayHoursReject) {
		this.delayHoursReject = pDelayHoursReject;
	}

	@Nullable
	public String getHeadline() {
		return headline;
	}

	@NonNull
	public FeedbackInfos headline(@Nullable String pHeadline) {
		this.headline = pHeadline;
		return this;
	}

	public void setHeadline(@Nullable String pHeadline) {
		this.headline = pHeadline;
	}

	@Override
	public boolean equals(@Nullable Object pO) {
		if (this == pO) {
			return true;
		}

		// Accepts any FeedbackInfos, including Modifiable, in either direction. Anything else,
		// and null, is unequal.
		if ((pO instanceof FeedbackInfos) == false) {
			return false;
		}

		FeedbackInfos that = (FeedbackInfos) pO;
		// All five fields are compared with null-safe Objects.equals, so an instance with only
		// headline set equals another with only the same headline set.
		return Objects.equals(this.askForReview, that.askForReview) &&
				Objects.equals(this.appStarts, that.appStarts) &&
				Objects.equals(this.delayHoursAccept, that.delayHoursAccept) &&
				Objects.equals(this.delayHoursReject, that.delayHoursReject) &&
				Objects.equals(this.headline, that.headline);
	}

	@Override
	public int hashCode() {
		// Uses exactly the fields equals uses, keeping equal instances on equal hash codes;
		// changing any field afterwards changes the hash.
		return Objects.hash(askForReview, appStarts, delayHoursAccept, delayHoursReject, headline);
	}

	@Override
	@NonNull
	public String toString() {

		StringBuilder sb = new StringBuilder();
		sb.append("class FeedbackInfos {\n");

		// One line per field in declaration order, each indented four spaces inside the braces.
		sb.append("    askForReview: ").append(toIndentedString(askForReview)).append("\n");
		sb.append("    appStarts: ").append(toIndentedString(appStarts)).append("\n");
		sb.append("    delayHoursAccept: ").append(toIndentedString(delayHoursAccept)).append("\n");
		sb.append("    delayHoursReject: ").append(toIndentedString(delayHoursReject)).append("\n");
		sb.append("    headline: ").append(toIndentedString(headline)).append("\n");
		sb.append("}");
		return sb.toString();
	}

	/**
	 * Convert the given object to string with each line indented by 4 spaces
	 * (except the first line).
	 */
	private String toIndentedString(@Nullable Object pO) {
		if (pO == null) {
			return "null";
		}
		// A headline of "a\nb" prints as "    headline: a" followed by "    b", so the text stays
		// inside the braces.
		return pO.toString().replace("\n", "\n    ");
	}

}
