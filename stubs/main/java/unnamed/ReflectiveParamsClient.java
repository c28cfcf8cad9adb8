// Stand-in for the same reflective billing-client wrapper, for queries that take built params.
package unnamed;

import java.lang.reflect.Method;

public final class ReflectiveParamsClient extends ReflectiveQueryClient {
    public Class paramsClass;
    public Class paramsBuilderClass;
    public Method newBuilderMethod;
    public Method setTypeMethod;
    public Method buildMethod;
}
