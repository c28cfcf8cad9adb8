// Stand-in for Play services' Task: a future completed with a result or an exception (Guava).
package unnamed;

public class PendingTask extends FutureBase<Object> {
}
