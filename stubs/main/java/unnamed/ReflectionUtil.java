// Stand-in for the Facebook SDK's reflection helper: calls the method on the receiver (null for a
// static one); a missing method or a failed call gives null.
package unnamed;

import java.lang.reflect.Method;

public final class ReflectionUtil {
    public static Object invoke(Class type, Method method, Object receiver, Object... args) {
        if (method == null) {
            return null;
        }
        try {
            return method.invoke(receiver == null ? null : type.cast(receiver), args);
        } catch (ReflectiveOperationException e) {
            return null;
        }
    }
}
