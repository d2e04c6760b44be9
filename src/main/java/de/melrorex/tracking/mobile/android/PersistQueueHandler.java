/*
 * Keeps Request objects in a file-backed queue, opening it on the first add or forEach and closing
 * it through Closeable. Entries are serialized by the shared RequestConverter. forEach drains the
 * queue in iteration order, removing each entry once its action returns.
 */
package de.melrorex.tracking.mobile.android;

import de.melrorex.tracking.mobile.android.internal.persist.queue.file.PersistentQueue;
import de.melrorex.tracking.mobile.android.internal.persist.queue.file.QueueStorage;

import java.io.Closeable;
import java.io.File;
import java.io.IOException;
import java.util.Iterator;
import java.util.concurrent.locks.ReentrantReadWriteLock;

public class PersistQueueHandler implements Closeable {

	public final File file;

	public ReentrantReadWriteLock lock = new ReentrantReadWriteLock();

	public PersistentQueue queue;

	public PersistQueueHandler(final File file) {
		// A null file is rejected here rather than later, when the queue is first opened.
		if (file == null) {
			throw new NullPointerException();
		}
		this.file = file;
	}

	/**
	 * Opens the file-backed queue.
	 */
	public final PersistentQueue openQueue() throws IOException {
		// Each call opens a new queue over the file; add and forEach call it only while queue is
		// still null.
		return PersistentQueue.create(
				new QueueStorage.Builder(file).build(),
				converter
		);
	}

	public void forEach(final ForEachAction action) throws IOException {
		if (this.queue == null) {
			this.queue = openQueue();
		}
		Iterator iterator = this.queue.iterator();

		while (iterator.hasNext()) {
			action.process((Request) iterator.next());
			// Nothing is removed before process returns, and the queue is empty when the loop ends
			// without an exception.
			iterator.remove();
		}
	}

	public void add(final Request request) throws IOException {
		if (this.queue == null) {
			this.queue = openQueue();
		}
		queue.add(request);
	}

	@Override
	public void close() throws IOException {
		// Does nothing if no call ever opened the queue.
		if (queue != null) {
			queue.close();
		}
	}

	public static final PersistentQueue.Converter converter = new RequestConverter();

	public static interface ForEachAction<T> {

		/**
		 * Defines an operation to be executed for the current element.
		 * If an exception is thrown, the element will not be removed from the underlying queue.
		 */
		public void process(final T request);

	}

}
