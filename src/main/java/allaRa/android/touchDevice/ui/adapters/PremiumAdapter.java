package allaRa.android.touchDevice.ui.adapters;

import app.android.touch.ui.adapters.PremiumFeaturesAdapter;

/** Another name for {@link PremiumFeaturesAdapter}. */
public class PremiumAdapter extends PremiumFeaturesAdapter {
}
