/*
 * Tells movies apart from shows and from a show's seasons and episodes.
 */
package app.core.data.media;

/**
 * Kind of catalog item. Stored by name in the MEDIA table's MEDIA_TYPE column, so renaming a
 * constant makes stored rows unreadable.
 */
public enum MediaType {
    Movie,
    Show,
    Season,
    Episode
}
