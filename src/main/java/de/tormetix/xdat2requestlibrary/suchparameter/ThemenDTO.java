/*
 * A sorted, duplicate-free set of strings whose toString joins the entries, in ascending order,
 * through holeVerketteIds.
 */
package de.tormetix.xdat2requestlibrary.suchparameter;

import de.tormetix.xdat2requestlibrary.ArrayListZuKommaseperierterString;

import java.util.TreeSet;

public class ThemenDTO extends TreeSet<String> {

    @Override
    public String toString() {
        return ArrayListZuKommaseperierterString.holeVerketteIds(this);
    }

}
