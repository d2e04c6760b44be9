/*
 * A Gson-mapped data holder for one offer record. Each private field is bound to a JSON key, can
 * be set with a fluent setter or a void setter, and is read back with a getter. DiscountTypeEnum
 * and its nested Adapter convert the discountType field to and from a lowercase wire string, and
 * an unknown string becomes null. The Modifiable subclass adds no state: it copies every field
 * from another Offer and overrides the fluent setters so that chained calls keep the Modifiable
 * type. equals, hashCode, toString and the copy constructor each cover the same 25 fields, so a
 * new field has to be added to all four.
 */
package de.cyrilin.localtops.client.model;

import com.google.gson.TypeAdapter;
import com.google.gson.annotations.JsonAdapter;
import com.google.gson.annotations.SerializedName;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.io.Serializable;
import java.util.Objects;

public class Offer implements Serializable {

	/**
	 * Java serialization checks this number against the one stored in the stream, so keeping it
	 * fixed lets older serialized offers load as long as the field types stay compatible.
	 */
	private static final long serialVersionUID = 1L;

	@SerializedName(value = "id")
	private Integer id = null;

	@SerializedName(value = "acknowledged")
	private Boolean acknowledged = null;

	@SerializedName(value = "book")
	private Integer book = null;

	@SerializedName(value = "dad")
	private Integer dad = null;

	@SerializedName(value = "publisher")
	private Integer publisher = null;

	@SerializedName(value = "record")
	private String record = null;

	/**
	 * lat and lon are boxed so that "no coordinate" can be null. Code that unboxes them must check
	 * for null first, or it throws NullPointerException.
	 */
	@SerializedName(value = "lat")
	private Double lat = null;

	@SerializedName(value = "lon")
	private Double lon = null;

	@SerializedName(value = "distance")
	private Integer distance = null;

	@SerializedName(value = "vendor")
	private String vendor = null;

	@SerializedName(value = "headline")
	private String headline = null;

	@SerializedName(value = "message")
	private String message = null;

	@SerializedName(value = "thumb")
	private String thumb = null;

	@SerializedName(value = "image")
	private String image = null;

	@SerializedName(value = "transactionName")
	private String transactionName = null;

	@SerializedName(value = "url")
	private String url = null;

	@SerializedName(value = "street")
	private String street = null;

	@SerializedName(value = "zip")
	private String zip = null;

	@SerializedName(value = "city")
	private String city = null;

	@SerializedName(value = "phoneNumber")
	private String phoneNumber = null;

	@SerializedName(value = "phoneTariff")
	private String phoneTariff = null;

	@SerializedName(value = "validFrom")
	private String validFrom = null;

	@SerializedName(value = "validTo")
	private String validTo = null;

	/**
	 * This field is read and written through DiscountTypeEnum.Adapter, which uses the lowercase
	 * wire string rather than the constant name.
	 */
	@SerializedName(value = "discountType")
	private DiscountTypeEnum discountType = null;

	@SerializedName(value = "discountText")
	private String discountText = null;

	/**
	 * Gets or Sets discountType
	 */
	@JsonAdapter(DiscountTypeEnum.Adapter.class)
	public enum DiscountTypeEnum {
		/**
		 * Each constant carries its JSON spelling, and the JSON uses only that string. For
		 * example, UPTO is written as "upto", not "UPTO".
		 */
		DISCOUNT("discount"), UPTO("upto"), GIFT("gift");

		private String value;

		DiscountTypeEnum(String value) {
			this.value = value;
		}

		/**
		 * Scans the constants in declaration order and compares each wire string with equals, so
		 * the match is exact and case-sensitive. For example, "upto" gives UPTO, while "Upto"
		 * matches nothing.
		 */
		public static DiscountTypeEnum fromValue(String text) {
			for (DiscountTypeEnum b : DiscountTypeEnum.values()) {
				if (String.valueOf(b.value).equals(text)) {
					return b;
				}
			}
			// A null text or an unmatched text ends up here, so callers get null instead of an
			// exception.
			return null;
		}

		public String getValue() {
			return value;
		}

		@Override
		public String toString() {
			// Returns the wire string, so Offer.toString shows "gift" for GIFT rather than the
			// constant name.
			return String.valueOf(value);
		}

		public static class Adapter extends TypeAdapter<DiscountTypeEnum> {
			@Override
			public void write(final JsonWriter jsonWriter, final DiscountTypeEnum enumeration) throws IOException {
				// Writes the enum's wire string as a JSON string value.
				jsonWriter.value(String.valueOf(enumeration.getValue()));
			}

			@Override
			public DiscountTypeEnum read(final JsonReader jsonReader) throws IOException {
				// Expects the JSON value at this position to be a string or a number, which
				// nextString returns as text.
				String value = jsonReader.nextString();
				// Any unknown discount type from the server becomes a null discountType instead of
				// failing the whole parse.
				return DiscountTypeEnum.fromValue(value);
			}
		}
	}

	/**
	 * The fluent setters assign the field and return this so calls can chain, as in new
	 * Offer().id(7).city("Bonn"). Their effect is the same as the matching void setter.
	 */
	public Offer acknowledged(Boolean acknowledged) {
		this.acknowledged = acknowledged;
		return this;
	}

	public Offer book(Integer book) {
		this.book = book;
		return this;
	}

	public Offer city(String city) {
		this.city = city;
		return this;
	}

	public Offer dad(Integer dad) {
		this.dad = dad;
		return this;
	}

	public Offer discountText(String discountText) {
		this.discountText = discountText;
		return this;
	}

	public Offer discountType(DiscountTypeEnum discountType) {
		this.discountType = discountType;
		return this;
	}

	public Offer distance(Integer distance) {
		this.distance = distance;
		return this;
	}

	@Override
	public boolean equals(java.lang.Object o) {
		if (this == o)
			return true;
		// Any Offer or subclass instance passes. A plain Offer and a Modifiable that hold
		// the same values therefore equal each other in both directions.
		if (!(o instanceof Offer))
			return false;
		Offer offer = (Offer) o;
		// lat and lon are compared through Double.equals, which treats NaN as equal to NaN and 0.0
		// as different from -0.0.
		return Objects.equals(this.id, offer.id) &&
			Objects.equals(this.acknowledged, offer.acknowledged) &&
			Objects.equals(this.book, offer.book) &&
			Objects.equals(this.dad, offer.dad) &&
			Objects.equals(this.publisher, offer.publisher) &&
			Objects.equals(this.record, offer.record) &&
			Objects.equals(this.lat, offer.lat) &&
			Objects.equals(this.lon, offer.lon) &&
			Objects.equals(this.distance, offer.distance) &&
			Objects.equals(this.vendor, offer.vendor) &&
			Objects.equals(this.headline, offer.headline) &&
			Objects.equals(this.message, offer.message) &&
			Objects.equals(this.thumb, offer.thumb) &&
			Objects.equals(this.image, offer.image) &&
			Objects.equals(this.transactionName, offer.transactionName) &&
			Objects.equals(this.url, offer.url) &&
			Objects.equals(this.street, offer.street) &&
			Objects.equals(this.zip, offer.zip) &&
			Objects.equals(this.city, offer.city) &&
			Objects.equals(this.phoneNumber, offer.phoneNumber) &&
			Objects.equals(this.phoneTariff, offer.phoneTariff) &&
			Objects.equals(this.validFrom, offer.validFrom) &&
			Objects.equals(this.validTo, offer.validTo) &&
			Objects.equals(this.discountType, offer.discountType) &&
			Objects.equals(this.discountText, offer.discountText);
	}

	public Integer getBook() {
		return book;
	}

	public String getCity() {
		return city;
	}

	public Integer getDad() {
		return dad;
	}

	public String getDiscountText() {
		return discountText;
	}

	public DiscountTypeEnum getDiscountType() {
		return discountType;
	}

	public Integer getDistance() {
		return distance;
	}

	public String getHeadline() {
		return headline;
	}

	public Integer getId() {
		return id;
	}

	public String getImage() {
		return image;
	}

	public Double getLat() {
		return lat;
	}

	public Double getLon() {
		return lon;
	}

	public String getMessage() {
		return message;
	}

	public String getPhoneNumber() {
		return phoneNumber;
	}

	public String getPhoneTariff() {
		return phoneTariff;
	}

	public Integer getPublisher() {
		return publisher;
	}

	public String getRecord() {
		return record;
	}

	public String getStreet() {
		return street;
	}

	public String getThumb() {
		return thumb;
	}

	public String getTransactionName() {
		return transactionName;
	}

	public String getUrl() {
		return url;
	}

	public String getValidFrom() {
		return validFrom;
	}

	public String getValidTo() {
		return validTo;
	}

	public String getVendor() {
		return vendor;
	}

	public String getZip() {
		return zip;
	}

	@Override
	public int hashCode() {
		// Hashes the same 25 fields that equals compares, so equal offers always give equal hash
		// codes, including a plain Offer and a Modifiable that hold the same values.
		return Objects.hash(id, acknowledged, book, dad, publisher, record, lat, lon, distance, vendor, headline, message, thumb, image, transactionName, url, street, zip,
			city, phoneNumber, phoneTariff, validFrom, validTo, discountType, discountText);
	}

	public Offer headline(String headline) {
		this.headline = headline;
		return this;
	}

	public Offer id(Integer id) {
		this.id = id;
		return this;
	}

	public Offer image(String image) {
		this.image = image;
		return this;
	}

	/**
	 * The getter returns the boxed Boolean, which may be null. Code that uses it directly in an if
	 * statement unboxes it and throws NullPointerException when it is null.
	 */
	public Boolean isAcknowledged() {
		return acknowledged;
	}

	public Offer lat(Double lat) {
		this.lat = lat;
		return this;
	}

	public Offer lon(Double lon) {
		this.lon = lon;
		return this;
	}

	public Offer message(String message) {
		this.message = message;
		return this;
	}

	public Offer phoneNumber(String phoneNumber) {
		this.phoneNumber = phoneNumber;
		return this;
	}

	public Offer phoneTariff(String phoneTariff) {
		this.phoneTariff = phoneTariff;
		return this;
	}

	public Offer publisher(Integer publisher) {
		this.publisher = publisher;
		return this;
	}

	public Offer record(String record) {
		this.record = record;
		return this;
	}

	/**
	 * The void setters change this object in place. The Modifiable copy constructor uses them to
	 * fill a new instance.
	 */
	public void setAcknowledged(Boolean acknowledged) {
		this.acknowledged = acknowledged;
	}

	public void setBook(Integer book) {
		this.book = book;
	}

	public void setCity(String city) {
		this.city = city;
	}

	public void setDad(Integer dad) {
		this.dad = dad;
	}

	public void setDiscountText(String discountText) {
		this.discountText = discountText;
	}

	public void setDiscountType(DiscountTypeEnum discountType) {
		this.discountType = discountType;
	}

	public void setDistance(Integer distance) {
		this.distance = distance;
	}

	public void setHeadline(String headline) {
		this.headline = headline;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	public void setImage(String image) {
		this.image = image;
	}

	public void setLat(Double lat) {
		this.lat = lat;
	}

	public void setLon(Double lon) {
		this.lon = lon;
	}

	public void setMessage(String message) {
		this.message = message;
	}

	public void setPhoneNumber(String phoneNumber) {
		this.phoneNumber = phoneNumber;
	}

	public void setPhoneTariff(String phoneTariff) {
		this.phoneTariff = phoneTariff;
	}

	public void setPublisher(Integer publisher) {
		this.publisher = publisher;
	}

	public void setRecord(String record) {
		this.record = record;
	}

	public void setStreet(String street) {
		this.street = street;
	}

	public void setThumb(String thumb) {
		this.thumb = thumb;
	}

	public void setTransactionName(String transactionName) {
		this.transactionName = transactionName;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public void setValidFrom(String validFrom) {
		this.validFrom = validFrom;
	}

	public void setValidTo(String validTo) {
		this.validTo = validTo;
	}

	public void setVendor(String vendor) {
		this.vendor = vendor;
	}

	public void setZip(String zip) {
		this.zip = zip;
	}

	public Offer street(String street) {
		this.street = street;
		return this;
	}

	public Offer thumb(String thumb) {
		this.thumb = thumb;
		return this;
	}

	@Override
	public String toString() {
		// Builds one line per field between "class Offer {" and "}", each indented by four spaces,
		// with every value passed through toIndentedString.
		StringBuilder sb = new StringBuilder();
		sb.append("class Offer {\n");

		sb.append("    id: ")
			.append(toIndentedString(id))
			.append("\n");
		sb.append("    acknowledged: ")
			.append(toIndentedString(acknowledged))
			.append("\n");
		sb.append("    book: ")
			.append(toIndentedString(book))
			.append("\n");
		sb.append("    dad: ")
			.append(toIndentedString(dad))
			.append("\n");
		sb.append("    publisher: ")
			.append(toIndentedString(publisher))
			.append("\n");
		sb.append("    record: ")
			.append(toIndentedString(record))
			.append("\n");
		sb.append("    lat: ")
			.append(toIndentedString(lat))
			.append("\n");
		sb.append("    lon: ")
			.append(toIndentedString(lon))
			.append("\n");
		sb.append("    distance: ")
			.append(toIndentedString(distance))
			.append("\n");
		sb.append("    vendor: ")
			.append(toIndentedString(vendor))
			.append("\n");
		sb.append("    headline: ")
			.append(toIndentedString(headline))
			.append("\n");
		sb.append("    message: ")
			.append(toIndentedString(message))
			.append("\n");
		sb.append("    thumb: ")
			.append(toIndentedString(thumb))
			.append("\n");
		sb.append("    image: ")
			.append(toIndentedString(image))
			.append("\n");
		sb.append("    transactionName: ")
			.append(toIndentedString(transactionName))
			.append("\n");
		sb.append("    url: ")
			.append(toIndentedString(url))
			.append("\n");
		sb.append("    street: ")
			.append(toIndentedString(street))
			.append("\n");
		sb.append("    zip: ")
			.append(toIndentedString(zip))
			.append("\n");
		sb.append("    city: ")
			.append(toIndentedString(city))
			.append("\n");
		sb.append("    phoneNumber: ")
			.append(toIndentedString(phoneNumber))
			.append("\n");
		sb.append("    phoneTariff: ")
			.append(toIndentedString(phoneTariff))
			.append("\n");
		sb.append("    validFrom: ")
			.append(toIndentedString(validFrom))
			.append("\n");
		sb.append("    validTo: ")
			.append(toIndentedString(validTo))
			.append("\n");
		// The discountType line shows the enum's wire string, because DiscountTypeEnum.toString
		// returns getValue.
		sb.append("    discountType: ")
			.append(toIndentedString(discountType))
			.append("\n");
		sb.append("    discountText: ")
			.append(toIndentedString(discountText))
			.append("\n");
		sb.append("}");
		return sb.toString();
	}

	public Offer transactionName(String transactionName) {
		this.transactionName = transactionName;
		return this;
	}

	public Offer url(String url) {
		this.url = url;
		return this;
	}

	public Offer validFrom(String validFrom) {
		this.validFrom = validFrom;
		return this;
	}

	public Offer validTo(String validTo) {
		this.validTo = validTo;
		return this;
	}

	public Offer vendor(String vendor) {
		this.vendor = vendor;
		return this;
	}

	public Offer zip(String zip) {
		this.zip = zip;
		return this;
	}

	/**
	 * Indents any line breaks inside a value so that multi-line text stays under its field. For
	 * example, "a\nb" becomes "a\n    b".
	 */
	private String toIndentedString(java.lang.Object o) {
		// A null field is printed as the text null, so toString never throws on an unset field.
		if (o == null)
			return "null";
		return o.toString()
			.replace("\n", "\n    ");
	}

	/**
	 * Declares no fields of its own, so all of its state lives in Offer's private fields and is
	 * reached only through the inherited setters and getters.
	 */
	public static class Modifiable extends Offer {
		/**
		 * Leaves every field null, the same as a new Offer.
		 */
		public Modifiable() {
		}

		/**
		 * Copies another offer field by field. A null argument returns early and gives the same
		 * all-null state as the no-argument constructor.
		 */
		public Modifiable(Offer offer) {
			if (offer == null)
				return;
			// Every field type is immutable (String, the boxed numbers, Boolean, and the enum), so
			// sharing the references means a later change to either object does not affect the
			// other.
			setId(offer.getId());
			setAcknowledged(offer.isAcknowledged());
			setBook(offer.getBook());
			setDad(offer.getDad());
			setPublisher(offer.getPublisher());
			setRecord(offer.getRecord());
			setLat(offer.getLat());
			setLon(offer.getLon());
			setDistance(offer.getDistance());
			setVendor(offer.getVendor());
			setHeadline(offer.getHeadline());
			setMessage(offer.getMessage());
			setThumb(offer.getThumb());
			setImage(offer.getImage());
			setTransactionName(offer.getTransactionName());
			setUrl(offer.getUrl());
			setStreet(offer.getStreet());
			setZip(offer.getZip());
			setCity(offer.getCity());
			setPhoneNumber(offer.getPhoneNumber());
			setPhoneTariff(offer.getPhoneTariff());
			setValidFrom(offer.getValidFrom());
			setValidTo(offer.getValidTo());
			setDiscountType(offer.getDiscountType());
			setDiscountText(offer.getDiscountText());
		}

		/**
		 * A covariant override that delegates to Offer and returns this as Modifiable. This lets
		 * new Modifiable().acknowledged(true).zip("10115") keep the subclass type through the
		 * whole chain.
		 */
		@Override
		public Modifiable acknowledged(Boolean acknowledged) {
			super.acknowledged(acknowledged);
			return this;
		}

		@Override
		public Modifiable book(Integer book) {
			super.book(book);
			return this;
		}

		@Override
		public Modifiable city(String city) {
			super.city(city);
			return this;
		}

		@Override
		public Modifiable dad(Integer dad) {
			super.dad(dad);
			return this;
		}

		@Override
		public Modifiable discountText(String discountText) {
			super.discountText(discountText);
			return this;
		}

		@Override
		public Modifiable discountType(DiscountTypeEnum discountType) {
			super.discountType(discountType);
			return this;
		}

		@Override
		public Modifiable distance(Integer distance) {
			super.distance(distance);
			return this;
		}

		@Override
		public Modifiable headline(String headline) {
			super.headline(headline);
			return this;
		}

		@Override
		public Modifiable id(Integer id) {
			super.id(id);
			return this;
		}

		@Override
		public Modifiable image(String image) {
			super.image(image);
			return this;
		}

		@Override
		public Modifiable lat(Double lat) {
			super.lat(lat);
			return this;
		}

		@Override
		public Modifiable lon(Double lon) {
			super.lon(lon);
			return this;
		}

		@Override
		public Modifiable message(String message) {
			super.message(message);
			return this;
		}

		@Override
		public Modifiable phoneNumber(String phoneNumber) {
			super.phoneNumber(phoneNumber);
			return this;
		}

		@Override
		public Modifiable phoneTariff(String phoneTariff) {
			super.phoneTariff(phoneTariff);
			return this;
		}

		@Override
		public Modifiable publisher(Integer publisher) {
			super.publisher(publisher);
			return this;
		}

		@Override
		public Modifiable record(String record) {
			super.record(record);
			return this;
		}

		/**
		 * The void setter overrides only delegate to Offer and add no behaviour, so they store
		 * values exactly as Offer's setters do.
		 */
		@Override
		public void setAcknowledged(Boolean acknowledged) {
			super.setAcknowledged(acknowledged);
		}

		@Override
		public void setBook(Integer book) {
			super.setBook(book);
		}

		@Override
		public void setCity(String city) {
			super.setCity(city);
		}

		@Override
		public void setDad(Integer dad) {
			super.setDad(dad);
		}

		@Override
		public void setDiscountText(String discountText) {
			super.setDiscountText(discountText);
		}

		@Override
		public void setDiscountType(DiscountTypeEnum discountType) {
			super.setDiscountType(discountType);
		}

		@Override
		public void setDistance(Integer distance) {
			super.setDistance(distance);
		}

		@Override
		public void setHeadline(String headline) {
			super.setHeadline(headline);
		}

		@Override
		public void setId(Integer id) {
			super.setId(id);
		}

		@Override
		public void setImage(String image) {
			super.setImage(image);
		}

		@Override
		public void setLat(Double lat) {
			super.setLat(lat);
		}

		@Override
		public void setLon(Double lon) {
			super.setLon(lon);
		}

		@Override
		public void setMessage(String message) {
			super.setMessage(message);
		}

		@Override
		public void setPhoneNumber(String phoneNumber) {
			super.setPhoneNumber(phoneNumber);
		}

		@Override
		public void setPhoneTariff(String phoneTariff) {
			super.setPhoneTariff(phoneTariff);
		}

		@Override
		public void setPublisher(Integer publisher) {
			super.setPublisher(publisher);
		}

		@Override
		public void setRecord(String record) {
			super.setRecord(record);
		}

		@Override
		public void setStreet(String street) {
			super.setStreet(street);
		}

		@Override
		public void setThumb(String thumb) {
			super.setThumb(thumb);
		}

		@Override
		public void setTransactionName(String transactionName) {
			super.setTransactionName(transactionName);
		}

		@Override
		public void setUrl(String url) {
			super.setUrl(url);
		}

		@Override
		public void setValidFrom(String validFrom) {
			super.setValidFrom(validFrom);
		}

		@Override
		public void setValidTo(String validTo) {
			super.setValidTo(validTo);
		}

		@Override
		public void setVendor(String vendor) {
			super.setVendor(vendor);
		}

		@Override
		public void setZip(String zip) {
			super.setZip(zip);
		}

		/**
		 * Like the other fluent overrides, this sets the value through Offer and then returns the
		 * same Modifiable instance.
		 */
		@Override
		public Modifiable street(String street) {
			super.street(street);
			return this;
		}

		@Override
		public Modifiable thumb(String thumb) {
			super.thumb(thumb);
			return this;
		}

		@Override
		public Modifiable transactionName(String transactionName) {
			super.transactionName(transactionName);
			return this;
		}

		@Override
		public Modifiable url(String url) {
			super.url(url);
			return this;
		}

		@Override
		public Modifiable validFrom(String validFrom) {
			super.validFrom(validFrom);
			return this;
		}

		@Override
		public Modifiable validTo(String validTo) {
			super.validTo(validTo);
			return this;
		}

		@Override
		public Modifiable vendor(String vendor) {
			super.vendor(vendor);
			return this;
		}

		/**
		 * Ends the fluent overrides. Each fluent setter in Offer has a matching override here, so
		 * no chained call falls back to returning a plain Offer.
		 */
		@Override
		public Modifiable zip(String zip) {
			super.zip(zip);
			return this;
		}
	}

}
