/*
 * Holds the update screen's shared state: the app state whose storage root downloads go to, the
 * view that supplies requests, and the output subjects that the download consumer writes to. Both
 * subjects are serialized, so onNext calls from more than one thread are delivered one at a time.
 */
package media.core.presenters.update;

import java.io.File;

import io.reactivex.subjects.PublishSubject;
import io.reactivex.subjects.Subject;
import media.android.common.AndroidAppState;
import shared.core.controllers.Controller;

/**
 * The update screen's logic: a download requested through the view ({@link DownloadRequestConsumer})
 * reports its percent on {@code outputs.progress} and its start and end on {@code outputs.status}.
 */
public class UpdatePresenter extends Controller {

    /** A download that started (no file, no error), ended with its file, or failed. */
    public static class Status {
        public final File file;
        public final Exception error;

        Status(File file, Exception error) {
            this.file = file;
            this.error = error;
        }

        /**
         * The consumer never sends a file and an error together, so only the start status has both
         * fields null.
         */
        public boolean isStarted() {
            return file == null && error == null;
        }
    }

    public static class Outputs {
        /**
         * Whole percents from 0 to 100, sent only when the value changes.
         */
        public final Subject<Integer> progress = PublishSubject.<Integer>create().toSerialized();
        public final Subject<Status> status = PublishSubject.<Status>create().toSerialized();
    }

    public final Outputs outputs = new Outputs();
    public final AndroidAppState core;
    public final UpdateView view;

    public UpdatePresenter(AndroidAppState core, UpdateView view) {
        this.core = core;
        this.view = view;
    }
}
