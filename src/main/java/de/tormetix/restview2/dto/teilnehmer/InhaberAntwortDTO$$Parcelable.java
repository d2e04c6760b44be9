/*
 * Lets an InhaberAntwortDTO travel through an Android Parcel by wrapping it and copying its seven
 * private String fields with Parceler's InjectionUtil reflection helpers. Outgoing data flows
 * writeToParcel → write, and incoming data flows CREATOR → read. Each pass shares one
 * IdentityCollection that numbers the instances it has seen. Fields are streamed in the order
 * datum, bild, spamUrl, name, typ, url, kommentar, and read must consume them in that same order.
 * Adding or moving a field therefore means changing both methods together.
 */
package de.tormetix.restview2.dto.teilnehmer;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.InjectionUtil;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class InhaberAntwortDTO$$Parcelable
        implements Parcelable, ParcelWrapper<de.tormetix.restview2.dto.teilnehmer.InhaberAntwortDTO>
{

    /**
     * Creates a fresh IdentityCollection for each incoming parcel, so numbers written in one
     * parcel mean nothing in another.
     */
    public static final Parcelable.Creator<InhaberAntwortDTO$$Parcelable> CREATOR = new Parcelable.Creator<InhaberAntwortDTO$$Parcelable>() {
        public InhaberAntwortDTO$$Parcelable createFromParcel(Parcel parcel) {
            return new InhaberAntwortDTO$$Parcelable(read(parcel, new IdentityCollection()));
        }

        public InhaberAntwortDTO$$Parcelable[] newArray(int size) {
            return new InhaberAntwortDTO$$Parcelable[size] ;
        }
    }
    ;

    private InhaberAntwortDTO inhaberAntwortDTO;

    /**
     * Keeps the given reference; getParcel later returns this same object.
     */
    public InhaberAntwortDTO$$Parcelable(InhaberAntwortDTO inhaberAntwortDTO) {
        this.inhaberAntwortDTO = inhaberAntwortDTO;
    }

    public void writeToParcel(Parcel parcel, int flags) {
        write(inhaberAntwortDTO, parcel, flags, new IdentityCollection());
    }

    public static void write(InhaberAntwortDTO inhaberAntwortDTO, Parcel parcel, int flags, IdentityCollection identityMap) {
        // For example, the first time an instance is met, getKey gives -1 and put assigns it a
        // number n, which precedes the seven strings. Meeting the same instance again in this pass
        // writes only n.
        int identity = identityMap .getKey(inhaberAntwortDTO);
        if (identity != - 1) {
            parcel .writeInt(identity);
        }
         else {
            parcel .writeInt((identityMap .put(inhaberAntwortDTO)));
            parcel .writeString((InjectionUtil.<String>getField(String.class, InhaberAntwortDTO.class, inhaberAntwortDTO, "datum")));
            parcel .writeString((InjectionUtil.<String>getField(String.class, InhaberAntwortDTO.class, inhaberAntwortDTO, "bild")));
            parcel .writeString((InjectionUtil.<String>getField(String.class, InhaberAntwortDTO.class, inhaberAntwortDTO, "spamUrl")));
            parcel .writeString((InjectionUtil.<String>getField(String.class, InhaberAntwortDTO.class, inhaberAntwortDTO, "name")));
            parcel .writeString((InjectionUtil.<String>getField(String.class, InhaberAntwortDTO.class, inhaberAntwortDTO, "typ")));
            parcel .writeString((InjectionUtil.<String>getField(String.class, InhaberAntwortDTO.class, inhaberAntwortDTO, "url")));
            parcel .writeString((InjectionUtil.<String>getField(String.class, InhaberAntwortDTO.class, inhaberAntwortDTO, "kommentar")));
        }
    }

    /**
     * Zero signals that the flattened data holds no file descriptors.
     */
    public int describeContents() {
        return  0;
    }

    public InhaberAntwortDTO getParcel() {
        return inhaberAntwortDTO;
    }

    public static InhaberAntwortDTO read(Parcel parcel, IdentityCollection identityMap) {
        int identity = parcel .readInt();
        // A known number returns the instance already built, so shared references come back as one
        // object.
        if (identityMap .containsKey(identity)) {
            if (identityMap .isReserved(identity)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
             else {
                return ((InhaberAntwortDTO) identityMap .get(identity));
            }
        }
        // The empty instance is registered before its fields are read. It is then registered again
        // under the number from the parcel, so later occurrences of that number resolve to it.
        int key = identityMap .reserve();
        InhaberAntwortDTO inhaberAntwortDTO = new InhaberAntwortDTO();
        identityMap .put(key, inhaberAntwortDTO);
        InjectionUtil.setField(InhaberAntwortDTO.class, inhaberAntwortDTO, "datum", parcel .readString());
        InjectionUtil.setField(InhaberAntwortDTO.class, inhaberAntwortDTO, "bild", parcel .readString());
        InjectionUtil.setField(InhaberAntwortDTO.class, inhaberAntwortDTO, "spamUrl", parcel .readString());
        InjectionUtil.setField(InhaberAntwortDTO.class, inhaberAntwortDTO, "name", parcel .readString());
        InjectionUtil.setField(InhaberAntwortDTO.class, inhaberAntwortDTO, "typ", parcel .readString());
        InjectionUtil.setField(InhaberAntwortDTO.class, inhaberAntwortDTO, "url", parcel .readString());
        InjectionUtil.setField(InhaberAntwortDTO.class, inhaberAntwortDTO, "kommentar", parcel .readString());
        identityMap .put(identity, inhaberAntwortDTO);
        return inhaberAntwortDTO;
    }

}
