/* Stand-in for the OneConnect SDK's JsonResponseListener: answer of a JSON request. */
package top.oneconnectapi.app.api;

public interface JsonResponseListener {
    void onResponse(String json);

    void onError(String message);
}
