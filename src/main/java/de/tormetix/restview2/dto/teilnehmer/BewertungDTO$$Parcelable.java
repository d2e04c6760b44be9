/*
 * Writes a BewertungDTO into an Android Parcel and rebuilds it from one. It uses Parceler's
 * IdentityCollection so an object met twice within one parcel is written once and read back as the
 * same instance. Fields are read and set by reflection through InjectionUtil, using their names in
 * BewertungDTO, so renaming a field there breaks this class at runtime rather than at compile
 * time. write and read must handle the fields in exactly the same order: enum, external ratings
 * list, partner list, count, the BewertungOhneTextDTO, total. Nested DTOs go through their own
 * write and read methods with the same identity map.
 */
package de.tormetix.restview2.dto.teilnehmer;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.InjectionUtil;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

@SuppressWarnings("unchecked")
public class BewertungDTO$$Parcelable implements Parcelable, ParcelWrapper<BewertungDTO> {

    /**
     * The wrapped object, which writeToParcel serializes and getParcel returns after a read.
     */
    private BewertungDTO bewertungDTO$$0;

    public BewertungDTO$$Parcelable(BewertungDTO bewertungDTO$$2) {
        bewertungDTO$$0 = bewertungDTO$$2;
    }

    /**
     * Each top-level write starts with a fresh identity map, so shared references are kept only
     * within one parcel.
     */
    public void writeToParcel(Parcel parcel$$0, int flags) {
        write(bewertungDTO$$0, parcel$$0, flags, new IdentityCollection());
    }

    public static void write(BewertungDTO bewertungDTO$$1, Parcel parcel$$0, int flags, IdentityCollection identityMap$$0) {
        // getKey returns -1 for an object not yet in the map; any other value means this instance
        // was already written earlier in the same parcel. Example: a DTO reachable twice has its
        // full fields written the first time and only its key the second time.
        int identity$$0 = identityMap$$0.getKey(bewertungDTO$$1);
        if (identity$$0 != -1) {
            // already written: only the reference key goes into the parcel
            parcel$$0.writeInt(identity$$0);
        } else {
            // Registers the object before writing its fields, so nested writers that reach it
            // again write only its key instead of recursing without end.
            parcel$$0.writeInt(identityMap$$0.put(bewertungDTO$$1));
            JaNeinDTO darfBewertungenHaben$$0 = InjectionUtil.getField(JaNeinDTO.class, BewertungDTO.class, bewertungDTO$$1, "darfBewertungenHaben");
            // The enum travels as its constant name; null is written as a null string and restored
            // as null.
            parcel$$0.writeString(darfBewertungenHaben$$0 == null ? null : darfBewertungenHaben$$0.name());
            // A null list is marked with length -1, which keeps it distinct from an empty list
            // with length 0, and read turns -1 back into null. Example: two external ratings write
            // 2 followed by two FremdBewertungDTO records.
            if (InjectionUtil.getField(new InjectionUtil.GenericType<java.util.List<FremdBewertungDTO>>(), BewertungDTO.class, bewertungDTO$$1, "fremdBewertungen") == null) {
                parcel$$0 . writeInt(-1) ;
            } else {
                parcel$$0 . writeInt(InjectionUtil.getField(new InjectionUtil.GenericType<java.util.List<FremdBewertungDTO>>(), BewertungDTO.class, bewertungDTO$$1, "fremdBewertungen").size());
                for (FremdBewertungDTO fremdBewertungDTO$$1: InjectionUtil.getField(new InjectionUtil.GenericType<java.util.List<FremdBewertungDTO>>(), BewertungDTO.class, bewertungDTO$$1, "fremdBewertungen")) {
                    FremdBewertungDTO$$Parcelable.write(fremdBewertungDTO$$1, parcel$$0, flags, identityMap$$0);
                }
            }
            if (InjectionUtil.getField(new InjectionUtil.GenericType<java.util.List<BewertungsPartnerDTO>>(), BewertungDTO.class, bewertungDTO$$1, "bewertungsPartner") == null) {
                parcel$$0 . writeInt(-1) ;
            } else {
                parcel$$0 . writeInt(InjectionUtil.getField(new InjectionUtil.GenericType<java.util.List<BewertungsPartnerDTO>>(), BewertungDTO.class, bewertungDTO$$1, "bewertungsPartner").size());
                for (BewertungsPartnerDTO bewertungsPartnerDTO$$1: InjectionUtil.getField(new InjectionUtil.GenericType<java.util.List<BewertungsPartnerDTO>>(), BewertungDTO.class, bewertungDTO$$1, "bewertungsPartner")) {
                    BewertungsPartnerDTO$$Parcelable.write(bewertungsPartnerDTO$$1, parcel$$0, flags, identityMap$$0);
                }
            }
            parcel$$0 . writeInt(InjectionUtil.getField(int.class, BewertungDTO.class, bewertungDTO$$1, "bewertungAnzahl"));
            // bewertungenOhneText is passed to the nested writer even when null;
            // BewertungOhneTextDTO$$Parcelable decides how that case is encoded.
            BewertungOhneTextDTO$$Parcelable.write(InjectionUtil.getField(BewertungOhneTextDTO.class, BewertungDTO.class, bewertungDTO$$1, "bewertungenOhneText"), parcel$$0, flags, identityMap$$0);
            parcel$$0 . writeFloat(InjectionUtil.getField(float.class, BewertungDTO.class, bewertungDTO$$1, "bewertungGesamt"));
        }
    }

    public BewertungDTO getParcel() {
        return bewertungDTO$$0;
    }

    /**
     * Android looks up this static field named CREATOR to rebuild the wrapper from a parcel;
     * newArray serves typed arrays of it.
     */
    public static final Parcelable.Creator<BewertungDTO$$Parcelable> CREATOR = new Creator<BewertungDTO$$Parcelable>() {
        public BewertungDTO$$Parcelable createFromParcel(Parcel parcel$$1) {
            return new BewertungDTO$$Parcelable(read(parcel$$1, new IdentityCollection()));
        }

        public BewertungDTO$$Parcelable[] newArray(int size) {
            return new BewertungDTO$$Parcelable[size];
        }
    };

    /**
     * Mirrors write: it reads the key, then either returns the instance already built for that key
     * or reads a new object field by field.
     */
    public static BewertungDTO read(Parcel parcel$$1, IdentityCollection identityMap$$1) {
        int identity$$1 = parcel$$1.readInt();
        if (identityMap$$1.containsKey(identity$$1)) {
            // A key that is only reserved belongs to an object still under construction; reaching
            // it again counts as a loop, and reading stops with ParcelerRuntimeException.
            if (identityMap$$1.isReserved(identity$$1)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return (BewertungDTO) identityMap$$1.get(identity$$1);
        } else {
            // The new instance goes into the map under a reserved key before any field is read, so
            // nested reads that refer back to it resolve to this same object.
            int key$$3 = identityMap$$1.reserve();
            // Relies on BewertungDTO's no-argument constructor. The default JA for
            // darfBewertungenHaben is overwritten by the next steps, with null if null was
            // written.
            BewertungDTO bewertungDTO$$3 = new BewertungDTO();
            identityMap$$1.put(key$$3, bewertungDTO$$3);
            String readString = parcel$$1.readString();
            // Enum.valueOf throws IllegalArgumentException when the name does not match a
            // JaNeinDTO constant.
            JaNeinDTO darfBewertungenHaben$$1 = (readString == null ? null : (JaNeinDTO) Enum.valueOf(JaNeinDTO.class, readString));
            InjectionUtil.setField(BewertungDTO.class, bewertungDTO$$3, "darfBewertungenHaben", darfBewertungenHaben$$1);
            int readInt$$1 = parcel$$1.readInt();
            java.util.List<FremdBewertungDTO> list$$0;
            // A negative length means the list was null when written; otherwise a list with that
            // capacity is filled by that many nested reads.
            if (readInt$$1 < 0) {
                list$$0 = null;
            } else {
                list$$0 = new java.util.ArrayList<FremdBewertungDTO>(readInt$$1);
                for (int i$$0 = 0; i$$0 < readInt$$1; i$$0++) {
                    FremdBewertungDTO fremdBewertungDTO$$3;
                    fremdBewertungDTO$$3 = FremdBewertungDTO$$Parcelable.read(parcel$$1, identityMap$$1);
                    list$$0.add(fremdBewertungDTO$$3);
                }
            }
            InjectionUtil.setField(BewertungDTO.class, bewertungDTO$$3, "fremdBewertungen", list$$0);
            int readInt$$2 = parcel$$1.readInt();
            java.util.List<BewertungsPartnerDTO> list$$1;
            if (readInt$$2 < 0) {
                list$$1 = null;
            } else {
                list$$1 = new java.util.ArrayList<BewertungsPartnerDTO>(readInt$$2);
                for (int i$$1 = 0; i$$1 < readInt$$2; i$$1++) {
                    BewertungsPartnerDTO bewertungsPartnerDTO$$3;
                    bewertungsPartnerDTO$$3 = BewertungsPartnerDTO$$Parcelable.read(parcel$$1, identityMap$$1);
                    list$$1.add(bewertungsPartnerDTO$$3);
                }
            }
            InjectionUtil.setField(BewertungDTO.class, bewertungDTO$$3, "bewertungsPartner", list$$1);
            InjectionUtil.setField(BewertungDTO.class, bewertungDTO$$3, "bewertungAnzahl", parcel$$1.readInt());
            InjectionUtil.setField(BewertungDTO.class, bewertungDTO$$3, "bewertungenOhneText", BewertungOhneTextDTO$$Parcelable.read(parcel$$1, identityMap$$1));
            InjectionUtil.setField(BewertungDTO.class, bewertungDTO$$3, "bewertungGesamt", parcel$$1.readFloat());
            // Once all fields are read, the object is also recorded under the key read from the
            // parcel, so later back-references in the same parcel return it.
            identityMap$$1.put(identity$$1, bewertungDTO$$3);
            return bewertungDTO$$3;
        }
    }

    /**
     * 0 means the parcel holds no file descriptors.
     */
    public int describeContents() {
        return 0;
    }
}
