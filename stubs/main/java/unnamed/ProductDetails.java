// Stand-in for Play Billing's ProductDetails: a subscription with its offers.
package unnamed;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds a subscription's id, title and offers, and builds its JSON from these with the type fixed
 * as subs, where Play Billing reads the type from the product's JSON.
 */
public final class ProductDetails {
    public final String productId;
    public final String title;
    public final ArrayList<PurchaseOffer> subscriptionOfferDetails;
    public final JSONObject parsedJson = new JSONObject();

    public ProductDetails(String productId, String title, ArrayList<PurchaseOffer> offers) {
        this.productId = productId;
        this.title = title;
        this.subscriptionOfferDetails = offers;
        try {
            parsedJson.put("productId", productId).put("type", "subs").put("title", title);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    // Subscriptions have no one-time offer.
    public PurchaseOffer getOneTimeOffer() {
        return null;
    }
}
