package unnamed;

/** Outcome of a connect attempt, turned into feedback by BlazeFlutterActivity.handleConnectResult. */
public enum ConnectResult {
    /** The start went to the VPN engine; its state broadcasts tell the rest. */
    SENT,
    /** VpnService.prepare asked for consent: VpnStarter.permissionIntent holds the prompt. */
    NEEDS_PERMISSION,
    NO_SERVER,
    /** The server has no usable profile. */
    BAD_CONFIG,
    FAILED
}
