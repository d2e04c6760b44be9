/*
 * Extends the base search command with the IDN theme id and two flags derived when it is built.
 * The flags are computed only when the result has data. The cashpoint flag needs both a bank group
 * filter and one fixed theme id, and the explore-area flag needs another fixed theme id. The
 * parcel carries only the theme id and the cashpoint flag.
 */
package de.tormetix.android.searches.searchresults.idn.command;

import android.os.Parcel;
import android.os.Parcelable;

import de.tormetix.android.searches.searchresults.BaseSearchCommand;
import de.tormetix.restview2.dto.teilnehmer.TeilnehmerlisteErgebnisDTO;

/**
 * Combination of result and ThemenId (initial Base Search command doesnt have this)
 */
public class IdnSearchCommand extends BaseSearchCommand implements Parcelable {

    private String themenId;
    private boolean isCashpointSearch;
    private boolean isExploreAreaSearch;

    public IdnSearchCommand(TeilnehmerlisteErgebnisDTO result, String idnThemenId, int offset, boolean isNewSearchRequest) {
        super(result, offset, isNewSearchRequest);
        themenId = idnThemenId;
        // When the result has no data, both flags keep their default of false.
        if (result.getDaten() != null) {
            // Calling equals on the literal makes a null theme id yield false instead of throwing.
            isCashpointSearch = result.getDaten().getBankengruppenFilter() != null && "1082722".equals(idnThemenId);
            isExploreAreaSearch = "1082767".equals(idnThemenId);
        }
    }

    /**
     * Fields must be read in the same order writeToParcel writes them: string first, then byte.
     */
    private IdnSearchCommand(Parcel in) {
        themenId = in.readString();
        isCashpointSearch = in.readByte() != 0;
    }

    public static final Creator<IdnSearchCommand> CREATOR = new Creator<IdnSearchCommand>() {
        @Override
        public IdnSearchCommand createFromParcel(Parcel in) {
            return new IdnSearchCommand(in);
        }

        @Override
        public IdnSearchCommand[] newArray(int size) {
            return new IdnSearchCommand[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(themenId);
        // The boolean is stored as 1 or 0, and the constructor reads any nonzero byte back as
        // true.
        dest.writeByte((byte) (isCashpointSearch ? 1 : 0));
    }

    public String getThemenId() {
        return themenId;
    }

    public boolean isCashpointSearch() {
        return isCashpointSearch;
    }

    public boolean isExploreAreaSearch() {
        return isExploreAreaSearch;
    }
}
