// Stand-in for the Facebook SDK's reflective billing-client wrapper: the client, its class, its
// query method and the listener interface that query answers through.
package unnamed;

import java.lang.reflect.Method;

public class ReflectiveQueryClient {
    public Object client;
    public Class clientClass;
    public Method queryMethod;
    public Class listenerInterface;
}
