/*
 * Carries a single string identifier under the JSON key "ID" for Gson, with fluent and plain
 * setters, equality and hash based only on that string, and an indented toString. The Modifiable
 * subclass can copy another wrapper and keeps the fluent setter returning Modifiable for chaining.
 */
package de.cyrilin.localtops.client.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.Objects;

/**
 * FunnelIdWrapper
 */

public class FunnelIdWrapper implements Serializable {
	private static final long serialVersionUID = 1L;

	@SerializedName("ID")
	private String ID = null;

	/**
	 * Indents every continuation line by four spaces; a null value prints as the text null.
	 */
	private String toIndentedString(Object o) {
		if (o == null) {
			return "null";
		}
		return o.toString().replace("\n", "\n    ");
	}

	public FunnelIdWrapper ID(String ID) {
		this.ID = ID;
		return this;
	}

	@Override
	public boolean equals(Object o) {
		if (this == o) {
			return true;
		}
		// Accepts any FunnelIdWrapper, so a plain wrapper and its Modifiable copy are equal in both
		// directions.
		if ((o instanceof FunnelIdWrapper) == false) {
			return false;
		}
		FunnelIdWrapper funnelIdWrapper = (FunnelIdWrapper) o;
		return Objects.equals(ID, funnelIdWrapper.ID);
	}

	/**
	 * Get ID
	 * 
	 * @return ID
	 **/
	public String getID() {
		return ID;
	}

	@Override
	public int hashCode() {
		return Objects.hash(ID);
	}

	/**
	 * Set ID
	 * 
	 * @param ID
	 **/
	public void setID(String ID) {
		this.ID = ID;
	}

	@Override
	public String toString() {
		return "class FunnelIdWrapper {\n" + "    ID: " + toIndentedString(ID) + "\n" + "}";
	}

	public static class Modifiable extends FunnelIdWrapper {
		public Modifiable() {
		}

		/**
		 * A null source yields an instance whose ID stays null.
		 */
		public Modifiable(FunnelIdWrapper from) {
			if (from == null) {
				return;
			}
			setID(from.getID());
		}

		/**
		 * Set ID
		 * 
		 * @param ID
		 **/
		public Modifiable ID(String ID) {
			super.ID(ID);
			return this;
		}

		@Override
		public void setID(String ID) {
			super.setID(ID);
		}
	}
}
