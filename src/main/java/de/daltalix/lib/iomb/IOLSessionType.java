/*
 * Names two session types whose state equals the constant name; toString renders IOMB as
 * IOLSessionType{state='IOMB'}.
 */
package de.daltalix.lib.iomb;

public enum IOLSessionType {
    IOMB("IOMB"),

    IOMB_AT("IOMB_AT");

    public final String state;

    IOLSessionType(String state) {
        this.state = state;
    }

    @Override
    public String toString() {
        return "IOLSessionType{" +
                "state='" + state + '\'' +
                '}';
    }
}
