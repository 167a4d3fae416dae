/*
 * Starts the app: it publishes itself as the static instance, reads the device kind, opens the
 * database, and builds the shared app state, components and navigator factory, then loads the
 * state in the background. Screens reach all of these through AndroidApp.instance, so they are
 * ready only after onCreate. isInitialized tells when that background load has produced a config.
 */
package allaRa.android.core;

import android.os.Build;

import java.util.concurrent.Executors;

import allaRa.android.common.NavigatorFactory;
import allaRa.android.core.repositories.model.DaoMaster;
import allaRa.android.core.repositories.model.DaoSession;
import allaRa.android.tv.TvServices;
import allaRa.android.tv.channels.ChannelManager;
import media.android.common.AndroidAppState;

/** The Application: opens the database, builds the app state and starts loading it. */
public class AndroidApp extends AppManager {
    public static final String DATABASE_NAME = "app.db";

    /**
     * Null until onCreate runs.
     */
    public static AndroidApp instance;

    public final String sharedPreferencesName = "settings";
    public DeviceInfo deviceInfo;
    public AndroidAppState appState;
    public NavigatorFactory navigators;
    /**
     * Points to the same factory as navigators.
     */
    public NavigatorFactory routerFactory;
    public AppServices services;
    public media.client.common.players.PlayerConfig playerConfig;
    public final allaRa.android.core.engine.PlayerEngine playerEngine = new allaRa.android.core.engine.PlayerEngine();
    public AppComponents components;
    /** The player's theme (a style resource; 0 keeps the manifest's). */
    public int theme;
    /** The player's cache and where it lives, made on first use. */
    public com.google.android.exoplayer2.upstream.cache.Cache cache;
    public java.io.File storageDir;
    public com.google.android.exoplayer2.database.DatabaseProvider databaseProvider;

    @Override
    public void onCreate() {
        super.onCreate();
        // Set first, since navigators and screens read AndroidApp.instance or AppManager.instance.
        instance = this;
        AppManager.instance = this;
        deviceInfo = new DeviceInfo(this);
        // Opens the database for writing on the main thread during startup.
        DaoSession database = (DaoSession) new DaoMaster(
                new DaoMaster.DevOpenHelper(this, DATABASE_NAME).getWritableDb()).newSession();
        appState = new AndroidAppState(this, new AndroidSettings(this, sharedPreferencesName), database);
        components = new AppComponents(this, appState.settings);
        navigators = routerFactory = new NavigatorFactory(deviceInfo);
        // TV services exist only on TVs running API 26 or later; elsewhere tvServices stays null.
        if (deviceInfo.isTv() && Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            tvServices = new TvServices(new ChannelManager(this, appState));
        }
        services = appState.services;
        playerConfig = appState.playerConfig;
        // reload runs on its own single background thread, so startup does not wait for it.
        Executors.newSingleThreadExecutor().execute(appState::reload);
    }

    @Override
    public boolean isInitialized() {
        // False until reload has set the loader's config.
        return appState.loader.config != null;
    }
}
