package de.tormetix.android.interfaces;

/**
 * String/term completion at search input.
 *
 */
public interface CDTermListener {

}
