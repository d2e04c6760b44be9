package de.daltalix.lib.iomb

/**
 * Marks an event the library sends by itself, not one the app logs.
 */
internal interface InternalEvent
