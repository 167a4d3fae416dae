/*
 * Service that owns one KodiSession built on a KodiController. Callers push values into the
 * controller's streams; onCreate routes each stream (configs, playback infos, input commands,
 * player commands, errors) to a session observer on the session's scheduler. The first start
 * command moves the service to the foreground with a notification. Every start command reads a
 * KodiConfig from the intent and publishes it to the controller and to the app-wide service
 * states. Bound clients reach the service instance through LocalBinder.
 */
package allaRa.android.core.services.videoPlayers.supported.kodiPlayer;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.Build;
import android.os.IBinder;

import androidx.core.app.NotificationCompat;

import com.syncler.R;

import io.reactivex.disposables.CompositeDisposable;

import allaRa.android.core.AndroidApp;

import allaRa.shared.kodi.KodiConfig;
import allaRa.shared.kodi.KodiController;
import allaRa.shared.kodi.KodiSession;
import allaRa.shared.kodi.SessionErrorObserver;
import allaRa.shared.kodi.SessionInputObserver;
import allaRa.shared.kodi.SessionPlayerObserver;
import allaRa.shared.kodi.SessionStateObserver;
import allaRa.shared.kodi.SessionVolumeObserver;

public class KodiPlayerService extends Service {

    public static final int defaultState = 0;

    /**
     * The same binder object is returned to every client that binds.
     */
    public final IBinder binder = new LocalBinder();

    public KodiController kodiController;
    public KodiSession session;
    /**
     * Refers to the same object as session.
     */
    public KodiSession remote;

    /**
     * Makes the foreground setup run only on the first start command.
     */
    public boolean started;
    public final CompositeDisposable disposables = new CompositeDisposable();

    public KodiPlayerService() {

    }

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    // gives bound clients direct access to this service
    public class LocalBinder extends Binder {
        public final KodiPlayerService service = KodiPlayerService.this;
    }

    @Override
    public void onCreate() {
        super.onCreate();

        kodiController = new KodiController() {};
        session = new KodiSession(kodiController);
        remote = session;

        // These subscriptions are added to the session's own disposables, so onDestroy disposes
        // them together with the session.
        session.disposables.add(
                session.controller.configs
                        .observeOn(session.scheduler)
                        .subscribe(new SessionStateObserver(session))
        );

        session.disposables.add(
                session.controller.playbackInfos
                        .observeOn(session.scheduler)
                        .subscribe(new SessionPlayerObserver(session))
        );

        session.disposables.add(
                session.controller.inputCommands
                        .observeOn(session.scheduler)
                        .subscribe(new SessionInputObserver(session))
        );

        session.disposables.add(
                session.controller.playerCommands
                        .observeOn(session.scheduler)
                        .subscribe(new SessionVolumeObserver(session))
        );

        session.disposables.add(
                session.controller.errors
                        .observeOn(session.scheduler)
                        .subscribe(new SessionErrorObserver(session))
        );
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (!started) {
            started = true;

            // Android 8.0 and later require a notification channel. Creating a channel whose id
            // already exists leaves the existing channel in place.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                final String channelId = "NOTIFICATION_CHANNEL_ID_BACKGROUND_JOBS";
                getSystemService(NotificationManager.class).createNotificationChannel(new NotificationChannel(channelId, getString(R.string.kodi_notification_channel), NotificationManager.IMPORTANCE_LOW));
                startForeground(1, new Notification.Builder(this, channelId).setSmallIcon(R.drawable.ic_play_arrow_white_48dp).setContentTitle(getString(2131952336)).setContentText(getString(2131952335)).setAutoCancel(true).build());
            } else {
                // Below Android 8.0 the channel id is ignored.
                final NotificationCompat.Builder builder = new NotificationCompat.Builder(this, "NOTIFICATION_CHANNEL_ID_BACKGROUND_JOBS");
                builder.setSmallIcon(R.drawable.ic_play_arrow_white_48dp);
                builder.setContentTitle(getString(2131952336));
                builder.setContentText(getString(2131952335));
                builder.setPriority(NotificationCompat.PRIORITY_DEFAULT);
                builder.setAutoCancel(true);
                startForeground(1, builder.build());
            }
        }

        final KodiConfig kodiConfig = (KodiConfig) intent.getSerializableExtra(EXTRA_KODI_CONFIG);
        // The activity's ServiceStateObserver reads the config from the app-wide stream, while the
        // session reads it from the controller.
        kodiController.configs.onNext(kodiConfig);
        AndroidApp.instance.appState.serviceStates.onNext(kodiConfig);

        // If the process is killed, the last intent is delivered again, so the config is published
        // again after a restart.
        return START_REDELIVER_INTENT;
    }

    @Override
    public void onDestroy() {

        // Stops the observers before closing the session. Errors from close are swallowed so
        // super.onDestroy always runs.
        session.disposables.dispose();
        try {
            session.close();
        } catch (Exception ignored) {  }
        disposables.dispose();
        super.onDestroy();
    }

    public static final String EXTRA_KODI_CONFIG = "EXTRA_KODI_CONFIG";
}
