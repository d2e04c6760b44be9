package de.melrorex.tracking.mobile.android.internal.persist.queue.file;

import com.squareup.tape2.QueueFile;

import java.io.File;
import java.io.IOException;

/**
 * The file that holds a PersistentQueue: Square's tape2 QueueFile, a queue of byte records that
 * survives a restart of the process.
 */
public final class QueueStorage {
    final QueueFile file;

    QueueStorage(QueueFile file) {
        this.file = file;
    }

    public static final class Builder {
        private final QueueFile.Builder builder;

        public Builder(File file) {
            builder = new QueueFile.Builder(file);
        }

        /**
         * Opens the file, creating it when it does not exist.
         */
        public QueueStorage build() throws IOException {
            return new QueueStorage(builder.build());
        }
    }
}
