/*
 * Moves a ZusatzinformationDTO through an Android Parcel by wrapping it and flattening its two
 * string fields, wert and id. write and read share one identity map per top-level operation. An
 * instance seen for the first time is written as a new key followed by wert and id. A repeat is
 * written as its key alone, and read returns the instance already built. CREATOR rebuilds the
 * wrapper on the receiving side.
 */
package de.tormetix.restview2.dto.teilnehmer;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.InjectionUtil;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

@SuppressWarnings("unused")
public class ZusatzinformationDTO$$Parcelable implements Parcelable, ParcelWrapper<de.tormetix.restview2.dto.teilnehmer.ZusatzinformationDTO> {

  private de.tormetix.restview2.dto.teilnehmer.ZusatzinformationDTO zusatzinformationDTO;

  public ZusatzinformationDTO$$Parcelable(de.tormetix.restview2.dto.teilnehmer.ZusatzinformationDTO dto) {
    zusatzinformationDTO = dto;
  }

  @Override
  public int describeContents() {
    // Zero means the flattened data holds no file descriptors.
    return 0;
  }

  @Override
  public void writeToParcel(Parcel parcel, int flags) {
    write(zusatzinformationDTO, parcel, flags, new IdentityCollection());
  }

  public static void write(de.tormetix.restview2.dto.teilnehmer.ZusatzinformationDTO dto, Parcel parcel, int flags, IdentityCollection identityMap) {
    int identity = identityMap.getKey(dto);
    if (identity != -1) {
      parcel.writeInt(identity);
    } else {
      // The key is written before the fields because read takes the int first to decide whether
      // fields follow.
      parcel.writeInt(identityMap.put(dto));
      // wert is written before id, and read must set them in this same order, as the parcel
      // carries no field names.
      parcel.writeString(InjectionUtil.getField(String.class, de.tormetix.restview2.dto.teilnehmer.ZusatzinformationDTO.class, dto, "wert"));
      parcel.writeString(InjectionUtil.getField(String.class, de.tormetix.restview2.dto.teilnehmer.ZusatzinformationDTO.class, dto, "id"));
    }
  }

  @Override
  public de.tormetix.restview2.dto.teilnehmer.ZusatzinformationDTO getParcel() {
    return zusatzinformationDTO;
  }

  public static final Parcelable.Creator<ZusatzinformationDTO$$Parcelable> CREATOR = new Parcelable.Creator<ZusatzinformationDTO$$Parcelable>() {
    @Override
    public ZusatzinformationDTO$$Parcelable createFromParcel(Parcel parcel) {
      return new ZusatzinformationDTO$$Parcelable(read(parcel, new IdentityCollection()));
    }

    @Override
    public ZusatzinformationDTO$$Parcelable[] newArray(int size) {
      return new ZusatzinformationDTO$$Parcelable[size];
    }
  };

  public static de.tormetix.restview2.dto.teilnehmer.ZusatzinformationDTO read(Parcel parcel, IdentityCollection identityMap) {
    int identity = parcel.readInt();
    if (identityMap.containsKey(identity)) {
      // A reserved key seen again before its instance is finished signals a reference loop, which
      // aborts reading.
      if (identityMap.isReserved(identity)) {
        throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      }
      return (de.tormetix.restview2.dto.teilnehmer.ZusatzinformationDTO) identityMap.get(identity);
    }
    int reservedKey = identityMap.reserve();
    de.tormetix.restview2.dto.teilnehmer.ZusatzinformationDTO dto = new de.tormetix.restview2.dto.teilnehmer.ZusatzinformationDTO();
    // Registered under a fresh key before the fields are read and under the parcel's key
    // afterwards, so later references with that key return this same object.
    identityMap.put(reservedKey, dto);
    InjectionUtil.setField(de.tormetix.restview2.dto.teilnehmer.ZusatzinformationDTO.class, dto, "wert", parcel.readString());
    InjectionUtil.setField(de.tormetix.restview2.dto.teilnehmer.ZusatzinformationDTO.class, dto, "id", parcel.readString());
    identityMap.put(identity, dto);
    return dto;
  }

}
