/*
 * Gives the playlist logic the screen's Platform and a stream of refresh signals.
 */
package app.shared.presentation.playlist;

import app.shared.Platform;
import io.reactivex.subjects.PublishSubject;
import io.reactivex.subjects.Subject;

/** What the screen gives its playlist logic; {@link #updates} asks it to refresh. */
public abstract class PlaylistView {
    /**
     * Serialized, so any thread may call onNext; values reach PlaylistPresenter only after its
     * load has subscribed.
     */
    public final Subject<Boolean> updates = PublishSubject.<Boolean>create().toSerialized();

    public abstract Platform getPlatform();
}
