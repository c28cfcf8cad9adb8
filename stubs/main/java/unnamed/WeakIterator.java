// Stand-in for the iterator over ObserverList (AndroidX collection's ArraySet iterator).
package unnamed;

import java.util.Iterator;

public final class WeakIterator implements Iterator<Object> {
    private final Iterator<?> it;

    public WeakIterator(ObserverList list) {
        it = list.iterator();
    }

    @Override
    public boolean hasNext() {
        return it.hasNext();
    }

    @Override
    public Object next() {
        return it.next();
    }
}
