// Stand-in for the Facebook SDK's in-app purchase query: the product type asked for.
package unnamed;

public final class QueryRequest {
    public final String productType;

    public QueryRequest(String productType) {
        this.productType = productType;
    }
}
