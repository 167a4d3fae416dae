/*
 * Passes the feature presenter to ItemsAdapter, so each feature is drawn as that presenter's text
 * card.
 */
package shared.android.tv.premium.adapters;

import allaRa.android.tv.ui.adapters.ItemsAdapter;
import shared.android.tv.premium.presenters.PremiumFeaturePresenter;

/** The premium features in a TV grid. */
public class PremiumFeaturesAdapter extends ItemsAdapter {
    public PremiumFeaturesAdapter(PremiumFeaturePresenter presenter) {
        super(presenter);
    }
}
