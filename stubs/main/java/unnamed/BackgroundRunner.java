// Stands in for the Mobile Ads SDK's background initializer: runs the callback on the ad executor.
package unnamed;

public final class BackgroundRunner {
    public static final BackgroundRunner INSTANCE = new BackgroundRunner();

    public void execute(InitConfig config, Runnable callback) {
        AdExecutors.background.execute(callback);
    }
}
