/*
 * Supplies one measurement's bindings for the dependency graph: the IOMBSetup serves as its setup,
 * and the lifecycle tracker, the network tracker and ClearProofToken are gathered into the plugin
 * set that ActivityManager holds.
 */
package de.daltalix.lib.iomb

import de.daltalix.lib.iomb.measurements.Measurement
import de.daltalix.lib.iomb.measurements.iomb.IOMBSetup
import de.daltalix.lib.iomb.plugins.AutoAppLifecycleTracker
import de.daltalix.lib.iomb.plugins.ClearProofToken

/**
 * Provides a measurement's setup and its plugins.
 */
internal class ConfigModule {

    fun provideSetup(setup: IOMBSetup): Measurement.MeasurementSetup = setup

    fun providePlugins(
        lifecycleTracker: AutoAppLifecycleTracker,
        networkTracker: AutoNetworkTracker,
        clearProofToken: ClearProofToken
    ): ActivityManager = ActivityManager(setOf(lifecycleTracker, networkTracker, clearProofToken))
}
