/* Stand-in for OpenVPN for Android's DeviceStateReceiver: the service's screen/network watcher. */
package de.blinkt.openvpn.core;

public class DeviceStateReceiver {
}
