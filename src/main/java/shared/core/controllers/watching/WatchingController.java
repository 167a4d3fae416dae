/*
 * start wires two streams: resume pings drive a background load whose list goes to pages and whose
 * emptiness goes to states, and item actions go to the presenter or to the actions output. load
 * reads the user's history rows, resolves each to the catalog's id and details, and sorts them by
 * last watched time. Controller's destroy ends both subscriptions.
 */
package shared.core.controllers.watching;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import allaRa.android.core.repositories.model.creativeWorks.IdsEntry;
import allaRa.android.core.repositories.model.creativeWorks.IdsEntryDao;
import allaRa.android.core.repositories.model.history.HistoryEntry;
import allaRa.core.presentation.Events;
import common.domain.model.media.MediaDetails;
import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subjects.BehaviorSubject;
import io.reactivex.subjects.PublishSubject;
import io.reactivex.subjects.Subject;
import media.android.common.AndroidAppState;
import shared.core.controllers.Controller;
import shared.core.models.media.MediaItem;

/**
 * The current user's history (HISTORY_ENTRY rows; the title is the id its ids set holds under the
 * catalog's id) with each title's details from the catalog, newest first; with the filter setting
 * on, only titles not watched to their end. Reloads on each ping of the session's resume events.
 */
public class WatchingController extends Controller {
    public static final int STATE_EMPTY = 1;
    public static final int STATE_READY = 2;

    public static class Outputs {
        /**
         * Behavior subjects keep the latest list and state for late subscribers; results and
         * updates are other names for the same subjects.
         */
        public final Subject<List<WatchingItem>> pages = BehaviorSubject.create();
        public final Subject<List<WatchingItem>> results = pages;
        public final Subject<Integer> states = BehaviorSubject.create();
        public final Subject<Integer> updates = states;
        /**
         * Messages and actions are publish subjects, so only current subscribers receive them.
         */
        public final Subject<String> messages = PublishSubject.create();
        /** A title to resume at its stored position (for a screen without a presenter). */
        public final Subject<WatchingItem> actions = PublishSubject.create();
    }

    public final Outputs outputs = new Outputs();
    public final Outputs streams = outputs;
    private final AndroidAppState app;
    private final WatchingSession session;

    public WatchingController(AndroidAppState app, WatchingSession session) {
        this.app = app;
        this.session = session;
    }

    public void start() {
        // startWith(true) runs the first load at once without waiting for a ping; switchMap drops
        // a load still running when a newer ping arrives, so only the latest result is published.
        disposables.add(session.resumeEvents.startWith(true)
                .switchMap(ping -> Observable.fromCallable(this::load).subscribeOn(Schedulers.io())
                        .onErrorResumeNext(error -> {
                            outputs.messages.onNext(String.valueOf(error.getMessage()));
                            return Observable.empty();
                        }))
                .subscribe(items -> {
                    outputs.pages.onNext(items);
                    outputs.states.onNext(items.isEmpty() ? STATE_EMPTY : STATE_READY);
                }));
        disposables.add(session.actions.subscribe(this::act));
    }

    /**
     * Play resumes the title on the link screen at its stored position; the other action opens the
     * link screen from the start. A screen without a presenter (TV) resumes through its own
     * player helper, from {@link Outputs#actions}.
     */
    private void act(Events<MediaItem> action) {
        // The cast requires the session to send only WatchingItems.
        WatchingItem item = (WatchingItem) action.value;
        if (session.getPresenter() == null) {
            outputs.actions.onNext(item);
        } else {
            session.getPresenter().openLinks(item.played(), action.kind == Events.PRIMARY ? item.watched : null);
        }
    }

    private List<WatchingItem> load() throws IOException {
        List<WatchingItem> items = new ArrayList<>();
        Long userId = app.setup.getUserId();
        // With no user there is nothing to look up, and the empty list leads to STATE_EMPTY.
        if (userId == null) {
            return items;
        }
        // The filter is read once per load, so toggling it takes effect on the next ping.
        boolean inProgressOnly = app.settings.filterSetting.isEnabled();
        String catalogId = app.catalog.getCatalog().id;
        for (HistoryEntry entry : app.database.getHistoryEntryDao().findByUserId(userId)) {
            IdsEntry id = entry.getIdsId() == null ? null : app.database.getIdsEntryDao().queryBuilder().where(
                    IdsEntryDao.Properties._IdsId.eq(entry.getIdsId()), IdsEntryDao.Properties.Key.eq(catalogId)).limit(1).unique();
            // History rows with no ids set, or with no id under the current catalog, are skipped.
            if (id == null) {
                continue;
            }
            // Any exception here ends the whole load, which then yields only a message.
            MediaDetails media = app.catalog.getDetails("media/" + id.getValue());
            // The stored total comes first; otherwise the catalog duration is scaled, so 45
            // becomes 2,700,000, and with neither the total is 0.
            long total = entry.getTotalDuration() != null ? entry.getTotalDuration()
                    : media.duration != null ? media.duration * 60000L : 0;
            WatchingItem item = new WatchingItem(media, orZero(entry.getWatchedDuration()), total,
                    orZero(entry.getLastWatched()), entry.getSeasonNumber(), entry.getEpisodeNumber());
            if (!inProgressOnly || !item.isFinished()) {
                items.add(item);
            }
        }
        // Newest first: times are compared in descending order, so a missing time, counted as 0,
        // comes after any positive one, and Long.compare cannot overflow the way subtraction can.
        items.sort((a, b) -> Long.compare(b.lastWatched, a.lastWatched));
        return items;
    }

    private static long orZero(Long value) {
        return value == null ? 0 : value;
    }
}
