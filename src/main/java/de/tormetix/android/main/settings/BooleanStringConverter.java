/*
 * Turns booleans into the on and off summary labels "An" and "Aus", and parses settings strings
 * into booleans.
 */
package de.tormetix.android.main.settings;

public class BooleanStringConverter {

  //TODO: Extract those strings into strings.xml resources
  private static final String TRUE_STRING = "An";
  private static final String FALSE_STRING = "Aus";

  public static String convertBoolToSummary(boolean value){
    return value ? TRUE_STRING : FALSE_STRING;
  }

  public static boolean convertStringToBool(String value){
    // Only exactly "1" gives true; "true", "0" or any other text gives false, and null throws
    // NullPointerException.
    return value.equals("1");
  }
}
