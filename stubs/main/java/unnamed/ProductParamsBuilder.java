// Stand-in for Play Billing's BillingFlowParams.ProductDetailsParams.Builder.
package unnamed;

public final class ProductParamsBuilder {
    public ProductDetails productDetails;
    public String offerToken;

    public ProductParamsBuilder(int kind) {
    }
}
