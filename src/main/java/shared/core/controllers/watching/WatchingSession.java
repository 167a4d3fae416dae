/*
 * Holds the streams that a watching screen and its logic share: a boolean ping that asks for a
 * reload, and the user's actions on listed titles. Both subjects are serialized, so several
 * threads may feed them. The base getters return null.
 */
package shared.core.controllers.watching;

import allaRa.core.Navigator;
import allaRa.core.presentation.Events;
import io.reactivex.subjects.PublishSubject;
import io.reactivex.subjects.Subject;
import shared.core.BasePresenter;
import shared.core.models.media.MediaItem;

/** What the watching screen gives its logic: its navigator, a ping to reload, the user's actions. */
public abstract class WatchingSession {
    public final Subject<Boolean> resumeEvents = PublishSubject.<Boolean>create().toSerialized();
    /**
     * This is the same subject object as resumeEvents, so a value sent on either one reaches the
     * subscribers of both.
     */
    public final Subject<Boolean> events = resumeEvents;
    public final Subject<Events<MediaItem>> actions = PublishSubject.<Events<MediaItem>>create().toSerialized();

    public BasePresenter getPresenter() {
        return null;
    }

    public Navigator getNavigator() {
        return null;
    }
}
