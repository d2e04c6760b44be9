package de.cyrilin.localtops.client.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.Objects;

/**
 * NumberOfNewMessages
 */

public class NumberOfNewMessages implements Serializable {
	private static final long     serialVersionUID        = 1L;
	/**
	 * Gson maps this field to the JSON key "numberOfNewMessages"; a missing key leaves it null.
	 */
	@SerializedName("numberOfNewMessages")
	private Integer               numberOfNewMessages     = null;
	
	/**
	 * Converts the given object to string with each line indented by 4 spaces
	 * (except the first line).
	 */
	private String toIndentedString(Object o) {
		if (o == null) {
			return "null";
		}
		// Indents every line after the first, e.g. "x\ny" becomes "x\n    y".
		return o.toString().replace("\n", "\n    ");
	}
	
	
	@Override
	public boolean equals(java.lang.Object o) {
		if (this == o) {
			return true;
		}
		// Any NumberOfNewMessages passes, so equality holds between a plain instance and a
		// Modifiable in both directions.
		if ((o instanceof NumberOfNewMessages) == false) {
			return false;
		}
		NumberOfNewMessages v = (NumberOfNewMessages) o;
		return Objects.equals(numberOfNewMessages, v.numberOfNewMessages);
	}
	
	/**
	 * Anzahl der neuen Nachrichten
	 * @return numberOfNewMessages
	 **/
	public Integer getNumberOfNewMessages() {
		return numberOfNewMessages;
	}
	
	
	@Override
	public int hashCode() {
		// Must stay in step with the field equals compares.
		return Objects.hash(numberOfNewMessages);
	}
	
	public NumberOfNewMessages numberOfNewMessages(Integer numberOfNewMessages) {
		this.numberOfNewMessages = numberOfNewMessages;
		return this;
	}
	
	public void setNumberOfNewMessages(Integer numberOfNewMessages) {
		this.numberOfNewMessages = numberOfNewMessages;
	}
	
	
	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder();
		sb.append("class NumberOfNewMessages {\n");
		
		sb.append("    numberOfNewMessages: ").append(toIndentedString(numberOfNewMessages)).append("\n");
		sb.append("}");
		return sb.toString();
	}
	
	/**
	 * Modifiable variant of NumberOfNewMessages.
	 */
	public static class Modifiable extends NumberOfNewMessages {
		
		public Modifiable() {
			super();
		}
		
		/**
		 * Create an instance of NumberOfNewMessages given an instance of
		 * NumberOfNewMessages
		 * 
		 * @param o
		 *            The instance of NumberOfNewMessages
		 */
		public Modifiable(final NumberOfNewMessages o) {
			super();
			// A null source yields an instance whose count is null.
			if (o == null) {
				return;
			}
			this.setNumberOfNewMessages(o.getNumberOfNewMessages());
		}
		
		/**
		 * Narrows the return type so a chain started on Modifiable stays Modifiable.
		 */
		@Override
		public Modifiable numberOfNewMessages(Integer numberOfNewMessages) {
			super.numberOfNewMessages(numberOfNewMessages);
			return this;
		}
		
		@Override
		public void setNumberOfNewMessages(Integer numberOfNewMessages) {
			super.setNumberOfNewMessages(numberOfNewMessages);
		}
	}
}
