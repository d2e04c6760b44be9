/*
 * Lets a VerifikationDTO cross Android Parcel boundaries by wrapping it and writing or reading its
 * single string field. write and read share an identity map per top-level operation. The first
 * time an instance is met, it gets a key and its field is written after that key. A repeat sends
 * only the key, which read resolves back to the same instance. CREATOR is the entry point Android
 * uses to rebuild the wrapper from a parcel.
 */
package de.tormetix.restview2.dto.teilnehmer;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.InjectionUtil;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

@SuppressWarnings("unused")
public class VerifikationDTO$$Parcelable implements Parcelable, ParcelWrapper<de.tormetix.restview2.dto.teilnehmer.VerifikationDTO> {

  private de.tormetix.restview2.dto.teilnehmer.VerifikationDTO verifikationDTO;

  public VerifikationDTO$$Parcelable(de.tormetix.restview2.dto.teilnehmer.VerifikationDTO dto) {
    verifikationDTO = dto;
  }

  @Override
  public int describeContents() {
    // Zero means the flattened data holds no special objects such as file descriptors.
    return 0;
  }

  @Override
  public void writeToParcel(Parcel parcel, int flags) {
    // A fresh identity map per call, so shared instances are only tracked within this one write.
    write(verifikationDTO, parcel, flags, new IdentityCollection());
  }

  public static void write(de.tormetix.restview2.dto.teilnehmer.VerifikationDTO dto, Parcel parcel, int flags, IdentityCollection identityMap) {
    int identity = identityMap.getKey(dto);
    if (identity != -1) {
      parcel.writeInt(identity);
    } else {
      // put assigns the key that read will see first; the field must follow in the order read
      // consumes it.
      parcel.writeInt(identityMap.put(dto));
      // Reads the private field by its name, so renaming the field in VerifikationDTO breaks this
      // at run time.
      parcel.writeString(InjectionUtil.getField(String.class, de.tormetix.restview2.dto.teilnehmer.VerifikationDTO.class, dto, "verifiziertDurchInfotext"));
    }
  }

  @Override
  public de.tormetix.restview2.dto.teilnehmer.VerifikationDTO getParcel() {
    return verifikationDTO;
  }

  public static final Parcelable.Creator<VerifikationDTO$$Parcelable> CREATOR = new Parcelable.Creator<VerifikationDTO$$Parcelable>() {
    @Override
    public VerifikationDTO$$Parcelable createFromParcel(Parcel parcel) {
      return new VerifikationDTO$$Parcelable(read(parcel, new IdentityCollection()));
    }

    @Override
    public VerifikationDTO$$Parcelable[] newArray(int size) {
      return new VerifikationDTO$$Parcelable[size];
    }
  };

  public static de.tormetix.restview2.dto.teilnehmer.VerifikationDTO read(Parcel parcel, IdentityCollection identityMap) {
    int identity = parcel.readInt();
    // A key that is still reserved means the instance refers back to itself while it is being
    // built.
    if (identityMap.containsKey(identity)) {
      if (identityMap.isReserved(identity)) {
        throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      }
      return (de.tormetix.restview2.dto.teilnehmer.VerifikationDTO) identityMap.get(identity);
    }
    int reservedKey = identityMap.reserve();
    de.tormetix.restview2.dto.teilnehmer.VerifikationDTO dto = new de.tormetix.restview2.dto.teilnehmer.VerifikationDTO();
    // The new instance is registered under a fresh key before its field is read, then under the
    // parcel's key, so later references with that key return this same object.
    identityMap.put(reservedKey, dto);
    InjectionUtil.setField(de.tormetix.restview2.dto.teilnehmer.VerifikationDTO.class, dto, "verifiziertDurchInfotext", parcel.readString());
    identityMap.put(identity, dto);
    return dto;
  }

}
