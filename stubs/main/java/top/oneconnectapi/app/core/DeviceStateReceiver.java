/* Stand-in for the OneConnect SDK's DeviceStateReceiver: the service's screen/network watcher. */
package top.oneconnectapi.app.core;

public class DeviceStateReceiver {
}
