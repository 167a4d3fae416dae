/*
 * Adds only a constructor that passes the id and title to PremiumOption.
 */
package shared.data.store.catalog.items;

import allaRa.data.premium.api.model.PremiumOption;

/** Another name for {@link PremiumOption}: a product of the store's billing. */
public class Product extends PremiumOption {
    public Product(String id, String title) {
        super(id, title);
    }
}
