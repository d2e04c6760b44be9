/*
 * Saved view state that carries a map configuration, the map center split into two nullable
 * doubles, and a viewing height through an Android Parcel. The private Parcel constructor reads
 * the fields in the same order writeToParcel writes them, and the configuration is always rebuilt
 * through the POI configuration creator.
 */
package de.velravik.android.api;

import android.os.Parcel;
import android.os.Parcelable;
import android.view.View;

class IwMapviewerConfigSavedState extends View.BaseSavedState {

    private IwMapviewerConfig config = null;
    private Double mapCenterCoordX = null;
    private Double mapCenterCoordY = null;
    private Double viewingHeight = null;

    private IwMapviewerConfigSavedState(Parcel in) {
        super(in);
        // Consumes the configuration fields from the parcel, which must come before the
        // coordinates read next.
        config = IwMapviewerConfigWithPoi.CREATOR.createFromParcel(in);
        mapCenterCoordX = (Double)in.readValue(Double.class.getClassLoader());
        mapCenterCoordY = (Double)in.readValue(Double.class.getClassLoader());
        viewingHeight = (Double)in.readValue(Double.class.getClassLoader());
    }

    public IwMapviewerConfigSavedState(Parcelable parcel, IwMapviewerConfig config, Position mapCenterCoord, Double viewingHeight) {
        super(parcel);
        this.config = config;

        // A null center leaves both coordinates null, so getMapCenterCoord returns null after a
        // restore.
        if (mapCenterCoord != null) {
            this.mapCenterCoordX = mapCenterCoord.getXCoord();
            this.mapCenterCoordY = mapCenterCoord.getYCoord();
        }

        this.viewingHeight = viewingHeight;
    }

    public IwMapviewerConfig getConfig() {
        return config;
    }

    public Position getMapCenterCoord() {
        // A Position is rebuilt only when both coordinates are present.
        if (mapCenterCoordX != null && mapCenterCoordY != null) {
            return new Position(mapCenterCoordX.doubleValue(), mapCenterCoordY.doubleValue());
        }
        else {
            return null;
        }
    }

    public Double getViewingHeight() {
        return viewingHeight;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        super.writeToParcel(out, flags);
        // The configuration is written with no null check, so it must be set before the state is
        // saved.
        config.writeToParcel(out, flags);
        out.writeValue(mapCenterCoordX);
        out.writeValue(mapCenterCoordY);
        out.writeValue(viewingHeight);
    }

    public static final Parcelable.Creator<IwMapviewerConfigSavedState> CREATOR =
            new Parcelable.Creator<IwMapviewerConfigSavedState>() {
        public IwMapviewerConfigSavedState createFromParcel(Parcel in) {
            return new IwMapviewerConfigSavedState(in);
        }

        public IwMapviewerConfigSavedState[] newArray(int size) {
            return new IwMapviewerConfigSavedState[size];
        }
    };

}
