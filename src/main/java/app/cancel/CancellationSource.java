/*
 * Keeps a cancellation flag and a list of CancellationRegistration objects under one lock. cancel
 * sets the flag once, cancels any pending scheduled future and runs each registration from a
 * snapshot, while close closes every registration without running its callback. Once closed,
 * cancel, getToken, isCancellationRequested, unregister and toString throw IllegalStateException.
 */
package app.cancel;

import java.io.Closeable;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;

/**
 * A source for Cancellation Token to interact with
 */
public class CancellationSource implements Closeable {
    public final Object                          lock          = new Object();
    public final List<CancellationRegistration>  registrations = new ArrayList<>();
    public final ScheduledExecutorService        executor      = BackgroundExecutors.scheduled();

    public boolean                               cancellationRequested;
    public boolean                               closed;
    public ScheduledFuture<?>                    pendingFuture;

    /**
     * Sets closed only after the loop, because each registration's close calls unregister, which
     * throws once this source is closed. The loop runs over a copy, as unregister removes from the
     * live list.
     */
    @Override public void close() {
        synchronized (lock) {
            if (closed) return;

            cancelPendingFuture();
            for (CancellationRegistration registration : new ArrayList<>(registrations)) {
                registration.close();
            }
            registrations.clear();
            closed = true;
        }
    }

    public void cancel() {
        List<CancellationRegistration> registrations;
        synchronized (lock) {
            checkNotClosed();
            // Repeat calls return here, so this source runs each registration's callback at most
            // once.
            if (cancellationRequested) {
                return;
            }
            cancelPendingFuture();
            cancellationRequested = true;
            registrations         = new ArrayList<>(this.registrations);
        }
        // Callbacks run after the lock is released and over a copy, because each registration's
        // cancel ends in close and unregister, which removes it from the live list.
        runRegistrations(registrations);
    }

    /**
     * Both callers in this class hold lock. cancel(true) allows the task to be interrupted if it
     * is running, and clearing the field makes a later call a no-op.
     */
    public final void cancelPendingFuture() {
        if (pendingFuture != null) {
            pendingFuture.cancel(true);
            pendingFuture = null;
        }
    }

    public CancellationToken getToken() {
        synchronized (lock) {
            checkNotClosed();
            return new CancellationToken(this);
        }
    }

    public boolean isCancellationRequested() {
        synchronized (lock) {
            checkNotClosed();
            return cancellationRequested;
        }
    }

    public final void runRegistrations(List<CancellationRegistration> registrations) {
        for (CancellationRegistration registration : registrations) {
            registration.cancel();
        }
    }

    /**
     * Goes through isCancellationRequested, so formatting a closed source throws
     * IllegalStateException.
     */
    @Override public String toString() {
        return String.format(Locale.US, "%s@%s[cancellationRequested=%s]",
                             getClass().getName(), Integer.toHexString(hashCode()),
                             Boolean.toString(isCancellationRequested()));
    }

    public final void checkNotClosed() {
        if (closed) throw new IllegalStateException("Object already closed");
    }

    /**
     * List.remove matches by equals and leaves the list unchanged when the registration is absent,
     * so a second unregister of the same object does nothing.
     */
    public void unregister(CancellationRegistration registration) {
        synchronized (lock) {
            checkNotClosed();
            registrations.remove(registration);
        }
    }
}
