// Stand-in for Play Billing's BillingResult: a response code (0 OK, 1 user cancelled, 3 billing
// unavailable, 7 item already owned, -3 service timeout).
package unnamed;

public final class BillingResult {
    public final int responseCode;

    public BillingResult(int responseCode) {
        this.responseCode = responseCode;
    }
}
