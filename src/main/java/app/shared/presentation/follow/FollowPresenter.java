/*
 * Holds the follow tab's outgoing event streams for a screen to subscribe to. The screen builds it
 * with its settings and view, then calls load with the tab's Info from
 * RecommendationCollectionsPresenter. The five subjects in Events are all the state it shares with
 * callers.
 */
package app.shared.presentation.follow;

import app.android.core.AppSettings;
import app.shared.presentation.recommendation.RecommendationCollectionsPresenter;
import io.reactivex.subjects.PublishSubject;
import io.reactivex.subjects.Subject;
import shared.core.controllers.Controller;

/**
 * What the user follows, for a home tab. The app's backend offers no follow service yet, so a
 * load finds nothing and none of the events is sent.
 */
public class FollowPresenter extends Controller {

    /**
     * Every subject is a serialized PublishSubject, so emissions from several threads reach
     * observers one at a time, and an observer sees only what is sent after it subscribes.
     */
    public static class Events {
        /** A followed title changed. */
        public final Subject<Object> updateEvents = PublishSubject.create().toSerialized();
        /** The followed titles. */
        public final Subject<Object> dataEvents = PublishSubject.create().toSerialized();
        /** A status text. */
        public final Subject<String> statusEvents = PublishSubject.<String>create().toSerialized();
        /** A message for the user. */
        public final Subject<String> messageEvents = PublishSubject.<String>create().toSerialized();
        /** The tab's rows should be loaded again. */
        public final Subject<Object> refreshEvents = PublishSubject.create().toSerialized();
    }

    public final Events events = new Events();

    public FollowPresenter(AppSettings settings, FollowView view) {
    }

    public void load(RecommendationCollectionsPresenter.Info info) {
    }
}
