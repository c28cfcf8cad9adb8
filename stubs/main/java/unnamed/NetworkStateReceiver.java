// Stand-in for the network-type observer's receiver: on each connectivity change it sets the
// broadcaster's state to 0 when offline, else the active network's type plus 1.
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public final class NetworkStateReceiver extends BroadcastReceiver {
    public final StateBroadcaster broadcaster;

    public NetworkStateReceiver(StateBroadcaster broadcaster) {
        this.broadcaster = broadcaster;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        broadcaster.setState(info == null || !info.isConnected() ? 0 : info.getType() + 1);
    }
}
