/*
 * Holds one quick-search entry as a Gson-mapped bean: identifier, type and title strings, a search
 * word, two QuickSearchIcon references, button text and image, a free search text, an appointment
 * flag and a theme ID, each under the JSON key in its SerializedName. Fields are filled by Gson,
 * by fluent methods that return the object for chaining, or by plain setters. The nested
 * Modifiable narrows the fluent return types and can copy another instance field by field. equals,
 * hashCode and toString cover all eleven serialized fields.
 */
package de.cyrilin.localtops.client.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.Objects;

public class QuickSearch implements Serializable
{
	/**
	 * Java serialization checks this value when reading and rejects streams written with a
	 * different value.
	 */
	private static final long serialVersionUID = 1L;

	@SerializedName("id")
	private String id = null;

	@SerializedName("type")
	private String type = null;

	@SerializedName("title")
	private String title = null;

	@SerializedName("searchword")
	private String searchword = null;

	/**
	 * A nested JSON object mapped to QuickSearchIcon and held by reference, so getServerfile
	 * returns the very object that was set, or null when the key is absent.
	 */
	@SerializedName("serverfile")
	private QuickSearchIcon serverfile = null;

	/**
	 * Same shape as serverfile but a separate object under its own key; either one may be null
	 * independently.
	 */
	@SerializedName("serverImage")
	private QuickSearchIcon serverImage = null;

	@SerializedName("buttonText")
	private String buttonText = null;

	@SerializedName("buttonImage")
	private String buttonImage = null;

	@SerializedName("searchText")
	private String searchText = null;

	/**
	 * Boxed so a missing JSON key stays null instead of false; isAppointmentSearch returns the
	 * Boolean as is, and unboxing a null result into a boolean throws NullPointerException.
	 */
	@SerializedName("appointmentSearch")
	private Boolean appointmentSearch = null;

	/**
	 * Boxed for the same reason: null means no theme ID was given, which is distinct from 0.
	 */
	@SerializedName("themeID")
	private Integer themeID = null;




	/**
	 * Assigns and returns this so calls chain, e.g. new QuickSearch().id("1").title("x");
	 * Modifiable overrides each such method to return Modifiable.
	 */
	public QuickSearch id(String id)
	{
		this.id = id;
		return this;
	}

	/**
	 * Identifier des Quicksearches
	 * @return id
	 **/
	public String getId()
	{
		return id;
	}

	public void setId(String id)
	{
		this.id = id;
	}

	public QuickSearch type(String type)
	{
		this.type = type;
		return this;
	}

	/**
	 * Typ des Quicksearches.
	 * @return type
	 **/
	public String getType()
	{
		return type;
	}

	public void setType(String type)
	{
		this.type = type;
	}

	public QuickSearch title(String title)
	{
		this.title = title;
		return this;
	}

	/**
	 * Titel des Quick & Easy Such Buttons.
	 * @return title
	 **/
	public String getTitle()
	{
		return title;
	}

	public void setTitle(String title)
	{
		this.title = title;
	}

	public QuickSearch searchword(String searchword)
	{
		this.searchword = searchword;
		return this;
	}

	/**
	 * Suchwort, das für die &quot;Freie Suche&quot; benutzt wird.
	 * @return searchword
	 **/
	public String getSearchword()
	{
		return searchword;
	}

	public void setSearchword(String searchword)
	{
		this.searchword = searchword;
	}

	public QuickSearch serverfile(QuickSearchIcon serverfile)
	{
		this.serverfile = serverfile;
		return this;
	}

	/**
	 * Icon des Quicksearches
	 * @return serverfile
	 **/
	public QuickSearchIcon getServerfile()
	{
		return serverfile;
	}

	public void setServerfile(QuickSearchIcon serverfile)
	{
		this.serverfile = serverfile;
	}

	public QuickSearch serverImage(QuickSearchIcon serverImage)
	{
		this.serverImage = serverImage;
		return this;
	}

	/**
	 * Bild-Icon des Quicksearches
	 * @return serverImage
	 **/
	public QuickSearchIcon getServerImage()
	{
		return serverImage;
	}

	public void setServerImage(QuickSearchIcon serverImage)
	{
		this.serverImage = serverImage;
	}

	public QuickSearch buttonText(String buttonText)
	{
		this.buttonText = buttonText;
		return this;
	}

	/**
	 * Beschriftung für Button
	 * @return buttonText
	 **/
	public String getButtonText()
	{
		return buttonText;
	}

	public void setButtonText(String buttonText)
	{
		this.buttonText = buttonText;
	}

	public QuickSearch buttonImage(String buttonImage)
	{
		this.buttonImage = buttonImage;
		return this;
	}

	/**
	 * Icon für Button
	 * @return buttonImage
	 **/
	public String getButtonImage()
	{
		return buttonImage;
	}

	public void setButtonImage(String buttonImage)
	{
		this.buttonImage = buttonImage;
	}

	public QuickSearch searchText(String searchText)
	{
		this.searchText = searchText;
		return this;
	}

	public QuickSearch appointmentSearch(Boolean appointmentSearch)
	{
		this.appointmentSearch = appointmentSearch;
		return this;
	}

	/**
	 * Flag, ob der Termin gesucht werden soll.
	 * @return appointmentSearch
	 **/
	public Boolean isAppointmentSearch()
	{
		return appointmentSearch;
	}

	public void setAppointmentSearch(Boolean appointmentSearch)
	{
		this.appointmentSearch = appointmentSearch;
	}

	/**
	 * Freitext-Inhalt des Suchfeldes.
	 * @return searchText
	 **/
	public String getSearchText()
	{
		return searchText;
	}

	public void setSearchText(String searchText)
	{
		this.searchText = searchText;
	}

	public QuickSearch themeID(Integer themeID)
	{
		this.themeID = themeID;
		return this;
	}

	/**
	 * Die ID des Themes, auf das der Quick&amp;Easy-Button zeigt.
	 * @return themeID
	 **/
	public Integer getThemeID()
	{
		return themeID;
	}

	public void setThemeID(Integer themeID)
	{
		this.themeID = themeID;
	}


	@Override
	public boolean equals(java.lang.Object o)
	{
		if (this == o)
		{
			return true;
		}
		// Same rule as in Question: a plain QuickSearch and a Modifiable with equal fields equal
		// each other in both directions.
		if (!(o instanceof QuickSearch))
		{
			return false;
		}
		QuickSearch quickSearch = (QuickSearch) o;
		// Objects.equals treats two nulls as equal; the icons are compared through
		// QuickSearchIcon.equals, by name and timestamp, and themeID by Integer value, so two
		// separately boxed 5s match.
		return Objects.equals(this.id, quickSearch.id) &&
				Objects.equals(this.type, quickSearch.type) &&
				Objects.equals(this.title, quickSearch.title) &&
				Objects.equals(this.searchword, quickSearch.searchword) &&
				Objects.equals(this.serverfile, quickSearch.serverfile) &&
				Objects.equals(this.serverImage, quickSearch.serverImage) &&
				Objects.equals(this.buttonText, quickSearch.buttonText) &&
				Objects.equals(this.buttonImage, quickSearch.buttonImage) &&
				Objects.equals(this.searchText, quickSearch.searchText) &&
				Objects.equals(this.appointmentSearch, quickSearch.appointmentSearch) &&
				Objects.equals(this.themeID, quickSearch.themeID);
	}

	@Override
	public int hashCode()
	{
		// Hashes the same eleven fields equals compares, so equal entries hash alike; changing any
		// field changes the hash.
		return Objects.hash(id, type, title, searchword, serverfile, serverImage, buttonText, buttonImage, searchText, appointmentSearch, themeID);
	}

	@Override
	public String toString()
	{

		// Icons print several lines of their own; toIndentedString shifts those inner lines four
		// more spaces so they nest under the serverfile or serverImage label.
		StringBuilder sb = new StringBuilder();
		sb.append("class QuickSearch {\n");

		sb.append("    id: ").append(toIndentedString(id)).append("\n");
		sb.append("    type: ").append(toIndentedString(type)).append("\n");
		sb.append("    title: ").append(toIndentedString(title)).append("\n");
		sb.append("    searchword: ").append(toIndentedString(searchword)).append("\n");
		sb.append("    serverfile: ").append(toIndentedString(serverfile)).append("\n");
		sb.append("    serverImage: ").append(toIndentedString(serverImage)).append("\n");
		sb.append("    buttonText: ").append(toIndentedString(buttonText)).append("\n");
		sb.append("    buttonImage: ").append(toIndentedString(buttonImage)).append("\n");
		sb.append("    searchText: ").append(toIndentedString(searchText)).append("\n");
		sb.append("    appointmentSearch: ").append(toIndentedString(appointmentSearch)).append("\n");
		sb.append("    themeID: ").append(toIndentedString(themeID)).append("\n");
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
		// A null value prints as the word null; otherwise each line break gains four spaces, e.g.
		// "x\ny" becomes "x\n    y".
		return o.toString().replace("\n", "\n    ");
	}

	/**
	 * Has the same fields as QuickSearch; its overrides only narrow the fluent return types, so
	 * new Modifiable().id("1").title("x") stays typed as Modifiable.
	 */
	public static class Modifiable extends QuickSearch
	{
		public Modifiable()
		{
		}

		/**
		 * Copy Constructor. A <code>null</code> argument is accepted.
		 */
		public Modifiable(QuickSearch original)
		{
			// A null original leaves all eleven fields null.
			if (original == null)
			{
				return;
			}

			this.setId(original.getId());
			this.setType(original.getType());
			this.setTitle(original.getTitle());
			this.setSearchword(original.getSearchword());
			// Copies the icon references, not the icons: copy and original share the same
			// QuickSearchIcon objects, so a change made to an icon through one shows through the
			// other.
			this.setServerfile(original.getServerfile());
			this.setServerImage(original.getServerImage());
			this.setButtonText(original.getButtonText());
			this.setButtonImage(original.getButtonImage());
			this.setSearchText(original.getSearchText());
			// The Boolean and Integer values are copied as is, including null.
			this.setAppointmentSearch(original.isAppointmentSearch());
			this.setThemeID(original.getThemeID());
		}

		/**
		 * Lets the QuickSearch method do the assignment and returns this under the narrower type.
		 */
		@Override
		public Modifiable id(String id)
		{
			super.id(id);
			return this;
		}

		@Override
		public Modifiable type(String type)
		{
			super.type(type);
			return this;
		}

		@Override
		public Modifiable title(String title)
		{
			super.title(title);
			return this;
		}

		@Override
		public Modifiable searchword(String searchword)
		{
			super.searchword(searchword);
			return this;
		}

		@Override
		public Modifiable serverfile(QuickSearchIcon serverfile)
		{
			super.serverfile(serverfile);
			return this;
		}

		@Override
		public Modifiable serverImage(QuickSearchIcon serverImage)
		{
			super.serverImage(serverImage);
			return this;
		}

		@Override
		public Modifiable buttonText(String buttonText)
		{
			super.buttonText(buttonText);
			return this;
		}

		@Override
		public Modifiable buttonImage(String buttonImage)
		{
			super.buttonImage(buttonImage);
			return this;
		}

		@Override
		public Modifiable searchText(String searchText)
		{
			super.searchText(searchText);
			return this;
		}

		@Override
		public Modifiable appointmentSearch(Boolean appointmentSearch)
		{
			super.appointmentSearch(appointmentSearch);
			return this;
		}

		@Override
		public Modifiable themeID(Integer themeID)
		{
			super.themeID(themeID);
			return this;
		}

		/**
		 * The setter overrides only delegate and store into the same private fields as the fluent
		 * methods.
		 */
		@Override
		public void setId(String id)
		{
			super.setId(id);
		}

		@Override
		public void setType(String type)
		{
			super.setType(type);
		}

		@Override
		public void setTitle(String title)
		{
			super.setTitle(title);
		}

		@Override
		public void setSearchword(String searchword)
		{
			super.setSearchword(searchword);
		}

		@Override
		public void setServerfile(QuickSearchIcon serverfile)
		{
			super.setServerfile(serverfile);
		}

		@Override
		public void setServerImage(QuickSearchIcon serverImage)
		{
			super.setServerImage(serverImage);
		}

		@Override
		public void setButtonText(String buttonText)
		{
			super.setButtonText(buttonText);
		}

		@Override
		public void setButtonImage(String buttonImage)
		{
			super.setButtonImage(buttonImage);
		}

		@Override
		public void setSearchText(String searchText)
		{
			super.setSearchText(searchText);
		}

		@Override
		public void setAppointmentSearch(Boolean appointmentSearch)
		{
			super.setAppointmentSearch(appointmentSearch);
		}

		@Override
		public void setThemeID(Integer themeID)
		{
			super.setThemeID(themeID);
		}
	}
}
