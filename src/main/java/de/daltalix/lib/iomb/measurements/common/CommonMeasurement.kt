/*
 * Exposes device and network facts for the events of one measurement. The getters store nothing of
 * their own and read DeviceInfo or NetworkMonitor on every access, so two calls can return
 * different answers.
 */
package de.daltalix.lib.iomb.measurements.common

import android.content.Context
import de.daltalix.lib.iomb.DeviceIdProvider
import de.daltalix.lib.iomb.DeviceInfo
import de.daltalix.lib.iomb.ProofToken
import de.daltalix.lib.iomb.IOMBSettings
import de.daltalix.lib.iomb.measurements.Measurement
import de.daltalix.lib.iomb.measurements.common.network.NetworkMonitor

/**
 * What every event of a measurement carries about the device and the app.
 */
class CommonMeasurement internal constructor(
    val setup: Measurement.MeasurementSetup,
    private val context: Context,
    private val deviceIdProvider: DeviceIdProvider,
    private val networkMonitor: NetworkMonitor,
    private val settings: IOMBSettings,
    private val deviceInfo: DeviceInfo,
    private val proofToken: ProofToken
) {
    val osVersion: String
        get() = deviceInfo.osVersion

    val deviceName: String
        get() = deviceInfo.deviceDescriptor

    /**
     * Takes a new snapshot from the monitor on each read and returns only its interface type.
     */
    val networkType: NetworkMonitor.InterfaceType
        get() = networkMonitor.currentSnapshot().interfaceType
}
