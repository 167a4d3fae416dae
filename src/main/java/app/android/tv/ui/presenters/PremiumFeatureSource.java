package app.android.tv.ui.presenters;

import shared.android.tv.premium.presenters.PremiumFeaturePresenter;

/** Another name for {@link PremiumFeaturePresenter}. */
public class PremiumFeatureSource extends PremiumFeaturePresenter {
}
