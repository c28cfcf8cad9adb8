// Stand-in for the computation a Play services task runs (DispatchRunnable case 23).
package unnamed;

public interface ValueCallable {
    Object compute() throws Exception;
}
