/*
 * Holds three nullable strings that Gson maps by their @SerializedName keys. The setters store
 * text as given: nothing parses from or to or checks their order. Modifiable copies an instance
 * and narrows the fluent setters' return type, and equals, hashCode and toString use all three
 * fields.
 */
package de.cyrilin.localtops.client.model;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.Objects;

public class FromTo implements Serializable {

	private static final long serialVersionUID = 1L;

	
	public static class Modifiable extends FromTo {

		
		public Modifiable() {
			super();
		}
		
		
		/**
		 * Strings are immutable, so the copy is independent of parent, and a null parent leaves
		 * all three fields null.
		 */
		public Modifiable(@Nullable FromTo parent) {
			super();
			
			if (parent == null) {
				return;
			}
			
			setFrom(parent.getFrom());
			setTo(parent.getTo());
			setDescription(parent.getDescription());
		}
		
		
		@Override
		public Modifiable description(@Nullable String pDescription) {
			super.description(pDescription);
			return this;
		}
		
		
		/**
		 * Returns this as Modifiable, so new Modifiable().from(a).to(b) keeps the Modifiable type
		 * through the chain.
		 */
		@Override
		public Modifiable from(@Nullable String pFrom) {
			super.from(pFrom);
			return this;
		}
		
		
		@Override
		public void setDescription(@Nullable String pDescription) {
			super.setDescription(pDescription);
		}
		
		
		@Override
		public void setFrom(@Nullable String pFrom) {
			super.setFrom(pFrom);
		}
		
		
		@Override
		public void setTo(@Nullable String pTo) {
			super.setTo(pTo);
		}
		
		
		@Override
		public Modifiable to(@Nullable String pTo) {
			super.to(pTo);
			return this;
		}
	}

	@SerializedName("from")
	private String from = null;
	
	@SerializedName("to")
	private String to = null;
	
	@SerializedName("description")
	private String description = null;

	@Nullable
	public String getFrom() {
		return from;
	}

	@NonNull
	public FromTo from(@Nullable String pFrom) {
		this.from = pFrom;
		return this;
	}

	public void setFrom(@Nullable String pFrom) {
		this.from = pFrom;
	}

	@Nullable
	public String getTo() {
		return to;
	}

	@NonNull
	public FromTo to(@Nullable String pTo) {
		this.to = pTo;
		return this;
	}

	public void setTo(@Nullable String pTo) {
		this.to = pTo;
	}

	@Nullable
	public String getDescription() {
		return description;
	}

	@NonNull
	public FromTo description(@Nullable String pDescription) {
		this.description = pDescription;
		return this;
	}

	public void setDescription(@Nullable String pDescription) {
		this.description = pDescription;
	}

	@Override
	public boolean equals(@Nullable Object pO) {
		if (this == pO) {
			return true;
		}

		// Accepts any FromTo, including Modifiable, in either direction. Anything else, and null,
		// is unequal.
		if ((pO instanceof FromTo) == false) {
			return false;
		}

		FromTo that = (FromTo) pO;
		// Null-safe comparison of the three strings: a FromTo and a Modifiable with the same text
		// are equal, and two all-null instances are equal.
		return Objects.equals(this.from, that.from) &&
				Objects.equals(this.to, that.to) &&
				Objects.equals(this.description, that.description);
	}

	@Override
	public int hashCode() {
		// Uses the same three fields as equals, so equal instances hash alike.
		return Objects.hash(from, to, description);
	}

	@Override
	@NonNull
	public String toString() {

		StringBuilder sb = new StringBuilder();
		sb.append("class FromTo {\n");

		sb.append("    from: ").append(toIndentedString(from)).append("\n");
		sb.append("    to: ").append(toIndentedString(to)).append("\n");
		sb.append("    description: ").append(toIndentedString(description)).append("\n");
		sb.append("}");
		return sb.toString();
	}

	/**
	 * Convert the given object to string with each line indented by 4 spaces
	 * (except the first line).
	 */
	private String toIndentedString(@Nullable Object pO) {
		// Null prints as null; a description with line breaks keeps its later lines indented four
		// spaces under the label.
		if (pO == null) {
			return "null";
		}
		return pO.toString().replace("\n", "\n    ");
	}

}
