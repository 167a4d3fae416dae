package allaRa.core.presentation.debrid;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.Callable;

import allaRa.common.models.files.DebridFile;
import allaRa.common.models.torrents.Torrent;
import allaRa.common.models.torrents.TorrentInfo;
import allaRa.common.models.tuples.Pair;
import allaRa.core.debrid.DebridClient;
import allaRa.core.debrid.DebridService;
import allaRa.core.model.debrid.DebridItem;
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
 * The debrid screen's logic: the user's linked debrid services (ACCOUNT rows), the downloads of
 * the chosen one filtered by the search text, adding magnets, unrestricting links, deleting and
 * a torrent's files, all through {@link DebridClient}.
 */
public class DebridPresenter extends Controller {

    /** What the caller hands over: a search text for the downloads and one for the files. */
    public static class Info implements Serializable {
        public String title;
        public String subtitle;
        public String query;
        public String fileQuery;
    }

    /** The outcome of a submission: the new download's name or the direct link, or the service's error. */
    public static class Result {
        public final boolean failed;
        public final String text;

        public Result(boolean failed, String text) {
            this.failed = failed;
            this.text = text;
        }
    }

    public static class Outputs {
        public final BehaviorSubject<List<DebridService>> services = BehaviorSubject.create();
        public final Subject<List<Torrent>> torrents = BehaviorSubject.<List<Torrent>>create().toSerialized();
        public final Subject<Result> magnetResults = PublishSubject.<Result>create().toSerialized();
        public final Subject<Result> magnetResult = magnetResults;
        public final Subject<Boolean> magnetProgress = PublishSubject.<Boolean>create().toSerialized();
        public final Subject<Result> linkResults = PublishSubject.<Result>create().toSerialized();
        public final Subject<Result> unlockResult = linkResults;
        public final Subject<Boolean> unlockProgress = PublishSubject.<Boolean>create().toSerialized();
        public final Subject<Boolean> loading = PublishSubject.<Boolean>create().toSerialized();
        public final Subject<String> errors = PublishSubject.<String>create().toSerialized();
        public final Subject<Integer> deleteResults = PublishSubject.<Integer>create().toSerialized();
        public final Subject<Integer> syncResults = PublishSubject.<Integer>create().toSerialized();
        public final Subject<Pair<TorrentInfo, List<DebridFile>>> details = PublishSubject.<Pair<TorrentInfo, List<DebridFile>>>create().toSerialized();
    }

    public final Outputs outputs = new Outputs();
    private final AndroidAppState core;
    private final DebridView view;
    private volatile DebridService service;
    private volatile List<Torrent> all = new ArrayList<>();
    private volatile String query = "";
    private volatile Pair<TorrentInfo, List<DebridFile>> files;
    private volatile String fileQuery = "";

    public DebridPresenter(AndroidAppState core, DebridView view) {
        this.core = core;
        this.view = view;
        disposables.add(view.titleChanges.subscribe(event -> {
            query = event.value == null ? "" : event.value;
            outputs.torrents.onNext(filter(all, query));
        }));
        disposables.add(view.subtitleChanges.subscribe(event -> {
            fileQuery = event.value == null ? "" : event.value;
            showFiles();
        }));
        disposables.add(view.magnetSubmissions.subscribe(event -> {
            outputs.magnetProgress.onNext(true);
            run(() -> client().addMagnet(service, event.value), id -> {
                outputs.magnetProgress.onNext(false);
                outputs.magnetResults.onNext(new Result(false, id));
                refresh(null, null);
            }, error -> {
                outputs.magnetProgress.onNext(false);
                outputs.magnetResults.onNext(new Result(true, error.getMessage()));
            });
        }));
        disposables.add(view.linkSubmissions.subscribe(event -> {
            outputs.unlockProgress.onNext(true);
            run(() -> client().unrestrict(service, event.value), link -> {
                outputs.unlockProgress.onNext(false);
                outputs.linkResults.onNext(new Result(false, link));
            }, error -> {
                outputs.unlockProgress.onNext(false);
                outputs.linkResults.onNext(new Result(true, error.getMessage()));
            });
        }));
        disposables.add(view.deleteRequests.subscribe(event -> run(() -> {
            for (DebridItem item : event.value) {
                client().delete(service, item.id);
            }
            return event.value.size();
        }, count -> refresh(outputs.deleteResults, count), this::fail)));
        disposables.add(view.torrentClicks.subscribe(event -> run(() -> client().files(service, event.value.id), details -> {
            files = details;
            showFiles();
        }, this::fail)));
    }

    /** Finds the user's debrid services and lists the downloads of the first. */
    public void load() {
        run(() -> DebridClient.services(core.database, core.setup.getUserId()), services -> {
            outputs.services.onNext(services);
            if (services.isEmpty()) {
                outputs.errors.onNext("No debrid account linked");
                view.onFinished(0);
            } else {
                view.onFinished(1);
                select(0);
            }
        }, this::fail);
    }

    /** Lists the downloads of the user's service at this index. */
    public void select(int index) {
        service = outputs.services.getValue().get(index);
        refresh(null, null);
    }

    /** Lists the downloads again from the service. */
    public void sync() {
        refresh(outputs.syncResults, null);
    }

    /** Fetches the current service's downloads and shows them; then tells done (if any) the count, else how many there are. */
    private void refresh(Subject<Integer> done, Integer count) {
        outputs.loading.onNext(true);
        run(() -> client().torrents(service), torrents -> {
            outputs.loading.onNext(false);
            all = torrents;
            outputs.torrents.onNext(filter(all, query));
            if (done != null) {
                done.onNext(count != null ? count : torrents.size());
            }
        }, error -> {
            outputs.loading.onNext(false);
            fail(error);
        });
    }

    private void showFiles() {
        Pair<TorrentInfo, List<DebridFile>> details = files;
        if (details != null) {
            List<DebridFile> shown = new ArrayList<>();
            for (DebridFile file : details.second) {
                if (matches(file.name, fileQuery)) {
                    shown.add(file);
                }
            }
            outputs.details.onNext(new Pair<>(details.first, shown));
        }
    }

    private static List<Torrent> filter(List<Torrent> torrents, String query) {
        List<Torrent> shown = new ArrayList<>();
        for (Torrent torrent : torrents) {
            if (matches(torrent.name, query)) {
                shown.add(torrent);
            }
        }
        return shown;
    }

    private static boolean matches(String name, String query) {
        return name.toLowerCase(Locale.ROOT).contains(query.trim().toLowerCase(Locale.ROOT));
    }

    /** A refused account ends the screen through the navigator; other failures are shown. */
    private void fail(Throwable error) {
        if (error instanceof DebridClient.Failure && ((DebridClient.Failure) error).status == 401) {
            view.getNavigator().onBlocked();
        } else {
            outputs.errors.onNext(String.valueOf(error.getMessage()));
        }
    }

    private DebridClient client() {
        return new DebridClient(core.settings.general.getDebridUrl());
    }

    private <T> void run(Callable<T> work, Consumer<T> onResult, Consumer<Throwable> onError) {
        disposables.add(Single.fromCallable(work).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(onResult, onError));
    }
}
