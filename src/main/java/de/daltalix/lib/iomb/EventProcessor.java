package de.daltalix.lib.iomb;

import de.daltalix.lib.iomb.measurements.common.processor.Processor;

import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.Single;

import java.util.List;

public interface EventProcessor<ProcessedEventT extends Processor.ProcessedEvent> {

	/**
	 * Returns an <code>Observable</code> for observing the processed events.
	 */
	Observable<List<ProcessedEventT>> observe();

	/**
	 * Emits stored events, limited by count and size.
	 */
	Single<List<ProcessedEventT>> drain(int maxEventCount, int maxEventSizeBytes);

	Single<? extends ProcessedEventMarker<ProcessedEventT>> persist(final List<? extends ProcessedEventT> events);

	Completable store(List<? extends ProcessedEventT> event);

	Completable release();

	interface ProcessedEventMarker<ProcessedEventT extends Processor.ProcessedEvent> {}

	final class DefaultImpls {
		/**
		 * Calls drain with -1 for every limit that is not given in the mask.
		 */
		public static Single drain$default(EventProcessor processor, int maxEventCount, int maxEventSizeBytes,
				int mask, Object marker) {
			// A non-null marker means a super call with defaults, which this helper cannot route;
			// it always throws.
			if (marker != null) {
				throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: drain");
			}
			// Bit 1 drops maxEventCount and bit 2 drops maxEventSizeBytes; e.g. mask 3 calls
			// drain(-1, -1), mask 2 calls drain(count, -1).
			return processor.drain((mask & 1) != 0 ? -1 : maxEventCount, (mask & 2) != 0 ? -1 : maxEventSizeBytes);
		}
	}

}
