// Stand-in for the Google Play Billing client (under a Facebook SDK name): the builder of ProductParams.
package com.facebook;

public final class b_2 {
    /** Product id. */
    public String a;
    /** Product type, e.g. "inapp". */
    public String b;
}
