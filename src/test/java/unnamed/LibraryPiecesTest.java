/*
 * Checks library pieces under Robolectric: natural orderings and a comparison chain, a state
 * broadcaster's change-only notifications, direct and handler-backed executors, per-element matrix
 * interpolation, message builders and parsers, and the transaction a binder proxy sends. The
 * broadcaster test registers its listener with DirectExecutor, so each notification is visible as
 * soon as setState returns.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Matrix;
import android.os.Binder;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.IBinder;
import android.os.Looper;
import android.os.Parcel;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.RejectedExecutionException;
import java.util.function.IntConsumer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class LibraryPiecesTest {

    @Test
    public void orderingAndComparisonChain() {
        List<String> words = Arrays.asList("b", "c", "a");
        assertEquals(Arrays.asList("a", "b", "c"), NaturalOrdering.NATURAL.sortedCopy(words));
        assertEquals(Arrays.asList("c", "b", "a"), NaturalOrdering.REVERSE.sortedCopy(words));

        ComparisonChainBase chain = ComparisonChainBase.EQUAL;
        // false sorts first in compareFalseFirst, true first in compareTrueFirst
        assertTrue(chain.compareFalseFirst(false, true).result() < 0);
        assertTrue(chain.compareTrueFirst(true, false).result() < 0);
        // Once decided, later comparisons do not change the result.
        assertEquals(1, chain.compare(1, 1).compare(2, 1).compare(0, 9).result());
        // With an explicit comparator, equal strings keep the chain at 0.
        assertEquals(0, chain.compare("x", "x", NaturalOrdering.NATURAL).result());
    }

    @Test
    public void stateBroadcasterNotifiesOncePerChange() {
        StateBroadcaster broadcaster = StateBroadcaster.getInstance(RuntimeEnvironment.getApplication());
        List<Integer> seen = new ArrayList<>();
        IntConsumer listener = seen::add;
        // DirectExecutor runs each notification on the calling thread, so seen is up to date right
        // after each setState.
        broadcaster.listeners.add(new StateListener(broadcaster, listener, DirectExecutor.INSTANCE));
        broadcaster.setState(0);
        broadcaster.setState(0);
        broadcaster.setState(3);
        broadcaster.setState(3);
        // Four sets with two distinct values give two notifications: a repeat of the current state
        // is not reported.
        assertEquals(Arrays.asList(0, 3), seen);
        assertEquals(3, broadcaster.getState());
    }

    @Test
    public void directExecutorRunsBeforeReturning() {
        List<String> ran = new ArrayList<>();
        DirectExecutor.INSTANCE.execute(() -> ran.add(Thread.currentThread().getName()));
        assertEquals(Arrays.asList(Thread.currentThread().getName()), ran);
    }

    @Test
    public void handlerExecutorPostsAndRejectsWhenShutDown() {
        List<String> ran = new ArrayList<>();
        // The no-argument executor posts to the main looper, so nothing runs until the looper is
        // idled.
        new HandlerExecutor().execute(() -> ran.add("main"));
        assertTrue(ran.isEmpty());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Arrays.asList("main"), ran);

        HandlerThread thread = new HandlerThread("gone");
        thread.start();
        Looper looper = thread.getLooper();
        // quitSafely ends the looper, so posting to a handler on it fails and execute reports that
        // as RejectedExecutionException; the rejected task never runs.
        thread.quitSafely();
        try {
            new HandlerExecutor(new Handler(looper), 1).execute(() -> ran.add("late"));
            throw new AssertionError("expected rejection");
        } catch (RejectedExecutionException expected) {
            assertEquals(1, ran.size());
        }
    }

    @Test
    public void matrixEvaluatorInterpolatesEachElement() {
        TransformAnimator animator = new TransformAnimator();
        Matrix start = new Matrix();
        Matrix end = new Matrix();
        // Start is the identity matrix, so each element moves from 1 or 0 toward these end values.
        end.setValues(new float[]{3, 0, 10, 0, 5, -4, 0, 0, 1});
        Matrix mid = (Matrix) new MatrixEvaluator(animator).evaluate(0.5f, start, end);
        float[] values = new float[9];
        mid.getValues(values);
        // Worked values at 0.5: (1+3)/2 = 2, (0+10)/2 = 5, (1+5)/2 = 3 and (0-4)/2 = -2; the
        // evaluator also stores the fraction on the animator.
        assertEquals(0.5f, animator.fraction, 0f);
        assertEquals(2f, values[0], 1e-6f);
        assertEquals(5f, values[2], 1e-6f);
        assertEquals(3f, values[4], 1e-6f);
        assertEquals(-2f, values[5], 1e-6f);
    }

    @Test
    public void protoBuildersAndParser() throws Exception {
        ProtoBuilder config = ConfigMessage.newBuilder();
        assertTrue(config instanceof ConfigMessageBuilder);
        assertTrue(config.instance instanceof ConfigMessage);
        // The builder works on a fresh instance distinct from its default instance.
        assertNotSame(config.defaultInstance, config.instance);
        assertTrue(ProtoRequest.newBuilder().instance instanceof ProtoRequest);

        assertTrue(SettingsMessage.newBuilder() instanceof SettingsMessageBuilder);
        assertSame(SettingsMessage.parser(), SettingsMessage.parser());
        SettingsMessage parsed = SettingsMessage.parseFrom(ByteData.EMPTY, new ExtensionLookup());
        // Parsing keeps the very ByteData it was given as the payload, not a copy.
        assertSame(ByteData.EMPTY, parsed.getPayload());
    }

    @Test
    public void delegateProxySendsTheCallbackBinder() {
        IBinder[] sent = new IBinder[1];
        Binder remote = new Binder() {
            @Override
            protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) {
                // The remote rejects any parcel without the expected interface token and records
                // the binder carried by transaction code 8.
                data.enforceInterface("com.google.android.gms.ads.internal.formats.client.INativeAdViewDelegate");
                if (code == 8) sent[0] = data.readStrongBinder();
                // Writing no exception gives the proxy a clean reply to read back.
                reply.writeNoException();
                return true;
            }
        };
        Binder callback = new Binder();
        // The lambda supplies the callback binder, which must arrive as the same object on the
        // remote side.
        new NativeAdViewDelegateProxy(remote).setCallback(() -> callback);
        assertSame(callback, sent[0]);
    }
}
