/*
 * Wraps a single DirectoryFavourite under the JSON key directory, so Gson sends or reads it as a
 * nested object. Modifiable copies the wrapper, and equals, hashCode and toString hand off to the
 * nested object's own methods.
 */
package de.cyrilin.localtops.client.model;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.Objects;

public class DirectoryFavouriteRequest implements Serializable {

	private static final long serialVersionUID = 1L;

	
	public static class Modifiable extends DirectoryFavouriteRequest {

		
		public Modifiable() {
			super();
		}
		
		
		/**
		 * The copy holds the same DirectoryFavourite reference as parent, not a duplicate, so
		 * calling a setter on that nested object through either wrapper shows in both.
		 */
		public Modifiable(@Nullable DirectoryFavouriteRequest parent) {
			super();
			
			if (parent == null) {
				return;
			}
			
			setDirectory(parent.getDirectory());
		}
		
		
		@Override
		public Modifiable directory(@Nullable DirectoryFavourite pDirectory) {
			super.directory(pDirectory);
			return this;
		}
		
		
		@Override
		public void setDirectory(@Nullable DirectoryFavourite pDirectory) {
			super.setDirectory(pDirectory);
		}
	}

	@SerializedName("directory")
	private DirectoryFavourite directory = null;

	@Nullable
	public DirectoryFavourite getDirectory() {
		return directory;
	}

	@NonNull
	public DirectoryFavouriteRequest directory(@Nullable DirectoryFavourite pDirectory) {
		this.directory = pDirectory;
		return this;
	}

	public void setDirectory(@Nullable DirectoryFavourite pDirectory) {
		this.directory = pDirectory;
	}

	@Override
	public boolean equals(@Nullable Object pO) {
		if (this == pO) {
			return true;
		}

		if ((pO instanceof DirectoryFavouriteRequest) == false) {
			return false;
		}

		DirectoryFavouriteRequest that = (DirectoryFavouriteRequest) pO;
		// Rests on DirectoryFavourite.equals, so two requests whose nested favourites hold the
		// same values are equal even when they are different objects; two null directories are
		// equal too.
		return Objects.equals(this.directory, that.directory);
	}

	@Override
	public int hashCode() {
		return Objects.hash(directory);
	}

	@Override
	@NonNull
	public String toString() {

		StringBuilder sb = new StringBuilder();
		sb.append("class DirectoryFavouriteRequest {\n");

		// The nested favourite's later lines get four more spaces, so its fields print at eight
		// spaces and its closing brace at four under this label.
		sb.append("    directory: ").append(toIndentedString(directory)).append("\n");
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
		return pO.toString().replace("\n", "\n    ");
	}

}
