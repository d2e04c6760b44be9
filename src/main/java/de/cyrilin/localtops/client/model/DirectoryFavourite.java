/*
 * Holds one favourite entry as a mutable bean that Gson maps to and from JSON through the
 * @SerializedName keys, with every field boxed and null until set. Values go in through void
 * setters or through fluent setters that return the instance for chaining, and come out through
 * getters that may return null. The nested Modifiable subclass copies another instance field by
 * field and re-declares the fluent setters so chains keep the subclass type. equals, hashCode and
 * toString all walk the same nine fields, so a value set by any route takes part in comparison,
 * hashing and printing.
 */
package de.cyrilin.localtops.client.model;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.Objects;

public class DirectoryFavourite implements Serializable {

	/**
	 * Fixed stream version for Java serialization; changing it makes previously serialized
	 * instances fail to deserialize with InvalidClassException.
	 */
	private static final long serialVersionUID = 1L;

	
	/**
	 * Declares no fields of its own, so its whole state is the parent's nine fields; it adds only
	 * a copy constructor and narrower return types.
	 */
	public static class Modifiable extends DirectoryFavourite {

		
		public Modifiable() {
			super();
		}
		
		
		/**
		 * Copies each field through its setter; the values are immutable Integer, String and
		 * Boolean objects, so later setter calls on either instance do not show in the other.
		 */
		public Modifiable(@Nullable DirectoryFavourite parent) {
			super();
			
			// A null parent leaves all nine fields null, the same as the no-argument constructor.
			if (parent == null) {
				return;
			}
			
			setId(parent.getId());
			setPublisher(parent.getPublisher());
			setRecord(parent.getRecord());
			setRemark(parent.getRemark());
			setPush(parent.isPush());
			setPushSound(parent.getPushSound());
			setPushFromTime(parent.getPushFromTime());
			setPushToTime(parent.getPushToTime());
			setPushDays(parent.getPushDays());
		}
		
		
		/**
		 * Covariant override: super stores the value, and returning this as Modifiable lets a
		 * chain such as new Modifiable().id(1).record("x") stay typed as Modifiable instead of
		 * falling back to DirectoryFavourite.
		 */
		@Override
		public Modifiable id(@Nullable Integer pId) {
			super.id(pId);
			return this;
		}
		
		
		@Override
		public Modifiable publisher(@Nullable Integer pPublisher) {
			super.publisher(pPublisher);
			return this;
		}
		
		
		@Override
		public Modifiable push(@Nullable Boolean pPush) {
			super.push(pPush);
			return this;
		}
		
		
		@Override
		public Modifiable pushDays(@Nullable Integer pPushDays) {
			super.pushDays(pPushDays);
			return this;
		}
		
		
		@Override
		public Modifiable pushFromTime(@Nullable String pPushFromTime) {
			super.pushFromTime(pPushFromTime);
			return this;
		}
		
		
		@Override
		public Modifiable pushSound(@Nullable String pPushSound) {
			super.pushSound(pPushSound);
			return this;
		}
		
		
		@Override
		public Modifiable pushToTime(@Nullable String pPushToTime) {
			super.pushToTime(pPushToTime);
			return this;
		}
		
		
		@Override
		public Modifiable record(@Nullable String pRecord) {
			super.record(pRecord);
			return this;
		}
		
		
		@Override
		public Modifiable remark(@Nullable String pRemark) {
			super.remark(pRemark);
			return this;
		}
		
		
		/**
		 * The setter overrides only delegate to the parent, so each plain setter behaves the same
		 * on both classes.
		 */
		@Override
		public void setId(@Nullable Integer pId) {
			super.setId(pId);
		}
		
		
		@Override
		public void setPublisher(@Nullable Integer pPublisher) {
			super.setPublisher(pPublisher);
		}
		
		
		@Override
		public void setPush(@Nullable Boolean pPush) {
			super.setPush(pPush);
		}
		
		
		@Override
		public void setPushDays(@Nullable Integer pPushDays) {
			super.setPushDays(pPushDays);
		}
		
		
		@Override
		public void setPushFromTime(@Nullable String pPushFromTime) {
			super.setPushFromTime(pPushFromTime);
		}
		
		
		@Override
		public void setPushSound(@Nullable String pPushSound) {
			super.setPushSound(pPushSound);
		}
		
		
		@Override
		public void setPushToTime(@Nullable String pPushToTime) {
			super.setPushToTime(pPushToTime);
		}
		
		
		@Override
		public void setRecord(@Nullable String pRecord) {
			super.setRecord(pRecord);
		}
		
		
		@Override
		public void setRemark(@Nullable String pRemark) {
			super.setRemark(pRemark);
		}
	}

	@SerializedName("id")
	private Integer id = null;
	
	@SerializedName("publisher")
	private Integer publisher = null;
	
	@SerializedName("record")
	private String record = null;
	
	@SerializedName("remark")
	private String remark = null;
	
	/**
	 * Boxed Boolean, so push has three states: true, false, and null when the key was absent or
	 * never set.
	 */
	@SerializedName("push")
	private Boolean push = null;
	
	@SerializedName("pushSound")
	private String pushSound = null;
	
	/**
	 * pushFromTime and pushToTime are plain strings; the setters store them as given, without
	 * parsing or checking their format.
	 */
	@SerializedName("pushFromTime")
	private String pushFromTime = null;
	
	@SerializedName("pushToTime")
	private String pushToTime = null;
	
	@SerializedName("pushDays")
	private Integer pushDays = null;

	@Nullable
	public Integer getId() {
		return id;
	}

	@NonNull
	public DirectoryFavourite id(@Nullable Integer pId) {
		this.id = pId;
		return this;
	}

	public void setId(@Nullable Integer pId) {
		this.id = pId;
	}

	@Nullable
	public Integer getPublisher() {
		return publisher;
	}

	@NonNull
	public DirectoryFavourite publisher(@Nullable Integer pPublisher) {
		this.publisher = pPublisher;
		return this;
	}

	public void setPublisher(@Nullable Integer pPublisher) {
		this.publisher = pPublisher;
	}

	@Nullable
	public String getRecord() {
		return record;
	}

	@NonNull
	public DirectoryFavourite record(@Nullable String pRecord) {
		this.record = pRecord;
		return this;
	}

	public void setRecord(@Nullable String pRecord) {
		this.record = pRecord;
	}

	@Nullable
	public String getRemark() {
		return remark;
	}

	@NonNull
	public DirectoryFavourite remark(@Nullable String pRemark) {
		this.remark = pRemark;
		return this;
	}

	public void setRemark(@Nullable String pRemark) {
		this.remark = pRemark;
	}

	/**
	 * Returns the boxed field, so the result is null when push was never set; unboxing it straight
	 * into a boolean then throws NullPointerException.
	 */
	@Nullable
	public Boolean isPush() {
		return push;
	}

	@NonNull
	public DirectoryFavourite push(@Nullable Boolean pPush) {
		this.push = pPush;
		return this;
	}

	public void setPush(@Nullable Boolean pPush) {
		this.push = pPush;
	}

	@Nullable
	public String getPushSound() {
		return pushSound;
	}

	@NonNull
	public DirectoryFavourite pushSound(@Nullable String pPushSound) {
		this.pushSound = pPushSound;
		return this;
	}

	public void setPushSound(@Nullable String pPushSound) {
		this.pushSound = pPushSound;
	}

	@Nullable
	public String getPushFromTime() {
		return pushFromTime;
	}

	@NonNull
	public DirectoryFavourite pushFromTime(@Nullable String pPushFromTime) {
		this.pushFromTime = pPushFromTime;
		return this;
	}

	public void setPushFromTime(@Nullable String pPushFromTime) {
		this.pushFromTime = pPushFromTime;
	}

	@Nullable
	public String getPushToTime() {
		return pushToTime;
	}

	@NonNull
	public DirectoryFavourite pushToTime(@Nullable String pPushToTime) {
		this.pushToTime = pPushToTime;
		return this;
	}

	public void setPushToTime(@Nullable String pPushToTime) {
		this.pushToTime = pPushToTime;
	}

	@Nullable
	public Integer getPushDays() {
		return pushDays;
	}

	@NonNull
	public DirectoryFavourite pushDays(@Nullable Integer pPushDays) {
		this.pushDays = pPushDays;
		return this;
	}

	public void setPushDays(@Nullable Integer pPushDays) {
		this.pushDays = pPushDays;
	}

	/**
	 * Because the check uses instanceof, a Modifiable copy and the DirectoryFavourite it came from
	 * compare equal until one of them is changed.
	 */
	@Override
	public boolean equals(@Nullable Object pO) {
		if (this == pO) {
			return true;
		}

		// pO passes when it is a DirectoryFavourite of any kind, Modifiable included.
		if ((pO instanceof DirectoryFavourite) == false) {
			return false;
		}

		DirectoryFavourite that = (DirectoryFavourite) pO;
		// Objects.equals treats two nulls as equal, so two fresh instances with nothing set are
		// equal, while null against a value is unequal.
		return Objects.equals(this.id, that.id) &&
				Objects.equals(this.publisher, that.publisher) &&
				Objects.equals(this.record, that.record) &&
				Objects.equals(this.remark, that.remark) &&
				Objects.equals(this.push, that.push) &&
				Objects.equals(this.pushSound, that.pushSound) &&
				Objects.equals(this.pushFromTime, that.pushFromTime) &&
				Objects.equals(this.pushToTime, that.pushToTime) &&
				Objects.equals(this.pushDays, that.pushDays);
	}

	@Override
	public int hashCode() {
		// Hashes the same nine fields equals compares, so equal objects get equal hash codes;
		// changing a field after using the instance as a HashMap key changes its hash and lookups
		// miss it.
		return Objects.hash(id, publisher, record, remark, push, pushSound, pushFromTime, pushToTime, pushDays);
	}

	@Override
	@NonNull
	public String toString() {

		StringBuilder sb = new StringBuilder();
		sb.append("class DirectoryFavourite {\n");

		sb.append("    id: ").append(toIndentedString(id)).append("\n");
		sb.append("    publisher: ").append(toIndentedString(publisher)).append("\n");
		sb.append("    record: ").append(toIndentedString(record)).append("\n");
		sb.append("    remark: ").append(toIndentedString(remark)).append("\n");
		sb.append("    push: ").append(toIndentedString(push)).append("\n");
		sb.append("    pushSound: ").append(toIndentedString(pushSound)).append("\n");
		sb.append("    pushFromTime: ").append(toIndentedString(pushFromTime)).append("\n");
		sb.append("    pushToTime: ").append(toIndentedString(pushToTime)).append("\n");
		sb.append("    pushDays: ").append(toIndentedString(pushDays)).append("\n");
		sb.append("}");
		return sb.toString();
	}

	/**
	 * Convert the given object to string with each line indented by 4 spaces
	 * (except the first line).
	 */
	private String toIndentedString(@Nullable Object pO) {
		if (pO == null) {
			return "null";
		}
		// A remark of "x\ny" prints as "    remark: x" followed by "    y", keeping the
		// continuation inside the braces.
		return pO.toString().replace("\n", "\n    ");
	}

}
