/*
 * Extends Location with an optional LocationType and keeps it across parceling by writing the
 * type's enum name ahead of the ordinary Location data, then reading both back in that same order.
 */
package de.melrorex.tracking.mobile.android;

import android.location.Location;
import android.os.Parcel;
import android.os.Parcelable;

/**
 * Location carrying an optional location type.
 */
final class TypedLocation extends Location {

    LocationType type = null;

    TypedLocation(Location l, LocationType type){
        super(l);
        this.type = type;
    }

    TypedLocation(String provider, LocationType type){
        super(provider);
        this.type = type;
    }

    boolean hasType(){
        return this.type!=null;
    }

    LocationType getLocationType(){
        return this.type;
    }

    public static final Parcelable.Creator<TypedLocation> CREATOR=new Parcelable.Creator<TypedLocation>(){
        @Override
        public TypedLocation createFromParcel(Parcel source) {
            String typeName=source.readString();
            // A null name restores a null type; a name that matches no constant makes valueOf
            // throw IllegalArgumentException.
            LocationType t=typeName!=null?LocationType.valueOf(typeName):null;
            Location l=Location.CREATOR.createFromParcel(source);
            return new TypedLocation(l,t);
        }

        @Override
        public TypedLocation[] newArray(int size) {
            return new TypedLocation[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This must be written before the superclass data, since createFromParcel reads the type
        // string first.
        dest.writeString(type!=null?type.name():null);
        super.writeToParcel(dest, flags);
    }
}
