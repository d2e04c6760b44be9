/*
 * Holds one query name and value. The constructor passes both through private setters that keep
 * the "" defaults for null or whitespace-only input, so the getters never return null.
 */
package de.cyrilin.localtops.client;

/**
 * One query parameter: name and value, both non-empty.
 */
public class Pair {
    private String name = "";
    private String value = "";

    public Pair(String name, String value) {
        setName(name);
        setValue(value);
    }

    private void setName(String name) {
        if (!isValidString(name)) return;
        this.name = name;
    }

    private void setValue(String value) {
        if (!isValidString(value)) return;
        this.value = value;
    }

    public String getName() {
        return this.name;
    }

    public String getValue() {
        return this.value;
    }

    private boolean isValidString(String arg) {
        return arg != null && !arg.trim().isEmpty();
    }
}
