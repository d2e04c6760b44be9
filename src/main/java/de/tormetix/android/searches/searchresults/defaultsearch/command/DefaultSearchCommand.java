/*
 * Carries the result of a default search over the event bus, together with the search term and
 * radius used for it. The result, start offset and new-search flag go to BaseSearchCommand, and
 * this class adds the two strings. Parcelable support writes and reads only those two strings.
 */
package de.tormetix.android.searches.searchresults.defaultsearch.command;

import android.os.Parcel;
import android.os.Parcelable;

import de.tormetix.android.searches.searchresults.BaseSearchCommand;
import de.tormetix.restview2.dto.teilnehmer.TeilnehmerlisteErgebnisDTO;

public class DefaultSearchCommand extends BaseSearchCommand implements Parcelable {

	private String whatSearchTerm;
	private String radius;

	public DefaultSearchCommand(TeilnehmerlisteErgebnisDTO teilnehmerlisteErgebnisDTO, String whatSearchTerm, int currentStart, String radius, boolean isNewSearchRequest) {
		super(teilnehmerlisteErgebnisDTO, currentStart, isNewSearchRequest);
		this.whatSearchTerm = whatSearchTerm;
		this.radius = radius;
	}

	/**
	 * Reads the strings in the order writeToParcel writes them; the implicit super() call means
	 * BaseSearchCommand needs a no-argument constructor.
	 */
	private DefaultSearchCommand(Parcel parcel) {
		this.whatSearchTerm = parcel.readString();
		this.radius = parcel.readString();
	}

	public String getWhatSearchTerm() {
		return whatSearchTerm;
	}

	public String getRadius() {
		return radius;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// The write order must match the read order in the parcel constructor, or the term and
		// radius would swap.
		dest.writeString(whatSearchTerm);
		dest.writeString(radius);
	}

	@Override
	public int describeContents() {
		// No file descriptors or other special objects are written.
		return 0;
	}

	/**
	 * Parcelable requires this static CREATOR to rebuild instances and arrays from a parcel.
	 */
	public static final Creator<DefaultSearchCommand> CREATOR = new Creator<DefaultSearchCommand>() {
		@Override
		public DefaultSearchCommand createFromParcel(Parcel source) {
			return new DefaultSearchCommand(source);
		}

		@Override
		public DefaultSearchCommand[] newArray(int size) {
			return new DefaultSearchCommand[size];
		}
	};
}
