/*
 * A ByteArrayOutputStream whose backing array comes from a ByteArrayPool and goes back to it. The
 * first buffer and each larger buffer are taken from the pool, and outgrown buffers are returned
 * to it.
 */
package app.http;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

public class PooledByteArrayOutputStream extends ByteArrayOutputStream {
    public final ByteArrayPool pool;

    public PooledByteArrayOutputStream(ByteArrayPool pool, int size) {
        this.pool = pool;
        // At least 256 bytes are taken even when a smaller size is asked for.
        this.buf = pool.get(Math.max(size, 256));
    }

    public final void ensureCapacity(int length) {
        if(this.count + length > this.buf.length) {
            // Doubles the needed size to limit regrowth. For example, 200 bytes held plus 100 more
            // in a 256 buffer asks the pool for 600.
            byte[] newBuf = this.pool.get(2 * (this.count + length));
            System.arraycopy(this.buf, 0, newBuf, 0, this.count);
            this.pool.put(this.buf);
            this.buf = newBuf;
        }

    }

    @Override
    public void close() throws IOException {
        this.pool.put(this.buf);
        this.buf = null;
        super.close();
    }

    @Override
    public void finalize() {
        this.pool.put(this.buf);
    }

    @Override
    public synchronized void write(int oneByte) {
        this.ensureCapacity(1);
        super.write(oneByte);
    }

    @Override
    public synchronized void write(byte[] buffer, int offset, int length) {
        this.ensureCapacity(length);
        super.write(buffer, offset, length);
    }
}
