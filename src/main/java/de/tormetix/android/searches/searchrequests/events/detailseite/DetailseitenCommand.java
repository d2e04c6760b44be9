/*
 * Event-bus command that names one participant by id and can carry that participant's already
 * loaded result DTO for a detail page. It is also Parcelable, but only the id is written. A
 * command rebuilt from a Parcel therefore has a null result DTO, and receivers get only the id
 * back.
 */
package de.tormetix.android.searches.searchrequests.events.detailseite;

import android.os.Parcel;
import android.os.Parcelable;

import de.tormetix.android.utils.eventbus.commands.ApplicationCommand;
import de.tormetix.restview2.dto.teilnehmer.TeilnehmerErgebnisDTO;

public class DetailseitenCommand extends ApplicationCommand implements Parcelable {

    private TeilnehmerErgebnisDTO teilnehmerErgebnisDTO;
    private String teilnehmerID;

    public DetailseitenCommand(TeilnehmerErgebnisDTO teilnehmerErgebnisDTO, String teilnehmerID){
        this.teilnehmerErgebnisDTO = teilnehmerErgebnisDTO;
        this.teilnehmerID = teilnehmerID;

    }

    public TeilnehmerErgebnisDTO getTeilnehmerErgebnisDTO() {
        return teilnehmerErgebnisDTO;
    }

    public String getTeilnehmerID() {
        return teilnehmerID;
    }

    // ###################################################### Parcelable ###################################################

    protected DetailseitenCommand(Parcel in) {
        // Reads the single string that writeToParcel writes. Any field added to the parcel must be
        // written and read in the same order.
        teilnehmerID = in.readString();
    }

    @Override
    public int describeContents() {
        // Zero, because the parcel holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(teilnehmerID);
    }

    public static final Creator<DetailseitenCommand> CREATOR = new Creator<DetailseitenCommand>() {
        @Override
        public DetailseitenCommand createFromParcel(Parcel in) {
            return new DetailseitenCommand(in);
        }

        @Override
        public DetailseitenCommand[] newArray(int size) {
            return new DetailseitenCommand[size];
        }
    };
}
