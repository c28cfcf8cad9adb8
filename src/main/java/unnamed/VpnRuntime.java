package unnamed;

import com.dalritra.app.net.RemoteConfig;

import top.oneconnectapi.app.api.OneConnect;

/** The OneConnect client, set up once with the key from the remote config before first use. */
public final class VpnRuntime {
    public static volatile OneConnect oneConnect;

    private VpnRuntime() {
    }

    /** Cheap after the first call, so the status poll may call it every time. */
    public static synchronized void ensureReady() {
        if (oneConnect != null) return;
        OneConnect client = new OneConnect();
        client.key = RemoteConfig.getCurrent().getOneConnect().getKey();
        oneConnect = client;
    }
}
