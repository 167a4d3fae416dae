/*
 * Drives the debrid screen: it finds the user's linked services, lists the chosen service's
 * downloads and a download's files, and answers the view's submissions. The view's streams are
 * subscribed in the constructor, and each handler runs on the thread the view emits on. Network
 * and database work goes through run, which works on the io scheduler and delivers results on the
 * main thread. load must finish and select a service first, since every request uses the service
 * field that select sets. Failures go to fail, where a 401 blocks the screen.
 */
package allaRa.core.presentation.debrid;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.Callable;
import java.util.stream.Collectors;

import allaRa.android.core.ActionHandler;
import allaRa.common.models.files.DebridFile;
import allaRa.common.models.playback.PlaybackAction;
import allaRa.common.models.playback.PlaybackRequest;
import allaRa.common.models.torrents.Torrent;
import allaRa.common.models.torrents.TorrentInfo;
import allaRa.common.models.tuples.Pair;
import allaRa.core.debrid.DebridClient;
import allaRa.core.debrid.DebridService;
import allaRa.core.model.debrid.DebridItem;
import allaRa.core.model.playback.PlayAction;
import allaRa.core.model.playback.PlayableMedia;
import allaRa.core.presentation.Events;
import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subjects.BehaviorSubject;
import io.reactivex.subjects.PublishSubject;
import io.reactivex.subjects.Subject;
import media.android.common.AndroidAppState;
import shared.core.controllers.Controller;

/**
 * The debrid screen's logic, through {@link DebridClient}: the user's linked debrid services, the
 * chosen one's downloads filtered by the search text, adding magnets, unrestricting links,
 * deleting, a download's files filtered by the file search text, and playing or downloading a file
 * (its unrestricted link) through the screen's action handler, whose player's watch time goes into
 * the history. Outputs come on the main thread.
 */
public class DebridPresenter extends Controller {
    /**
     * Error text published when no linked account has a usable service.
     */
    public static final String NO_SERVICE = "No debrid account linked";

    /** Search texts handed over: for the downloads (title, query) and the files (subtitle, fileQuery). */
    public static class Info implements Serializable {
        public String title;
        public String subtitle;
        public String query;
        public String fileQuery;
    }

    /** A submission's outcome: the added download's name or the direct link, or the service's error. */
    public static class Result {
        /**
         * Tells the service's error message apart from a successful name or link in text.
         */
        public final boolean failed;
        public final String text;

        Result(boolean failed, String text) {
            this.failed = failed;
            this.text = text;
        }
    }

    public static class Outputs {
        public final BehaviorSubject<List<DebridService>> services = BehaviorSubject.create();
        public final Subject<List<Torrent>> torrents = BehaviorSubject.create();
        public final Subject<Result> magnetResults = PublishSubject.create();
        /**
         * The same subject as magnetResults; unlockResult below is likewise the same subject as
         * linkResults.
         */
        public final Subject<Result> magnetResult = magnetResults;
        public final Subject<Boolean> magnetProgress = PublishSubject.create();
        public final Subject<Result> linkResults = PublishSubject.create();
        public final Subject<Result> unlockResult = linkResults;
        public final Subject<Boolean> unlockProgress = PublishSubject.create();
        /**
         * A PublishSubject, so a late subscriber sees no current loading state, unlike services
         * and torrents.
         */
        public final Subject<Boolean> loading = PublishSubject.create();
        public final Subject<String> errors = PublishSubject.create();
        public final Subject<Integer> deleteResults = PublishSubject.create();
        public final Subject<Integer> syncResults = PublishSubject.create();
        public final Subject<Pair<TorrentInfo, List<DebridFile>>> details = PublishSubject.create();
    }

    public final Outputs outputs = new Outputs();
    private final AndroidAppState core;
    private final DebridView view;
    private DebridService service;
    /**
     * The unfiltered downloads from the last refresh; the published list is derived from this and
     * query.
     */
    private List<Torrent> all = new ArrayList<>();
    private String query = "";
    /**
     * The last opened download's details, kept unfiltered so showFiles can reapply fileQuery.
     */
    private Pair<TorrentInfo, List<DebridFile>> files;
    private String fileQuery = "";
    /** The hoster link of the file played last. */
    private String played;

    public DebridPresenter(AndroidAppState core, DebridView view) {
        this.core = core;
        this.view = view;
        disposables.add(view.titleChanges.subscribe(event -> {
            query = String.valueOf(event.value);
            // Filters the cached list only and makes no request: "mat" with Matrix and Heat lists
            // only Matrix.
            outputs.torrents.onNext(filter(all, query));
        }));
        disposables.add(view.subtitleChanges.subscribe(event -> {
            fileQuery = String.valueOf(event.value);
            showFiles();
        }));
        disposables.add(view.magnetSubmissions.subscribe(event -> {
            // Progress turns on at once; submitted turns it off on success and on failure.
            outputs.magnetProgress.onNext(true);
            run(() -> client().addMagnet(service, event.value), name -> {
                submitted(outputs.magnetProgress, outputs.magnetResults, new Result(false, name));
                // After a magnet is added, the downloads are listed again with no count published.
                refresh(null, null);
            }, error -> submitted(outputs.magnetProgress, outputs.magnetResults, new Result(true, error.getMessage())));
        }));
        disposables.add(view.linkSubmissions.subscribe(event -> {
            outputs.unlockProgress.onNext(true);
            run(() -> client().unrestrict(service, event.value),
                    link -> submitted(outputs.unlockProgress, outputs.linkResults, new Result(false, link)),
                    error -> submitted(outputs.unlockProgress, outputs.linkResults, new Result(true, error.getMessage())));
        }));
        // Deletes one download at a time in a single background task. The first failure stops the
        // loop and goes to fail, and earlier deletions stay done without a refresh. On success the
        // list refreshes and deleteResults gets the number deleted, for example 3.
        disposables.add(view.deleteRequests.subscribe(event -> run(() -> {
            for (DebridItem item : event.value) {
                client().delete(service, item.id);
            }
            return event.value.size();
        }, count -> refresh(outputs.deleteResults, count), this::fail)));
        disposables.add(view.subtitleResults.subscribe(event -> {
            // Only an ActionHandler receives subtitles, and its list is replaced rather than
            // appended to.
            if (view.getActionHandler() instanceof ActionHandler) {
                ((ActionHandler) view.getActionHandler()).subtitles.clear();
                ((ActionHandler) view.getActionHandler()).subtitles.addAll(event.value);
            }
        }));
        // A click first unrestricts the file's hoster link in the background; the direct link it
        // returns is what gets played or downloaded.
        disposables.add(view.fileClicks.subscribe(event -> run(() -> client().unrestrict(service, event.value.link), link -> {
            // Remembers the hoster link, not the direct one, so the history records the hoster
            // link.
            played = event.value.link;
            // A secondary event downloads; any other kind plays.
            PlaybackAction action = event.kind == Events.SECONDARY ? PlaybackAction.Download : PlaybackAction.Play;
            // A touch screen's perform keeps the player state its 1000 result needs.
            if (view.getPlaybackHandler() != null) {
                // Maps by constant name, which needs a PlayAction of the same name; Play and
                // Download both have one.
                view.getPlaybackHandler().perform(PlayAction.valueOf(action.name()), new PlayableMedia(event.value.name, link));
            } else {
                // With no playback handler, the action handler gets a plain PlaybackRequest
                // instead.
                view.getActionHandler().handle(action, new PlaybackRequest(event.value.name, link));
            }
        }, this::fail)));
        // Player results are ignored until a file has been played. Each result records the service
        // name, the hoster link, the watch time and the length, and the return value is not used.
        disposables.add(view.playerResults.filter(event -> played != null).subscribe(event -> run(() -> core.userData.history
                .record(service.name, played, null, null, event.value.watchTime, event.value.length) != null, recorded -> {}, this::fail)));
        // Opening a download fetches its files, keeps them unfiltered and shows them through the
        // file filter.
        disposables.add(view.torrentClicks.subscribe(event -> run(() -> client().files(service, event.value.id), details -> {
            files = details;
            showFiles();
        }, this::fail)));
    }

    /** Finds the user's debrid services and lists the first one's downloads; with none, the screen ends. */
    public void load() {
        // A null user id gives no services, which takes the no-service path.
        run(() -> DebridClient.services(core.database, core.setup.getUserId()), services -> {
            outputs.services.onNext(services);
            if (services.isEmpty()) {
                outputs.errors.onNext(NO_SERVICE);
            } else {
                // Index 0 is the account with the lowest type, since services sorts by type.
                select(0);
            }
            // Runs after select has started its request: 1 with services, 0 without.
            view.onFinished(services.isEmpty() ? 0 : 1);
        }, this::fail);
    }

    /** Lists the downloads of the user's service at this index. */
    public void select(int index) {
        // Needs services already published by load and an index within that list; otherwise this
        // throws.
        service = outputs.services.getValue().get(index);
        refresh(null, null);
    }

    /** Lists the downloads again; syncResults gets their count. */
    public void sync() {
        refresh(outputs.syncResults, null);
    }

    /** Lists the service's downloads; then done (if any) gets count, else how many there are. */
    private void refresh(Subject<Integer> done, Integer count) {
        // Loading turns true before the request and false on both outcomes.
        outputs.loading.onNext(true);
        run(() -> client().torrents(service), torrents -> {
            outputs.loading.onNext(false);
            all = torrents;
            outputs.torrents.onNext(filter(all, query));
            if (done != null) {
                // A given count, such as the number deleted, is passed on; otherwise the full
                // unfiltered download count is sent, as sync uses.
                done.onNext(count != null ? count : torrents.size());
            }
        }, error -> {
            outputs.loading.onNext(false);
            fail(error);
        });
    }

    private void submitted(Subject<Boolean> progress, Subject<Result> results, Result result) {
        progress.onNext(false);
        results.onNext(result);
    }

    private void showFiles() {
        if (files != null) {
            // Publishes nothing until a download has been opened; the TorrentInfo is kept and only
            // the files are filtered.
            outputs.details.onNext(new Pair<>(files.first, files.second.stream().filter(f -> matches(f.name, fileQuery)).collect(Collectors.toList())));
        }
    }

    private static List<Torrent> filter(List<Torrent> torrents, String query) {
        return torrents.stream().filter(t -> matches(t.name, query)).collect(Collectors.toList());
    }

    private static boolean matches(String name, String query) {
        // A case-insensitive substring match on the trimmed query, so " HEAT " matches "heat.mkv"
        // and a blank query matches every name.
        return name.toLowerCase(Locale.ROOT).contains(query.trim().toLowerCase(Locale.ROOT));
    }

    /** The service refusing the account (401) blocks the screen; other failures are shown. */
    private void fail(Throwable error) {
        if (error instanceof DebridClient.Failure && ((DebridClient.Failure) error).status == 401) {
            view.getNavigator().onBlocked();
        } else {
            // String.valueOf turns a null message into the text "null", since a subject cannot
            // emit null.
            outputs.errors.onNext(String.valueOf(error.getMessage()));
        }
    }

    private DebridClient client() {
        // A new client per request reads the current base address, so a changed setting applies
        // from the next call.
        return new DebridClient(core.settings.general.getDebridUrl());
    }

    /** The work in the background, its outcome on the main thread. */
    private <T> void run(Callable<T> work, Consumer<T> onResult, Consumer<Throwable> onError) {
        // Tracking the subscription in disposables lets disposing the controller drop pending
        // results.
        disposables.add(Single.fromCallable(work).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(onResult, onError));
    }
}
