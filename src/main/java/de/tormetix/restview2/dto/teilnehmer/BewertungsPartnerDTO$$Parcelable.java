/*
 * Lets a BewertungsPartnerDTO with its two nested lists travel through Android Parcels. The static
 * write stores an identity index followed by partner, anzahl, maxBewertung, the
 * ZusatzinformationDTO list, id, url, bewertung and the KundenbewertungDTO list, reading private
 * fields by reflection. The static read must consume exactly that sequence. List elements are
 * handled by the matching element wrappers with the same IdentityCollection, so objects shared
 * within one parcel are written once and rebuilt as shared instances. This field order differs
 * from the XML propOrder and is fixed only by this class's write and read.
 */
package de.tormetix.restview2.dto.teilnehmer;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.InjectionUtil;
import org.parceler.ParcelWrapper;

public class BewertungsPartnerDTO$$Parcelable
    implements Parcelable, ParcelWrapper<de.tormetix.restview2.dto.teilnehmer.BewertungsPartnerDTO>
{

  private de.tormetix.restview2.dto.teilnehmer.BewertungsPartnerDTO bewertungsPartnerDTO$$2;

  public BewertungsPartnerDTO$$Parcelable(
      de.tormetix.restview2.dto.teilnehmer.BewertungsPartnerDTO bewertungsPartnerDTO$$2)
  {
    this.bewertungsPartnerDTO$$2 = bewertungsPartnerDTO$$2;
  }

  @Override
  public int describeContents() {
    // Zero tells Android that the parcel carries no file descriptors.
    return 0;
  }

  @Override
  public void writeToParcel(Parcel parcel$$0, int flags) {
    // A new collection for each top-level write, shared by the nested element writes below.
    write(bewertungsPartnerDTO$$2, parcel$$0, flags, new IdentityCollection());
  }

  public static void write(de.tormetix.restview2.dto.teilnehmer.BewertungsPartnerDTO bewertungsPartnerDTO$$1, Parcel parcel$$2, int flags, IdentityCollection identityCollection$$0) {
    // -1 means this partner has not been written yet in this parcel; otherwise only its index goes
    // out.
    int index$$0 = identityCollection$$0.getKey(bewertungsPartnerDTO$$1);
    if (index$$0 != -1) {
      parcel$$2 .writeInt(index$$0);
    } else {
      // The new index goes out before any field so read can tell a first occurrence from a
      // back-reference.
      parcel$$2 .writeInt(identityCollection$$0.put(bewertungsPartnerDTO$$1));
      // From here on the order is the parcel layout: partner, anzahl, maxBewertung,
      // zusatzinformationen, id, url, bewertung, kundenbewertungen. read must follow it exactly.
      parcel$$2 .writeString(InjectionUtil.getField(java.lang.String.class, de.tormetix.restview2.dto.teilnehmer.BewertungsPartnerDTO.class, bewertungsPartnerDTO$$1, "partner"));
      parcel$$2 .writeInt(InjectionUtil.getField(int.class, de.tormetix.restview2.dto.teilnehmer.BewertungsPartnerDTO.class, bewertungsPartnerDTO$$1, "anzahl").intValue());
      parcel$$2 .writeFloat(InjectionUtil.getField(float.class, de.tormetix.restview2.dto.teilnehmer.BewertungsPartnerDTO.class, bewertungsPartnerDTO$$1, "maxBewertung").floatValue());
      // A null list is written as length -1, distinct from 0 for an empty list.
      if (InjectionUtil.getField(new org.parceler.InjectionUtil.GenericType<java.util.List<de.tormetix.restview2.dto.teilnehmer.ZusatzinformationDTO>>(), de.tormetix.restview2.dto.teilnehmer.BewertungsPartnerDTO.class, bewertungsPartnerDTO$$1, "zusatzinformationen") == null) {
        parcel$$2 .writeInt(-1);
      } else {
        parcel$$2 .writeInt(InjectionUtil.getField(new org.parceler.InjectionUtil.GenericType<java.util.List<de.tormetix.restview2.dto.teilnehmer.ZusatzinformationDTO>>(), de.tormetix.restview2.dto.teilnehmer.BewertungsPartnerDTO.class, bewertungsPartnerDTO$$1, "zusatzinformationen").size());
        // Elements go out in list order, and each nested write uses the shared collection, so a
        // repeated element is written as its index only.
        for(java.util.Iterator<de.tormetix.restview2.dto.teilnehmer.ZusatzinformationDTO> it$$2 = InjectionUtil.getField(new org.parceler.InjectionUtil.GenericType<java.util.List<de.tormetix.restview2.dto.teilnehmer.ZusatzinformationDTO>>(), de.tormetix.restview2.dto.teilnehmer.BewertungsPartnerDTO.class, bewertungsPartnerDTO$$1, "zusatzinformationen").iterator(); it$$2 .hasNext(); ) {
          de.tormetix.restview2.dto.teilnehmer.ZusatzinformationDTO zusatzinformationDTO$$0 = it$$2 .next();
          ZusatzinformationDTO$$Parcelable.write(zusatzinformationDTO$$0, parcel$$2, flags, identityCollection$$0);
        }
      }
      parcel$$2 .writeString(InjectionUtil.getField(java.lang.String.class, de.tormetix.restview2.dto.teilnehmer.BewertungsPartnerDTO.class, bewertungsPartnerDTO$$1, "id"));
      parcel$$2 .writeString(InjectionUtil.getField(java.lang.String.class, de.tormetix.restview2.dto.teilnehmer.BewertungsPartnerDTO.class, bewertungsPartnerDTO$$1, "url"));
      parcel$$2 .writeFloat(InjectionUtil.getField(float.class, de.tormetix.restview2.dto.teilnehmer.BewertungsPartnerDTO.class, bewertungsPartnerDTO$$1, "bewertung").floatValue());
      // Same length-prefix scheme for the customer reviews: -1 for null, otherwise the size and
      // then each element, e.g. two reviews write 2 followed by two element records.
      if (InjectionUtil.getField(new org.parceler.InjectionUtil.GenericType<java.util.List<de.tormetix.restview2.dto.teilnehmer.KundenbewertungDTO>>(), de.tormetix.restview2.dto.teilnehmer.BewertungsPartnerDTO.class, bewertungsPartnerDTO$$1, "kundenbewertungen") == null) {
        parcel$$2 .writeInt(-1);
      } else {
        parcel$$2 .writeInt(InjectionUtil.getField(new org.parceler.InjectionUtil.GenericType<java.util.List<de.tormetix.restview2.dto.teilnehmer.KundenbewertungDTO>>(), de.tormetix.restview2.dto.teilnehmer.BewertungsPartnerDTO.class, bewertungsPartnerDTO$$1, "kundenbewertungen").size());
        for(java.util.Iterator<de.tormetix.restview2.dto.teilnehmer.KundenbewertungDTO> it$$3 = InjectionUtil.getField(new org.parceler.InjectionUtil.GenericType<java.util.List<de.tormetix.restview2.dto.teilnehmer.KundenbewertungDTO>>(), de.tormetix.restview2.dto.teilnehmer.BewertungsPartnerDTO.class, bewertungsPartnerDTO$$1, "kundenbewertungen").iterator(); it$$3 .hasNext(); ) {
          de.tormetix.restview2.dto.teilnehmer.KundenbewertungDTO kundenbewertungDTO$$0 = it$$3 .next();
          KundenbewertungDTO$$Parcelable.write(kundenbewertungDTO$$0, parcel$$2, flags, identityCollection$$0);
        }
      }
    }
  }

  public de.tormetix.restview2.dto.teilnehmer.BewertungsPartnerDTO getParcel() {
    return bewertungsPartnerDTO$$2;
  }

  public static final Parcelable.Creator<BewertungsPartnerDTO$$Parcelable> CREATOR = new Parcelable.Creator<BewertungsPartnerDTO$$Parcelable>() {


    public BewertungsPartnerDTO$$Parcelable createFromParcel(Parcel parcel$$4) {
      // Reading starts with an empty collection, matching the new one used by writeToParcel.
      return new BewertungsPartnerDTO$$Parcelable(read(parcel$$4, new org.parceler.IdentityCollection()));
    }

    public BewertungsPartnerDTO$$Parcelable[] newArray(int size) {
      return new BewertungsPartnerDTO$$Parcelable[size];
    }
  }
  ;

  public static de.tormetix.restview2.dto.teilnehmer.BewertungsPartnerDTO read(Parcel parcel$$5, org.parceler.IdentityCollection identityCollection$$1) {
    int index$$1 = parcel$$5 .readInt();
    // A known index returns the partner already rebuilt from this parcel; a reserved index makes
    // Parceler abort with an exception.
    if (identityCollection$$1 .containsKey(index$$1)) {
      if (identityCollection$$1 .isReserved(index$$1)) {
        throw new org.parceler.ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      }
      return ((de.tormetix.restview2.dto.teilnehmer.BewertungsPartnerDTO) identityCollection$$1 .get(index$$1));
    }
    // The new DTO is registered under a reserved slot before its fields and nested lists are read.
    int reservation$$0 = identityCollection$$1 .reserve();
    de.tormetix.restview2.dto.teilnehmer.BewertungsPartnerDTO bewertungsPartnerDTO$$3 = new de.tormetix.restview2.dto.teilnehmer.BewertungsPartnerDTO();
    identityCollection$$1 .put(reservation$$0, bewertungsPartnerDTO$$3);
    // These reads mirror the write order exactly; one mismatched type or position would shift
    // every later value.
    InjectionUtil.setField(de.tormetix.restview2.dto.teilnehmer.BewertungsPartnerDTO.class, bewertungsPartnerDTO$$3, "partner", parcel$$5 .readString());
    InjectionUtil.setField(de.tormetix.restview2.dto.teilnehmer.BewertungsPartnerDTO.class, bewertungsPartnerDTO$$3, "anzahl", parcel$$5 .readInt());
    InjectionUtil.setField(de.tormetix.restview2.dto.teilnehmer.BewertungsPartnerDTO.class, bewertungsPartnerDTO$$3, "maxBewertung", parcel$$5 .readFloat());
    int int$$0 = parcel$$5 .readInt();
    java.util.List<de.tormetix.restview2.dto.teilnehmer.ZusatzinformationDTO> list$$0;
    // A negative length restores null. Otherwise an ArrayList of that capacity is filled, e.g. 0
    // gives an empty list and 4 reads four element records.
    if (int$$0 < 0) {
      list$$0 = null;
    } else {
      list$$0 = new java.util.ArrayList<de.tormetix.restview2.dto.teilnehmer.ZusatzinformationDTO>(int$$0);
      for (int int$$1 = 0; int$$1 < int$$0; int$$1++) {
        // Elements are read with the shared collection, so a back-reference yields the existing
        // ZusatzinformationDTO.
        de.tormetix.restview2.dto.teilnehmer.ZusatzinformationDTO zusatzinformationDTO$$1 = (de.tormetix.restview2.dto.teilnehmer.ZusatzinformationDTO) ZusatzinformationDTO$$Parcelable.read(parcel$$5, identityCollection$$1);
        list$$0 .add(zusatzinformationDTO$$1);
      }
    }
    InjectionUtil.setField(de.tormetix.restview2.dto.teilnehmer.BewertungsPartnerDTO.class, bewertungsPartnerDTO$$3, "zusatzinformationen", list$$0);
    InjectionUtil.setField(de.tormetix.restview2.dto.teilnehmer.BewertungsPartnerDTO.class, bewertungsPartnerDTO$$3, "id", parcel$$5 .readString());
    InjectionUtil.setField(de.tormetix.restview2.dto.teilnehmer.BewertungsPartnerDTO.class, bewertungsPartnerDTO$$3, "url", parcel$$5 .readString());
    InjectionUtil.setField(de.tormetix.restview2.dto.teilnehmer.BewertungsPartnerDTO.class, bewertungsPartnerDTO$$3, "bewertung", parcel$$5 .readFloat());
    // The second list uses the same scheme: a negative length gives null, otherwise that many
    // KundenbewertungDTO records follow.
    int int$$2 = parcel$$5 .readInt();
    java.util.List<de.tormetix.restview2.dto.teilnehmer.KundenbewertungDTO> list$$1;
    if (int$$2 < 0) {
      list$$1 = null;
    } else {
      list$$1 = new java.util.ArrayList<de.tormetix.restview2.dto.teilnehmer.KundenbewertungDTO>(int$$2);
      for (int int$$3 = 0; int$$3 < int$$2; int$$3++) {
        de.tormetix.restview2.dto.teilnehmer.KundenbewertungDTO kundenbewertungDTO$$1 = (de.tormetix.restview2.dto.teilnehmer.KundenbewertungDTO) KundenbewertungDTO$$Parcelable.read(parcel$$5, identityCollection$$1);
        list$$1 .add(kundenbewertungDTO$$1);
      }
    }
    InjectionUtil.setField(de.tormetix.restview2.dto.teilnehmer.BewertungsPartnerDTO.class, bewertungsPartnerDTO$$3, "kundenbewertungen", list$$1);
    // Registered under the parcel's own index only after both lists are complete.
    identityCollection$$1 .put(index$$1, bewertungsPartnerDTO$$3);
    return bewertungsPartnerDTO$$3;
  }

}
