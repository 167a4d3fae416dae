package allaRa.android.tv;

import allaRa.android.common.AndroidNavigator;

/** The navigator of the TV screens. */
public interface TvNavigator extends AndroidNavigator, TvRouter {
}
