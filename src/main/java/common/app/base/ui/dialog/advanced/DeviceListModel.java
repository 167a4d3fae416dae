package common.app.base.ui.dialog.advanced;

import androidx.recyclerview.widget.RecyclerView;

/** A list of devices to choose from, with a title and a message, shown by a {@link Delegate}. */
public class DeviceListModel {
    public final Params params = new Params();

    public static class Params {
        public CharSequence title;
        public CharSequence message;
        public Listener listener;
    }

    public interface Listener {
        void onResumed(DeviceListModel model);

        void onDismissed(DeviceListModel model);
    }

    /** The dialog that shows the model. */
    public interface Delegate {
        void setModel(DeviceListModel model);

        void setAdapter(RecyclerView.Adapter<RecyclerView.ViewHolder> adapter);
    }

    /** One row: the device's name. */
    public static class DeviceItem {
        public final String title;

        public DeviceItem(String title) {
            this.title = title;
        }
    }
}
