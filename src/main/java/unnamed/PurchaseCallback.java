/*
 * Receives the backend's verdict on a reported purchase (Backend.confirmPurchase). The price
 * getters fill the report's price fields; they may answer null when the price is unknown.
 */
package unnamed;

import com.dalritra.app.net.PurchaseVerdict;

public interface PurchaseCallback {
    void onVerdict(PurchaseVerdict verdict);

    default String getPriceLabel() { return null; }

    default Long getPriceMicros() { return null; }

    default String getCurrency() { return null; }

    /**
     * SuspendTask kind 9's callback: the price fields come from the paid pricing phase (none when
     * null). The verdict needs no answer: the catalog refresh that follows reflects it.
     */
    static PurchaseCallback priced(PricingPhase pricing) {
        return new PurchaseCallback() {
            @Override
            public void onVerdict(PurchaseVerdict verdict) {
            }

            @Override
            public String getPriceLabel() {
                return pricing != null ? pricing.formattedPrice : null;
            }

            @Override
            public Long getPriceMicros() {
                return pricing != null ? pricing.priceMicros : null;
            }

            @Override
            public String getCurrency() {
                return pricing != null ? pricing.priceCurrencyCode : null;
            }
        };
    }
}
