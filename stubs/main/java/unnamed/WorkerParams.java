// Stand-in for AndroidX WorkManager's WorkerWrapper: the work spec id and the future completed
// with whether the work succeeded.
package unnamed;

public final class WorkerParams {
    public final String spec;
    public final SettableResult<Boolean> future = new SettableResult<>();

    public WorkerParams(String spec) {
        this.spec = spec;
    }
}
