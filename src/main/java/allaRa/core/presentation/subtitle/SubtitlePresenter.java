/*
 * Runs subtitle searches and downloads on the app's download service executor and publishes
 * results, finished downloads, errors and a loading flag. Searches come from the view's
 * searchRequests or from load(), and always use the language stored in the current request. A
 * download writes each subtitle into a subtitles folder under the storage root, then emits the
 * whole list once.
 */
package allaRa.core.presentation.subtitle;

import java.io.File;
import java.io.Serializable;
import java.util.List;

import allaRa.core.model.subtitle.Subtitle;
import io.reactivex.subjects.BehaviorSubject;
import io.reactivex.subjects.PublishSubject;
import io.reactivex.subjects.Subject;
import media.android.common.AndroidAppState;
import media.shared.services.subtitles.SubtitleClient;
import shared.core.controllers.Controller;

/** Subtitle screen logic: searches the provider (title, language) and downloads into {@code <storage>/subtitles}. */
public class SubtitlePresenter extends Controller {

    /**
     * language is not final, so it can change between searches; search() reads it on every call.
     */
    public static class Request implements Serializable {
        public final String query;
        public String language;

        public Request(String query, String language) {
            this.query = query;
            this.language = language;
        }
    }

    public static class Outputs {
        /**
         * downloaded is the same subject as downloads, and messages below is the same subject as
         * errors.
         */
        public final Subject<List<Subtitle>> results = BehaviorSubject.create(), downloads = PublishSubject.create(), downloaded = downloads;
        public final Subject<Boolean> loading = BehaviorSubject.createDefault(false);
        public final Subject<String> errors = PublishSubject.create(), messages = errors;
    }

    public final Outputs outputs = new Outputs();
    /**
     * The default request has an empty query and a null language and is used until load() replaces
     * it. search() passes the language to the client even when it is null.
     */
    public Request request = new Request("", null);
    private final AndroidAppState core;
    private final SubtitleClient client;

    public SubtitlePresenter(AndroidAppState core, SubtitleView view) {
        this.core = core;
        client = new SubtitleClient(core.settings.general::getBackendUrl);
        // Searches from the view keep the current request's language and do not replace the
        // request.
        disposables.add(view.searchRequests.subscribe(event -> search(event.value)));
        disposables.add(view.downloadRequests.subscribe(event -> download(event.value)));
    }

    public void load(Request request) {
        // A null request is ignored and leaves the previous one in place.
        if (request != null) {
            this.request = request;
            search(request.query);
        }
    }

    public void search(String query) {
        // The language is read now, on the caller's thread, so a later change to the request does
        // not affect this search.
        String language = request.language;
        run(() -> outputs.results.onNext(client.search(query, language)));
    }

    public void download(List<Subtitle> subtitles) {
        // If a download throws inside the loop, the later subtitles are skipped, downloads is not
        // emitted and the message goes to errors.
        File folder = new File(core.storage.rootPath, "subtitles");
        run(() -> {
            for (Subtitle subtitle : subtitles) {
                client.download(subtitle, folder);
            }
            outputs.downloads.onNext(subtitles);
        });
    }

    private void run(io.reactivex.functions.Action work) {
        outputs.loading.onNext(true);
        // The catch covers every Exception, so loading is set back to false after the work either
        // finishes or fails.
        core.services.downloadService.execute(() -> {
            try {
                work.run();
            } catch (Exception e) {
                outputs.errors.onNext(String.valueOf(e.getMessage()));
            }
            outputs.loading.onNext(false);
        });
    }
}
