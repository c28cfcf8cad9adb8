// Stand-in for Flutter's MethodCall: the method name and its decoded arguments.
package unnamed;

import java.util.Map;

public final class RequestParams {
    public final String method;
    public final Object arguments;
    /** Under the same merged name, AndroidX fragment's loaded animation (FragmentAnimationEffect). */
    public Object animation;

    public RequestParams(String method, Object arguments) {
        this.method = method;
        this.arguments = arguments;
    }

    /** The argument under key when the arguments are a map, else null. */
    public Object get(String key) {
        return arguments instanceof Map ? ((Map<?, ?>) arguments).get(key) : null;
    }
}
