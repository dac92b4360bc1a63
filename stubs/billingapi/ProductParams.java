// Stand-in for the Google Play Billing client: one product of a details query.
package billingapi;

public final class ProductParams {
    public final String productId;
    public final String productType;

    /** Takes the id (a) and type (b) from the builder. */
    public ProductParams(com.facebook.b_2 builder) {
        this.productId = builder.a;
        this.productType = builder.b;
    }
}
