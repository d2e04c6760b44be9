package de.cyrilin.localtops.client.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.Objects;

/**
 * Name and timestamp pair describing a quick-search icon. The timestamp is kept as the raw JSON
 * string; nothing here parses it.
 */
public class QuickSearchIcon implements Serializable
{
	private static final long serialVersionUID = 1L;

	@SerializedName("name")
	private String name = null;

	@SerializedName("timestamp")
	private String timestamp = null;




	public QuickSearchIcon name(String name)
	{
		this.name = name;
		return this;
	}

	/**
	 * Name des vorhandenen Icons
	 * @return name
	 **/
	public String getName()
	{
		return name;
	}

	public void setName(String name)
	{
		this.name = name;
	}

	public QuickSearchIcon timestamp(String timestamp)
	{
		this.timestamp = timestamp;
		return this;
	}

	/**
	 * Timestamp vom Icon
	 * @return timestamp
	 **/
	public String getTimestamp()
	{
		return timestamp;
	}

	public void setTimestamp(String timestamp)
	{
		this.timestamp = timestamp;
	}


	@Override
	public boolean equals(java.lang.Object o)
	{
		if (this == o)
		{
			return true;
		}
		// A plain QuickSearchIcon and a Modifiable with the same name and timestamp equal each
		// other in both directions.
		if (!(o instanceof QuickSearchIcon))
		{
			return false;
		}
		QuickSearchIcon quickSearchIcon = (QuickSearchIcon) o;
		return Objects.equals(this.name, quickSearchIcon.name) &&
				Objects.equals(this.timestamp, quickSearchIcon.timestamp);
	}

	@Override
	public int hashCode()
	{
		return Objects.hash(name, timestamp);
	}

	@Override
	public String toString()
	{

		StringBuilder sb = new StringBuilder();
		sb.append("class QuickSearchIcon {\n");

		sb.append("    name: ").append(toIndentedString(name)).append("\n");
		sb.append("    timestamp: ").append(toIndentedString(timestamp)).append("\n");
		sb.append("}");
		return sb.toString();
	}

	/**
	 * Convert the given object to string with each line indented by 4 spaces
	 * (except the first line).
	 */
	private String toIndentedString(Object o)
	{
		if (o == null)
		{
			return "null";
		}
		return o.toString().replace("\n", "\n    ");
	}

	/**
	 * Fluent methods return Modifiable so chained calls keep the subtype.
	 */
	public static class Modifiable extends QuickSearchIcon
	{
		public Modifiable()
		{
		}

		/**
		 * Copy Constructor. A <code>null</code> argument is accepted.
		 */
		public Modifiable(QuickSearchIcon original)
		{
			// A null original leaves both fields null.
			if (original == null)
			{
				return;
			}

			this.setName(original.getName());
			this.setTimestamp(original.getTimestamp());
		}

		@Override
		public Modifiable name(String name)
		{
			super.name(name);
			return this;
		}

		@Override
		public Modifiable timestamp(String timestamp)
		{
			super.timestamp(timestamp);
			return this;
		}

		@Override
		public void setName(String name)
		{
			super.setName(name);
		}

		@Override
		public void setTimestamp(String timestamp)
		{
			super.setTimestamp(timestamp);
		}
	}
}
