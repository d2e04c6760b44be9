/*
 * Carries an error body as four nullable fields that Gson maps by their @SerializedName keys: a
 * numeric status and three strings. Values come in through fluent or void setters, Modifiable
 * copies an existing instance, and equals, hashCode and toString all cover the same four fields.
 */
package de.cyrilin.localtops.client.model;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.Objects;

/**
 * Inside this package the simple name Error resolves to this class rather than java.lang.Error,
 * because a same-package class takes precedence over the implicit java.lang import; code here that
 * means the throwable must write java.lang.Error.
 */
public class Error implements Serializable {

	private static final long serialVersionUID = 1L;

	
	/**
	 * Holds no state beyond the parent's four fields; it adds a copy constructor and fluent
	 * setters typed as Modifiable.
	 */
	public static class Modifiable extends Error {

		
		public Modifiable() {
			super();
		}
		
		
		/**
		 * All four values are immutable Integer or String objects, so the copy and parent can be
		 * changed independently afterwards; a null parent leaves every field null.
		 */
		public Modifiable(@Nullable Error parent) {
			super();
			
			if (parent == null) {
				return;
			}
			
			setStatus(parent.getStatus());
			setReason(parent.getReason());
			setMessage(parent.getMessage());
			setDisplayMessage(parent.getDisplayMessage());
		}
		
		
		@Override
		public Modifiable displayMessage(@Nullable String pDisplayMessage) {
			super.displayMessage(pDisplayMessage);
			return this;
		}
		
		
		@Override
		public Modifiable message(@Nullable String pMessage) {
			super.message(pMessage);
			return this;
		}
		
		
		@Override
		public Modifiable reason(@Nullable String pReason) {
			super.reason(pReason);
			return this;
		}
		
		
		@Override
		public void setDisplayMessage(@Nullable String pDisplayMessage) {
			super.setDisplayMessage(pDisplayMessage);
		}
		
		
		@Override
		public void setMessage(@Nullable String pMessage) {
			super.setMessage(pMessage);
		}
		
		
		@Override
		public void setReason(@Nullable String pReason) {
			super.setReason(pReason);
		}
		
		
		@Override
		public void setStatus(@Nullable Integer pStatus) {
			super.setStatus(pStatus);
		}
		
		
		/**
		 * Like the other fluent overrides, it stores through super and returns this so chains keep
		 * the Modifiable type.
		 */
		@Override
		public Modifiable status(@Nullable Integer pStatus) {
			super.status(pStatus);
			return this;
		}
	}

	/**
	 * Boxed Integer: a null status means the key was absent or never set, and unboxing it to int
	 * throws NullPointerException.
	 */
	@SerializedName("status")
	private Integer status = null;
	
	@SerializedName("reason")
	private String reason = null;
	
	@SerializedName("message")
	private String message = null;
	
	@SerializedName("displayMessage")
	private String displayMessage = null;

	@Nullable
	public Integer getStatus() {
		return status;
	}

	@NonNull
	public Error status(@Nullable Integer pStatus) {
		this.status = pStatus;
		return this;
	}

	public void setStatus(@Nullable Integer pStatus) {
		this.status = pStatus;
	}

	@Nullable
	public String getReason() {
		return reason;
	}

	@NonNull
	public Error reason(@Nullable String pReason) {
		this.reason = pReason;
		return this;
	}

	public void setReason(@Nullable String pReason) {
		this.reason = pReason;
	}

	@Nullable
	public String getMessage() {
		return message;
	}

	@NonNull
	public Error message(@Nullable String pMessage) {
		this.message = pMessage;
		return this;
	}

	public void setMessage(@Nullable String pMessage) {
		this.message = pMessage;
	}

	@Nullable
	public String getDisplayMessage() {
		return displayMessage;
	}

	@NonNull
	public Error displayMessage(@Nullable String pDisplayMessage) {
		this.displayMessage = pDisplayMessage;
		return this;
	}

	public void setDisplayMessage(@Nullable String pDisplayMessage) {
		this.displayMessage = pDisplayMessage;
	}

	@Override
	public boolean equals(@Nullable Object pO) {
		if (this == pO) {
			return true;
		}

		// Accepts any Error, including Modifiable, in either direction. Anything else, and null,
		// is unequal.
		if ((pO instanceof Error) == false) {
			return false;
		}

		Error that = (Error) pO;
		// Compares all four fields with null-safe Objects.equals; an error and its Modifiable copy
		// stay equal until one is changed.
		return Objects.equals(this.status, that.status) &&
				Objects.equals(this.reason, that.reason) &&
				Objects.equals(this.message, that.message) &&
				Objects.equals(this.displayMessage, that.displayMessage);
	}

	@Override
	public int hashCode() {
		// Hashes the same four fields as equals, so equal errors get equal hash codes.
		return Objects.hash(status, reason, message, displayMessage);
	}

	@Override
	@NonNull
	public String toString() {

		StringBuilder sb = new StringBuilder();
		sb.append("class Error {\n");

		sb.append("    status: ").append(toIndentedString(status)).append("\n");
		sb.append("    reason: ").append(toIndentedString(reason)).append("\n");
		sb.append("    message: ").append(toIndentedString(message)).append("\n");
		sb.append("    displayMessage: ").append(toIndentedString(displayMessage)).append("\n");
		sb.append("}");
		return sb.toString();
	}

	/**
	 * Convert the given object to string with each line indented by 4 spaces
	 * (except the first line).
	 */
	private String toIndentedString(@Nullable Object pO) {
		// Null prints as null; a multi-line message has its continuation lines pushed right by
		// four spaces.
		if (pO == null) {
			return "null";
		}
		return pO.toString().replace("\n", "\n    ");
	}

}
