/*
 * Holds a feedback submission of five strings that Gson maps by their @SerializedName keys. Each
 * field is null until set through a void or fluent setter; Modifiable copies an instance and keeps
 * fluent chains typed as itself. equals, hashCode and toString all use the same five fields.
 */
package de.cyrilin.localtops.client.model;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.Objects;

/**
 * None of the setters trims, checks or rejects input, so an empty or null email is stored exactly
 * as given.
 */
public class Feedback implements Serializable {

	private static final long serialVersionUID = 1L;

	
	/**
	 * Adds a copy constructor and Modifiable-typed fluent setters over the parent's five fields,
	 * with no fields of its own.
	 */
	public static class Modifiable extends Feedback {

		
		public Modifiable() {
			super();
		}
		
		
		/**
		 * Strings are immutable, so the copy is independent of parent once built; a null parent
		 * gives an all-null instance.
		 */
		public Modifiable(@Nullable Feedback parent) {
			super();
			
			if (parent == null) {
				return;
			}
			
			setChannel(parent.getChannel());
			setSubject(parent.getSubject());
			setName(parent.getName());
			setEmail(parent.getEmail());
			setMessage(parent.getMessage());
		}
		
		
		/**
		 * Stores through super, then returns this as Modifiable, so a chain like new
		 * Modifiable().channel(a).email(b) still yields a Modifiable.
		 */
		@Override
		public Modifiable channel(@Nullable String pChannel) {
			super.channel(pChannel);
			return this;
		}
		
		
		@Override
		public Modifiable email(@Nullable String pEmail) {
			super.email(pEmail);
			return this;
		}
		
		
		@Override
		public Modifiable message(@Nullable String pMessage) {
			super.message(pMessage);
			return this;
		}
		
		
		@Override
		public Modifiable name(@Nullable String pName) {
			super.name(pName);
			return this;
		}
		
		
		/**
		 * The plain setter overrides only forward to super and change nothing about behaviour.
		 */
		@Override
		public void setChannel(@Nullable String pChannel) {
			super.setChannel(pChannel);
		}
		
		
		@Override
		public void setEmail(@Nullable String pEmail) {
			super.setEmail(pEmail);
		}
		
		
		@Override
		public void setMessage(@Nullable String pMessage) {
			super.setMessage(pMessage);
		}
		
		
		@Override
		public void setName(@Nullable String pName) {
			super.setName(pName);
		}
		
		
		@Override
		public void setSubject(@Nullable String pSubject) {
			super.setSubject(pSubject);
		}
		
		
		@Override
		public Modifiable subject(@Nullable String pSubject) {
			super.subject(pSubject);
			return this;
		}
	}

	/**
	 * The annotation, not the field name, decides the JSON key Gson uses for each field.
	 */
	@SerializedName("channel")
	private String channel = null;
	
	@SerializedName("subject")
	private String subject = null;
	
	@SerializedName("name")
	private String name = null;
	
	@SerializedName("email")
	private String email = null;
	
	@SerializedName("message")
	private String message = null;

	@Nullable
	public String getChannel() {
		return channel;
	}

	@NonNull
	public Feedback channel(@Nullable String pChannel) {
		this.channel = pChannel;
		return this;
	}

	public void setChannel(@Nullable String pChannel) {
		this.channel = pChannel;
	}

	@Nullable
	public String getSubject() {
		return subject;
	}

	@NonNull
	public Feedback subject(@Nullable String pSubject) {
		this.subject = pSubject;
		return this;
	}

	public void setSubject(@Nullable String pSubject) {
		this.subject = pSubject;
	}

	@Nullable
	public String getName() {
		return name;
	}

	@NonNull
	public Feedback name(@Nullable String pName) {
		this.name = pName;
		return this;
	}

	public void setName(@Nullable String pName) {
		this.name = pName;
	}

	@Nullable
	public String getEmail() {
		return email;
	}

	@NonNull
	public Feedback email(@Nullable String pEmail) {
		this.email = pEmail;
		return this;
	}

	public void setEmail(@Nullable String pEmail) {
		this.email = pEmail;
	}

	@Nullable
	public String getMessage() {
		return message;
	}

	@NonNull
	public Feedback message(@Nullable String pMessage) {
		this.message = pMessage;
		return this;
	}

	public void setMessage(@Nullable String pMessage) {
		this.message = pMessage;
	}

	@Override
	public boolean equals(@Nullable Object pO) {
		if (this == pO) {
			return true;
		}

		// Accepts any Feedback, including Modifiable, in either direction. Anything else, and null,
		// is unequal.
		if ((pO instanceof Feedback) == false) {
			return false;
		}

		Feedback that = (Feedback) pO;
		// Null-safe comparison of all five fields: two empty Feedback objects are equal, and so
		// are a Feedback and its Modifiable copy.
		return Objects.equals(this.channel, that.channel) &&
				Objects.equals(this.subject, that.subject) &&
				Objects.equals(this.name, that.name) &&
				Objects.equals(this.email, that.email) &&
				Objects.equals(this.message, that.message);
	}

	@Override
	public int hashCode() {
		// Built from the same five fields as equals, so equal objects always hash alike.
		return Objects.hash(channel, subject, name, email, message);
	}

	@Override
	@NonNull
	public String toString() {

		StringBuilder sb = new StringBuilder();
		sb.append("class Feedback {\n");

		sb.append("    channel: ").append(toIndentedString(channel)).append("\n");
		sb.append("    subject: ").append(toIndentedString(subject)).append("\n");
		sb.append("    name: ").append(toIndentedString(name)).append("\n");
		sb.append("    email: ").append(toIndentedString(email)).append("\n");
		// A message "hi\nthere" prints as "    message: hi" then "    there", keeping every line
		// inside the braces.
		sb.append("    message: ").append(toIndentedString(message)).append("\n");
		sb.append("}");
		return sb.toString();
	}

	/**
	 * Convert the given object to string with each line indented by 4 spaces
	 * (except the first line).
	 */
	private String toIndentedString(@Nullable Object pO) {
		// Null fields print as the word null.
		if (pO == null) {
			return "null";
		}
		return pO.toString().replace("\n", "\n    ");
	}

}
