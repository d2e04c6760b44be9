/*
 * Lists the funnel types, each paired with its JSON string, and plugs in a Gson adapter that
 * writes getValue and reads back through fromValue.
 */
package de.cyrilin.localtops.client.model;

import com.google.gson.TypeAdapter;
import com.google.gson.annotations.JsonAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

/**
 * Gets or Sets funnelType
 */
@JsonAdapter(FunnelType.Adapter.class)
public enum FunnelType {

	RATING("rating"), FOTOUPLOAD("fotoUpload"), AGENDIZEBOOKING("agendizeBooking"), RESMIOBOOKING("resmioBooking"),
	BOOKINGKITBOOKING("bookingkitBooking");

	public static class Adapter extends TypeAdapter<FunnelType> {
		@Override
		public FunnelType read(final JsonReader jsonReader) throws IOException {
			final String value = jsonReader.nextString();
			return FunnelType.fromValue(value);
		}

		@Override
		public void write(final JsonWriter jsonWriter, final FunnelType enumeration) throws IOException {
			jsonWriter.value(String.valueOf(enumeration.getValue()));
		}
	}

	/**
	 * Linear, case-sensitive match on the stored string; for example "rating" returns RATING,
	 * while "Rating" or any unknown text returns null rather than throwing.
	 */
	public static FunnelType fromValue(String text) {
		for (FunnelType b : FunnelType.values()) {
			if (String.valueOf(b.value).equals(text)) {
				return b;
			}
		}
		return null;
	}

	private String value;

	FunnelType(String value) {
		this.value = value;
	}

	public String getValue() {
		return value;
	}

	@Override
	public String toString() {
		return String.valueOf(value);
	}

}
