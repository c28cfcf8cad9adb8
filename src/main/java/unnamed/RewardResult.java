// How a rewarded ad ended: reward earned, closed before the reward, or no ad to show.
package unnamed;

public enum RewardResult {
    EARNED,
    CLOSED_EARLY,
    UNAVAILABLE
}
