/*
 * Ties one callback to a CancellationSource: cancel runs the callback, then close unregisters it
 * from the source and clears both references, so a second cancel throws. lock, source and callback
 * must be set before either call.
 */
package app.cancel;

import java.io.Closeable;

/**
 * Class for invoking registered callbacks when cancellation request is invoked
 */
public class CancellationRegistration implements Closeable {
    public Object lock;
    public CancellationSource source;
    public boolean closed;
    public Runnable callback;

    @Override public void close() {
        synchronized (lock) {
            if (closed) return;

            closed = true;
            source.unregister(this);
            source     = null;
            callback = null;
        }
    }

    public void cancel() {
        synchronized (lock) {
            checkNotClosed();

            callback.run();
            close();
        }
    }

    public final void checkNotClosed() {
        if (closed) throw new IllegalStateException("Object already closed");
    }
}
