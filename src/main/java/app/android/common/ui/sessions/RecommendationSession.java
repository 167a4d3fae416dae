package app.android.common.ui.sessions;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;

import allaRa.android.core.AndroidApp;
import allaRa.android.core.lifecycle.PendingTaskQueue;
import app.core.SectionSource;
import io.reactivex.Observable;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.subjects.PublishSubject;
import media.android.common.AndroidAppState;
import shared.core.controllers.Controller;

/**
 * A screen's host: runs its posted tasks once the fragment's view exists (on start) and, when the
 * fragment is destroyed, disposes its subscriptions and its attached logic.
 */
public class RecommendationSession {
    public final AndroidAppState core = AndroidApp.instance.appState;
    public final PendingTaskQueue tasks = new PendingTaskQueue();
    public final CompositeDisposable disposables = new CompositeDisposable();
    private final PublishSubject<Boolean> destroyed = PublishSubject.create();

    public SectionSource source() {
        return core.homeSections;
    }

    public void attach(Fragment fragment, Object... controllers) {
        fragment.getLifecycle().addObserver((LifecycleEventObserver) (owner, event) -> {
            if (event == Lifecycle.Event.ON_START) {
                tasks.resume();
            } else if (event == Lifecycle.Event.ON_DESTROY) {
                destroyed.onNext(true);
                disposables.clear();
                for (Object controller : controllers) {
                    if (controller instanceof Controller) {
                        ((Controller) controller).destroy();
                    }
                }
            }
        });
    }

    /** The observable, ending when the fragment is destroyed. */
    public <T> Observable<T> bindObservable(Observable<T> observable) {
        return observable.takeUntil(destroyed);
    }
}
