/*
 * Builds and holds the app's shared services from a context, settings and database session, and
 * publishes startup progress. reload() drives the AppLoader through its config and release steps
 * and pushes each stage into a replaying status subject; screens read loadStatus or ready from it.
 * Many fields are aliases of one object: settings and uiSettings, the three player names, and data
 * and network, which point at this state itself. Changing how one of these is built therefore
 * changes all of its names.
 */
package media.android.common;

import android.content.Context;
import android.content.pm.PackageManager;

import com.syncler.R;

import allaRa.android.core.repositories.model.DaoSession;
import allaRa.android.core.scrapers.LinkProviderClient;
import allaRa.android.core.AppServices;
import allaRa.android.core.services.videoPlayers.PlayerRegistry;
import allaRa.android.core.settings.Settings;
import app.android.platform.ContextPlatform;
import app.core.SectionSource;
import app.shared.component.AppComponent;
import app.core.users.ProfileStore;
import io.reactivex.Observable;
import io.reactivex.subjects.BehaviorSubject;
import io.reactivex.subjects.PublishSubject;
import io.reactivex.subjects.Subject;
import allaRa.shared.kodi.KodiConfig;
import media.android.common.events.tracking.EventTracker;
import media.android.common.loader.AppLoader;
import media.client.common.players.PlayerConfig;
import app.android.core.preferences.GeneralPreferences;
import media.android.common.sources.SourceRegistry;
import media.shared.services.catalog.client.CatalogClient;

/**
 * The app's state while it starts: {@link #loadStatus} goes 20 (config), 40 (release),
 * 1001 (preparing) and ends in 1002 (ready) or -1 (failed, see {@link #loader}).
 */
public class AndroidAppState implements AppComponent {
    /**
     * Statuses are compared by value. STATUS_READY is the only one that ready lets through, and
     * AppStateGuard treats every other value as not loaded.
     */
    public static final int STATUS_FAILED = -1;
    public static final int STATUS_CONFIG = 20;
    public static final int STATUS_RELEASE = 40;
    public static final int STATUS_PREPARING = 1001;
    public static final int STATUS_READY = 1002;

    /** The installed app: its name and version. */
    public static class AppInfo {
        public final String name;
        public final String versionName;

        /**
         * The name comes from the app's resources; versionName stays null when the package manager
         * cannot find this package.
         */
        AppInfo(Context context) {
            name = context.getString(R.string.app_name);
            String version = null;
            try {
                version = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
            } catch (PackageManager.NameNotFoundException e) {
            }
            versionName = version;
        }
    }

    public final EventTracker eventTracker = new EventTracker();
    public final Settings settings;
    public final Settings uiSettings;
    public final Storage storage;
    public final Setup setup;
    public final DaoSession database;
    public final AppLoader loader = new AppLoader();
    public final CatalogClient catalog;
    public final SourceRegistry.Library library;
    public final GeneralPreferences.Groups preferences;
    public final SectionSource homeSections;
    public final ProfileStore profiles;
    public final AppInfo appInfo;
    public final LinkProviderClient links;
    public final UserData userData;
    public final UserData.Accounts accounts;
    public final PlayerConfig playerConfig = new PlayerConfig();
    /** Handed on to the link screens' playback, uploads and downloads; none is set here. */
    public final Object cache = null, client = null, uploads = null, downloads = null;
    /**
     * Both names return this same object, so code reading data or network reaches the fields of
     * this state.
     */
    public final AndroidAppState data = this, network = this;
    public final ContextPlatform platform;
    public final AppServices services;
    /** The players; one registry under the names the screens use. */
    public final PlayerRegistry players;
    public final PlayerRegistry playerRegistry;
    public final PlayerRegistry playerManager;

    /**
     * A BehaviorSubject keeps the last status and hands it to each new subscriber, so late
     * subscribers see the current stage. Before the first reload it holds no value, and nothing is
     * emitted.
     */
    private final BehaviorSubject<Integer> status = BehaviorSubject.create();
    public final Observable<Integer> loadStatus = status;
    /** Emits true once the app is ready (at once when it is). */
    public final Observable<Boolean> ready = status.filter(s -> s == STATUS_READY).map(s -> true);
    /**
     * appReady and activityResumed are the same observable as ready, not separate signals.
     */
    public final Observable<Boolean> appReady = ready;
    public final Observable<Boolean> activityResumed = ready;
    /** The box the Kodi player service plays on, each time the service is started. */
    public final Subject<KodiConfig> serviceStates = PublishSubject.<KodiConfig>create().toSerialized();

    /**
     * The construction order matters where one part uses another. setup is needed by homeSections
     * and HistoryStore, catalog is needed by homeSections and library, and userData must exist
     * before accounts reads from it.
     */
    public AndroidAppState(Context context, Settings settings, DaoSession database) {
        this.settings = uiSettings = settings;
        this.database = database;
        appInfo = new AppInfo(context);
        storage = new Storage(context);
        setup = new Setup(settings.general.preferences, database.getUserDao());
        // The catalog client and the link client take the backend URL getter rather than its
        // value, so a changed setting reaches them on their next call. The catalog client also
        // reads loader.config through a supplier, so it sees whatever the latest reload stored.
        catalog = new CatalogClient(settings.general::getBackendUrl, () -> loader.config);
        homeSections = new SectionSource(database, setup::getUserId, catalog);
        library = new SourceRegistry.Library(catalog);
        preferences = new GeneralPreferences.Groups(settings.general.preferences);
        profiles = new ProfileStore(database.getUserDao(), settings.general.preferences);
        links = new LinkProviderClient(settings.general::getBackendUrl);
        userData = new UserData(new HistoryStore(database, setup));
        accounts = userData.accounts;
        platform = new ContextPlatform(context);
        services = new AppServices(settings);
        // One PlayerRegistry, built from settings.prefs, is shared by all three player fields.
        players = playerRegistry = playerManager = new PlayerRegistry(settings.prefs);
    }

    /** Loads the startup data again; blocks until it ends. */
    public synchronized void reload() {
        // Clearing the previous error first means statusMessage and errorCode describe only this
        // run. config and releases.current keep their old values until a step replaces them.
        loader.reset();
        // The URL is read once, so both requests go to the same backend even if the setting
        // changes during the run.
        String backend = settings.general.getBackendUrl();
        status.onNext(STATUS_CONFIG);
        // A failed config step stops before the release request, so subscribers see 20 then -1. A
        // full run emits 20, 40, 1001 and 1002.
        if (!loader.loadConfig(backend)) {
            status.onNext(STATUS_FAILED);
            return;
        }
        status.onNext(STATUS_RELEASE);
        if (!loader.loadRelease(backend)) {
            status.onNext(STATUS_FAILED);
            return;
        }
        // Preparing and ready are emitted back to back with no work between them.
        status.onNext(STATUS_PREPARING);
        status.onNext(STATUS_READY);
    }
}
