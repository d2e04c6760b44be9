/*
 * Wraps a FremdBewertungDTO so it can travel through an Android Parcel, copying its four private
 * fields by reflection with Parceler's InjectionUtil. Writing runs writeToParcel → static write,
 * and reading runs CREATOR.createFromParcel → static read. Both directions pass one
 * IdentityCollection through the pass, so an instance met twice is sent only as its number. The
 * read order anzahl, name, url, bewertung must match the write order exactly, and the field name
 * strings must match the field names declared in FremdBewertungDTO.
 */
package de.tormetix.restview2.dto.teilnehmer;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.InjectionUtil;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class FremdBewertungDTO$$Parcelable
        implements Parcelable, ParcelWrapper<de.tormetix.restview2.dto.teilnehmer.FremdBewertungDTO>
{

    /**
     * Android calls this to rebuild the wrapper. Each createFromParcel starts a fresh
     * IdentityCollection, so numbers never carry over between parcels.
     */
    public static final Parcelable.Creator<FremdBewertungDTO$$Parcelable> CREATOR = new Parcelable.Creator<FremdBewertungDTO$$Parcelable>() {
        public FremdBewertungDTO$$Parcelable createFromParcel(Parcel parcel) {
            return new FremdBewertungDTO$$Parcelable(read(parcel, new IdentityCollection()));
        }

        public FremdBewertungDTO$$Parcelable[] newArray(int size) {
            return new FremdBewertungDTO$$Parcelable[size] ;
        }
    }
    ;

    private FremdBewertungDTO fremdBewertungDTO;

    public FremdBewertungDTO$$Parcelable(FremdBewertungDTO fremdBewertungDTO) {
        this.fremdBewertungDTO = fremdBewertungDTO;
    }

    public void writeToParcel(Parcel parcel, int flags) {
        write(fremdBewertungDTO, parcel, flags, new IdentityCollection());
    }

    public static void write(FremdBewertungDTO fremdBewertungDTO, Parcel parcel, int flags, IdentityCollection identityMap) {
        // getKey yields -1 for an instance not yet written in this pass. Otherwise only its
        // earlier number is written and the fields are skipped.
        int identity = identityMap .getKey(fremdBewertungDTO);
        if (identity != - 1) {
            parcel .writeInt(identity);
        }
         else {
            parcel .writeInt((identityMap .put(fremdBewertungDTO)));
            // The int and float fields are written raw, so unset values round-trip as 0 and 0.0,
            // while null strings come back null through writeString and readString.
            parcel .writeInt((InjectionUtil.<Integer>getField(int.class, FremdBewertungDTO.class, fremdBewertungDTO, "anzahl")));
            parcel .writeString((InjectionUtil.<String>getField(String.class, FremdBewertungDTO.class, fremdBewertungDTO, "name")));
            parcel .writeString((InjectionUtil.<String>getField(String.class, FremdBewertungDTO.class, fremdBewertungDTO, "url")));
            parcel .writeFloat((InjectionUtil.<Float>getField(float.class, FremdBewertungDTO.class, fremdBewertungDTO, "bewertung")));
        }
    }

    public int describeContents() {
        return  0;
    }

    public FremdBewertungDTO getParcel() {
        return fremdBewertungDTO;
    }

    public static FremdBewertungDTO read(Parcel parcel, IdentityCollection identityMap) {
        int identity = parcel .readInt();
        // A reserved number means that instance is still being built further up the stack. Reading
        // it again would need an unfinished object, so the read fails instead.
        if (identityMap .containsKey(identity)) {
            if (identityMap .isReserved(identity)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
             else {
                return ((FremdBewertungDTO) identityMap .get(identity));
            }
        }
        int key = identityMap .reserve();
        FremdBewertungDTO fremdBewertungDTO = new FremdBewertungDTO();
        identityMap .put(key, fremdBewertungDTO);
        InjectionUtil.setField(FremdBewertungDTO.class, fremdBewertungDTO, "anzahl", parcel .readInt());
        InjectionUtil.setField(FremdBewertungDTO.class, fremdBewertungDTO, "name", parcel .readString());
        InjectionUtil.setField(FremdBewertungDTO.class, fremdBewertungDTO, "url", parcel .readString());
        InjectionUtil.setField(FremdBewertungDTO.class, fremdBewertungDTO, "bewertung", parcel .readFloat());
        identityMap .put(identity, fremdBewertungDTO);
        return fremdBewertungDTO;
    }

}
