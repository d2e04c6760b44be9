/*
 * Lets a BewertungKategorieDTO travel through Android Parcels by wrapping it in a Parcelable.
 * writeToParcel hands the wrapped DTO to the static write, which stores an identity index and then
 * the private kategorie and bewertung fields, read by reflection through InjectionUtil. CREATOR
 * calls the static read, which must consume the same values in the same order to rebuild a new
 * DTO. Outer wrappers can call write and read with their own IdentityCollection, so one instance
 * referenced twice within a single parcel is written once and restored as one shared object.
 */
package de.tormetix.restview2.dto.teilnehmer;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.InjectionUtil;
import org.parceler.ParcelWrapper;

public class BewertungKategorieDTO$$Parcelable
    implements Parcelable, ParcelWrapper<de.tormetix.restview2.dto.teilnehmer.BewertungKategorieDTO>
{

  private de.tormetix.restview2.dto.teilnehmer.BewertungKategorieDTO bewertungKategorieDTO$$2;

  public BewertungKategorieDTO$$Parcelable(
      de.tormetix.restview2.dto.teilnehmer.BewertungKategorieDTO bewertungKategorieDTO$$2)
  {
    this.bewertungKategorieDTO$$2 = bewertungKategorieDTO$$2;
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel parcel$$0, int flags) {
    // A new IdentityCollection for each top-level write, so index numbering starts afresh for
    // every parcel.
    write(bewertungKategorieDTO$$2, parcel$$0, flags, new IdentityCollection());
  }

  public static void write(de.tormetix.restview2.dto.teilnehmer.BewertungKategorieDTO bewertungKategorieDTO$$1, Parcel parcel$$2, int flags, IdentityCollection identityCollection$$0) {
    // getKey yields -1 for an instance not yet written in this parcel; a known instance is written
    // as its index alone, so a second reference to the same DTO costs one int.
    int index$$0 = identityCollection$$0.getKey(bewertungKategorieDTO$$1);
    if (index$$0 != -1) {
      parcel$$2 .writeInt(index$$0);
    } else {
      // put registers the instance and returns its new index, which goes out before the fields so
      // read can tell a first occurrence from a back-reference.
      parcel$$2 .writeInt(identityCollection$$0.put(bewertungKategorieDTO$$1));
      parcel$$2 .writeString(InjectionUtil.getField(java.lang.String.class, de.tormetix.restview2.dto.teilnehmer.BewertungKategorieDTO.class, bewertungKategorieDTO$$1, "kategorie"));
      parcel$$2 .writeFloat(InjectionUtil.getField(float.class, de.tormetix.restview2.dto.teilnehmer.BewertungKategorieDTO.class, bewertungKategorieDTO$$1, "bewertung").floatValue());
    }
  }

  public de.tormetix.restview2.dto.teilnehmer.BewertungKategorieDTO getParcel() {
    return bewertungKategorieDTO$$2;
  }

  public static final Parcelable.Creator<BewertungKategorieDTO$$Parcelable> CREATOR = new Parcelable.Creator<BewertungKategorieDTO$$Parcelable>() {


    public BewertungKategorieDTO$$Parcelable createFromParcel(Parcel parcel$$3) {
      // Reading starts with an empty collection, matching the new one used by writeToParcel.
      return new BewertungKategorieDTO$$Parcelable(read(parcel$$3, new org.parceler.IdentityCollection()));
    }

    public BewertungKategorieDTO$$Parcelable[] newArray(int size) {
      return new BewertungKategorieDTO$$Parcelable[size];
    }
  }
  ;

  public static de.tormetix.restview2.dto.teilnehmer.BewertungKategorieDTO read(Parcel parcel$$4, org.parceler.IdentityCollection identityCollection$$1) {
    int index$$1 = parcel$$4 .readInt();
    // An index already in the collection refers to an instance restored earlier in this parcel,
    // which is returned as the same object instead of being read again; a reserved index makes
    // Parceler abort with an exception.
    if (identityCollection$$1 .containsKey(index$$1)) {
      if (identityCollection$$1 .isReserved(index$$1)) {
        throw new org.parceler.ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      }
      return ((de.tormetix.restview2.dto.teilnehmer.BewertungKategorieDTO) identityCollection$$1 .get(index$$1));
    }
    // The empty DTO is registered under a reserved slot before its fields are read, and under the
    // written index once it is complete.
    int reservation$$0 = identityCollection$$1 .reserve();
    de.tormetix.restview2.dto.teilnehmer.BewertungKategorieDTO bewertungKategorieDTO$$3 = new de.tormetix.restview2.dto.teilnehmer.BewertungKategorieDTO();
    identityCollection$$1 .put(reservation$$0, bewertungKategorieDTO$$3);
    // Reads kategorie, then bewertung, the exact order write used; swapping them would misread the
    // bytes.
    InjectionUtil.setField(de.tormetix.restview2.dto.teilnehmer.BewertungKategorieDTO.class, bewertungKategorieDTO$$3, "kategorie", parcel$$4 .readString());
    InjectionUtil.setField(de.tormetix.restview2.dto.teilnehmer.BewertungKategorieDTO.class, bewertungKategorieDTO$$3, "bewertung", parcel$$4 .readFloat());
    identityCollection$$1 .put(index$$1, bewertungKategorieDTO$$3);
    return bewertungKategorieDTO$$3;
  }

}
