package shared.data.billing;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import shared.data.store.catalog.items.Product;

/**
 * Stand-in for the store's billing service (Play Billing), which can't be had here: it lists the
 * store's premium plans, and a purchase is never paid, so none completes and none can be restored.
 */
public class BillingClient {

    public List<Product> products() {
        return Arrays.asList(new Product("premium_month", "Premium, 1 month: 2.99"),
                new Product("premium_year", "Premium, 1 year: 24.99"));
    }

    /** Whether the purchase was paid: never. */
    public boolean purchase(Product product) {
        return false;
    }

    /** The paid purchases: none. */
    public List<Product> purchases() {
        return Collections.emptyList();
    }
}
