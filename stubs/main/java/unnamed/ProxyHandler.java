// Stand-in for the Facebook SDK's billing listener proxy: when the billing client answers through
// the listener, the answer's arguments are kept and the query's callback (args[1]) runs.
package unnamed;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;

public class ProxyHandler implements InvocationHandler {
    public final Object client;
    public final Object[] args;
    public final int kind;
    public volatile Object[] answer;

    public ProxyHandler(Object client, Object[] args, int kind) {
        this.client = client;
        this.args = args;
        this.kind = kind;
    }

    @Override
    public Object invoke(Object proxy, Method method, Object[] methodArgs) {
        answer = methodArgs;
        ((Runnable) args[1]).run();
        return null;
    }
}
