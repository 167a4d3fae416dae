package allaRa.android.tv.deeplinks;

import android.net.Uri;

import app.core.data.media.MediaType;

/** The URIs of the app's TV home tiles: {@code allara://tv/<type>?...}, and their parsing. */
public final class ChannelUris {
    public static final String WATCH_NEXT = "watch_next";
    public static final String MEDIA = "media";
    public static final String MEDIA_COLLECTION = "mediaCollection";

    private ChannelUris() {
    }

    public static class Action {
        private final String type;

        Action(String type) {
            this.type = type;
        }

        public String getType() {
            return type;
        }
    }

    /** A title: its catalog id, type, catalog URL and name. */
    public static class MediaAction extends Action {
        public final String id;
        public final MediaType mediaType;
        public final String url;
        public final String title;

        MediaAction(String id, MediaType mediaType, String url, String title) {
            super(MEDIA);
            this.id = id;
            this.mediaType = mediaType;
            this.url = url;
            this.title = title;
        }
    }

    /** A catalog list (a home section's source) and its name. */
    public static class MediaCollectionAction extends Action {
        public final String url;
        public final String title;

        MediaCollectionAction(String url, String title) {
            super(MEDIA_COLLECTION);
            this.url = url;
            this.title = title;
        }
    }

    public static Uri watchNext() {
        return builder(WATCH_NEXT).build();
    }

    public static Uri media(String id, MediaType type, String url, String title) {
        // The type is written through String.valueOf, so parse reads it back with
        // MediaType.valueOf and needs the exact constant name.
        return builder(MEDIA).appendQueryParameter("id", id).appendQueryParameter("type", String.valueOf(type))
                .appendQueryParameter("url", url).appendQueryParameter("title", title).build();
    }

    public static Uri mediaCollection(String url, String title) {
        return builder(MEDIA_COLLECTION).appendQueryParameter("url", url).appendQueryParameter("title", title).build();
    }

    /** The tile's action, or null when the URI is not one of the app's or lacks what its type needs. */
    public static Action parse(Uri uri) {
        // Only the allara scheme with at least one path segment is accepted; the authority is not
        // checked.
        if (!"allara".equals(uri.getScheme()) || uri.getPathSegments().isEmpty()) {
            return null;
        }
        String type = uri.getPathSegments().get(0);
        try {
            if (MEDIA.equals(type)) {
                String id = uri.getQueryParameter("id");
                String url = uri.getQueryParameter("url");
                // MediaType.valueOf throws on a missing or unknown type name, and the catch below
                // turns that into null. A missing title is allowed.
                return id == null || url == null ? null : new MediaAction(id,
                        MediaType.valueOf(uri.getQueryParameter("type")), url, uri.getQueryParameter("title"));
            }
            if (MEDIA_COLLECTION.equals(type)) {
                String url = uri.getQueryParameter("url");
                return url == null ? null : new MediaCollectionAction(url, uri.getQueryParameter("title"));
            }
        } catch (RuntimeException e) {
            return null;
        }
        return new Action(type);
    }

    private static Uri.Builder builder(String type) {
        // The scheme here must match the one parse checks, or tiles built here would parse as
        // null.
        return new Uri.Builder().scheme("allara").authority("tv").appendPath(type);
    }
}
