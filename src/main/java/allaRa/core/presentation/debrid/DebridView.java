/*
 * Declares the debrid screen's input streams and the ports DebridPresenter calls back through.
 * Some fields are other names for one subject, so emitting on either reaches the same handler.
 * These are plain PublishSubjects: anything emitted before the presenter's constructor subscribes
 * is lost.
 */
package allaRa.core.presentation.debrid;

import java.util.List;

import allaRa.common.LinkHandler;
import allaRa.common.models.files.DebridFile;
import allaRa.common.models.playback.PlaybackResult;
import allaRa.common.models.torrents.Torrent;
import allaRa.core.Navigator;
import allaRa.core.PlaybackHandler;
import allaRa.core.model.debrid.DebridItem;
import allaRa.core.model.subtitle.Subtitle;
import allaRa.core.presentation.Events;
import io.reactivex.subjects.PublishSubject;
import io.reactivex.subjects.Subject;

/** What the debrid screen sends to {@link DebridPresenter}, and the ports it gives it. */
public abstract class DebridView {
    /** The search text: the downloads whose name holds it are listed. */
    public final Subject<Events<String>> titleChanges = PublishSubject.create();
    /** The file search text: the files whose name holds it are listed. */
    public final Subject<Events<String>> subtitleChanges = PublishSubject.create();
    /**
     * Magnet text to add; the outcome arrives on magnetResults.
     */
    public final Subject<Events<String>> magnetSubmissions = PublishSubject.create();
    public final Subject<Events<String>> addMagnet = magnetSubmissions;
    /**
     * A hoster link to unrestrict; the direct link or the error arrives on linkResults.
     */
    public final Subject<Events<String>> linkSubmissions = PublishSubject.create();
    public final Subject<Events<String>> unlockLink = linkSubmissions;
    /**
     * Downloads to delete by id; deleteResults gets their count after the list refreshes.
     */
    public final Subject<Events<List<DebridItem>>> deleteRequests = PublishSubject.create();
    /**
     * A download whose files should be fetched and published on details.
     */
    public final Subject<Events<Torrent>> torrentClicks = PublishSubject.create();
    /** A file: play it (primary) or download it (secondary). */
    public final Subject<Events<DebridFile>> fileClicks = PublishSubject.create();
    /** Subtitles chosen on the subtitle screen: the next file played gets them. */
    public final Subject<Events<List<Subtitle>>> subtitleResults = PublishSubject.create();
    public final Subject<Events<List<Subtitle>>> subtitles = subtitleResults;
    /** How a player run went: its watch time goes into the history. */
    public final Subject<Events<PlaybackResult>> playerResults = PublishSubject.create();
    public final Subject<Events<PlaybackResult>> playbackResults = playerResults;

    public abstract Navigator getNavigator();

    public PlaybackHandler getPlaybackHandler() {
        // Null by default, which makes the presenter use getActionHandler for file clicks.
        return null;
    }

    /** What plays or downloads a file. */
    public LinkHandler getActionHandler() {
        // Returns the playback handler, so overriding only getPlaybackHandler covers both ports.
        return getPlaybackHandler();
    }

    /** After loading: 1 when there is a service to browse; any other status ends the screen. */
    public void onFinished(int status) {
    }
}
