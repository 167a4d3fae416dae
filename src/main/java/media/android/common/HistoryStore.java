/*
 * Records watch progress per user in the database. It maps a catalog id and media id to an Ids
 * row, then finds or creates the user's history row for that title, season and episode. It then
 * updates that row's positions and time. The user comes from Setup, so nothing is stored before a
 * profile is chosen. The method is synchronized, so two calls for a new title cannot both create
 * its rows.
 */
package media.android.common;

import allaRa.android.core.repositories.model.DaoSession;
import allaRa.android.core.repositories.model.creativeWorks.Ids;
import allaRa.android.core.repositories.model.creativeWorks.IdsEntry;
import allaRa.android.core.repositories.model.creativeWorks.IdsEntryDao;
import allaRa.android.core.repositories.model.history.HistoryEntry;
import allaRa.android.core.repositories.model.history.HistoryEntryDao;

public class HistoryStore {
	private final DaoSession database;
	private final Setup setup;

	public HistoryStore(DaoSession database, Setup setup) {
		this.database = database;
		this.setup = setup;
	}

	/** Stores where the user stopped in the title, or in its episode (season and episode not null). */
	public synchronized HistoryEntry record(String catalogId, String mediaId, Integer season, Integer episode, long watched, Long total) {
		// Returns null without touching the database when no profile is chosen.
		if (setup.getUserId() == null) {
			return null;
		}
		IdsEntry ids = database.getIdsEntryDao().queryBuilder()
				.where(IdsEntryDao.Properties.Key.eq(catalogId), IdsEntryDao.Properties.Value.eq(mediaId)).unique();
		// A title seen for the first time gets a new Ids row, and an IdsEntry links that row's
		// generated id to the catalog key and media id.
		if (ids == null) {
			ids = new IdsEntry(null, database.getIdsDao().insert(new Ids()), catalogId, mediaId);
			database.getIdsEntryDao().insert(ids);
		}
		// A null season or episode is matched with isNull, so the title-level row and each episode
		// row stay separate entries for the same Ids row.
		HistoryEntry entry = database.getHistoryEntryDao().queryBuilder()
				.where(HistoryEntryDao.Properties._idsId.eq(ids.getIdsId()),
						HistoryEntryDao.Properties._userId.eq(setup.getUserId()),
						season == null ? HistoryEntryDao.Properties.SeasonNumber.isNull() : HistoryEntryDao.Properties.SeasonNumber.eq(season),
						episode == null ? HistoryEntryDao.Properties.EpisodeNumber.isNull() : HistoryEntryDao.Properties.EpisodeNumber.eq(episode)).unique();
		if (entry == null) {
			entry = new HistoryEntry();
			entry.setUserId(setup.getUserId());
			entry.setIdsId(ids.getIdsId());
			entry.setSeasonNumber(season);
			entry.setEpisodeNumber(episode);
		}
		// Whether the row is existing or new, it gets the latest positions and the current time,
		// and insertOrReplace writes it in either case.
		entry.setWatchedDuration(watched);
		entry.setTotalDuration(total);
		entry.setLastWatched(System.currentTimeMillis());
		database.getHistoryEntryDao().insertOrReplace(entry);
		return entry;
	}
}
