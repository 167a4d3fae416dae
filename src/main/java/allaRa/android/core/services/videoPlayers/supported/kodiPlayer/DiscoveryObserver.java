/*
 * Collects discovered devices into the activity's list and shows the device picker. The first
 * device creates the adapter, a titled model and a TV or touch dialog tagged TAG; later devices
 * only notify the adapter of the new row. The adapter field doubles as the flag that the picker
 * has been shown.
 */
package allaRa.android.core.services.videoPlayers.supported.kodiPlayer;

import androidx.fragment.app.DialogFragment;

import com.syncler.R;

import allaRa.android.core.network.discovery.DiscoveredDevice;
import allaRa.android.core.ui.widgets.advancedDialog.TVDialogFragmentDelegate;
import allaRa.android.core.ui.widgets.advancedDialog.TouchDialogFragmentDelegate;
import common.app.base.ui.dialog.advanced.DeviceListModel;
import io.reactivex.functions.Consumer;

/** Adds each box found to the device picker, which opens with the first (a dialog on TV, a bottom sheet on touch). */
public class DiscoveryObserver implements Consumer<DiscoveredDevice> {
    /**
     * DeviceClickListener finds the picker by this tag in order to dismiss it.
     */
    public static final String TAG = "devices";

    public final KodiPlayerActivity activity;
    public DeviceListAdapter adapter;

    public DiscoveryObserver(KodiPlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void accept(DiscoveredDevice device) {
        activity.devices.add(device);
        if (adapter != null) {
            // The device was added first, so the new row is size - 1; for example, the third
            // device is row 2.
            adapter.notifyItemInserted(activity.devices.size() - 1);
            return;
        }
        adapter = new DeviceListAdapter(activity);
        DeviceListModel model = new DeviceListModel();
        model.params.title = activity.getString(R.string.kodi_devices_title);
        // The model is also kept on the activity as its selection state.
        activity.selectionState = model;
        DeviceListModel.Delegate picker = activity.app.deviceInfo.isTv()
                ? new TVDialogFragmentDelegate() : new TouchDialogFragmentDelegate();
        picker.setModel(model);
        picker.setAdapter(adapter);
        ((DialogFragment) picker).show(activity.getSupportFragmentManager(), TAG);
    }
}
