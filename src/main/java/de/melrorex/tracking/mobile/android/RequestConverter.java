/*
 * Serializes Request objects for the persistent queue and reads them back. toStream writes a fixed
 * binary record: type and protocol ordinals as 4-byte ints, the timestamp as an 8-byte long, then
 * id and parameters as length-prefixed UTF-8. from reads the same fields in the same order. All
 * integers are big-endian, matching ByteBuffer's default order. A record that is cut short or
 * holds an unknown ordinal yields null instead of an exception.
 */
package de.melrorex.tracking.mobile.android;

import de.melrorex.tracking.mobile.android.internal.persist.queue.file.PersistentQueue;

import java.io.IOException;
import java.io.OutputStream;
import java.nio.ByteBuffer;

public class RequestConverter implements PersistentQueue.Converter {

    public static Enum readEnum(final ByteBuffer buffer, final Class clazz) {
        // Fewer than 4 bytes left means a truncated record, reported as null.
        if (buffer.remaining() < 4) {
            return null;
        }

        final int typeId = buffer.getInt();
        Enum type = null;
        final Enum[] types = (Enum[]) clazz.getEnumConstants();

        // An ordinal outside 0 to length-1 gives null; for a two-constant enum, id 2 yields null.
        if (typeId < types.length && typeId >= 0) {
            type = types[typeId];
        }

        return type;
    }

    public static Long readLong(final ByteBuffer buffer) {
        if (buffer.remaining() < 8) {
            return null;
        }

        return buffer.getLong();
    }

    public static void writeInt(final OutputStream stream, final int value) throws IOException {
        byte[] buffer = new byte[4];
        putInt(buffer, value);
        stream.write(buffer);
    }

    public static void writeLong(final OutputStream stream, final long value) throws IOException {
        byte[] buffer = new byte[8];
        putLong(buffer, value);
        stream.write(buffer);
    }

    public static void writeString(final OutputStream stream, final String value) throws IOException {
        // The length is the UTF-8 byte count, not the char count: a 3-byte value is written as 00
        // 00 00 03 followed by those 3 bytes.
        final byte[] valueBytes = value.getBytes(DefaultQueueMaintenanceTask.UTF_8);
        writeInt(stream, valueBytes.length);
        stream.write(valueBytes);
    }

    /**
     * @see java.io.DataOutputStream#writeInt(int)
     */
    public static void putInt(final byte[] buffer, final int v) {
        // Most significant byte first: 0x01020304 becomes bytes 01 02 03 04, the order
        // ByteBuffer.getInt reads back.
        buffer[3] = (byte) (v);
        buffer[2] = (byte) (v >>> 8);
        buffer[1] = (byte) (v >>> 16);
        buffer[0] = (byte) (v >>> 24);
    }

    /**
     * @see java.io.DataOutputStream#writeLong(long)
     */
    public static void putLong(final byte[] buffer, final long v) {
        buffer[7] = (byte) (v);
        buffer[6] = (byte) (v >>> 8);
        buffer[5] = (byte) (v >>> 16);
        buffer[4] = (byte) (v >>> 24);
        buffer[3] = (byte) (v >>> 32);
        buffer[2] = (byte) (v >>> 40);
        buffer[1] = (byte) (v >>> 48);
        buffer[0] = (byte) (v >>> 56);
    }

    public static String readString(final ByteBuffer buffer) {
        if (buffer.remaining() < 4) {
            return null;
        }
        final int valueSize = buffer.getInt();

        // A declared length longer than the remaining bytes means a truncated record and gives
        // null.
        if (buffer.remaining() < valueSize) {
            return null;
        }
        final byte[] valueBytes = new byte[valueSize];
        buffer.get(valueBytes);

        return new String(valueBytes, DefaultQueueMaintenanceTask.UTF_8);
    }

    @Override
    public Request from(final byte[] bytes) {
        Request request = null;
        final ByteBuffer buffer = ByteBuffer.wrap(bytes);
        // Each field is read in the order toStream wrote it, and any missing or invalid field
        // stops decoding with null. Bytes after the parameters are ignored.
        final Request.Type type = (Request.Type) readEnum(buffer, Request.Type.class);

        if (type == null) {
            return null;
        }

        final Tracker.Config.Protocol protocol = (Tracker.Config.Protocol) readEnum(buffer, Tracker.Config.Protocol.class);

        if (protocol == null) {
            return null;
        }

        final Long timestamp = readLong(buffer);

        if (timestamp == null) {
            return null;
        }

        final String id = readString(buffer);

        if (id == null) {
            return null;
        }

        final String params = readString(buffer);

        if (params == null) {
            return null;
        }

        request = new Request(id, timestamp.longValue(), type,  protocol, params);

        return request;
    }

    public void toStream(final Request request, final OutputStream out) throws IOException {
        // A record takes 24 bytes plus the UTF-8 lengths of id and parameters: a 5-byte id and
        // 10-byte parameters give 4+4+8+(4+5)+(4+10) = 39. Type, protocol, id and parameters must
        // be non-null.
        writeInt(out, request.type.ordinal());
        writeInt(out, request.protocol.ordinal());
        writeLong(out, request.timestamp);
        writeString(out, request.id);
        writeString(out, request.parameters);
    }

    @Override
    public void toStream(final Object request, final OutputStream out) throws IOException {
        // Any argument that is not a Request fails with ClassCastException.
        toStream((Request) request, out);
    }
}
