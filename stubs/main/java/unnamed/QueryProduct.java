// Stand-in for Play Billing's QueryProductDetailsParams.Product: one subscription id to look up.
package unnamed;

public final class QueryProduct {
    public final String productId;

    public QueryProduct(ProductBuilder builder) {
        this.productId = builder.productId;
    }
}
