/*
 * Builds a SubtitleItem from a name, a language and a URL.
 */
package allaRa.core.model.subtitle;

import app.domain.model.subtitles.SubtitleItem;

/** A subtitle the provider offers for a title. */
public class Subtitle extends SubtitleItem {
    public Subtitle(String name, String language, String url) {
        super(name, language, url);
    }
}
