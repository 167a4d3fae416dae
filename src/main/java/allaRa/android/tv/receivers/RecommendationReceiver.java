package allaRa.android.tv.receivers;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import allaRa.android.core.AppManager;
import allaRa.android.tv.TvServices;
import allaRa.android.tv.channels.ChannelManager;

import allaRa.android.tv.services.RecommendationBackgroundService;

public class RecommendationReceiver extends BroadcastReceiver {

    public final String tag = getClass().getSimpleName();

    @Override
    public void onReceive(Context context, Intent intent) {
        // Any exception while scheduling is swallowed so it does not propagate out of onReceive.
        try {
            // Check for the boot action
            if(intent.getAction() != null && intent.getAction().equals(Intent.ACTION_BOOT_COMPLETED)) {
                TvServices services = AppManager.instance.tvServices;
                // If we have a channel manager, make sure it's initialized and registered
                if(services != null) {
                    // Create a repeating alarm to update the suggestions every 30mins
                    ChannelManager channelManager = services.channelManager;

                    // The alarm is scheduled only when the channel manager exists and is both
                    // initialized and registered. Otherwise this boot broadcast is dropped and
                    // nothing retries it.
                    if (channelManager != null && channelManager.initialized && channelManager.registered) {
                        AlarmManager alarm = (AlarmManager) channelManager.context.getSystemService(Context.ALARM_SERVICE);
                        if (alarm != null) {
                            Intent serviceIntent = new Intent(channelManager.context, RecommendationBackgroundService.class);
                            // The first trigger of 5 ms elapsed realtime is already past, so it
                            // fires as soon as the system allows. The interval is INTERVAL_HALF_HOUR =
                            // 1,800,000 ms, which is 30 minutes. Inexact timing lets the system
                            // batch it.
                            alarm.setInexactRepeating(AlarmManager.ELAPSED_REALTIME_WAKEUP, 5L, AlarmManager.INTERVAL_HALF_HOUR, PendingIntent.getService(channelManager.context, 0, serviceIntent, PendingIntent.FLAG_IMMUTABLE));
                        }
                    }
                }
            }
        } catch (Exception re) {
            //ignore
        }
    }
}
