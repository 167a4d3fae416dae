/*
 * The actions that a VideoOption can carry.
 */
package shared.core.models.actions;

public enum VideoAction {
	Play, Download, Cast, Copy, PlayWith, OpenWith, Share, Cancel, Reset, Library, SelectFile
}
