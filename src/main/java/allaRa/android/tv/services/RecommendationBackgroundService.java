/*
 * Refreshes the TV channel manager whenever an intent arrives; as an IntentService, it handles
 * each intent on its worker thread. onHandleIntent does work only if the app is initialized and
 * both tvServices and channelManager exist. It swallows any exception and uses the running flag to
 * skip re-entry.
 */
package allaRa.android.tv.services;

import android.app.IntentService;
import android.content.Intent;

import allaRa.android.core.AppManager;
import allaRa.android.tv.TvServices;
import allaRa.android.tv.channels.ChannelManager;

/**
 * Process alarm background refresh actions for Channel suggestions
 */

public class RecommendationBackgroundService extends IntentService {

    public boolean running;

    public RecommendationBackgroundService() {
        super("RecommendationBackgroundService");
    }

    @Override
    public void onCreate() {
        super.onCreate();
    }

    @Override
    public void onHandleIntent(Intent intent) {
        if(!running) {
            running = true;
            AppManager app = AppManager.instance;
            try {
                if(app.isInitialized()) {
                    TvServices services = app.tvServices;
                    if (services != null) {
                        ChannelManager channelManager = services.channelManager;
                        if (channelManager != null) {
                            channelManager.refresh();
                        }
                    }
                }
            } catch (Exception e) {
                //ignore
            } finally {
                // The flag is cleared in finally so a failed refresh does not leave every later
                // intent skipped.
                running = false;
            }
        }
    }
}
