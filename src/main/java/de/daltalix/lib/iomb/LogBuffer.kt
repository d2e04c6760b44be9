package de.daltalix.lib.iomb

/**
 * Holder of the library's log lines, made on first use.
 */
internal class LogBuffer
