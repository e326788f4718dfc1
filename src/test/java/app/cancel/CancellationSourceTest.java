/*
 * Unit tests for CancellationSource with its tokens and registrations. They check that each
 * callback runs exactly once however often cancel is called, that a closed registration is
 * skipped, and that one added after cancel runs at once. They also check that close ends every
 * registration and that every entry point throws once the source is closed.
 */
package app.cancel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import java.util.concurrent.atomic.AtomicInteger;

import org.junit.Test;

public class CancellationSourceTest {

    @Test
    public void cancelRunsEachRegisteredCallbackOnce() {
        CancellationSource source = new CancellationSource();
        CancellationToken token = source.getToken();
        AtomicInteger first = new AtomicInteger();
        AtomicInteger second = new AtomicInteger();
        token.register(first::incrementAndGet);
        token.register(second::incrementAndGet);

        // Cancel is called twice so the counts below prove the second call runs no callback again.
        source.cancel();
        source.cancel();

        assertEquals(1, first.get());
        assertEquals(1, second.get());
        // The token only forwards to its source, so both report the same flag.
        assertTrue(token.isCancellationRequested());
        assertTrue(source.isCancellationRequested());
    }

    @Test
    public void closedRegistrationIsSkippedAndLateOneRunsAtOnce() {
        CancellationSource source = new CancellationSource();
        CancellationToken token = source.getToken();
        AtomicInteger ran = new AtomicInteger();
        // The registration is closed before cancel, so its callback must never run.
        token.register(ran::incrementAndGet).close();

        source.cancel();
        assertEquals(0, ran.get());

        // Added after cancellation, this callback runs inside register itself, without another
        // cancel.
        token.register(ran::incrementAndGet);
        assertEquals(1, ran.get());
    }

    @Test
    public void closeClosesEveryRegistration() {
        CancellationSource source = new CancellationSource();
        CancellationToken token = source.getToken();
        CancellationRegistration first = token.register(() -> { });
        CancellationRegistration second = token.register(() -> { });

        source.close();

        // The package-private fields closed and registrations are read directly, so these tests
        // depend on those exact names.
        assertTrue(first.closed);
        assertTrue(second.closed);
        assertTrue(source.registrations.isEmpty());
        assertTrue(source.closed);
    }

    @Test
    public void useAfterCloseThrows() {
        CancellationSource source = new CancellationSource();
        CancellationToken token = source.getToken();
        // The source is closed first; then every entry point, toString included, must throw
        // IllegalStateException, and so must register on a token taken before close.
        source.close();

        assertThrows(IllegalStateException.class, source::getToken);
        assertThrows(IllegalStateException.class, source::cancel);
        assertThrows(IllegalStateException.class, source::isCancellationRequested);
        assertThrows(IllegalStateException.class, source::toString);
        assertThrows(IllegalStateException.class, () -> token.register(() -> { }));
    }
}
