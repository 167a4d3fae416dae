package shared.core.models.actions;

/** An action of the stream options (touch and TV). */
public enum VideoAction {
    Play, Download, Cast, Copy, PlayWith, OpenWith, Share, Cancel, Reset, Library, SelectFile
}
