/*
 * Wraps a reordered section list for TertiaryProvider.orderChanges; create is the only way to
 * build one, and it keeps the list without copying it.
 */
package app.core.viewmodels;

import java.util.List;

import shared.core.models.HomeSection;

/** The home sections in their new order. */
public class SectionEvents {
    public final List<HomeSection> sections;

    private SectionEvents(List<HomeSection> sections) {
        this.sections = sections;
    }

    public static SectionEvents create(List<HomeSection> sections) {
        return new SectionEvents(sections);
    }
}
