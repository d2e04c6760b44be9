/*
 * Lets a BewertungOhneTextDTO, including its list of VerifikationDTO entries, travel through
 * Android Parcels. The static write stores an identity index, then anzahl, bewertung and the list.
 * The list goes out as a length followed by each element, and elements are passed to
 * VerifikationDTO$$Parcelable.write with the same IdentityCollection. The static read consumes the
 * values in that order. Because the nested calls share the collection, an element object that
 * appears several times in one parcel is restored as a single shared instance.
 */
package de.tormetix.restview2.dto.teilnehmer;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.InjectionUtil;
import org.parceler.ParcelWrapper;

public class BewertungOhneTextDTO$$Parcelable
    implements Parcelable, ParcelWrapper<de.tormetix.restview2.dto.teilnehmer.BewertungOhneTextDTO>
{

  private de.tormetix.restview2.dto.teilnehmer.BewertungOhneTextDTO bewertungOhneTextDTO$$1;

  public BewertungOhneTextDTO$$Parcelable(
      de.tormetix.restview2.dto.teilnehmer.BewertungOhneTextDTO bewertungOhneTextDTO$$1)
  {
    this.bewertungOhneTextDTO$$1 = bewertungOhneTextDTO$$1;
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel parcel$$0, int flags) {
    // A new collection for each top-level write; the nested element writes below reuse this one.
    write(bewertungOhneTextDTO$$1, parcel$$0, flags, new IdentityCollection());
  }

  public static void write(de.tormetix.restview2.dto.teilnehmer.BewertungOhneTextDTO bewertungOhneTextDTO$$0, Parcel parcel$$2, int flags, IdentityCollection identityCollection$$0) {
    // -1 means the instance has not been written yet; otherwise only its index is written and the
    // fields are skipped.
    int index$$0 = identityCollection$$0.getKey(bewertungOhneTextDTO$$0);
    if (index$$0 != -1) {
      parcel$$2 .writeInt(index$$0);
    } else {
      parcel$$2 .writeInt(identityCollection$$0.put(bewertungOhneTextDTO$$0));
      parcel$$2 .writeInt(InjectionUtil.getField(int.class, de.tormetix.restview2.dto.teilnehmer.BewertungOhneTextDTO.class, bewertungOhneTextDTO$$0, "anzahl").intValue());
      parcel$$2 .writeFloat(InjectionUtil.getField(float.class, de.tormetix.restview2.dto.teilnehmer.BewertungOhneTextDTO.class, bewertungOhneTextDTO$$0, "bewertung").floatValue());
      // A null list is marked by length -1 so read can restore null rather than an empty list; an
      // empty list writes 0 and comes back as an empty ArrayList.
      if (InjectionUtil.getField(new org.parceler.InjectionUtil.GenericType<java.util.List<de.tormetix.restview2.dto.teilnehmer.VerifikationDTO>>(), de.tormetix.restview2.dto.teilnehmer.BewertungOhneTextDTO.class, bewertungOhneTextDTO$$0, "verifikationen") == null) {
        parcel$$2 .writeInt(-1);
      } else {
        parcel$$2 .writeInt(InjectionUtil.getField(new org.parceler.InjectionUtil.GenericType<java.util.List<de.tormetix.restview2.dto.teilnehmer.VerifikationDTO>>(), de.tormetix.restview2.dto.teilnehmer.BewertungOhneTextDTO.class, bewertungOhneTextDTO$$0, "verifikationen").size());
        // The field is fetched again for the size and for the iterator. Elements go out in list
        // order, and a nested write emits only an index if that VerifikationDTO was already
        // written in this parcel.
        for(java.util.Iterator<de.tormetix.restview2.dto.teilnehmer.VerifikationDTO> it$$2 = InjectionUtil.getField(new org.parceler.InjectionUtil.GenericType<java.util.List<de.tormetix.restview2.dto.teilnehmer.VerifikationDTO>>(), de.tormetix.restview2.dto.teilnehmer.BewertungOhneTextDTO.class, bewertungOhneTextDTO$$0, "verifikationen").iterator(); it$$2 .hasNext(); ) {
          de.tormetix.restview2.dto.teilnehmer.VerifikationDTO verifikationDTO$$0 = it$$2 .next();
          VerifikationDTO$$Parcelable.write(verifikationDTO$$0, parcel$$2, flags, identityCollection$$0);
        }
      }
    }
  }

  public de.tormetix.restview2.dto.teilnehmer.BewertungOhneTextDTO getParcel() {
    return bewertungOhneTextDTO$$1;
  }

  public static final Parcelable.Creator<BewertungOhneTextDTO$$Parcelable> CREATOR = new Parcelable.Creator<BewertungOhneTextDTO$$Parcelable>() {


    public BewertungOhneTextDTO$$Parcelable createFromParcel(Parcel parcel$$3) {
      return new BewertungOhneTextDTO$$Parcelable(read(parcel$$3, new org.parceler.IdentityCollection()));
    }

    public BewertungOhneTextDTO$$Parcelable[] newArray(int size) {
      return new BewertungOhneTextDTO$$Parcelable[size];
    }
  }
  ;

  public static de.tormetix.restview2.dto.teilnehmer.BewertungOhneTextDTO read(Parcel parcel$$4, org.parceler.IdentityCollection identityCollection$$1) {
    int index$$1 = parcel$$4 .readInt();
    // A known index returns the instance already rebuilt from this parcel; a reserved index makes
    // Parceler abort with an exception.
    if (identityCollection$$1 .containsKey(index$$1)) {
      if (identityCollection$$1 .isReserved(index$$1)) {
        throw new org.parceler.ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      }
      return ((de.tormetix.restview2.dto.teilnehmer.BewertungOhneTextDTO) identityCollection$$1 .get(index$$1));
    }
    // The new DTO is registered under a reserved slot before any field or element is read.
    int reservation$$0 = identityCollection$$1 .reserve();
    de.tormetix.restview2.dto.teilnehmer.BewertungOhneTextDTO bewertungOhneTextDTO$$2 = new de.tormetix.restview2.dto.teilnehmer.BewertungOhneTextDTO();
    identityCollection$$1 .put(reservation$$0, bewertungOhneTextDTO$$2);
    // The read order anzahl, bewertung, list length, elements must match write exactly, or every
    // later value is misread.
    InjectionUtil.setField(de.tormetix.restview2.dto.teilnehmer.BewertungOhneTextDTO.class, bewertungOhneTextDTO$$2, "anzahl", parcel$$4 .readInt());
    InjectionUtil.setField(de.tormetix.restview2.dto.teilnehmer.BewertungOhneTextDTO.class, bewertungOhneTextDTO$$2, "bewertung", parcel$$4 .readFloat());
    int int$$0 = parcel$$4 .readInt();
    java.util.List<de.tormetix.restview2.dto.teilnehmer.VerifikationDTO> list$$0;
    // Any negative length, as written for a null list, yields null. Otherwise the ArrayList is
    // sized to the count, e.g. 3 reads three element records and 0 gives an empty list.
    if (int$$0 < 0) {
      list$$0 = null;
    } else {
      list$$0 = new java.util.ArrayList<de.tormetix.restview2.dto.teilnehmer.VerifikationDTO>(int$$0);
      for (int int$$1 = 0; int$$1 < int$$0; int$$1++) {
        // Elements share identityCollection$$1, so an index seen earlier yields the existing
        // VerifikationDTO instead of a copy.
        de.tormetix.restview2.dto.teilnehmer.VerifikationDTO verifikationDTO$$1 = (de.tormetix.restview2.dto.teilnehmer.VerifikationDTO) VerifikationDTO$$Parcelable.read(parcel$$4, identityCollection$$1);
        list$$0 .add(verifikationDTO$$1);
      }
    }
    InjectionUtil.setField(de.tormetix.restview2.dto.teilnehmer.BewertungOhneTextDTO.class, bewertungOhneTextDTO$$2, "verifikationen", list$$0);
    // Registered under the parcel's own index only after all fields and elements are set.
    identityCollection$$1 .put(index$$1, bewertungOhneTextDTO$$2);
    return bewertungOhneTextDTO$$2;
  }

}
