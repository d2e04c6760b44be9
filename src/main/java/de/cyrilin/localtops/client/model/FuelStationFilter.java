/*
 * Wraps a list of FixedFilter items under the JSON key "group"; addGroupItem creates the list on
 * its first call if none is set. getGroup hands out a read-only view cached in two transient
 * fields, which Java serialization and Gson's default settings both skip, while getGroupModifiable
 * and the Modifiable subclass expose the live list. The Modifiable copy constructor gives the copy
 * its own list, so adding to one does not change the other, though the FixedFilter elements
 * themselves stay shared.
 */
package de.cyrilin.localtops.client.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

/**
 * FuelStationFilter
 */

public class FuelStationFilter implements Serializable {
	private static final long serialVersionUID = 1L;

	@SerializedName("group")
	private ArrayList<FixedFilter> group = null;
	/**
	 * Remembers which list the cached view wraps, so getGroup can tell when setGroup, group or
	 * addGroupItem has replaced the list.
	 */
	private transient ArrayList<FixedFilter> groupReferencedByUnmodifiable = null;
	private transient List<FixedFilter> groupUnmodifiable = null;

	private String toIndentedString(Object o) {
		if (o == null) {
			return "null";
		}
		return o.toString().replace("\n", "\n    ");
	}

	public FuelStationFilter addGroupItem(FixedFilter groupItem) {
		if (this.group == null) {
			this.group = new ArrayList<>();
		}
		this.group.add(groupItem);
		return this;
	}

	@Override
	public boolean equals(Object o) {
		if (this == o) {
			return true;
		}
		if ((o instanceof FuelStationFilter) == false) {
			return false;
		}
		FuelStationFilter fuelStationFilter = (FuelStationFilter) o;
		return Objects.equals(group, fuelStationFilter.group);
	}

	/**
	 * Get group
	 * 
	 * @return group
	 **/
	public List<FixedFilter> getGroup() {
		// Rebuilds the view only when the list reference has changed; appending to the same list
		// needs no rebuild because the view reads through to it. After deserialization both cache
		// fields are null, so a non-null group forces a rebuild on the first call.
		if (this.group != this.groupReferencedByUnmodifiable) {
			this.groupUnmodifiable = this.group == null ? null : Collections.unmodifiableList(group);
			this.groupReferencedByUnmodifiable = this.group;
		}
		return this.groupUnmodifiable;
	}

	/**
	 * Get group
	 * 
	 * @return group
	 **/
	public ArrayList<FixedFilter> getGroupModifiable() {
		return group;
	}

	public FuelStationFilter group(ArrayList<FixedFilter> group) {
		this.group = group;
		return this;
	}

	@Override
	public int hashCode() {
		return Objects.hash(group);
	}

	/**
	 * Set group
	 * 
	 * @param group
	 **/
	public void setGroup(ArrayList<FixedFilter> group) {
		this.group = group;
	}

	@Override
	public String toString() {
		return "class FuelStationFilter {\n" + "    group: " + toIndentedString(group) + "\n" + "}";
	}

	public static class Modifiable extends FuelStationFilter {
		public Modifiable() {
		}

		public Modifiable(FuelStationFilter from) {
			if (from == null) {
				return;
			}
			if (from.getGroup() != null) {
				setGroup(new ArrayList<>(from.getGroup()));
			}
		}

		@Override
		public Modifiable addGroupItem(FixedFilter groupItem) {
			super.addGroupItem(groupItem);
			return this;
		}

		/**
		 * Returns the live list instead of the read-only view, so callers holding a Modifiable can
		 * edit group in place.
		 */
		@Override
		public ArrayList<FixedFilter> getGroup() {
			return super.getGroupModifiable();
		}

		@Override
		public Modifiable group(ArrayList<FixedFilter> group) {
			super.group(group);
			return this;
		}

		@Override
		public void setGroup(ArrayList<FixedFilter> group) {
			super.setGroup(group);
		}
	}
}
