/*
 * Links a title's MediaInfo to its HomeSection; SectionLoader.loadItems builds one for each title
 * on a section's first page.
 */
package app.core.models.home;

import common.domain.model.media.MediaInfo;
import shared.core.models.HomeSection;

/** One title in a home section's row. */
public class SectionItem {
    public final HomeSection section;
    public final MediaInfo media;

    public SectionItem(HomeSection section, MediaInfo media) {
        this.section = section;
        this.media = media;
    }
}
