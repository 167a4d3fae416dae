package allaRa.core.models;

import allaRa.core.model.subtitle.Subtitle;

/** A subtitle under the name the TV subtitle screen uses. */
public class SubtitleResult extends Subtitle {
    public SubtitleResult(String name, String language, String url) {
        super(name, language, url);
    }
}
