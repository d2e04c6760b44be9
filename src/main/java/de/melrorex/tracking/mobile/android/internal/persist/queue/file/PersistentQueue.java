package de.melrorex.tracking.mobile.android.internal.persist.queue.file;

import com.squareup.tape2.ObjectQueue;

import java.io.Closeable;
import java.io.IOException;
import java.util.Iterator;

/**
 * A queue of objects kept in a QueueStorage file (tape2 ObjectQueue); the Converter turns each
 * object into its bytes and back. The iterator removes from the head only.
 */
public final class PersistentQueue implements Iterable<Object>, Closeable {

    public interface Converter extends ObjectQueue.Converter<Object> {
    }

    private final ObjectQueue<Object> queue;

    private PersistentQueue(ObjectQueue<Object> queue) {
        this.queue = queue;
    }

    public static PersistentQueue create(QueueStorage storage, Converter converter) {
        return new PersistentQueue(ObjectQueue.create(storage.file, converter));
    }

    public void add(Object element) throws IOException {
        queue.add(element);
    }

    @Override
    public Iterator<Object> iterator() {
        return queue.iterator();
    }

    @Override
    public void close() throws IOException {
        queue.close();
    }
}
