// Stand-in for the same billing listener proxy, built from the request and its callback.
package unnamed;

public final class QueryInvocationHandler extends ProxyHandler {
    public QueryInvocationHandler(ReflectiveQueryClient client, QueryRequest request, Runnable callback) {
        super(client, new Object[]{request, callback}, 1);
    }
}
