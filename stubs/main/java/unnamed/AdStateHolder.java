// Stands in for the Mobile Ads SDK's ad event dispatcher: dispatch hands an event to every listener.
package unnamed;

import java.util.concurrent.CopyOnWriteArrayList;

public class AdStateHolder {
    public final CopyOnWriteArrayList<ValueCallback> listeners = new CopyOnWriteArrayList<>();
    public boolean impressionTracked;

    public void dispatch(Object event) {
        for (ValueCallback listener : listeners) {
            listener.accept(event);
        }
    }
}
