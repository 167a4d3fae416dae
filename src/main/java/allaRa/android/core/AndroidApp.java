package allaRa.android.core;

import android.app.Application;

import java.util.concurrent.Executors;

import allaRa.android.common.NavigatorFactory;
import allaRa.android.core.repositories.model.DaoMaster;
import allaRa.android.core.repositories.model.DaoSession;
import allaRa.android.core.settings.Settings;
import media.android.common.AndroidAppState;

/** The Application: opens the database, builds the app state and starts loading it. */
public class AndroidApp extends Application {
    public static final String DATABASE_NAME = "app.db";

    public static AndroidApp instance;

    public final String sharedPreferencesName = "settings";
    public DeviceInfo deviceInfo;
    public AndroidAppState appState;
    public NavigatorFactory navigators;
    public AppServices services;
    public media.client.common.players.PlayerConfig playerConfig;
    public final allaRa.android.core.engine.PlayerEngine playerEngine = new allaRa.android.core.engine.PlayerEngine();

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        deviceInfo = new DeviceInfo(this);
        DaoSession database = (DaoSession) new DaoMaster(
                new DaoMaster.DevOpenHelper(this, DATABASE_NAME).getWritableDb()).newSession();
        appState = new AndroidAppState(this, new Settings(this, sharedPreferencesName), database);
        navigators = new NavigatorFactory(deviceInfo);
        services = appState.services = new AppServices(appState.settings);
        playerConfig = appState.playerConfig;
        Executors.newSingleThreadExecutor().execute(appState::reload);
    }
}
