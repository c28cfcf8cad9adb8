// Stand-in for ExoPlayer's ConditionVariable: callers wait on it until it is opened.
package unnamed;

public final class ConditionLatch {
    public boolean isOpen;

    public synchronized void open() {
        isOpen = true;
        notifyAll();
    }
}
