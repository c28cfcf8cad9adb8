// Stands in for the Mobile Ads SDK's small task runnable; kind 15 hands an AdLoadCallback's loaded ad
// to its source under the callback's tag.
package unnamed;

public final class AdTask implements Runnable {
    public final int kind;
    public final Object first;
    public final Object second;

    public AdTask(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public void run() {
        if (kind == 15) {
            AdLoadCallback callback = (AdLoadCallback) first;
            callback.listener.onLoaded(callback.tag, (LoadedAd) second);
        }
    }
}
