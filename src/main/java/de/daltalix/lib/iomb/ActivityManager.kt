package de.daltalix.lib.iomb

import de.daltalix.lib.iomb.measurements.common.EventSource

/**
 * The plugins whose events a measurement takes besides the app's.
 */
internal class ActivityManager(val plugins: Set<EventSource>)
