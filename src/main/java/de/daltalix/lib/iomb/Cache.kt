package de.daltalix.lib.iomb

/**
 * A store of values of one kind that the debug helper can look into.
 */
internal interface Cache<T>
