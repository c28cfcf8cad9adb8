// Stand-in for the holder of an HTTP call whose outcome DispatchRunnable2 cases 1 and 2 deliver.
package unnamed;

public final class CallHolder {
    public final Object call;

    public CallHolder(HttpCall call) {
        this.call = call;
    }
}
