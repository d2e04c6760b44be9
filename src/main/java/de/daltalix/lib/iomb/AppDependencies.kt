package de.daltalix.lib.iomb

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ProcessLifecycleOwner

import com.squareup.moshi.Moshi

import de.daltalix.lib.iomb.measurements.Measurement
import de.daltalix.lib.iomb.util.serialization.HashingTypeAdapter
import de.daltalix.lib.iomb.util.serialization.InstantAdapter
import de.daltalix.lib.iomb.util.serialization.UUIDAdapter

import io.reactivex.rxjava3.core.Scheduler

/**
 * Each createMoshi call builds a new Moshi instance. Moshi checks adapters in the order they were
 * added, so an earlier adapter wins when two could handle the same type.
 */
internal class AppDependencies {
	
	/**
	 * Creates a new instance of shared [Moshi], prepared with all required Adapters for the IOM library.
	 */
	fun createMoshi(): Moshi = Moshi.Builder()
		.add(InstantAdapter)
		.add(Measurement.AdapterFactory.create())
		.add(HashingTypeAdapter)
		.add(UUIDAdapter)
		.build()
	
	/**
	 * Provide the [LifecycleOwner] in the app process.
	 */
	fun provideLifecycleOwner(): LifecycleOwner = ProcessLifecycleOwner.get()
	
	/**
	 * Provide a scheduler for core operations.
	 * That is all operations required for the core function of IOL.
	 * We put them on a scheduler with a maximum parallelization of two threads.
	 * Those two threads can process in parallel.
	 */
	fun provideScheduler(): Scheduler = ThreadPoolSchedulerFactory.createScheduler(
		threadCount = 2,
		name = "IOL:Core"
	)
}
