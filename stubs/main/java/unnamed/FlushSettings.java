// Stand-in for the Facebook SDK's flush behavior setting: 0 flushes automatically, 2 only on request.
package unnamed;

public final class FlushSettings {
    public static volatile int flushBehavior;

    public static int getFlushBehavior() {
        return flushBehavior;
    }
}
