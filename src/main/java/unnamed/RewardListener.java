/*
 * Told how a rewarded ad ended. The mediation adapter's closed and completed events reach it too
 * (see AdListenerAdapter); the app's listeners act on the result alone.
 */
package unnamed;

public interface RewardListener {
    void onRewardResult(RewardResult result);

    default void onAdClosed(int reason) {
    }

    default void onAdCompleted() {
    }
}
