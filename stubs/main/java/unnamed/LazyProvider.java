// Stand-in for Dagger's DoubleCheck: asks its delegate once and keeps the value.
package unnamed;

public final class LazyProvider implements InstanceProvider {
    private final InstanceProvider delegate;
    private Object value;

    public LazyProvider(InstanceProvider delegate) {
        this.delegate = delegate;
    }

    @Override
    public synchronized Object get() {
        if (value == null) {
            value = delegate.get();
        }
        return value;
    }
}
