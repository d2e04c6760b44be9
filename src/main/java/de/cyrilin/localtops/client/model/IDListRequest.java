/*
 * Serializes a list of Integer ids under the JSON key "id". getId hands out a cached unmodifiable
 * view, and the nested Modifiable exposes the underlying ArrayList. Two transient fields hold the
 * view and the list it was made from. getId rebuilds the view only when the id field has been
 * pointed at another list, and addIdItem creates the list on first use.
 */
package de.cyrilin.localtops.client.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

public class IDListRequest implements Serializable {
  private static final long serialVersionUID = 1L;

  @SerializedName("id")
  private ArrayList<Integer> id = null;
  /**
   * Transient, so it is absent from serialized form; both cache fields start null after
   * deserialization and getId fills them on demand.
   */
  private transient List<Integer> idUnmodifiable = null;
  private transient ArrayList<Integer> idReferencedByUnmodifiable = null;

  private String toIndentedString(Object obj) {
    if(obj == null) return "null";
    return obj.toString().replace("\n", "\n    ");
  }

  /**
   * Creates the list when id is null, so a fresh request gets a one-element list after its first
   * add.
   */
  public IDListRequest addIdItem(Integer idItem) {
    if(this.id == null) this.id = new ArrayList<Integer>();
    this.id.add(idItem);
    return this;
  }

  @Override
  public boolean equals(Object other) {
    if(this == other) return true;
    if(!(other instanceof IDListRequest)) return false;

    IDListRequest that = (IDListRequest) other;

    return Objects.equals(this.id, that.id);
  }

  public List<Integer> getId() {
    if(this.id != this.idReferencedByUnmodifiable) {
      // A null id produces and returns a null view; otherwise the wrapper reflects later addIdItem
      // calls on the same list.
      this.idUnmodifiable = this.id == null ? null : Collections.unmodifiableList(this.id);
      this.idReferencedByUnmodifiable = this.id;
    }

    return this.idUnmodifiable;
  }

  public ArrayList<Integer> getIdModifiable() {
    return this.id;
  }

  @Override
  public int hashCode() {
    return Objects.hash(this.id);
  }

  /**
   * Stores the caller's list without copying, so the caller and this request share it.
   */
  public IDListRequest id(ArrayList<Integer> id) {
    this.id = id;
    return this;
  }

  public void setId(ArrayList<Integer> id) {
    this.id = id;
  }

  @Override
  public String toString() {
    return "class IDListRequest {\n    id: " + this.toIndentedString(this.id) + "\n}";
  }

  public static class Modifiable extends IDListRequest {
    public Modifiable() {
    }

    public Modifiable(IDListRequest orig) {
      if(orig == null) return;

      // Copies into a new ArrayList so the copy's list can change independently of orig; Integer
      // values are immutable, so sharing them is harmless.
      if(orig.getId() != null) this.setId(new ArrayList<Integer>(orig.getId()));
    }

    public IDListRequest.Modifiable addIdItem(Integer idItem) {
      super.addIdItem(idItem);
      return this;
    }

    /**
     * Returns the backing list itself, so additions or removals made here change what this request
     * serializes.
     */
    public ArrayList<Integer> getId() {
      return this.getIdModifiable();
    }

    public IDListRequest.Modifiable id(ArrayList<Integer> id) {
      super.id(id);
      return this;
    }

    public void setId(ArrayList<Integer> id) {
      super.setId(id);
    }
  }
}
