package allaRa.android.core.services.videoPlayers.supported.kodiPlayer;

import android.app.Notification;
import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.Build;
import android.os.IBinder;

import e.h.e.k_2;

import j.d.m.a;

import allaRa.shared.kodi.KodiConfig;
import allaRa.shared.kodi.KodiController;
import allaRa.shared.kodi.KodiSession;
import allaRa.shared.kodi.SessionErrorObserver;
import allaRa.shared.kodi.SessionInputObserver;
import allaRa.shared.kodi.SessionPlayerObserver;
import allaRa.shared.kodi.SessionStateObserver;
import allaRa.shared.kodi.SessionVolumeObserver;

/**
 * Hosts the KodiSession; starts deliver configs, and binding exposes the controller and session.
 */
public class KodiPlayerService extends Service {

    public static final int defaultState = 0;

    public final IBinder binder = new LocalBinder();

    public KodiController kodiController;
    public KodiSession session;

    public boolean started;
    public final a disposables = new a();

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

        final j.d.n.c<Throwable> onErrorMissing = j.d.o.b.a.d;
        final j.d.n.a emptyAction = j.d.o.b.a.b;
        final j.d.n.c<Object> emptyConsumer = j.d.o.b.a.c;

        // Each controller stream is observed on session.scheduler; all subscriptions belong to
        // session.disposables, which onDestroy releases before closing the session.
        session.disposables.b(
                session.controller.configs
                        .j(session.scheduler)
                        .k(new SessionStateObserver(session), onErrorMissing, emptyAction, emptyConsumer)
        );

        session.disposables.b(
                session.controller.playbackInfos
                        .j(session.scheduler)
                        .k(new SessionPlayerObserver(session), onErrorMissing, emptyAction, emptyConsumer)
        );

        session.disposables.b(
                session.controller.inputCommands
                        .j(session.scheduler)
                        .k(new SessionInputObserver(session), onErrorMissing, emptyAction, emptyConsumer)
        );

        session.disposables.b(
                session.controller.playerCommands
                        .j(session.scheduler)
                        .k(new SessionVolumeObserver(session), onErrorMissing, emptyAction, emptyConsumer)
        );

        session.disposables.b(
                session.controller.errors
                        .j(session.scheduler)
                        .k(new SessionErrorObserver(session), onErrorMissing, emptyAction, emptyConsumer)
        );
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // startForeground runs only on the first start, though every start still delivers a
        // config.
        if (!started) {
            started = true;

            // From Android O a notification needs a channel id, so Notification.Builder takes it
            // here.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                final String channelId = "NOTIFICATION_CHANNEL_ID_BACKGROUND_JOBS";
                startForeground(1, new Notification.Builder(this, channelId).setContentTitle(getString(2131952336)).setContentText(getString(2131952335)).setAutoCancel(true).build());
            } else {
                final k_2 builder = new k_2(this, "NOTIFICATION_CHANNEL_ID_BACKGROUND_JOBS");
                builder.d(getString(2131952336));
                builder.c(getString(2131952335));
                builder.i = 0;
                builder.e(Notification.FLAG_AUTO_CANCEL, true);
                startForeground(1, builder.a());
            }
        }

        // START_REDELIVER_INTENT hands the last intent back on restart; a missing extra pushes a
        // null config.
        final KodiConfig kodiConfig = (KodiConfig) intent.getSerializableExtra(EXTRA_KODI_CONFIG);
        kodiController.configs.c(kodiConfig);

        return START_REDELIVER_INTENT;
    }

    @Override
    public void onDestroy() {

        // Subscriptions go before the session closes; close failures are swallowed so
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
