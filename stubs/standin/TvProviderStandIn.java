/*
 * Keeps channel and program rows in memory per table, ids coming from one counter shared by all
 * tables.
 */
package standin;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

/**
 * Stands in for Android TV's home provider (TvContract, authority android.media.tv), which a
 * Robolectric device lacks; tests register it with Robolectric.setupContentProvider. It keeps what
 * apps publish per table (channel, preview_program, watch_next_program): rows by id
 * ({@code <table>/<id>}), a preview program's channel ({@code ?channel=id}) or one {@code column=?}
 * selection; deleting a channel deletes its programs.
 */
public class TvProviderStandIn extends ContentProvider {
    private final Map<String, TreeMap<Long, ContentValues>> tables = new HashMap<>();
    private long nextId = 1;

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public synchronized Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
        Set<String> columns = new LinkedHashSet<>();
        columns.add("_id");
        for (ContentValues row : table(uri).values()) {
            columns.addAll(row.keySet());
        }
        String[] names = projection != null ? projection : columns.toArray(new String[0]);
        MatrixCursor cursor = new MatrixCursor(names);
        for (long id : match(uri, selection, args)) {
            ContentValues row = table(uri).get(id);
            Object[] values = new Object[names.length];
            for (int i = 0; i < names.length; i++) {
                values[i] = "_id".equals(names[i]) ? id : row.get(names[i]);
            }
            cursor.addRow(values);
        }
        return cursor;
    }

    @Override
    public synchronized Uri insert(Uri uri, ContentValues values) {
        long id = nextId++;
        table(uri).put(id, new ContentValues(values));
        return ContentUris.withAppendedId(uri, id);
    }

    @Override
    public synchronized int update(Uri uri, ContentValues values, String selection, String[] args) {
        List<Long> ids = match(uri, selection, args);
        for (long id : ids) {
            table(uri).get(id).putAll(values);
        }
        return ids.size();
    }

    @Override
    public synchronized int delete(Uri uri, String selection, String[] args) {
        List<Long> ids = match(uri, selection, args);
        for (long id : ids) {
            table(uri).remove(id);
            if ("channel".equals(uri.getPathSegments().get(0))) {
                delete(Uri.parse("content://android.media.tv/preview_program"), "channel_id=?", new String[]{String.valueOf(id)});
            }
        }
        return ids.size();
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    private TreeMap<Long, ContentValues> table(Uri uri) {
        return tables.computeIfAbsent(uri.getPathSegments().get(0), name -> new TreeMap<>());
    }

    private List<Long> match(Uri uri, String selection, String[] args) {
        String channel = uri.getQueryParameter("channel");
        String column = selection == null ? null : selection.replace("=?", "").trim();
        List<Long> ids = new ArrayList<>();
        for (Map.Entry<Long, ContentValues> row : table(uri).entrySet()) {
            if ((uri.getPathSegments().size() < 2 || row.getKey() == ContentUris.parseId(uri))
                    && (channel == null || channel.equals(row.getValue().getAsString("channel_id")))
                    && (column == null || args[0].equals(row.getValue().getAsString(column)))) {
                ids.add(row.getKey());
            }
        }
        return ids;
    }
}
