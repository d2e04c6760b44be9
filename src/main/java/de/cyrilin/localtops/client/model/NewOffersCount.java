package de.cyrilin.localtops.client.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.Objects;

/**
 * NewOffersCount
 */

public class NewOffersCount implements Serializable {
	private static final long     serialVersionUID    = 1L;
	/**
	 * Gson reads and writes this field under the JSON key "numberOfNewOffers"; it stays null when
	 * the key is absent.
	 */
	@SerializedName("numberOfNewOffers")
	private Integer               numberOfNewOffers   = null;
	
	/**
	 * Converts the given object to string with each line indented by 4 spaces
	 * (except the first line).
	 */
	private String toIndentedString(Object o) {
		if (o == null) {
			return "null";
		}
		return o.toString().replace("\n", "\n    ");
	}
	
	
	@Override
	public boolean equals(java.lang.Object o) {
		if (this == o) {
			return true;
		}
		// Accepts any NewOffersCount, so a plain instance and a Modifiable with the same count
		// equal each other in both directions.
		if ((o instanceof NewOffersCount) == false) {
			return false;
		}
		NewOffersCount v = (NewOffersCount) o;
		return Objects.equals(numberOfNewOffers, v.numberOfNewOffers);
	}
	
	/**
	 * Anzahl der neuen Angebote
	 * @return numberOfNewOffers
	 **/
	public Integer getNumberOfNewOffers() {
		return numberOfNewOffers;
	}
	
	
	@Override
	public int hashCode() {
		// Hashes the same single field equals compares, keeping equal objects' hashes equal.
		return Objects.hash(numberOfNewOffers);
	}
	
	public NewOffersCount numberOfNewOffers(Integer numberOfNewOffers) {
		this.numberOfNewOffers = numberOfNewOffers;
		return this;
	}
	
	public void setNumberOfNewOffers(Integer numberOfNewOffers) {
		this.numberOfNewOffers = numberOfNewOffers;
	}
	
	
	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder();
		sb.append("class NewOffersCount {\n");
		
		sb.append("    numberOfNewOffers: ").append(toIndentedString(numberOfNewOffers)).append("\n");
		sb.append("}");
		return sb.toString();
	}
	
	/**
	 * Modifiable variant of NewOffersCount.
	 */
	public static class Modifiable extends NewOffersCount {
		
		public Modifiable() {
			super();
		}
		
		/**
		 * Create an instance of NewOffersCount given an instance of
		 * NewOffersCount
		 * 
		 * @param o
		 *            The instance of NewOffersCount
		 */
		public Modifiable(final NewOffersCount o) {
			super();
			// A null source leaves the count null.
			if (o == null) {
				return;
			}
			this.setNumberOfNewOffers(o.getNumberOfNewOffers());
		}
		
		@Override
		public Modifiable numberOfNewOffers(Integer numberOfNewOffers) {
			super.numberOfNewOffers(numberOfNewOffers);
			return this;
		}
		
		@Override
		public void setNumberOfNewOffers(Integer numberOfNewOffers) {
			super.setNumberOfNewOffers(numberOfNewOffers);
		}
	}
}
