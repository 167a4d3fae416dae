/*
 * A click only asks the purchase view model to showProducts; ProductsObserver is what opens the
 * picker once a product list arrives.
 */
package shared.android.tv.premium.manage.handlers;

import android.view.View;

import allaRa.android.tv.ui.activities.premium.ManagePremiumActivity;

/** Lists the store's plans to buy one. */
public class PurchaseClickListener implements View.OnClickListener {
    public final ManagePremiumActivity activity;

    public PurchaseClickListener(ManagePremiumActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.purchaseViewModel.showProducts();
    }
}
