package allaRa.android.tv.ui.activities.debrid;

import java.util.List;

import allaRa.core.debrid.DebridService;

import io.reactivex.functions.Consumer;

/** The user's debrid services: the first is browsed, then a link handed over is opened. */
public class ServicesConsumer implements Consumer<List<DebridService>> {
    private final DebridBrowserActivity activity;

    public ServicesConsumer(DebridBrowserActivity activity) {
        this.activity = activity;
    }

    @Override
    public void accept(List<DebridService> value) {
        activity.items = value;
        activity.currentIndex = 0;
        if (!value.isEmpty() && activity.pendingUri != null) {
            activity.processPendingLink();
        }
    }
}
