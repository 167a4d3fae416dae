/*
 * Declares a BroadcastReceiver subclass whose onReceive body is empty, so neither the context nor
 * the intent data is ever read.
 */
package allaRa.android.tv.receivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Accepts the broadcast without acting on it.
 */
public class InitializeChannelsReceiver extends BroadcastReceiver{

    public final String tag = getClass().getSimpleName();

    @Override
    public void onReceive(Context context, Intent intent) {
    }
}
