package unnamed;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

/**
 * Reaches the OneConnect engine by name (its service, then its log), so the app reads the second
 * engine's status and log without linking to it.
 */
public final class ReflectionInvoker {
    private static final String[] TARGETS = {
            "top.oneconnectapi.app.core.OpenVPNService", "top.oneconnectapi.app.core.VpnStatus"};

    private ReflectionInvoker() {
    }

    public static Object invoke(String name) throws Exception {
        return invoke(name, new Class[0]);
    }

    /** Calls the first static method of that name and parameter types, with no arguments. */
    public static Object invoke(String name, Class[] types) throws Exception {
        for (String target : TARGETS) {
            Method method;
            try {
                method = Class.forName(target).getMethod(name, types);
            } catch (ClassNotFoundException | NoSuchMethodException e) {
                continue;
            }
            return method.invoke(null);
        }
        throw new NoSuchMethodException(name);
    }

    /** The engine's log as "<time>\t<text>" lines, oldest first. */
    public static List<String> readLogs() throws Exception {
        List<String> lines = new ArrayList<>();
        for (Object item : (Object[]) invoke("getlogbuffer")) {
            lines.add(item.getClass().getMethod("getLogtime").invoke(item) + "\t" + item);
        }
        return lines;
    }
}
