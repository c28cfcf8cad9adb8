// Stand-in for the Facebook SDK's GraphRequestBatch: a list of requests, and callbacks run once
// all of them are done.
package unnamed;

import java.util.ArrayList;

public final class RequestBatch extends ArrayList<Object> {
    public final ArrayList<Object> callbacks = new ArrayList<>();
}
