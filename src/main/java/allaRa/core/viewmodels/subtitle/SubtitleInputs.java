package allaRa.core.viewmodels.subtitle;

import allaRa.core.presentation.subtitle.SubtitleView;

/** The subtitle screen's inputs under the name the TV screen uses. */
public abstract class SubtitleInputs extends SubtitleView {
}
