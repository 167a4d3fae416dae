/*
 * Handles a tap on a device row. It looks the device up by adapter position, stops discovery, then
 * starts and binds the Kodi player service with the device's host and port. Finally it closes the
 * picker.
 */
package allaRa.android.core.services.videoPlayers.supported.kodiPlayer;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.fragment.app.DialogFragment;

import allaRa.android.core.network.discovery.DiscoveredDevice;
import allaRa.shared.kodi.KodiConfig;

/** Plays on the chosen box: ends discovery, starts the service with the box's config and binds it. */
public class DeviceClickListener implements View.OnClickListener {
    public final KodiPlayerActivity activity;
    /**
     * Index into activity.devices, fixed when the row was bound.
     */
    public final int position;

    public DeviceClickListener(KodiPlayerActivity activity, int position) {
        this.activity = activity;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        DiscoveredDevice device = activity.devices.get(position);
        Intent intent = new Intent(activity, KodiPlayerService.class)
                .putExtra(KodiPlayerService.EXTRA_KODI_CONFIG, new KodiConfig(device.host, device.port));
        activity.serviceDiscovery.stop();
        // The service is started as well as bound, so it is not tied only to the lifetime of the
        // binding.
        activity.startService(intent);
        activity.bindService(intent, activity.serviceConnection, Context.BIND_AUTO_CREATE);
        DialogFragment picker = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag(DiscoveryObserver.TAG);
        // The picker may already be gone, hence the null check.
        if (picker != null) {
            picker.dismiss();
        }
    }
}
