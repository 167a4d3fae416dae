/*
 * A single stateless enum constant, so the one shared INSTANCE serves every mapping of a product
 * to its title.
 */
package shared.android.tv.premium.manage.handlers;

import java.util.function.Function;

import shared.data.store.catalog.items.Product;

/** A product's title, as the plan picker lists it. */
public enum ProductTitleMapper implements Function<Product, String> {
    INSTANCE;

    @Override
    public String apply(Product product) {
        return product.title;
    }
}
