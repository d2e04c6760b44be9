package de.daltalix.lib;

import org.json.JSONArray;

final class JsonArrays {

    /**
     * A new array with the entries of first, then those of second.
     */
    public static JSONArray concat(JSONArray first, JSONArray second) {
        JSONArray result = new JSONArray();
        for (JSONArray array : new JSONArray[] { first, second }) {
            for (int i = 0; array != null && i < array.length(); i++) {
                result.put(array.opt(i));
            }
        }
        return result;
    }
}
