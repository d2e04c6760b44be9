/*
 * Six map modes, from None through MyContents, with no extra state.
 */
package de.tormetix.android.data;

public enum EExtendedMapMode {
    None,
    Empty,
    CurrentPosition,
    Hitlist,
    Hititem,
    MyContents
}
