// Stand-in for Flutter's MethodChannel.Result: the one reply to a method call.
package unnamed;

public interface ResultCallback {
    void success(Object result);

    void error(String errorCode, String errorMessage, Object errorDetails);

    void notImplemented();
}
