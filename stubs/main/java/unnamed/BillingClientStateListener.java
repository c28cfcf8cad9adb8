// Stand-in for Play Billing's BillingClientStateListener: told when the connection is up or lost.
package unnamed;

public interface BillingClientStateListener {
    void onBillingSetupFinished(BillingResult result);

    void onBillingServiceDisconnected();
}
