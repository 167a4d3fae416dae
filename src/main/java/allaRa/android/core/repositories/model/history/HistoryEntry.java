/*
 * Holds one stored watch-progress row per user and linked ids, with at most one season and episode
 * position, and converts it to and from the core history models. toPlaybackRecord and
 * toSeasonHistory copy the row's three progress fields into new records. applyPlaybackRecord and
 * applySeasonHistory write a record back into the same entry instance and return it, so callers
 * can chain them before saving. Only the latest season entry survives a round trip, because the
 * row has room for a single season and episode.
 */
package allaRa.android.core.repositories.model.history;

import app.core.model.history.PlaybackIdentity;
import app.core.model.history.PlaybackRecord;
import app.core.model.history.Progress;
import app.core.model.history.SeasonEntry;
import app.core.model.history.SeasonHistory;
import app.core.model.history.SeasonIdentity;
import app.core.model.history.SeasonKey;

public class HistoryEntry
{
    /**
     * Primary key; null until the row is inserted, when HistoryEntryDao.updateKeyAfterInsert fills
     * it with the new row id.
     */
    private Long _id;
    private Long _userId;
    private Long _idsId;

    /**
     * Season and episode are null when the entry has no season position; toSeasonHistory then
     * returns a history with no entries.
     */
    private Integer seasonNumber;
    private Integer episodeNumber;
    /**
     * These three values are copied into and out of Progress as they are, with no unit conversion
     * in this class.
     */
    private Long watchedDuration;
    private Long totalDuration;
    private Long lastWatched;


    public HistoryEntry(
            Long _id,
            Long _userId,
            Long _idsId,
            Integer seasonNumber,
            Integer episodeNumber,
            Long watchedDuration,
            Long totalDuration,
            Long lastWatched)
    {
        this._id = _id;
        this._userId = _userId;
        this._idsId = _idsId;
        this.seasonNumber = seasonNumber;
        this.episodeNumber = episodeNumber;
        this.watchedDuration = watchedDuration;
        this.totalDuration = totalDuration;
        this.lastWatched = lastWatched;
    }


    public HistoryEntry() {}


    public static PlaybackRecord toPlaybackRecord(HistoryEntry entry)
    {
        // The identity is built with null, so the returned record carries no ids taken from
        // _idsId.
        PlaybackIdentity identity = new PlaybackIdentity(null);
        Progress.Builder progressBuilder = new Progress.Builder();
        progressBuilder.lastWatched = entry.lastWatched;
        progressBuilder.watchedDuration = entry.watchedDuration;
        progressBuilder.totalDuration = entry.totalDuration;
        Progress progress = progressBuilder.build();
        PlaybackRecord record = new PlaybackRecord(identity, progress);
        return record;
    }

    public static SeasonHistory toSeasonHistory(HistoryEntry entry)
    {
        SeasonIdentity identity = new SeasonIdentity(null);
        SeasonHistory history = new SeasonHistory(identity, null);

        // A missing season number adds no entry and leaves latest null; the episode number is not
        // checked here and is passed through as it is, possibly null.
        if(entry.seasonNumber != null)
        {
            SeasonKey key = new SeasonKey(
                    null,
                    entry.seasonNumber,
                    entry.episodeNumber
            );

            Progress.Builder progressBuilder = new Progress.Builder();
            progressBuilder.lastWatched = entry.lastWatched;
            progressBuilder.watchedDuration = entry.watchedDuration;
            progressBuilder.totalDuration = entry.totalDuration;
            Progress progress = progressBuilder.build();

            SeasonEntry seasonEntry = new SeasonEntry(key, progress);
            history.entries.add(seasonEntry);
        }

        // The latest entry is the one with the highest season, then the highest episode
        for(SeasonEntry seasonEntry : history.entries)
        {
            // Ties keep the earlier entry because both comparisons are strict; for example,
            // entries (2,5), (3,1) and (3,4) in that order end with latest at season 3, episode 4.
            SeasonEntry latestEntry = history.latest;

            if(latestEntry == null)
            {
                history.latest = seasonEntry;
            }
            else
            {
                SeasonKey seasonEntryKey = seasonEntry.key;
                // The key fields are unboxed to int, so any key compared here needs a non-null
                // season and, when seasons tie, a non-null episode.
                int seasonEntrySeason = seasonEntryKey.season;
                SeasonKey latestEntryKey = latestEntry.key;
                int latestEntrySeason = latestEntryKey.season;

                if (seasonEntrySeason > latestEntrySeason)
                {
                    history.latest = seasonEntry;
                }
                else if (seasonEntrySeason == latestEntrySeason)
                {
                    int seasonEntryEpisode = seasonEntryKey.episode;
                    int latestEntryEpisode = latestEntryKey.episode;

                    if (seasonEntryEpisode > latestEntryEpisode)
                    {
                        history.latest = seasonEntry;
                    }
                }
            }
        }

        return history;
    }

    public static HistoryEntry applyPlaybackRecord(HistoryEntry entry, PlaybackRecord record)
    {
        // Only the progress is copied; the entry's ids, season and episode stay as they were.
        Progress progress = record.progress;

        entry.watchedDuration = progress.watchedDuration;
        entry.totalDuration = progress.totalDuration;
        entry.lastWatched = progress.lastWatched;

        return entry;
    }

    public static HistoryEntry applySeasonHistory(HistoryEntry entry, SeasonHistory history)
    {
        // Only the latest entry is written to the row; any other entries in the history are
        // dropped.
        SeasonEntry latestEntry = history.latest;

        if(latestEntry != null)
        {
            SeasonKey latestEntryKey = latestEntry.key;
            entry.seasonNumber = latestEntryKey.season;
            entry.episodeNumber = history.latest.key.episode;

            Progress latestEntryProgress = history.latest.progress;
            entry.watchedDuration = latestEntryProgress.watchedDuration;
            entry.totalDuration = latestEntryProgress.totalDuration;
            entry.lastWatched = latestEntryProgress.lastWatched;
        }
        else
        {
            // An empty history clears all five position and progress fields, so a saved row no
            // longer shows a stale position; the key and ids are kept.
            entry.seasonNumber = null;
            entry.episodeNumber = null;
            entry.watchedDuration = null;
            entry.totalDuration = null;
            entry.lastWatched = null;
        }

        return entry;
    }


    public Integer getEpisodeNumber() {
        return this.episodeNumber;
    }
    public void setEpisodeNumber(Integer episodeNumber) {
        this.episodeNumber = episodeNumber;
    }

    public Long getLastWatched() {
        return this.lastWatched;
    }
    public void setLastWatched(Long lastWatched) {
        this.lastWatched = lastWatched;
    }

    public Integer getSeasonNumber() {
        return this.seasonNumber;
    }
    public void setSeasonNumber(Integer seasonNumber) {
        this.seasonNumber = seasonNumber;
    }

    public Long getTotalDuration() {
        return this.totalDuration;
    }
    public void setTotalDuration(Long totalDuration) {
        this.totalDuration = totalDuration;
    }

    public Long getWatchedDuration() {
        return this.watchedDuration;
    }
    public void setWatchedDuration(Long watchedDuration) {
        this.watchedDuration = watchedDuration;
    }

    public Long getId() {
        return this._id;
    }
    /**
     * Exact match for a primitive long, such as the rowId passed by
     * HistoryEntryDao.updateKeyAfterInsert.
     */
    public void setId(long _id) {
        this._id = _id;
    }
    /**
     * The DAO's readEntity passes a conditional expression of type Long, which selects this
     * overload, so a NULL column can reset the id to null.
     */
    public void setId(Long _id) {
        this._id = _id;
    }

    public Long getIdsId() {
        return this._idsId;
    }

    public void setIdsId(Long idsId) {
        this._idsId = idsId;
    }

    public Long getUserId() {
        return this._userId;
    }

    public void setUserId(Long userId) {
        this._userId = userId;
    }
}
