// Stand-in for Play Billing's BillingFlowParams.ProductDetailsParams: the product and offer to buy.
package unnamed;

public final class ProductDetailsParams {
    public final ProductDetails productDetails;
    public final String offerToken;

    public ProductDetailsParams(ProductParamsBuilder builder) {
        this.productDetails = builder.productDetails;
        this.offerToken = builder.offerToken;
    }
}
