package app.shared.presentation.recommendation;

import java.util.List;

import io.reactivex.Observable;
import io.reactivex.internal.functions.Functions;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subjects.PublishSubject;
import io.reactivex.subjects.Subject;
import media.android.common.AndroidAppState;
import shared.core.controllers.Controller;
import shared.core.models.HomeSection;

/** The home page: the current user's home sections. */
public class RecommendationsPresenter extends Controller {

    public static class Events {
        public final Subject<List<HomeSection>> sections = PublishSubject.create();
        public final Subject<HomeSection> sectionChanges = PublishSubject.create();
        public final Subject<HomeSection> removals = PublishSubject.create();
        public final Subject<HomeSection> additions = PublishSubject.create();
    }

    public final Events events = new Events();
    public final AndroidAppState core;
    public final RecommendationsView view;

    public RecommendationsPresenter(AndroidAppState core, RecommendationsView view) {
        this.core = core;
        this.view = view;
    }

    /** Emits the sections on {@code sections}, off the main thread. */
    public void load() {
        disposables.add(Observable.fromCallable(() -> view.getSource().getSections())
                .subscribeOn(Schedulers.io())
                .subscribe(events.sections::onNext, Functions.ON_ERROR_MISSING));
    }
}
