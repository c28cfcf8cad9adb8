// Stand-in for the Facebook SDK's conversions-API event queue: response codes that are fine or
// worth a retry, the retry count, and the events waiting to be sent.
package unnamed;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class ConversionsQueue {
    public static final List<Integer> acceptableCodes = Arrays.asList(200, 202);
    public static final List<Integer> retryCodes = Arrays.asList(429, 503, 504);
    public static int retryCount;
    private static final List<Object> pendingEvents = new ArrayList<>();

    public static List<Object> getPendingEvents() {
        return pendingEvents;
    }
}
