package allaRa.core.model;

/** A subtitle choice as the touch subtitle screen declares its (unused) selection. */
public class SubtitleOption {
}
