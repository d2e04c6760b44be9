/*
 * Joins ID strings with commas: each ID gets a trailing comma and the last character is then cut,
 * so [a, b] gives "a,b".
 */
package de.tormetix.xdat2requestlibrary;

import java.util.Collection;

public class ArrayListZuKommaseperierterString {

	public static String holeVerketteIds(final Collection<String> branchenIds) {

		// This check is needed because cutting the last character of an empty string would throw.
		if (branchenIds.isEmpty()) {
			return "";
		}

		String verkettetResult = verketteIs(branchenIds);
		verkettetResult = entferneLetztesKomma(verkettetResult);
		return verkettetResult;

	}

	private static String verketteIs(final Collection<String> idz) {
		String result = "";
		for (String id : idz) {
			result += id;
			result += ",";
		}
		return result;
	}

	private static String entferneLetztesKomma(final String result) {
		return result.substring(0, result.length() - 1);

	}

}
