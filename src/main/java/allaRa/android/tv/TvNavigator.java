package allaRa.android.tv;

import allaRa.android.common.AndroidNavigator;

/** The navigator of the TV screens: the app's screens and the TV routes. */
public interface TvNavigator extends AndroidNavigator, TvRouter {
}
