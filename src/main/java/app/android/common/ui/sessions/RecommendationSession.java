/*
 * Ties a screen's work to a fragment's lifecycle through one observer. ON_START resumes the shared
 * task queue and ON_STOP marks it inactive. ON_DESTROY signals the destroyed subject, disposes the
 * composite and destroys any Controllers among the logic objects. Streams passed through
 * bindObservable end on that same signal. lifecycle and onReady are aliases of this object and of
 * tasks, so every caller works with one queue.
 */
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
 * A screen host: follows the fragment it is attached to, runs its ready tasks once the fragment
 * has started, and on its destruction disposes the screen's subscriptions and destroys its logic.
 */
public class RecommendationSession {
    /**
     * Read from the app singleton when the session is constructed, so AndroidApp.instance must
     * already be set by then.
     */
    public final AndroidAppState core = AndroidApp.instance.appState;
    public final RecommendationSession lifecycle = this;
    public final PendingTaskQueue tasks = new PendingTaskQueue();
    public final PendingTaskQueue onReady = tasks;
    public final CompositeDisposable disposables = new CompositeDisposable();
    /**
     * Emits once on ON_DESTROY, and takeUntil in bindObservable listens for that emission.
     */
    private final PublishSubject<Object> destroyed = PublishSubject.create();

    public SectionSource source() {
        return core.homeSections;
    }

    /**
     * Each call adds another observer, so call it once per fragment. Only logic objects that are
     * Controllers get destroyed; the others are passed over.
     */
    public void attach(Fragment fragment, Object... logic) {
        fragment.getLifecycle().addObserver((LifecycleEventObserver) (owner, event) -> {
            if (event == Lifecycle.Event.ON_START) {
                // Runs on every start, including a start that follows a stop.
                tasks.resume();
            } else if (event == Lifecycle.Event.ON_STOP) {
                // Marks the queue inactive while the fragment is stopped; the next ON_START
                // resumes it.
                tasks.active = false;
            } else if (event == Lifecycle.Event.ON_DESTROY) {
                // Signals first, so bound streams end before the composite's subscriptions are
                // disposed and before the Controllers are destroyed.
                destroyed.onNext(event);
                disposables.dispose();
                for (Object each : logic) {
                    if (each instanceof Controller) {
                        ((Controller) each).destroy();
                    }
                }
            }
        });
    }

    /** The stream, ended when the host is destroyed. */
    public <T> Observable<T> bindObservable(Observable<T> observable) {
        return observable.takeUntil(destroyed);
    }
}
