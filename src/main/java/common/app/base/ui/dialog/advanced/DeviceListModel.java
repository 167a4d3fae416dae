/*
 * Groups a picker's shown data and callbacks. Params carries the title, message and listener;
 * Listener hears resume and dismiss; Delegate receives the model and a row adapter; DeviceItem
 * describes one row.
 */
package common.app.base.ui.dialog.advanced;

import androidx.recyclerview.widget.RecyclerView;

/** A list of devices to choose from, with a title and a message, shown by a {@link Delegate}. */
public class DeviceListModel {
    /**
     * Created along with the model and never replaced; its fields are mutable and start null.
     */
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

    /** One row: its key (a device's name), and its icon and title (a string id) or label. */
    public static class DeviceItem {
        public final String name;
        public int icon;
        /**
         * A string id, 0 when unset. DisplayMappers.showMenu adds it to titleRes and falls back to
         * label when the sum is 0.
         */
        public int title;
        public int iconRes;
        public int titleRes;
        public CharSequence label;

        public DeviceItem(String name) {
            this.name = name;
        }
    }
}
