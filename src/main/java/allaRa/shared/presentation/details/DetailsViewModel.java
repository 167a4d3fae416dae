package allaRa.shared.presentation.details;

import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import allaRa.android.core.AndroidApp;
import allaRa.android.core.repositories.model.DaoSession;
import allaRa.android.core.repositories.model.creativeWorks.IdsEntry;
import allaRa.android.core.repositories.model.creativeWorks.IdsEntryDao;
import allaRa.android.core.repositories.model.history.HistoryEntry;
import allaRa.android.core.repositories.model.history.HistoryEntryDao;
import allaRa.android.core.ui.list.ListState;
import allaRa.shared.content.ExternalPlayer;
import allaRa.shared.content.model.TitleInfo;
import app.core.data.media.MediaType;
import app.shared.presentation.Resource;
import common.domain.model.media.MediaDetails;
import common.domain.model.media.MediaInfo;
import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subjects.BehaviorSubject;
import io.reactivex.subjects.PublishSubject;
import media.android.common.AndroidAppState;
import media.shared.model.media.Episode;
import media.shared.model.media.Season;
import shared.core.controllers.Controller;

/**
 * A title's page: its metadata from the catalog, the current user's progress from history, the
 * episodes of the chosen season in the chosen order, the player apps, and reset.
 */
public class DetailsViewModel extends Controller {

    /** The title a page opens on. */
    public static class Request implements Serializable {
        public final String id;
        public final String url;
        public final String title;
        public final MediaType type;

        public Request(MediaInfo media) {
            id = media.id;
            url = media.url;
            title = media.name;
            type = media.mediaType;
        }
    }

    /** The same, under the name the touch page gives it. */
    public static class Info extends Request {
        public Info(MediaInfo media) {
            super(media);
        }
    }

    public static class Outputs {
        public final BehaviorSubject<DetailsRequest> mediaInfo = BehaviorSubject.create();
        public final BehaviorSubject<List<String>> tags = BehaviorSubject.create();
        public final BehaviorSubject<TitleInfo> titleInfo = BehaviorSubject.create();
        public final BehaviorSubject<List<Season>> seasons = BehaviorSubject.create();
        public final BehaviorSubject<List<ExternalPlayer>> externalPlayers = BehaviorSubject.create();
        public final BehaviorSubject<ListState<EpisodeItem>> episodes = BehaviorSubject.create();
        public final PublishSubject<String> messages = PublishSubject.create();
        public final BehaviorSubject<Resource<MediaDetails>> details = BehaviorSubject.create();
        public final Observable<DetailsRequest> itemUpdates = mediaInfo;
        public final PublishSubject<Object> streamUpdates = PublishSubject.create();
        public final BehaviorSubject<List<EpisodeItem>> pageUpdates = BehaviorSubject.create();
        public final PublishSubject<DetailsRequest> playEvents = PublishSubject.create();
        public final PublishSubject<Throwable> errors = PublishSubject.create();
    }

    public final Outputs outputs = new Outputs();
    public final AndroidAppState app;
    public final DetailsContext context;
    public Request request;
    public MediaDetails media;
    public List<EpisodeItem> allEpisodes = new ArrayList<>();
    public int season;
    public boolean ascending = true;
    public final List<OptionItem> sortOptions = new ArrayList<>();
    public String playerId;

    public DetailsViewModel(AndroidAppState app, DetailsContext context) {
        this.app = app;
        this.context = context;
        sortOptions.add(new OptionItem(OptionItem.NUMBER, true));
        disposables.add(context.resumeEvents.subscribe(resumed -> reloadProgress()));
    }

    public void load(Info info) {
        start(info);
    }

    public void start(Request request) {
        this.request = request;
        disposables.add(Observable.fromCallable(() -> app.catalog.getDetails(request.url)).subscribeOn(Schedulers.io())
                .subscribe(this::show, error -> {
                    outputs.details.onNext(Resource.failed());
                    outputs.errors.onNext(error);
                }));
    }

    private void show(MediaDetails details) {
        media = details;
        outputs.details.onNext(Resource.of(details));
        outputs.titleInfo.onNext(new TitleInfo(details));
        outputs.tags.onNext(details.getGenres());
        outputs.seasons.onNext(details.seasons);
        outputs.externalPlayers.onNext(players());
        reloadProgress();
    }

    /** The progress of the title from the current user's history; episodes and the page follow. */
    public void reloadProgress() {
        if (media == null) {
            return;
        }
        List<HistoryEntry> history = history(app.database, app.setup.getUserId(), media);
        List<EpisodeItem> episodes = new ArrayList<>();
        for (Season each : media.seasons) {
            for (Episode episode : each.episodes) {
                EpisodeItem item = new EpisodeItem(episode);
                for (HistoryEntry entry : history) {
                    if (entry.getSeasonNumber() != null && entry.getSeasonNumber() == episode.season
                            && entry.getEpisodeNumber() != null && entry.getEpisodeNumber() == episode.number) {
                        item.apply(entry);
                    }
                }
                episodes.add(item);
            }
        }
        allEpisodes = episodes;
        DetailsRequest page = new DetailsRequest(media);
        for (HistoryEntry entry : history) {
            if (page.lastWatched == null || (entry.getLastWatched() != null && entry.getLastWatched() > page.lastWatched)) {
                page.apply(entry);
            }
        }
        page.playerId = playerId;
        outputs.mediaInfo.onNext(page);
        outputs.pageUpdates.onNext(episodes);
        if (season == 0 && !media.seasons.isEmpty()) {
            season = page.season != null ? page.season : media.seasons.get(0).number;
        }
        showEpisodes();
    }

    public void selectSeason(int number) {
        season = number;
        showEpisodes();
    }

    /** Orders the episodes by number, ascending or descending. */
    public void sort(boolean ascending) {
        this.ascending = ascending;
        for (OptionItem option : sortOptions) {
            option.ascending = ascending;
        }
        showEpisodes();
    }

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
        if (media != null) {
            app.database.getHistoryEntryDao().deleteInTx(history(app.database, app.setup.getUserId(), media));
            reloadProgress();
        }
    }

    public void selectPlayer(String id) {
        playerId = id;
        reloadProgress();
    }

    /** The primary action: find links for what the page plays. */
    public void play() {
        DetailsRequest page = outputs.mediaInfo.getValue();
        if (page != null) {
            outputs.playEvents.onNext(page);
        }
    }

    /** Find links for an episode. */
    public void play(EpisodeItem item) {
        DetailsRequest page = new DetailsRequest(media);
        page.season = item.episode.season;
        page.episode = item.episode.number;
        page.watched = item.position;
        page.duration = item.duration;
        page.playerId = playerId;
        outputs.playEvents.onNext(page);
    }

    /** The apps that can play a video stream. */
    public List<ExternalPlayer> players() {
        List<ExternalPlayer> players = new ArrayList<>();
        for (ResolveInfo info : AndroidApp.instance.getPackageManager().queryIntentActivities(
                new Intent(Intent.ACTION_VIEW).setDataAndType(Uri.parse("http://localhost/v.mp4"), "video/*"), 0)) {
            players.add(new ExternalPlayer(info.activityInfo.packageName,
                    String.valueOf(info.loadLabel(AndroidApp.instance.getPackageManager()))));
        }
        return players;
    }

    /**
     * A title's history rows of a user: those whose ids hold the title's id under its catalog's id
     * (key = catalog id, value = title id).
     */
    public static List<HistoryEntry> history(DaoSession database, Long userId, MediaInfo media) {
        List<Long> ids = new ArrayList<>();
        for (IdsEntry entry : database.getIdsEntryDao().queryBuilder()
                .where(IdsEntryDao.Properties.Key.eq(media.catalog.id), IdsEntryDao.Properties.Value.eq(media.id)).list()) {
            ids.add(entry.getIdsId());
        }
        if (ids.isEmpty() || userId == null) {
            return new ArrayList<>();
        }
        return database.getHistoryEntryDao().queryBuilder()
                .where(HistoryEntryDao.Properties._userId.eq(userId), HistoryEntryDao.Properties._idsId.in(ids)).list();
    }
}
