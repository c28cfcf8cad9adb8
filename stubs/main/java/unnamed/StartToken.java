// Stand-in for AndroidX WorkManager's StartStopToken: the work spec id to start.
package unnamed;

public final class StartToken {
    public final String spec;

    public StartToken(String spec) {
        this.spec = spec;
    }
}
