// Stand-in for Play Billing's PricingPhase: a price over an ISO-8601 billing period (0 = free).
package unnamed;

public final class PricingPhase {
    public final String formattedPrice;
    public final long priceMicros;
    public final String priceCurrencyCode;
    public final String billingPeriod;

    public PricingPhase(String formattedPrice, long priceMicros, String priceCurrencyCode, String billingPeriod) {
        this.formattedPrice = formattedPrice;
        this.priceMicros = priceMicros;
        this.priceCurrencyCode = priceCurrencyCode;
        this.billingPeriod = billingPeriod;
    }

    public long getPriceAmountMicros() {
        return priceMicros;
    }
}
