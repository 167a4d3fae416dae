/*
 * Holds a subtitle's fixed name, language and url, and can go through Java serialization with its
 * path included.
 */
package app.domain.model.subtitles;

import java.io.Serializable;

/** A subtitle file: its name, language code, where the provider serves it and, once downloaded, its path. */
public class SubtitleItem implements Serializable {
    public final String name;
    public final String language;
    public final String url;
    /**
     * The only mutable field, null until assigned.
     */
    public String path;

    public SubtitleItem(String name, String language, String url) {
        this.name = name;
        this.language = language;
        this.url = url;
    }
}
