// Stand-in for Play Billing's BillingFlowParams.SubscriptionUpdateParams (no old purchase here).
package unnamed;

public final class UpdateParams {
    public UpdateParams(int kind) {
    }
}
