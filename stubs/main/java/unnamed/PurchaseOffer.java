// Stand-in for Play Billing's SubscriptionOfferDetails: an offer token and its pricing phases.
package unnamed;

public final class PurchaseOffer {
    public final String offerToken;
    public final PricingPhases pricingPhases;

    public PurchaseOffer(String offerToken, PricingPhases pricingPhases) {
        this.offerToken = offerToken;
        this.pricingPhases = pricingPhases;
    }
}
