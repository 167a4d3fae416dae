/*
 * Runs catalog searches for a screen's SearchActions, with all subscriptions made in start. search
 * and loadMore both run on RxJava's single-thread scheduler, so they never overlap and can share
 * page, loaded and more without locks. latest is written on the emitting thread before that hop,
 * which lets a queued or running search see that a newer query has arrived and drop its outcome.
 */
package app.common.presentation.search;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import allaRa.core.presentation.Events;
import common.domain.model.media.MediaInfo;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subjects.PublishSubject;
import io.reactivex.subjects.Subject;
import media.android.common.AndroidAppState;
import media.core.models.media.Media;
import media.shared.services.catalog.client.CatalogClient;
import shared.core.controllers.Controller;
import shared.core.models.media.MediaItem;

/**
 * Searches the catalog for each query: the first page on {@code results} (and the status), each
 * further page asked for on {@code updates}; only the latest query's. A tap opens the title, a
 * long press its links.
 */
public class SearchPresenter extends Controller {
    public static final int STATUS_FAILED = -1;
    public static final int STATUS_LOADING = 1;
    public static final int STATUS_DONE = 2;
    public static final int STATUS_EMPTY = 3;

    public static class Outputs {
        public final Subject<List<MediaItem>> results = PublishSubject.<List<MediaItem>>create().toSerialized();
        public final Subject<List<MediaItem>> updates = PublishSubject.<List<MediaItem>>create().toSerialized();
        public final Subject<Integer> status = PublishSubject.<Integer>create().toSerialized();
    }

    public final Outputs outputs = new Outputs();
    private final CatalogClient catalog;
    private final SearchActions actions;
    /**
     * Volatile because it is written on the query's emitting thread and read on the single
     * scheduler.
     */
    private volatile String latest;
    private int page;
    /**
     * Counts the items delivered for the latest query; loadMore compares the screen's count to it,
     * so each page is requested only once.
     */
    private int loaded;
    private boolean more;

    public SearchPresenter(AndroidAppState core, SearchActions actions) {
        this.catalog = core.catalog;
        this.actions = actions;
    }

    public void start() {
        // doOnNext runs before observeOn, so latest already holds a newer query while an older one
        // still waits in the queue.
        disposables.add(actions.query.doOnNext(q -> latest = q).observeOn(Schedulers.single()).subscribe(this::search));
        disposables.add(actions.loadMore.observeOn(Schedulers.single()).subscribe(this::loadMore));
        disposables.add(actions.itemClick.subscribe(this::open));
    }

    /** A tap opens the title's page, a long press (secondary) its links. */
    private void open(Events<?> event) {
        if (event.kind == Events.SECONDARY) {
            actions.getRouter().openLinks(((MediaItem) event.value).media);
        } else {
            actions.getRouter().openDetails(((MediaItem) event.value).media);
        }
    }

    private void search(String query) {
        // Skips queries superseded while queued: typing "a" then "ab" quickly searches only "ab"
        // if "a" had not started yet.
        if (!query.equals(latest)) {
            return;
        }
        outputs.status.onNext(STATUS_LOADING);
        try {
            CatalogClient.Page first = catalog.search(query, 1);
            // A newer query may arrive during the network call; this page is then discarded
            // without touching the paging state.
            if (!query.equals(latest)) {
                return;
            }
            page = 1;
            more = first.hasMore();
            loaded = first.items.size();
            outputs.results.onNext(wrap(first.items));
            outputs.status.onNext(first.items.isEmpty() ? STATUS_EMPTY : STATUS_DONE);
        } catch (IOException e) {
            // On failure the screen gets an empty list, and more is set to false so loadMore asks
            // for nothing further.
            more = false;
            outputs.results.onNext(new ArrayList<>());
            outputs.status.onNext(STATUS_FAILED);
        }
    }

    /** {@code count}: the items the screen holds; asks once per page. */
    private void loadMore(int count) {
        String query = latest;
        // For example, with 20 loaded, a count of 20 fetches page 2; a repeated 20 after page 2
        // raised loaded to 40 is ignored.
        if (!more || query == null || count != loaded) {
            return;
        }
        try {
            CatalogClient.Page next = catalog.search(query, page + 1);
            // A page for a superseded query is dropped, leaving page, more and loaded as they
            // were.
            if (query.equals(latest)) {
                page++;
                more = next.hasMore();
                loaded += next.items.size();
                outputs.updates.onNext(wrap(next.items));
            }
        } catch (IOException e) {
            outputs.status.onNext(STATUS_FAILED);
        }
    }

    /**
     * Wraps each catalog MediaInfo in a Media, keeping catalog order.
     */
    private static List<MediaItem> wrap(List<MediaInfo> items) {
        List<MediaItem> result = new ArrayList<>();
        for (MediaInfo info : items) {
            result.add(new Media(info));
        }
        return result;
    }
}
