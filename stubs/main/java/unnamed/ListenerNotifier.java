// Stand-in for a merged library task; kind 15 tells a StateListener the current state.
package unnamed;

public final class ListenerNotifier implements Runnable {
    public final int kind;
    public final Object target;

    public ListenerNotifier(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void run() {
        ((StateListener) target).deliver();
    }
}
