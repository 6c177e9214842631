/*
 * An OutputStream that stores nothing and adds each write's byte count to count.
 */
package encoding.protobuf;

import java.io.OutputStream;

/** Discards what is written and only counts the bytes, to measure a nested message. */
public final class CountingOutputStream extends OutputStream {
    public long count;

    @Override
    public void write(int b) {
        count++;
    }

    @Override
    public void write(byte[] b) {
        // The whole array length counts, whatever the bytes are.
        count += b.length;
    }

    @Override
    public void write(byte[] b, int off, int len) {
        // Only len is added; off and the array's contents are ignored.
        count += len;
    }
}
