/* Stand-in for the OneConnect SDK's stop callback: told whether the service stopped. */
package unnamed;

public interface StopResultHandler {
    void onStopResult(boolean stopped);
}
