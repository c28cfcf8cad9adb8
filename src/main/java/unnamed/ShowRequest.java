// Asks the interstitial listener (BillingState.prefListener) for an interstitial; kind 1 is one user action.
package unnamed;

public final class ShowRequest {
    public final int kind;

    public ShowRequest(int kind) {
        this.kind = kind;
    }
}
