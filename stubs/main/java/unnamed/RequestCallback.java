// Stand-in for the Facebook SDK's GraphRequest.Callback.
package unnamed;

public interface RequestCallback {
    void onCompleted(RequestResponse response);
}
