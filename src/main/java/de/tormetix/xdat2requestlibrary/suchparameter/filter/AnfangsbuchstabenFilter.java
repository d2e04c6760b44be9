/*
 * Mutable holder for one string. Its toString returns that string unchanged, so the value goes
 * into a request as is; the builder default is an empty string.
 */
package de.tormetix.xdat2requestlibrary.suchparameter.filter;

import androidx.annotation.NonNull;

public class AnfangsbuchstabenFilter {

	private String anfangsbuchstabe;

	public AnfangsbuchstabenFilter(@NonNull String anfangsbuchstabe) {
		this.anfangsbuchstabe = anfangsbuchstabe;
	}

	public String getAnfangsbuchstabe() {
		return anfangsbuchstabe;
	}

	public void setAnfangsbuchstabe(String anfangsbuchstabe) {
		this.anfangsbuchstabe = anfangsbuchstabe;
	}

	@Override
	public String toString() {
		return anfangsbuchstabe;
	}
}
