// Stand-in for Play Billing's QueryProductDetailsParams.Product.Builder.
package unnamed;

public final class ProductBuilder {
    public String productId;
}
