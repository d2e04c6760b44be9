/*
 * Maps a numeric post code to a state's display name and number string by finding the first table
 * range that contains it. getStateNameAndNumberFromPostCode drops one leading zero,
 * getStateNumberFromCSV parses the code and scans the static range table for a 1-based index, and
 * getStateNameFromNumber turns that index into entries of two parallel string-array resources.
 * getStateFromPostCode wraps the resulting pair in a PoisonState. The table is filled once in a
 * static initializer and only read afterwards. A code that does not parse, or fits no range,
 * yields an empty name and an empty number.
 */
package de.tormetix.android.utils.helpers;

import android.app.Activity;
import android.content.Context;

import de.tormetix.android.R;
import de.tormetix.android.notfall.poison.model.PoisonState;

import java.util.Map;
import java.util.TreeMap;

public class PostCodeHelper {

    // Post code range ("from-to", without leading zero) to 1-based state number
    private static TreeMap<String, String> postCodeRangeToState = new TreeMap<String, String>();

    static {
        // Each key is "from-to" with both limits inclusive and written with the same number of
        // digits, four or five; each value is a two-digit state number from 01 to 16 that
        // getStateNumberFromCSV parses to an int.
        postCodeRangeToState.put("1001-1936", "13");
        postCodeRangeToState.put("1941-1998", "04");
        postCodeRangeToState.put("2601-2999", "13");
        postCodeRangeToState.put("3001-3253", "04");
        postCodeRangeToState.put("4001-4579", "13");
        postCodeRangeToState.put("4581-4639", "16");
        postCodeRangeToState.put("4641-4889", "13");
        postCodeRangeToState.put("4891-4938", "04");
        postCodeRangeToState.put("6001-6548", "14");
        postCodeRangeToState.put("6551-6578", "16");
        postCodeRangeToState.put("6601-6928", "14");
        postCodeRangeToState.put("7301-7919", "16");
        postCodeRangeToState.put("7919-7919", "13");
        postCodeRangeToState.put("7919-7919", "16");
        postCodeRangeToState.put("7919-7919", "13");
        postCodeRangeToState.put("7920-7950", "16");
        postCodeRangeToState.put("7951-7951", "13");
        postCodeRangeToState.put("7952-7952", "16");
        postCodeRangeToState.put("7952-7952", "13");
        postCodeRangeToState.put("7953-7980", "16");
        postCodeRangeToState.put("7982-7982", "13");
        postCodeRangeToState.put("7985-7985", "16");
        postCodeRangeToState.put("7985-7985", "13");
        postCodeRangeToState.put("7985-7989", "16");
        postCodeRangeToState.put("8001-9669", "13");
        // Five-digit keys begin here. Because keys are Strings, the TreeMap sorts "10001-14330"
        // before "1001-1936", so iteration during lookup does not follow numeric order.
        postCodeRangeToState.put("10001-14330", "03");
        postCodeRangeToState.put("14401-14715", "04");
        postCodeRangeToState.put("14715-14715", "14");
        postCodeRangeToState.put("14723-16949", "04");
        postCodeRangeToState.put("17001-17256", "08");
        postCodeRangeToState.put("17258-17258", "04");
        postCodeRangeToState.put("17258-17259", "08");
        postCodeRangeToState.put("17261-17291", "04");
        postCodeRangeToState.put("17301-17309", "08");
        postCodeRangeToState.put("17309-17309", "04");
        postCodeRangeToState.put("17309-17321", "08");
        postCodeRangeToState.put("17321-17321", "04");
        postCodeRangeToState.put("17321-17322", "08");
        postCodeRangeToState.put("17326-17326", "04");
        postCodeRangeToState.put("17328-17331", "08");
        postCodeRangeToState.put("17335-17335", "04");
        postCodeRangeToState.put("17335-17335", "08");
        postCodeRangeToState.put("17337-17337", "04");
        postCodeRangeToState.put("17337-19260", "08");
        postCodeRangeToState.put("19271-19273", "09");
        postCodeRangeToState.put("19273-19273", "08");
        postCodeRangeToState.put("19273-19306", "08");
        postCodeRangeToState.put("19307-19357", "04");
        postCodeRangeToState.put("19357-19417", "08");
        postCodeRangeToState.put("20001-21037", "06");
        postCodeRangeToState.put("21039-21039", "15");
        postCodeRangeToState.put("21039-21170", "06");
        postCodeRangeToState.put("21202-21449", "09");
        postCodeRangeToState.put("21451-21521", "15");
        postCodeRangeToState.put("21522-21522", "09");
        postCodeRangeToState.put("21524-21529", "15");
        postCodeRangeToState.put("21601-21789", "09");
        postCodeRangeToState.put("22001-22113", "06");
        postCodeRangeToState.put("22113-22113", "15");
        postCodeRangeToState.put("22115-22143", "06");
        postCodeRangeToState.put("22145-22145", "15");
        postCodeRangeToState.put("22145-22145", "06");
        postCodeRangeToState.put("22145-22145", "15");
        postCodeRangeToState.put("22147-22786", "06");
        postCodeRangeToState.put("22801-23919", "15");
        postCodeRangeToState.put("23921-23999", "08");
        postCodeRangeToState.put("24001-25999", "15");
        postCodeRangeToState.put("26001-27478", "09");
        postCodeRangeToState.put("27483-27498", "15");
        postCodeRangeToState.put("27499-27499", "06");
        postCodeRangeToState.put("27501-27580", "05");
        postCodeRangeToState.put("27607-27809", "09");
        postCodeRangeToState.put("28001-28779", "05");
        postCodeRangeToState.put("28784-29399", "09");
        postCodeRangeToState.put("29401-29416", "14");
        postCodeRangeToState.put("29431-31868", "09");
        postCodeRangeToState.put("32001-33829", "10");
        postCodeRangeToState.put("34001-34329", "07");
        postCodeRangeToState.put("34331-34353", "09");
        postCodeRangeToState.put("34355-34355", "07");
        postCodeRangeToState.put("34355-34355", "09");
        postCodeRangeToState.put("34356-34399", "07");
        postCodeRangeToState.put("34401-34439", "10");
        postCodeRangeToState.put("34441-36399", "07");
        postCodeRangeToState.put("36401-36469", "16");
        postCodeRangeToState.put("37001-37194", "09");
        postCodeRangeToState.put("37194-37195", "07");
        postCodeRangeToState.put("37197-37199", "09");
        postCodeRangeToState.put("37201-37299", "07");
        postCodeRangeToState.put("37301-37359", "16");
        postCodeRangeToState.put("37401-37649", "09");
        postCodeRangeToState.put("37651-37688", "10");
        postCodeRangeToState.put("37689-37691", "09");
        postCodeRangeToState.put("37692-37696", "10");
        postCodeRangeToState.put("37697-38479", "09");
        postCodeRangeToState.put("38481-38489", "14");
        postCodeRangeToState.put("38501-38729", "09");
        postCodeRangeToState.put("38801-39649", "14");
        postCodeRangeToState.put("40001-48432", "10");
        postCodeRangeToState.put("48442-48465", "09");
        postCodeRangeToState.put("48466-48477", "10");
        postCodeRangeToState.put("48478-48480", "09");
        postCodeRangeToState.put("48481-48485", "10");
        postCodeRangeToState.put("48486-48488", "09");
        postCodeRangeToState.put("48489-48496", "10");
        postCodeRangeToState.put("48497-48531", "09");
        postCodeRangeToState.put("48541-48739", "10");
        postCodeRangeToState.put("49001-49459", "09");
        postCodeRangeToState.put("49461-49549", "10");
        postCodeRangeToState.put("49551-49849", "09");
        postCodeRangeToState.put("50101-51597", "10");
        postCodeRangeToState.put("51598-51598", "11");
        postCodeRangeToState.put("51601-53359", "10");
        postCodeRangeToState.put("53401-53579", "11");
        postCodeRangeToState.put("53581-53604", "10");
        postCodeRangeToState.put("53614-53619", "11");
        postCodeRangeToState.put("53621-53949", "10");
        postCodeRangeToState.put("54181-55239", "11");
        postCodeRangeToState.put("55240-55252", "07");
        postCodeRangeToState.put("55253-56869", "11");
        postCodeRangeToState.put("57001-57489", "10");
        postCodeRangeToState.put("57501-57648", "11");
        postCodeRangeToState.put("58001-59966", "10");
        postCodeRangeToState.put("59969-59969", "07");
        postCodeRangeToState.put("59969-59969", "10");
        postCodeRangeToState.put("60001-63699", "07");
        postCodeRangeToState.put("63701-63774", "02");
        postCodeRangeToState.put("63776-63776", "07");
        postCodeRangeToState.put("63776-63928", "02");
        postCodeRangeToState.put("63928-63928", "01");
        postCodeRangeToState.put("63930-63939", "02");
        postCodeRangeToState.put("64201-64753", "07");
        postCodeRangeToState.put("64754-64754", "01");
        postCodeRangeToState.put("64754-65326", "07");
        postCodeRangeToState.put("65326-65326", "11");
        postCodeRangeToState.put("65327-65391", "07");
        postCodeRangeToState.put("65391-65391", "11");
        postCodeRangeToState.put("65392-65556", "07");
        postCodeRangeToState.put("65558-65582", "11");
        postCodeRangeToState.put("65583-65620", "07");
        postCodeRangeToState.put("65621-65626", "11");
        postCodeRangeToState.put("65627-65627", "07");
        postCodeRangeToState.put("65629-65629", "11");
        postCodeRangeToState.put("65701-65936", "07");
        postCodeRangeToState.put("66001-66459", "12");
        postCodeRangeToState.put("66461-66509", "11");
        postCodeRangeToState.put("66511-66839", "12");
        postCodeRangeToState.put("66841-67829", "11");
        postCodeRangeToState.put("68001-68312", "01");
        postCodeRangeToState.put("68501-68519", "07");
        postCodeRangeToState.put("68520-68549", "01");
        postCodeRangeToState.put("68601-68649", "07");
        postCodeRangeToState.put("68701-69234", "01");
        postCodeRangeToState.put("69235-69239", "07");
        postCodeRangeToState.put("69240-69429", "01");
        postCodeRangeToState.put("69430-69431", "07");
        postCodeRangeToState.put("69434-69434", "01");
        postCodeRangeToState.put("69434-69434", "07");
        postCodeRangeToState.put("69435-69469", "01");
        postCodeRangeToState.put("69479-69488", "07");
        postCodeRangeToState.put("69489-69502", "01");
        postCodeRangeToState.put("69503-69509", "07");
        postCodeRangeToState.put("69510-69514", "01");
        postCodeRangeToState.put("69515-69518", "07");
        postCodeRangeToState.put("70001-74592", "01");
        postCodeRangeToState.put("74594-74594", "02");
        postCodeRangeToState.put("74594-76709", "01");
        postCodeRangeToState.put("76711-76891", "11");
        postCodeRangeToState.put("77601-79879", "01");
        postCodeRangeToState.put("80001-87490", "02");
        postCodeRangeToState.put("87493-87561", "02");
        postCodeRangeToState.put("87571-87789", "02");
        postCodeRangeToState.put("88001-88099", "01");
        postCodeRangeToState.put("88101-88146", "02");
        postCodeRangeToState.put("88147-88147", "01");
        postCodeRangeToState.put("88147-88179", "02");
        postCodeRangeToState.put("88181-89079", "01");
        postCodeRangeToState.put("89081-89081", "02");
        postCodeRangeToState.put("89081-89085", "01");
        postCodeRangeToState.put("89087-89087", "02");
        postCodeRangeToState.put("89090-89198", "01");
        postCodeRangeToState.put("89201-89449", "02");
        postCodeRangeToState.put("89501-89619", "01");
        postCodeRangeToState.put("90001-96489", "02");
        postCodeRangeToState.put("96501-96529", "16");
        postCodeRangeToState.put("97001-97859", "02");
        postCodeRangeToState.put("97861-97877", "01");
        postCodeRangeToState.put("97888-97892", "02");
        postCodeRangeToState.put("97893-97896", "01");
        postCodeRangeToState.put("97896-97896", "02");
        postCodeRangeToState.put("97897-97900", "01");
        postCodeRangeToState.put("97901-97909", "02");
        postCodeRangeToState.put("97911-97999", "01");
        // Codes above 99998, or in gaps between keys, match nothing and map to 0; for example
        // "05000" becomes 5000, which lies after the four-digit range ending at 4938 and below
        // every five-digit range.
        postCodeRangeToState.put("98501-99998", "16");
    }

    /**
     * Returns {name, number}, both empty strings when no state is found. Only one leading zero is
     * removed, so "01067" becomes "1067" and is compared with the four-digit keys, while "00123"
     * becomes "0123", parses to 123 and matches no range. An empty postCode makes charAt(0) throw
     * StringIndexOutOfBoundsException, and a null one throws NullPointerException.
     */
    public static String[] getStateNameAndNumberFromPostCode(String postCode, Context context) {
        if(postCode.charAt(0) == '0'){
            postCode = postCode.substring(1);
        }

        // Worked example for "01067": 1067 is not in "10001-14330", which is visited first, but
        // lies in "1001-1936", so the number is 13 and the result holds the thirteenth entries of
        // both arrays.
        return getStateNameFromNumber(getStateNumberFromCSV(postCode), context);
    }
    
    /**
     * The Activity serves as the Context for the resource lookup; an unknown code still yields a
     * PoisonState, built from two empty strings.
     */
    public static PoisonState getStateFromPostCode(String postCode, Activity activity) {
        String[] stateNameAndNumber = getStateNameAndNumberFromPostCode(postCode, activity);
        return new PoisonState(stateNameAndNumber[0], stateNameAndNumber[1]);
    }

    /**
     * Returns the 1-based state number, or 0 when postCode is not an integer or lies in no range.
     * Entries are visited in the TreeMap's string order of their keys and the first range
     * containing the number wins, so where two ranges share a value, the key that sorts first
     * decides. Every call scans the table linearly and reparses each key's limits.
     */
    private static int getStateNumberFromCSV(String postCode) {
        int number;
        try{
            number = Integer.parseInt(postCode);
        } catch (NumberFormatException ex){
            // Input such as "12a45" or an empty string ends here with state 0.
            return 0;
        }
        for(Map.Entry<String, String> entry : postCodeRangeToState.entrySet()) {
            String range = entry.getKey();
            int leftLimit = getFirstRange(range);
            int rightLimit = getLastRange(range);
            if(number >= leftLimit && number <= rightLimit) {
                // Values are two-digit strings such as "04", which parseInt reads as 4.
                return Integer.parseInt(entry.getValue());
            }
        }
        // No matching range: unknown state
        return 0;
    }

    /**
     * Reads the lower limit. For a five-digit key like "10001-14330" the first five characters
     * parse directly; for a four-digit key like "1001-1936" they are "1001-", which throws
     * NumberFormatException, so the first four are used instead.
     */
    private static int getFirstRange(String range) {
        int first;
        try {
            first  = Integer.parseInt(range.substring(0, 5));
        } catch (NumberFormatException e) {
            first  = Integer.parseInt(range.substring(0, 4));
        }
        return first;
    }

    /**
     * Reads the upper limit by key length: an 11-character key yields characters 6 to 10, giving
     * "14330" from "10001-14330"; a 9-character key is too short for substring(6, 11), which
     * throws StringIndexOutOfBoundsException, so characters 5 to 8 are used, giving "1936" from
     * "1001-1936". A key mixing four and five digits would fit neither case correctly.
     */
    private static int getLastRange(String range) {
        int second;
        try {
            second = Integer.parseInt(range.substring(6, 11));
        } catch(StringIndexOutOfBoundsException e) {
            second = Integer.parseInt(range.substring(5, 9));
        }
        return second;
    }

    /**
     * Turns a 1-based number into {name, number string} taken from the same index of two
     * string-array resources, so both arrays must list states in the same order and hold at least
     * 16 entries, the largest value in the table. For 0 no resources are read and two empty
     * strings are returned.
     */
    private static String[] getStateNameFromNumber(int number, Context context) {
        String[] result = new String[]{"", ""};
        if(number == 0) {
            return result;
        }

        String[] states = context.getResources().getStringArray(R.array.emergency_poison_land_array);
        String[] number_states = context.getResources().getStringArray(R.array.emergency_poison_land_number_array);
        // The index is number - 1 because table values start at 1, so state 13 reads index 12 of
        // each array.
        result[0] = states[number-1];
        result[1] = number_states[number-1];

        return result;
    }
}
