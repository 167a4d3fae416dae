package allaRa.core.models;

/** A search result as the TV subtitle screen declares its (unused) list. */
public class SubtitleResult {
}
