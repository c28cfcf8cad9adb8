/*
 * Coordinates a media codec with a handler thread. Messages come from a shared pool, and errors
 * stored in pendingError are rethrown on the caller's thread by rethrowPendingError. flushSync
 * blocks the caller until the flush request it posts is answered through the latch. running gates
 * flushSync, and handler must be set whenever running is true, or the null check throws.
 */
package unnamed;

import android.media.MediaCodec;
import android.os.Handler;
import android.os.HandlerThread;

import java.util.ArrayDeque;
import java.util.concurrent.atomic.AtomicReference;

public final class CodecAsyncHandler {
    /**
     * Shared by all instances. obtain locks on this deque itself.
     */
    public static final ArrayDeque<AsyncMessage> POOL = new ArrayDeque<>();
    public static final Object POOL_LOCK = new Object();
    public final MediaCodec codec;
    public final ConditionLatch latch;
    public MessageHandler handler;
    public final AtomicReference<RuntimeException> pendingError;
    public boolean running;
    public final HandlerThread thread;

    public CodecAsyncHandler(MediaCodec mediaCodec, HandlerThread handlerThread) {
        ConditionLatch conditionLatch = new ConditionLatch();
        this.codec = mediaCodec;
        this.thread = handlerThread;
        this.latch = conditionLatch;
        this.pendingError = new AtomicReference<>();
    }

    /**
     * Reuses the first pooled message when the pool has one; otherwise allocates a new message.
     */
    public static AsyncMessage obtain() {
        ArrayDeque<AsyncMessage> arrayDeque = POOL;
        synchronized (arrayDeque) {
            if (arrayDeque.isEmpty()) {
                return new AsyncMessage();
            }
            return arrayDeque.removeFirst();
        }
    }

    public final void flushSync() {
        if (this.running) {
            try {
                Handler handler = this.handler;
                handler.getClass();
                // Queued callbacks and messages are dropped before the flush is posted, so the
                // flush message is the only pending one.
                handler.removeCallbacksAndMessages(null);
                ConditionLatch latch = this.latch;
                synchronized (latch) {
                    // The latch is closed before message 3 is sent, so the wait below cannot
                    // return early because of an earlier open state.
                    latch.isOpen = false;
                }
                Handler flushHandler = this.handler;
                flushHandler.getClass();
                flushHandler.obtainMessage(3).sendToTarget();
                // Wait until the handler thread has processed the flush message
                synchronized (latch) {
                    while (!latch.isOpen) {
                        latch.wait();
                    }
                }
            } catch (InterruptedException e) {
                // An interrupt restores the thread's interrupt flag and surfaces as an
                // IllegalStateException.
                Thread.currentThread().interrupt();
                throw new IllegalStateException(e);
            }
        }
    }

    public final void rethrowPendingError() {
        // getAndSet clears the slot, so each stored error is thrown at most once.
        RuntimeException error = this.pendingError.getAndSet(null);
        if (error != null) {
            throw error;
        }
    }
}
