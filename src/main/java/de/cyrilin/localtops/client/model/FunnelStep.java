/*
 * Lists the funnel steps as constants, each tied to the exact string used in JSON. The Adapter,
 * registered through the JsonAdapter annotation, makes Gson read and write that string instead of
 * the constant name, with fromValue doing the lookup on read.
 */
package de.cyrilin.localtops.client.model;

import com.google.gson.TypeAdapter;
import com.google.gson.annotations.JsonAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

/**
 * Gets or Sets funnelStep
 */
@JsonAdapter(FunnelStep.Adapter.class)
public enum FunnelStep {

	SOURCERESULTLIST("sourceResultList"), SOURCERESULTITEM("sourceResultItem"), SOURCEMESSAGE("sourceMessage"),
	SOURCEFAVORITE("sourceFavorite"), SOURCEHISTORY("sourceHistory"), STARS("stars"), GATHER("gather"), LOGIN("Login"),
	LOGINAPPLE("loginApple"), LOGINFACEBOOK("loginFacebook"), LOGINGOOGLE("loginGoogle"),
	REGISTRATIONGOLOCAL("registrationGolocal"), DONE("Done"), PICTURESELECT("pictureSelect"),
	PICTURETAKE("pictureTake"), UPLOAD("upload"), SERVICESELECT("serviceSelect"), STAFFSELECT("staffSelect"),
	RESOURCESELECT("resourceSelect"), RESOURCEOPTIONS("resourceOptions"), DATETIMESELECT("datetimeSelect");

	public static class Adapter extends TypeAdapter<FunnelStep> {
		@Override
		public FunnelStep read(final JsonReader jsonReader) throws IOException {
			// An unknown string does not throw here: fromValue returns null, so the field ends up
			// null.
			final String value = jsonReader.nextString();
			return FunnelStep.fromValue(value);
		}

		@Override
		public void write(final JsonWriter jsonWriter, final FunnelStep enumeration) throws IOException {
			jsonWriter.value(String.valueOf(enumeration.getValue()));
		}
	}

	public static FunnelStep fromValue(String text) {
		for (FunnelStep b : FunnelStep.values()) {
			// Comparison is exact and case-sensitive, so "login" finds nothing while "Login" gives
			// LOGIN; the scan checks each constant in declaration order.
			if (String.valueOf(b.value).equals(text)) {
				return b;
			}
		}
		return null;
	}

	private String value;

	FunnelStep(String value) {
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
