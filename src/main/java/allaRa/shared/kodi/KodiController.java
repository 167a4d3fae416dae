/*
 * Holds the subjects that carry boxes, streams, remote keys, player buttons and errors between
 * screen, service and session. Each is a serialized publish subject, so any thread may emit, and
 * only subscribers present at that moment receive an item.
 */
package allaRa.shared.kodi;

import io.reactivex.subjects.PublishSubject;
import io.reactivex.subjects.Subject;

/** What the screen and the service ask of a session: the box, the stream, the remote's keys and the player buttons. */
public abstract class KodiController {
    public final Subject<KodiConfig> configs = PublishSubject.<KodiConfig>create().toSerialized();
    public final Subject<PlaybackInfo> playbackInfos = PublishSubject.<PlaybackInfo>create().toSerialized();
    public final Subject<String> inputCommands = PublishSubject.<String>create().toSerialized();
    public final Subject<Integer> playerCommands = PublishSubject.<Integer>create().toSerialized();
    public final Subject<Throwable> errors = PublishSubject.<Throwable>create().toSerialized();
}
