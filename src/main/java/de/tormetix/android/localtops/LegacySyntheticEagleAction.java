/*
 * Empty abstract class; it declares no fields or methods of its own.
 */
package de.tormetix.android.localtops;

public abstract class LegacySyntheticEagleAction {
}
