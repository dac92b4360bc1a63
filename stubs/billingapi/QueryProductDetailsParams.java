// Stand-in for the Google Play Billing client: the parameters of a product details query.
package billingapi;

import callback.ResultCallback;

import java.util.List;

public final class QueryProductDetailsParams {
    /** The ProductParams to ask about. */
    public final List productList;

    /** Takes the list the builder holds in value. */
    public QueryProductDetailsParams(ResultCallback builder) {
        this.productList = (List) builder.value;
    }
}
