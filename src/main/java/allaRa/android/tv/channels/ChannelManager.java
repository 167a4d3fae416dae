/*
 * Mirrors app state onto the TV home screen by rewriting rows through the TV provider. refresh
 * first maps the existing channels by their internal provider id. It then updates or inserts one
 * preview channel per home section, deletes the channels whose section is gone, and rebuilds all
 * of Watch Next from the current user's history. The constructor only probes the provider and
 * reads setup; refresh never updates the two public flags.
 */
package allaRa.android.tv.channels;

import android.content.ContentProviderClient;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.media.tv.TvContract;
import android.media.tv.TvContract.Channels;
import android.media.tv.TvContract.PreviewPrograms;
import android.media.tv.TvContract.WatchNextPrograms;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import allaRa.android.core.repositories.model.creativeWorks.IdsEntry;
import allaRa.android.core.repositories.model.creativeWorks.IdsEntryDao;
import allaRa.android.core.repositories.model.history.HistoryEntry;
import allaRa.android.tv.deeplinks.ChannelUris;
import app.core.data.media.MediaType;
import common.domain.model.media.MediaInfo;
import media.android.common.AndroidAppState;
import shared.core.models.HomeSection;

/**
 * Publishes the current user's home sections as the app's TV home channels (a section's first
 * page of titles as its programs) and the user's history as Watch Next, through the TV provider.
 */
public class ChannelManager {
    public final Context context;
    /** The TV home provider answers. */
    public boolean initialized;
    /** A profile is chosen, so there are sections to publish. */
    public boolean registered;
    private final AndroidAppState appState;

    public ChannelManager(Context context, AndroidAppState appState) {
        this.context = context;
        this.appState = appState;
        // The client is only a probe: null means no provider holds the TV authority, and a
        // non-null client is closed at once because nothing is queried through it.
        ContentProviderClient provider = context.getContentResolver().acquireContentProviderClient(TvContract.AUTHORITY);
        initialized = provider != null;
        if (provider != null) {
            provider.close();
        }
        registered = appState.setup.isComplete();
    }

    /** Blocks on the catalog: run it off the main thread. */
    public void refresh() throws IOException {
        ContentResolver resolver = context.getContentResolver();
        // Maps each stored channel's internal provider id, which is the section id as text, to its
        // row id. Entries still left after the section loop belong to sections that are gone.
        Map<String, Long> channels = new HashMap<>();
        try (Cursor cursor = resolver.query(Channels.CONTENT_URI,
                new String[]{Channels._ID, Channels.COLUMN_INTERNAL_PROVIDER_ID}, null, null, null)) {
            // A null cursor leaves the map empty, so every section is inserted as a new channel.
            while (cursor != null && cursor.moveToNext()) {
                channels.put(cursor.getString(1), cursor.getLong(0));
            }
        }
        for (HomeSection section : appState.homeSections.getSections()) {
            ContentValues values = new ContentValues();
            values.put(Channels.COLUMN_TYPE, Channels.TYPE_PREVIEW);
            values.put(Channels.COLUMN_DISPLAY_NAME, section.name);
            values.put(Channels.COLUMN_INTERNAL_PROVIDER_ID, String.valueOf(section.id));
            values.put(Channels.COLUMN_APP_LINK_INTENT_URI, ChannelUris.mediaCollection(section.source, section.name).toString());
            // Removing the entry finds the existing channel and also spares it from the deletion
            // pass below. If two sections share an id, the second finds nothing and inserts its
            // own channel.
            Long id = channels.remove(String.valueOf(section.id));
            if (id == null) {
                id = ContentUris.parseId(resolver.insert(Channels.CONTENT_URI, values));
            } else {
                resolver.update(TvContract.buildChannelUri(id), values, null, null);
                // An existing channel keeps its row id but loses all its programs, which the loop
                // below inserts again.
                resolver.delete(PreviewPrograms.CONTENT_URI, PreviewPrograms.COLUMN_CHANNEL_ID + "=?", new String[]{String.valueOf(id)});
            }
            // Only page 1 of each section becomes programs, each tagged with this channel's row
            // id.
            for (MediaInfo media : appState.homeSections.getItems(section, 1).items) {
                ContentValues program = program(media);
                program.put(PreviewPrograms.COLUMN_CHANNEL_ID, id);
                resolver.insert(PreviewPrograms.CONTENT_URI, program);
            }
        }
        // Example: sections 3 and 7 against stored channels 3, 5 and 7 leave only 5 in the map, so
        // channel 5 is deleted.
        for (long id : channels.values()) {
            resolver.delete(TvContract.buildChannelUri(id), null, null);
        }
        // Watch Next is cleared entirely before the rebuild, so entries from an earlier user or
        // deleted history do not remain.
        resolver.delete(WatchNextPrograms.CONTENT_URI, null, null);
        String catalogId = appState.catalog.getCatalog().id;
        for (HistoryEntry entry : appState.database.getHistoryEntryDao().findByUserId(appState.setup.getUserId())) {
            // Looks up the history entry's id for the current catalog by its ids link, with the
            // catalog id as the key. Entries with no ids link, or no match for this catalog, are
            // skipped.
            IdsEntry id = entry.getIdsId() == null ? null : appState.database.getIdsEntryDao().queryBuilder().where(
                    IdsEntryDao.Properties._IdsId.eq(entry.getIdsId()), IdsEntryDao.Properties.Key.eq(catalogId)).limit(1).unique();
            if (id != null) {
                ContentValues program = program(appState.catalog.getDetails("media/" + id.getValue()));
                program.put(WatchNextPrograms.COLUMN_WATCH_NEXT_TYPE, WatchNextPrograms.WATCH_NEXT_TYPE_CONTINUE);
                program.put(WatchNextPrograms.COLUMN_INTENT_URI, ChannelUris.watchNext().toString());
                program.put(WatchNextPrograms.COLUMN_LAST_ENGAGEMENT_TIME_UTC_MILLIS, entry.getLastWatched());
                resolver.insert(WatchNextPrograms.CONTENT_URI, program);
            }
        }
    }

    /**
     * Fills the columns shared by preview and Watch Next rows from a MediaInfo; callers add the
     * channel id or the Watch Next fields.
     */
    private static ContentValues program(MediaInfo media) {
        ContentValues values = new ContentValues();
        // Any type other than Movie is published as a TV series.
        values.put(PreviewPrograms.COLUMN_TYPE, media.mediaType == MediaType.Movie ? PreviewPrograms.TYPE_MOVIE : PreviewPrograms.TYPE_TV_SERIES);
        values.put(PreviewPrograms.COLUMN_TITLE, media.name);
        values.put(PreviewPrograms.COLUMN_POSTER_ART_URI, media.posterUrl);
        values.put(PreviewPrograms.COLUMN_INTERNAL_PROVIDER_ID, media.id);
        values.put(PreviewPrograms.COLUMN_INTENT_URI, ChannelUris.media(media.id, media.mediaType, media.url, media.name).toString());
        return values;
    }
}
