/*
 * Writes each element of a collection or array through a nested element writer, chosen by mode: 0
 * treats the value as an Iterable, and any other mode treats it as an array read reflectively.
 */
package unnamed;

import java.lang.reflect.Array;

public final class CollectionWriter extends ValueWriter {
    public final int mode;
    public final ValueWriter elementWriter;

    public CollectionWriter(ValueWriter writer, int mode) {
        super(7);
        this.mode = mode;
        this.elementWriter = writer;
    }

    @Override
    public final void write(WriterOutput output, Object obj) {
        switch (mode) {
            case 0:
                // A null value writes nothing in either mode.
                if (obj != null) {
                    for (Object next : (Iterable<Object>) obj) {
                        this.elementWriter.write(output, next);
                    }
                    return;
                }
                return;
            default:
                if (obj != null) {
                    // Array.get boxes primitive elements, so int[] and Object[] both work; a value
                    // that is not an array throws IllegalArgumentException.
                    for (int i = 0; i < Array.getLength(obj); i++) {
                        this.elementWriter.write(output, Array.get(obj, i));
                    }
                    return;
                }
                return;
        }
    }
}
