/*
 * Declares a Runnable request-queue task, built by a factory from the queue, network client and
 * config.
 */
package de.melrorex.tracking.mobile.android;

import java.util.concurrent.BlockingQueue;

public interface QueueMaintenanceTask extends Runnable {

	public static interface QueueMaintenanceTaskFactory {
		QueueMaintenanceTask create(
				final BlockingQueue<Request> queue,
				final NetworkClient networkClient,
				final Tracker.Config config
		);
	}

}
