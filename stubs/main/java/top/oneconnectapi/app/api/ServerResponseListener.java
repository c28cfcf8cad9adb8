/* Stand-in for the OneConnect SDK's ServerResponseListener: answer of a server-list request. */
package top.oneconnectapi.app.api;

import java.util.List;

public interface ServerResponseListener {
    void onResponse(List freeServers, List proServers);

    void onError(String message);
}
