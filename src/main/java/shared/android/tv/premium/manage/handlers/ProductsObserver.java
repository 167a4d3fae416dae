/*
 * Hands each received product list, whole and unfiltered, to the activity's product picker; an
 * empty list is passed on as well.
 */
package shared.android.tv.premium.manage.handlers;

import java.util.List;

import shared.data.store.catalog.items.Product;

import allaRa.android.tv.ui.activities.premium.ManagePremiumActivity;
import io.reactivex.functions.Consumer;

/** Offers the store's plans to pick one. */
public class ProductsObserver implements Consumer<List<Product>> {
    public final ManagePremiumActivity activity;

    public ProductsObserver(ManagePremiumActivity activity) {
        this.activity = activity;
    }

    @Override
    public void accept(List<Product> value) {
        activity.showProductPicker(value);
    }
}
