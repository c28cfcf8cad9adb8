// Stand-in for a settable future, handed on to Guava's AbstractFuture.
package unnamed;

import com.google.common.util.concurrent.AbstractFuture;

public class FutureBase<V> extends AbstractFuture<V> {
    @Override
    public boolean set(V value) {
        return super.set(value);
    }

    @Override
    public boolean setException(Throwable throwable) {
        return super.setException(throwable);
    }
}
