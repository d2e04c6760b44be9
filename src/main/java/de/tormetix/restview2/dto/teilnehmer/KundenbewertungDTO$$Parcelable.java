/*
 * Writes a KundenbewertungDTO to an Android Parcel and rebuilds it, using Parceler. Private fields
 * are read and set by name through InjectionUtil, so renaming any of them in KundenbewertungDTO
 * breaks both directions. write and read must handle the fields in the same fixed order. An
 * IdentityCollection is passed down to the nested BewertungKategorieDTO and InhaberAntwortDTO
 * writers and readers, so an instance met twice is written once and later stored as a key.
 */
package de.tormetix.restview2.dto.teilnehmer;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

import org.parceler.IdentityCollection;
import org.parceler.InjectionUtil;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class KundenbewertungDTO$$Parcelable
    implements Parcelable, ParcelWrapper<KundenbewertungDTO> {

  /**
   * The wrapped instance that writeToParcel sends and getParcel returns.
   */
  private KundenbewertungDTO kundenbewertungDTO;

  /**
   * Android needs this static CREATOR to rebuild the wrapper. Each createFromParcel starts a fresh
   * identity map, so identity keys only make sense within one parcel.
   */
  public static final Parcelable.Creator<KundenbewertungDTO$$Parcelable> CREATOR =
      new Creator<KundenbewertungDTO$$Parcelable>() {


        public KundenbewertungDTO$$Parcelable createFromParcel(Parcel parcel) {
          return new KundenbewertungDTO$$Parcelable(
              KundenbewertungDTO$$Parcelable.read(parcel, new IdentityCollection()));
        }


        public KundenbewertungDTO$$Parcelable[] newArray(int size) {
          return new KundenbewertungDTO$$Parcelable[size];
        }

      };

  public KundenbewertungDTO$$Parcelable(KundenbewertungDTO kundenbewertungDTO) {
    this.kundenbewertungDTO = kundenbewertungDTO;
  }


  /**
   * Starts a new identity map for each top-level write. The flags value is handed on unchanged to
   * the nested writers.
   */
  public void writeToParcel(Parcel parcel, int flags) {
    write(kundenbewertungDTO, parcel, flags, new IdentityCollection());
  }

  /**
   * Record layout: identity key, datum, externeSubscriberId, kategorien list, spamUrl,
   * verifiziertDurchInfotext, reviewUrl, wert, benutzer, text, id, antworten list,
   * verifiziertDurch. read consumes them in exactly this order.
   */
  public static void write(KundenbewertungDTO kundenbewertungDTO, Parcel parcel, int flags,
      IdentityCollection identityMap) {
    int identity = identityMap.getKey(kundenbewertungDTO);
    if (identity != -1) {
      // instance already written: only its reference key is stored
      parcel.writeInt(identity);
    } else {
      // The key is written before the fields, so read can register the new object under it.
      parcel.writeInt(identityMap.put(kundenbewertungDTO));
      parcel.writeString(InjectionUtil.getField(String.class, KundenbewertungDTO.class,
          kundenbewertungDTO, "datum"));
      parcel.writeString(InjectionUtil.getField(String.class, KundenbewertungDTO.class,
          kundenbewertungDTO, "externeSubscriberId"));
      // A list is written as a count followed by its items, and -1 marks null. For example, two
      // categories give 2 and then two nested records, while an empty list gives 0. Null and empty
      // therefore survive the round trip separately.
      if (InjectionUtil.getField(
          new InjectionUtil.GenericType<List<BewertungKategorieDTO>>(),
          KundenbewertungDTO.class, kundenbewertungDTO, "bewertungsKategorien") == null) {
        parcel.writeInt(-1);
      } else {
        parcel.writeInt(
            InjectionUtil.getField(
                new InjectionUtil.GenericType<List<BewertungKategorieDTO>>(),
                KundenbewertungDTO.class, kundenbewertungDTO, "bewertungsKategorien")
                    .size());
        for (BewertungKategorieDTO bewertungKategorieDTO : InjectionUtil
            .getField(new InjectionUtil.GenericType<List<BewertungKategorieDTO>>(),
                KundenbewertungDTO.class, kundenbewertungDTO, "bewertungsKategorien")) {
          BewertungKategorieDTO$$Parcelable.write(bewertungKategorieDTO, parcel, flags,
              identityMap);
        }
      }
      parcel.writeString(InjectionUtil.getField(String.class, KundenbewertungDTO.class,
          kundenbewertungDTO, "spamUrl"));
      parcel.writeString(InjectionUtil.getField(String.class, KundenbewertungDTO.class,
          kundenbewertungDTO, "verifiziertDurchInfotext"));
      parcel.writeString(InjectionUtil.getField(String.class, KundenbewertungDTO.class,
          kundenbewertungDTO, "reviewUrl"));
      // wert is stored as a float in the position that read expects between reviewUrl and
      // benutzer.
      parcel.writeFloat(InjectionUtil.getField(float.class, KundenbewertungDTO.class,
          kundenbewertungDTO, "wert").floatValue());
      parcel.writeString(InjectionUtil.getField(String.class, KundenbewertungDTO.class,
          kundenbewertungDTO, "benutzer"));
      parcel.writeString(InjectionUtil.getField(String.class, KundenbewertungDTO.class,
          kundenbewertungDTO, "text"));
      parcel.writeString(InjectionUtil.getField(String.class, KundenbewertungDTO.class,
          kundenbewertungDTO, "id"));
      // Uses the same count-and-items scheme as the category list, with -1 for null.
      if (InjectionUtil.getField(
          new InjectionUtil.GenericType<List<InhaberAntwortDTO>>(),
          KundenbewertungDTO.class, kundenbewertungDTO, "inhaberAntworten") == null) {
        parcel.writeInt(-1);
      } else {
        parcel.writeInt(
            InjectionUtil
                .getField(new InjectionUtil.GenericType<List<InhaberAntwortDTO>>(),
                    KundenbewertungDTO.class, kundenbewertungDTO, "inhaberAntworten")
                        .size());
        for (InhaberAntwortDTO inhaberAntwortDTO : InjectionUtil
            .getField(new InjectionUtil.GenericType<List<InhaberAntwortDTO>>(),
                KundenbewertungDTO.class, kundenbewertungDTO, "inhaberAntworten")) {
          InhaberAntwortDTO$$Parcelable.write(inhaberAntwortDTO, parcel, flags,
              identityMap);
        }
      }
      parcel.writeString(InjectionUtil.getField(String.class, KundenbewertungDTO.class,
          kundenbewertungDTO, "verifiziertDurch"));
    }
  }


  public KundenbewertungDTO getParcel() {
    return kundenbewertungDTO;
  }

  /**
   * Rebuilds an instance from the layout that write produces. Shared instances come back as the
   * same object instead of a copy.
   */
  public static KundenbewertungDTO read(Parcel parcel, IdentityCollection identityMap) {
    int identity = parcel.readInt();
    // A key seen before points to an object already rebuilt in this parcel, and that object is
    // returned without reading any more fields.
    if (identityMap.containsKey(identity)) {
      // A reserved key means the object is still being built. In that case the loop cannot be
      // resolved, so reading stops with an exception.
      if (identityMap.isReserved(identity)) {
        throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      }
      return (KundenbewertungDTO) identityMap.get(identity);
    }
    // The empty object is registered before its fields and lists are read. It is already in the
    // map while the nested readers use the same map.
    int reservation = identityMap.reserve();
    KundenbewertungDTO kundenbewertungDTO = new KundenbewertungDTO();
    identityMap.put(reservation, kundenbewertungDTO);
    InjectionUtil.setField(KundenbewertungDTO.class, kundenbewertungDTO, "datum",
        parcel.readString());
    InjectionUtil.setField(KundenbewertungDTO.class, kundenbewertungDTO,
        "externeSubscriberId", parcel.readString());
    List<BewertungKategorieDTO> kategorien = null;
    int kategorienSize = parcel.readInt();
    // Any negative count, as written for null, leaves the field null, and 0 gives an empty list.
    if (kategorienSize >= 0) {
      kategorien = new ArrayList<>(kategorienSize);
      for (int index = 0; index < kategorienSize; index++) {
        BewertungKategorieDTO bewertungKategorieDTO =
            BewertungKategorieDTO$$Parcelable.read(parcel, identityMap);
        kategorien.add(bewertungKategorieDTO);
      }
    }
    InjectionUtil.setField(KundenbewertungDTO.class, kundenbewertungDTO,
        "bewertungsKategorien", kategorien);
    InjectionUtil.setField(KundenbewertungDTO.class, kundenbewertungDTO, "spamUrl",
        parcel.readString());
    InjectionUtil.setField(KundenbewertungDTO.class, kundenbewertungDTO,
        "verifiziertDurchInfotext", parcel.readString());
    InjectionUtil.setField(KundenbewertungDTO.class, kundenbewertungDTO, "reviewUrl",
        parcel.readString());
    InjectionUtil.setField(KundenbewertungDTO.class, kundenbewertungDTO, "wert",
        parcel.readFloat());
    InjectionUtil.setField(KundenbewertungDTO.class, kundenbewertungDTO, "benutzer",
        parcel.readString());
    InjectionUtil.setField(KundenbewertungDTO.class, kundenbewertungDTO, "text",
        parcel.readString());
    InjectionUtil.setField(KundenbewertungDTO.class, kundenbewertungDTO, "id",
        parcel.readString());
    List<InhaberAntwortDTO> antworten = null;
    int antwortenSize = parcel.readInt();
    if (antwortenSize >= 0) {
      antworten = new ArrayList<>(antwortenSize);
      for (int index = 0; index < antwortenSize; index++) {
        InhaberAntwortDTO inhaberAntwortDTO =
            InhaberAntwortDTO$$Parcelable.read(parcel, identityMap);
        antworten.add(inhaberAntwortDTO);
      }
    }
    InjectionUtil.setField(KundenbewertungDTO.class, kundenbewertungDTO,
        "inhaberAntworten", antworten);
    InjectionUtil.setField(KundenbewertungDTO.class, kundenbewertungDTO,
        "verifiziertDurch", parcel.readString());
    // Registers the finished object under the key read at the start, so later records that carry
    // that key resolve to it.
    identityMap.put(identity, kundenbewertungDTO);
    return kundenbewertungDTO;
  }


  /**
   * 0 means the parcel contains no file descriptors.
   */
  public int describeContents() {
    return 0;
  }

}
