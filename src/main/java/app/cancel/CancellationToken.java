/*
 * Gives holders of a CancellationSource's token a way to poll for cancellation and to attach
 * callbacks. Registration runs under the source's own lock and reads and changes the source's
 * fields directly, so token and source share one piece of state.
 */
package app.cancel;

/**
 * Handed out by a CancellationSource; callers ask it for cancellation and register callbacks.
 */
public class CancellationToken {
    public final CancellationSource source;

    public CancellationToken(CancellationSource source) {
        this.source = source;
    }

    public boolean isCancellationRequested() {
        return source.isCancellationRequested();
    }

    /**
     * Registers the callback with the source; if cancellation was already requested it runs at
     * once instead.
     */
    public CancellationRegistration register(Runnable callback) {
        // The check of cancellationRequested and the add to registrations happen under one lock,
        // so code holding the same lock can't change the flag between them.
        synchronized (source.lock) {
            // After the source is closed this throws IllegalStateException, as useAfterCloseThrows
            // shows.
            source.checkNotClosed();

            CancellationRegistration registration = new CancellationRegistration();
            registration.lock     = source.lock;
            registration.source   = source;
            registration.callback = callback;
            // When cancellation was already requested, the new registration is cancelled at once
            // and never added to the list, so the callback runs during register itself.
            if (source.cancellationRequested) {
                registration.cancel();
            } else {
                source.registrations.add(registration);
            }
            return registration;
        }
    }
}
