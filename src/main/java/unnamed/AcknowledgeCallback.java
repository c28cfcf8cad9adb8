/*
 * Answer to BillingManager's acknowledgement of a purchase. Nothing more is done: an
 * acknowledgement that failed is sent again when the next purchases query finds the purchase
 * still unacknowledged (handlePurchase).
 */
package unnamed;

public final class AcknowledgeCallback {
    public AcknowledgeCallback(int kind) {
    }

    public void onAcknowledgePurchaseResponse(BillingResult result) {
    }
}
