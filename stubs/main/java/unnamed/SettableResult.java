// Stand-in for AndroidX's SettableFuture, a FutureBase.
package unnamed;

public final class SettableResult<V> extends FutureBase<V> {
}
