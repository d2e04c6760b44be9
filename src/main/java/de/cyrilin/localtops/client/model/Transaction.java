/*
 * Holds one transaction record: an id, created and closed values, a type, a status, an
 * appointment, and nested provider and vendor objects, with Gson mapping each field to the JSON
 * key in its @SerializedName. Fields are filled through chainable methods that return this or
 * through plain setters. equals and hashCode cover all eight fields and rely on the nested
 * objects' own equals and hashCode for provider and vendor. toString renders every field one per
 * line and indents nested blocks, and the Modifiable subclass copies a transaction and keeps
 * chained calls typed as Modifiable.
 */
package de.cyrilin.localtops.client.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.Objects;

public class Transaction implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * Boxed Integer, so a transaction with no id holds null rather than 0.
	 */
	@SerializedName("id")
	private Integer id = null;

	/**
	 * created, closed and appointment are kept as raw strings; this class does no parsing or
	 * format check on them.
	 */
	@SerializedName("created")
	private String created = null;

	@SerializedName("closed")
	private String closed = null;

	@SerializedName("type")
	private String type = null;

	/**
	 * Mapped from the JSON key status by Gson into a StatusEnum value; it is null when unset.
	 */
	@SerializedName("status")
	private StatusEnum status = null;

	@SerializedName("appointment")
	private String appointment = null;

	/**
	 * Nested objects that take part in equals, hashCode and toString through their own
	 * implementations of those methods.
	 */
	@SerializedName("provider")
	private TransactionProvider provider = null;

	@SerializedName("vendor")
	private TransactionVendor vendor = null;

	/**
	 * Indents every line after the first four spaces, so a nested provider or vendor block prints
	 * one level deeper than the Transaction fields; null prints as null.
	 */
	private String toIndentedString(Object o) {
		if (o == null)
			return "null";

		return o.toString().replace("\n", "\n    ");
	}

	public Transaction appointment(String appointment) {
		this.appointment = appointment;
		return this;
	}

	public Transaction closed(String closed) {
		this.closed = closed;
		return this;
	}

	public Transaction created(String created) {
		this.created = created;
		return this;
	}

	/**
	 * Accepts any Transaction or subclass instance. A Modifiable and a plain instance with the same
	 * values therefore equal each other in both directions.
	 */
	@Override
	public boolean equals(Object o) {
		if (this == o)
			return true;
		// instanceof lets subclass instances through; the eight fields are then compared with
		// Objects.equals, so two nulls match and the comparison stops at the first field that
		// differs.
		if (!(o instanceof Transaction))
			return false;

		Transaction transaction = (Transaction) o;

		if (Objects.equals(this.id, transaction.id) && Objects.equals(this.created, transaction.created)
				&& Objects.equals(this.closed, transaction.closed) && Objects.equals(this.type, transaction.type)
				&& Objects.equals(this.status, transaction.status)
				&& Objects.equals(this.appointment, transaction.appointment)
				&& Objects.equals(this.provider, transaction.provider)
				&& Objects.equals(this.vendor, transaction.vendor)) {
			return true;
		} else {
			return false;
		}
	}

	/**
	 * Get appointment
	 *
	 * @return appointment
	 **/
	public String getAppointment() {
		return appointment;
	}

	/**
	 * Get closed
	 *
	 * @return closed
	 **/
	public String getClosed() {
		return closed;
	}

	/**
	 * Get created
	 *
	 * @return created
	 **/
	public String getCreated() {
		return created;
	}

	/**
	 * Get id
	 *
	 * @return id
	 **/
	public Integer getId() {
		return id;
	}

	/**
	 * Get provider
	 *
	 * @return provider
	 **/
	public TransactionProvider getProvider() {
		return provider;
	}

	/**
	 * Get status
	 *
	 * @return status
	 **/
	public StatusEnum getStatus() {
		return status;
	}

	/**
	 * Get type
	 *
	 * @return type
	 **/
	public String getType() {
		return type;
	}

	/**
	 * Get vendor
	 *
	 * @return vendor
	 **/
	public TransactionVendor getVendor() {
		return vendor;
	}

	/**
	 * Hashes the eight fields equals compares, in the same order, so equal transactions hash
	 * alike.
	 */
	@Override
	public int hashCode() {
		return Objects.hash(id, created, closed, type, status, appointment, provider, vendor);
	}

	public Transaction id(Integer id) {
		this.id = id;
		return this;
	}

	public Transaction provider(TransactionProvider provider) {
		this.provider = provider;
		return this;
	}

	public void setAppointment(String appointment) {
		this.appointment = appointment;
	}

	public void setClosed(String closed) {
		this.closed = closed;
	}

	public void setCreated(String created) {
		this.created = created;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	public void setProvider(TransactionProvider provider) {
		this.provider = provider;
	}

	public void setStatus(StatusEnum status) {
		this.status = status;
	}

	public void setType(String type) {
		this.type = type;
	}

	public void setVendor(TransactionVendor vendor) {
		this.vendor = vendor;
	}

	public Transaction status(StatusEnum status) {
		this.status = status;
		return this;
	}

	/**
	 * Prints id, created, closed, type, status, appointment, provider and vendor in that order;
	 * multi-line nested values are indented by toIndentedString.
	 */
	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder();
		sb.append("class Transaction {\n");

		sb.append("    id: ").append(toIndentedString(id)).append("\n");
		sb.append("    created: ").append(toIndentedString(created)).append("\n");
		sb.append("    closed: ").append(toIndentedString(closed)).append("\n");
		sb.append("    type: ").append(toIndentedString(type)).append("\n");
		sb.append("    status: ").append(toIndentedString(status)).append("\n");
		sb.append("    appointment: ").append(toIndentedString(appointment)).append("\n");
		sb.append("    provider: ").append(toIndentedString(provider)).append("\n");
		sb.append("    vendor: ").append(toIndentedString(vendor)).append("\n");
		sb.append("}");
		return sb.toString();
	}

	/**
	 * Stores the string as given and returns this for chaining.
	 */
	public Transaction type(String type) {
		this.type = type;
		return this;
	}

	public Transaction vendor(TransactionVendor vendor) {
		this.vendor = vendor;
		return this;
	}

	/**
	 * Subclass that adds no state; its overrides return Modifiable so chained calls keep that
	 * type, and it offers a copy constructor.
	 */
	public static class Modifiable extends Transaction {

		public Modifiable() {

		}

		/**
		 * A null source leaves every field null. provider and vendor are copied by reference, so
		 * the copy and the source share those two objects; the remaining fields are set to the
		 * same values the source holds.
		 */
		public Modifiable(Transaction o) {
			if (o == null)
				return;

			setId(o.getId());
			setCreated(o.getCreated());
			setClosed(o.getClosed());
			setType(o.getType());
			setStatus(o.getStatus());
			setAppointment(o.getAppointment());
			setProvider(o.getProvider());
			setVendor(o.getVendor());

		}

		/**
		 * Only narrows the return type to Modifiable, so a chain such as new
		 * Modifiable().id(i).type(t) stays a Modifiable.
		 */
		@Override
		public Modifiable appointment(String appointment) {
			super.appointment(appointment);
			return this;
		}

		@Override
		public Modifiable closed(String closed) {
			super.closed(closed);
			return this;
		}

		@Override
		public Modifiable created(String created) {
			super.created(created);
			return this;
		}

		@Override
		public Modifiable id(Integer id) {
			super.id(id);
			return this;
		}

		@Override
		public Modifiable provider(TransactionProvider provider) {
			super.provider(provider);
			return this;
		}

		/**
		 * Setter overrides delegate to the base class and add no behavior.
		 */
		@Override
		public void setAppointment(String appointment) {
			super.setAppointment(appointment);
		}

		@Override
		public void setClosed(String closed) {
			super.setClosed(closed);
		}

		@Override
		public void setCreated(String created) {
			super.setCreated(created);
		}

		@Override
		public void setId(Integer id) {
			super.setId(id);
		}

		@Override
		public void setProvider(TransactionProvider provider) {
			super.setProvider(provider);
		}

		@Override
		public void setStatus(StatusEnum status) {
			super.setStatus(status);
		}

		@Override
		public void setType(String type) {
			super.setType(type);
		}

		@Override
		public void setVendor(TransactionVendor vendor) {
			super.setVendor(vendor);
		}

		@Override
		public Modifiable status(StatusEnum status) {
			super.status(status);
			return this;
		}

		@Override
		public Modifiable type(String type) {
			super.type(type);
			return this;
		}

		@Override
		public Modifiable vendor(TransactionVendor vendor) {
			super.vendor(vendor);
			return this;
		}

	}

}
