/*
 * Loads a title's details from the catalog on an io thread, then rebuilds the page from the
 * current user's history whenever details arrive, the page resumes, progress is reset or a player
 * is chosen. reloadProgress is the hub: it marks each episode's position, takes the most recently
 * watched entry as the resume point, picks a season once, and hands off to showEpisodes, which
 * filters allEpisodes by season and order. selectSeason and sort only refilter; play and
 * play(item) emit the request and open links when the context has a navigator.
 */
package allaRa.shared.presentation.details;

import android.content.res.Resources;

import com.syncler.R;

import java.io.Serializable;
import java.util.*;

import allaRa.android.core.AndroidApp;
import allaRa.android.core.repositories.model.DaoSession;
import allaRa.android.core.repositories.model.creativeWorks.*;
import allaRa.android.core.repositories.model.history.*;
import allaRa.android.core.ui.list.ListState;
import allaRa.shared.content.ExternalPlayer;
import allaRa.shared.content.model.TitleInfo;
import app.shared.presentation.Resource;
import common.domain.model.media.*;
import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subjects.*;
import media.android.common.AndroidAppState;
import media.shared.model.media.*;
import shared.core.controllers.Controller;

/**
 * A title's page: its metadata from the catalog, the current user's progress from history, the
 * chosen season's episodes in the chosen order, the player apps, reset, and the primary action.
 */
public class DetailsViewModel extends Controller {

    /** The title a page opens on. */
    public static class Request implements Serializable {
        public final String id;
        public final String url;

        /**
         * Keeps only id and url; start fetches the details again from url.
         */
        public Request(MediaInfo media) {
            id = media.id;
            url = media.url;
        }
    }

    /**
     * Same fields as Request; load accepts it and starts with it.
     */
    public static class Info extends Request {
        public Info(MediaInfo media) {
            super(media);
        }
    }

    /**
     * Behavior subjects replay their last value to a screen that subscribes late; messages,
     * streamUpdates, playEvents and errors deliver only to current subscribers.
     */
    public static class Outputs {
        public final BehaviorSubject<DetailsRequest> mediaInfo = BehaviorSubject.create();
        public final BehaviorSubject<List<String>> tags = BehaviorSubject.create();
        public final BehaviorSubject<TitleInfo> titleInfo = BehaviorSubject.create();
        public final BehaviorSubject<List<Season>> seasons = BehaviorSubject.create();
        public final BehaviorSubject<List<ExternalPlayer>> externalPlayers = BehaviorSubject.create();
        public final BehaviorSubject<ListState<EpisodeItem>> episodes = BehaviorSubject.create();
        public final PublishSubject<String> messages = PublishSubject.create();
        public final BehaviorSubject<Resource<MediaDetails>> details = BehaviorSubject.create();
        /**
         * The same subject as mediaInfo under another name.
         */
        public final Observable<DetailsRequest> itemUpdates = mediaInfo;
        public final PublishSubject<Object> streamUpdates = PublishSubject.create();
        /**
         * Every episode of every season with its progress, whereas episodes holds only the shown
         * season.
         */
        public final BehaviorSubject<List<EpisodeItem>> pageUpdates = BehaviorSubject.create();
        public final PublishSubject<DetailsRequest> playEvents = PublishSubject.create();
        public final PublishSubject<Throwable> errors = PublishSubject.create();
    }

    public final Outputs outputs = new Outputs();
    public final AndroidAppState app;
    public final DetailsContext context;
    /**
     * Null until the first details arrive; reloadProgress and resetProgress do nothing while it is
     * null.
     */
    public MediaDetails media;
    /**
     * Rebuilt on each reloadProgress; showEpisodes filters it.
     */
    public List<EpisodeItem> allEpisodes = new ArrayList<>();
    /**
     * 0 means no season chosen yet, and reloadProgress then picks one.
     */
    public int season;
    public boolean ascending = true;
    /**
     * A single option, sorting by episode number.
     */
    public final List<OptionItem> sortOptions = new ArrayList<>();
    /**
     * Copied into every page built; set by selectPlayer.
     */
    public String playerId;

    public DetailsViewModel(AndroidAppState app, DetailsContext context) {
        this.app = app;
        this.context = context;
        sortOptions.add(new OptionItem("Episode number"));
        // Each resume rereads history, so progress made in a player shows on return.
        disposables.add(context.resumeEvents.subscribe(resumed -> reloadProgress()));
    }

    public void load(Info info) {
        start(info);
    }

    public void start(Request request) {
        // getDetails runs on an io thread and, with no observeOn, the callbacks below run there
        // too.
        disposables.add(Observable.fromCallable(() -> app.catalog.getDetails(request.url)).subscribeOn(Schedulers.io())
                .subscribe(details -> {
                    media = details;
                    // The retry action reruns start with the same request.
                    outputs.details.onNext(new Resource<>(details, true, false, () -> start(request)));
                    outputs.titleInfo.onNext(new TitleInfo(details));
                    outputs.tags.onNext(details.getGenres());
                    outputs.seasons.onNext(details.seasons);
                    outputs.externalPlayers.onNext(players());
                    reloadProgress();
                }, error -> {
                    outputs.details.onNext(new Resource<>(null, false, true, () -> start(request)));
                    // The message is a fallback for screens that don't observe errors; errors is
                    // emitted either way.
                    if (!outputs.errors.hasObservers()) {
                        outputs.messages.onNext(String.valueOf(error.getMessage()));
                    }
                    outputs.errors.onNext(error);
                }));
    }

    /** The title's progress from the current user's history; the episodes follow. */
    public synchronized void reloadProgress() {
        // Resumes can arrive before the details; nothing is built until media is set.
        if (media == null) {
            return;
        }
        // The method is synchronized because it runs both on the io thread after a load and on
        // whatever thread delivers resumes, and both paths replace allEpisodes and season.
        List<HistoryEntry> history = history(app.database, app.setup.getUserId(), media);
        DetailsRequest page = new DetailsRequest(media);
        List<EpisodeItem> episodes = new ArrayList<>();
        // Flattens all seasons into one list in season order; each item starts with no position.
        for (Season each : media.seasons) {
            for (Episode episode : each.episodes) {
                episodes.add(new EpisodeItem(episode));
            }
        }
        for (HistoryEntry entry : history) {
            // Matches on both season and episode number; an entry with neither, such as one for
            // the title itself, marks no episode, and a later matching entry overwrites an earlier
            // one.
            for (EpisodeItem item : episodes) {
                if (entry.getSeasonNumber() != null && entry.getSeasonNumber() == item.episode.season
                        && entry.getEpisodeNumber() != null && entry.getEpisodeNumber() == item.episode.number) {
                    item.at(entry.getWatchedDuration(), entry.getTotalDuration());
                }
            }
            // Keeps the entry with the largest lastWatched. Example: entries at 100 then 200 keep
            // 200's episode, and so do 200 then 100. An entry without a time is taken only while
            // nothing with a time has been taken.
            if (page.lastWatched == null || (entry.getLastWatched() != null && entry.getLastWatched() > page.lastWatched)) {
                page.season = entry.getSeasonNumber();
                page.episode = entry.getEpisodeNumber();
                page.watched = entry.getWatchedDuration();
                page.duration = entry.getTotalDuration();
                page.lastWatched = entry.getLastWatched();
            }
        }
        // The list is built first and assigned whole, so showEpisodes never sees it half filled.
        allEpisodes = episodes;
        page.playerId = playerId;
        outputs.mediaInfo.onNext(page);
        outputs.pageUpdates.onNext(episodes);
        // The season is chosen once: the resume point's season, else the first listed season.
        // Later reloads keep the user's choice, and a title without seasons stays at 0 with no
        // episodes.
        if (season == 0 && !media.seasons.isEmpty()) {
            season = page.season != null ? page.season : media.seasons.get(0).number;
        }
        showEpisodes();
    }

    /**
     * Refilters without rereading history.
     */
    public void selectSeason(int number) {
        season = number;
        showEpisodes();
    }

    /**
     * true lists episodes in their stored order; false reverses it.
     */
    public void sort(boolean ascending) {
        this.ascending = ascending;
        showEpisodes();
    }

    /**
     * Example: allEpisodes S1E1, S1E2, S2E1 with season 1 and ascending false gives S1E2, S1E1.
     */
    private void showEpisodes() {
        List<EpisodeItem> shown = new ArrayList<>();
        for (EpisodeItem item : allEpisodes) {
            if (item.episode.season == season) {
                shown.add(item);
            }
        }
        if (!ascending) {
            Collections.reverse(shown);
        }
        outputs.episodes.onNext(new ListState<>(shown));
    }

    /** Forgets the current user's progress with the title. */
    public void resetProgress() {
        // Deletes every history row this user has for the title, then rebuilds, so positions and
        // the resume point clear.
        if (media != null) {
            app.database.getHistoryEntryDao().deleteInTx(history(app.database, app.setup.getUserId(), media));
            reloadProgress();
        }
    }

    /** The player the title plays with: the registry's default player from now on. */
    public void selectPlayer(String id) {
        // Kept here for the pages built from now on, and also stored as the app-wide default under
        // the default-player settings key.
        playerId = id;
        AndroidApp.instance.getSharedPreferences(AndroidApp.instance.sharedPreferencesName, 0).edit()
                .putString(AndroidApp.instance.getString(R.string.settings_player_default_key), id).apply();
        // Rebuilds so mediaInfo carries the new playerId.
        reloadProgress();
    }

    /** The primary action, for what the page resumes. */
    public void play() {
        // Does nothing before the first page is built.
        if (outputs.mediaInfo.getValue() != null) {
            outputs.playEvents.onNext(outputs.mediaInfo.getValue());
            // playEvents fires even when there is no navigator to open links.
            openLinks(outputs.mediaInfo.getValue());
        }
    }

    public void play(EpisodeItem item) {
        // Builds a page for this one episode from its own position and duration, not the title's
        // resume point; played makes openLinks pass the episode.
        DetailsRequest page = new DetailsRequest(media);
        page.played = item.episode;
        page.season = item.episode.season;
        page.episode = item.episode.number;
        page.watched = item.position;
        page.duration = item.duration;
        page.playerId = playerId;
        outputs.playEvents.onNext(page);
        openLinks(page);
    }

    /** The link screen for the page's title or the episode played, where the page has a navigator (touch). */
    private void openLinks(DetailsRequest page) {
        // uiContext returns null by default, and then only playEvents announces the play.
        if (context.uiContext() != null) {
            page.openLinks(context.uiContext());
        }
    }

    /** The players of the player registry. */
    public List<ExternalPlayer> players() {
        Resources res = AndroidApp.instance.getResources();
        // names and ids are parallel arrays; the loop runs over ids, so names must be at least as
        // long.
        String[] names = res.getStringArray(R.array.settings_player_default_entries);
        String[] ids = res.getStringArray(R.array.settings_player_default_values);
        List<ExternalPlayer> players = new ArrayList<>();
        for (int i = 0; i < ids.length; i++) {
            players.add(new ExternalPlayer(ids[i], names[i]));
        }
        return players;
    }

    /** A user's history rows of a title: those whose ids hold key = catalog id, value = title id. */
    public static List<HistoryEntry> history(DaoSession database, Long userId, MediaInfo media) {
        // Ids rows link a catalog id to a title id, and history rows point at them by idsId.
        List<Long> ids = new ArrayList<>();
        for (IdsEntry entry : database.getIdsEntryDao().queryBuilder()
                .where(IdsEntryDao.Properties.Key.eq(media.catalog.id), IdsEntryDao.Properties.Value.eq(media.id)).list()) {
            ids.add(entry.getIdsId());
        }
        // No matching ids or no current user gives an empty list without querying history.
        return ids.isEmpty() || userId == null ? new ArrayList<>() : database.getHistoryEntryDao().queryBuilder()
                .where(HistoryEntryDao.Properties._userId.eq(userId), HistoryEntryDao.Properties._idsId.in(ids)).list();
    }
}
