package de.cyrilin.localtops.client.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.Objects;

/**
 * FuelType
 */

public class FuelType implements Serializable {
	private static final long serialVersionUID = 1L;

	@SerializedName("id")
	private Integer id = null;

	@SerializedName("sortIndex")
	private Integer sortIndex = null;

	@SerializedName("name")
	private String name = null;

	@SerializedName("type")
	private String type = null;

	@SerializedName("baseType")
	private String baseType = null;

	@SerializedName("minPrice")
	private Double minPrice = null;

	@SerializedName("maxPrice")
	private Double maxPrice = null;

	/**
	 * Indents every line after the first by four spaces so nested output lines up. A null value
	 * prints as "null".
	 */
	private String toIndentedString(Object o) {
		if (o == null) {
			return "null";
		}
		return o.toString().replace("\n", "\n    ");
	}

	public FuelType baseType(String baseType) {
		this.baseType = baseType;
		return this;
	}

	@Override
	public boolean equals(Object o) {
		if (this == o) {
			return true;
		}
		// Accepts o when it is any FuelType, so a plain FuelType and its Modifiable copy are equal
		// in both directions.
		if ((o instanceof FuelType) == false) {
			return false;
		}
		FuelType fuelType = (FuelType) o;
		// Compares all seven fields, where null equals only null. The prices use Double.equals, so
		// 0.0 and -0.0 differ while NaN equals NaN.
		return Objects.equals(id, fuelType.id) //
				&& Objects.equals(sortIndex, fuelType.sortIndex) //
				&& Objects.equals(name, fuelType.name) //
				&& Objects.equals(type, fuelType.type) //
				&& Objects.equals(baseType, fuelType.baseType) //
				&& Objects.equals(minPrice, fuelType.minPrice) //
				&& Objects.equals(maxPrice, fuelType.maxPrice);
	}

	/**
	 * Get baseType
	 * 
	 * @return baseType
	 **/
	public String getBaseType() {
		return baseType;
	}

	/**
	 * Get id
	 * 
	 * @return id
	 **/
	public Integer getId() {
		return id;
	}

	/**
	 * Get maxPrice
	 * 
	 * @return maxPrice
	 **/
	public Double getMaxPrice() {
		return maxPrice;
	}

	/**
	 * Get minPrice
	 * 
	 * @return minPrice
	 **/
	public Double getMinPrice() {
		return minPrice;
	}

	/**
	 * Get name
	 * 
	 * @return name
	 **/
	public String getName() {
		return name;
	}

	/**
	 * Get sortIndex
	 * 
	 * @return sortIndex
	 **/
	public Integer getSortIndex() {
		return sortIndex;
	}

	/**
	 * Get type
	 * 
	 * @return type
	 **/
	public String getType() {
		return type;
	}

	@Override
	public int hashCode() {
		// Hashes the same seven fields that equals compares, so equal objects get equal hashes. A
		// field added to one method must be added to the other.
		return Objects.hash(id, sortIndex, name, type, baseType, minPrice, maxPrice);
	}

	/**
	 * Fluent setter that assigns the field and returns this for chaining, e.g. new
	 * FuelType().id(1).sortIndex(2).
	 */
	public FuelType id(Integer id) {
		this.id = id;
		return this;
	}

	public FuelType maxPrice(Double maxPrice) {
		this.maxPrice = maxPrice;
		return this;
	}

	public FuelType minPrice(Double minPrice) {
		this.minPrice = minPrice;
		return this;
	}

	public FuelType name(String name) {
		this.name = name;
		return this;
	}

	/**
	 * Set baseType
	 * 
	 * @param baseType
	 **/
	public void setBaseType(String baseType) {
		this.baseType = baseType;
	}

	/**
	 * Set id
	 * 
	 * @param id
	 **/
	public void setId(Integer id) {
		this.id = id;
	}

	/**
	 * Set maxPrice
	 * 
	 * @param maxPrice
	 **/
	public void setMaxPrice(Double maxPrice) {
		this.maxPrice = maxPrice;
	}

	/**
	 * Set minPrice
	 * 
	 * @param minPrice
	 **/
	public void setMinPrice(Double minPrice) {
		this.minPrice = minPrice;
	}

	/**
	 * Set name
	 * 
	 * @param name
	 **/
	public void setName(String name) {
		this.name = name;
	}

	/**
	 * Set sortIndex
	 * 
	 * @param sortIndex
	 **/
	public void setSortIndex(Integer sortIndex) {
		this.sortIndex = sortIndex;
	}

	/**
	 * Set type
	 * 
	 * @param type
	 **/
	public void setType(String type) {
		this.type = type;
	}

	public FuelType sortIndex(Integer sortIndex) {
		this.sortIndex = sortIndex;
		return this;
	}

	@Override
	public String toString() {
		// Prints one field per line in declaration order. Nested values are indented through
		// toIndentedString.
		return "class FuelType {\n" + "    id: " + toIndentedString(id) + "\n" + "    sortIndex: "
				+ toIndentedString(sortIndex) + "\n" + "    name: " + toIndentedString(name) + "\n" + "    type: "
				+ toIndentedString(type) + "\n" + "    baseType: " + toIndentedString(baseType) + "\n" + "    minPrice: "
				+ toIndentedString(minPrice) + "\n" + "    maxPrice: " + toIndentedString(maxPrice) + "\n" + "}";
	}

	public FuelType type(String type) {
		this.type = type;
		return this;
	}

	public static class Modifiable extends FuelType {
		public Modifiable() {
		}

		/**
		 * Copies field by field through the setters. A null source leaves every field null. The
		 * values are strings and boxed numbers, which cannot change, so sharing them between the
		 * copy and the source is without effect.
		 */
		public Modifiable(FuelType from) {
			if (from == null) {
				return;
			}
			setId(from.getId());
			setSortIndex(from.getSortIndex());
			setName(from.getName());
			setType(from.getType());
			setBaseType(from.getBaseType());
			setMinPrice(from.getMinPrice());
			setMaxPrice(from.getMaxPrice());
		}

		/**
		 * Set baseType
		 * 
		 * @param baseType
		 **/
		public Modifiable baseType(String baseType) {
			// Narrows the return type to Modifiable so a chain of calls keeps the subclass type.
			super.baseType(baseType);
			return this;
		}

		/**
		 * Set id
		 * 
		 * @param id
		 **/
		public Modifiable id(Integer id) {
			super.id(id);
			return this;
		}

		/**
		 * Set maxPrice
		 * 
		 * @param maxPrice
		 **/
		public Modifiable maxPrice(Double maxPrice) {
			super.maxPrice(maxPrice);
			return this;
		}

		/**
		 * Set minPrice
		 * 
		 * @param minPrice
		 **/
		public Modifiable minPrice(Double minPrice) {
			super.minPrice(minPrice);
			return this;
		}

		/**
		 * Set name
		 * 
		 * @param name
		 **/
		public Modifiable name(String name) {
			super.name(name);
			return this;
		}

		/**
		 * Set baseType
		 * 
		 * @param baseType
		 **/
		@Override
		public void setBaseType(String baseType) {
			super.setBaseType(baseType);
		}

		/**
		 * Set id
		 * 
		 * @param id
		 **/
		@Override
		public void setId(Integer id) {
			super.setId(id);
		}

		/**
		 * Set maxPrice
		 * 
		 * @param maxPrice
		 **/
		@Override
		public void setMaxPrice(Double maxPrice) {
			super.setMaxPrice(maxPrice);
		}

		/**
		 * Set minPrice
		 * 
		 * @param minPrice
		 **/
		@Override
		public void setMinPrice(Double minPrice) {
			super.setMinPrice(minPrice);
		}

		/**
		 * Set name
		 * 
		 * @param name
		 **/
		@Override
		public void setName(String name) {
			super.setName(name);
		}

		/**
		 * Set sortIndex
		 * 
		 * @param sortIndex
		 **/
		@Override
		public void setSortIndex(Integer sortIndex) {
			super.setSortIndex(sortIndex);
		}

		/**
		 * Set type
		 * 
		 * @param type
		 **/
		@Override
		public void setType(String type) {
			super.setType(type);
		}

		/**
		 * Set sortIndex
		 * 
		 * @param sortIndex
		 **/
		public Modifiable sortIndex(Integer sortIndex) {
			super.sortIndex(sortIndex);
			return this;
		}

		/**
		 * Set type
		 * 
		 * @param type
		 **/
		public Modifiable type(String type) {
			super.type(type);
			return this;
		}
	}
}
