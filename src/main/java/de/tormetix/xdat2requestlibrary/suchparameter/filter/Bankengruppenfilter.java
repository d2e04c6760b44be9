/*
 * A sorted, duplicate-free string set whose toString joins the entries, in ascending order,
 * through holeVerketteIds for the request.
 */
package de.tormetix.xdat2requestlibrary.suchparameter.filter;

import de.tormetix.xdat2requestlibrary.ArrayListZuKommaseperierterString;

import java.util.TreeSet;

public class Bankengruppenfilter extends TreeSet<String> {

    @Override
    public String toString() {
        return ArrayListZuKommaseperierterString.holeVerketteIds(this);
    }

}
