package de.daltalix.lib.iomb;

/**
 * Marker interface
 */
public interface StorageMarker {}
