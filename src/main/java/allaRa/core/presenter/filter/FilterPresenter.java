/*
 * When load() is called, fetches the catalog's filters on an IO thread and publishes them,
 * together with a flag saying whether any exist, a loading flag and errors. The catalog comes from
 * the session passed to the constructor.
 */
package allaRa.core.presenter.filter;

import java.io.IOException;
import java.util.List;

import app.android.common.ui.sessions.RecommendationSession;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subjects.BehaviorSubject;
import io.reactivex.subjects.PublishSubject;
import io.reactivex.subjects.Subject;
import media.shared.services.catalog.client.CatalogClient;
import shared.core.controllers.Controller;

/** The filter drawer's criteria: the catalog's filters ({@code sections}) and whether there are any ({@code filters}). */
public class FilterPresenter extends Controller {

    public static class State {
        public final Subject<List<CatalogClient.Filter>> sections = BehaviorSubject.create();
        public final Subject<Boolean> filters = BehaviorSubject.create();
        /**
         * Has no first value, so subscribers see nothing until the first load() sets it to true.
         */
        public final Subject<Boolean> loading = BehaviorSubject.create();
        public final Subject<String> errors = PublishSubject.<String>create().toSerialized();
    }

    public final State state = new State();
    private final CatalogClient catalog;

    public FilterPresenter(RecommendationSession lifecycle, FilterRouterProvider provider) {
        this.catalog = lifecycle.core.catalog;
    }

    public void load(Object info) {
        state.loading.onNext(true);
        // Scheduled directly on the IO scheduler and kept in disposables; all emissions happen on
        // that thread.
        disposables.add(Schedulers.io().scheduleDirect(() -> {
            try {
                List<CatalogClient.Filter> filters = catalog.getFilters();
                state.sections.onNext(filters);
                state.filters.onNext(!filters.isEmpty());
            } catch (IOException e) {
                state.filters.onNext(false);
                state.errors.onNext(e.getMessage());
            }
            // Reached after a success or a caught IOException.
            state.loading.onNext(false);
        }));
    }
}
