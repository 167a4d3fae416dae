/*
 * Shows the activity's device list as plain text rows. The row count comes from devices, each
 * row's text from the mapped list at the same index, and each row gets a click listener bound to
 * its position.
 */
package allaRa.android.core.services.videoPlayers.supported.kodiPlayer;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

/** The device picker's rows: one per box found; a tap plays on it. */
public class DeviceListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final KodiPlayerActivity activity;

    public DeviceListAdapter(KodiPlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // An anonymous ViewHolder is enough because each row is a bare TextView from
        // simple_list_item_1.
        return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(android.R.layout.simple_list_item_1, parent, false)) { };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((TextView) holder.itemView).setText(activity.mapDevices().get(position).name);
        holder.itemView.setOnClickListener(new DeviceClickListener(activity, position));
    }

    @Override
    public int getItemCount() {
        // Must stay in step with mapDevices, which is read at the same positions.
        return activity.devices.size();
    }
}
