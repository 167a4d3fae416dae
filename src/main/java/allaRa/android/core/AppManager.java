/*
 * Application base that holds a static instance, the TV services, and a readiness check that
 * subclasses answer.
 */
package allaRa.android.core;

import android.app.Application;

import allaRa.android.tv.TvServices;

/** The Application under the name the TV receivers and services use. */
public abstract class AppManager extends Application {
    public static AppManager instance;

    /** The TV home services; null on a touch device. */
    public TvServices tvServices;

    /** True once the app's startup data is loaded. */
    public abstract boolean isInitialized();
}
