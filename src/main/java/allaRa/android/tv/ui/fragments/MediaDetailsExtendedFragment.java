/*
 * Shows a dialog with the title and overview of a MediaDetails item. media must be set before the
 * dialog resumes, because onResume binds it into the views each time.
 */
package allaRa.android.tv.ui.fragments;

import com.syncler.databinding.FragmentMediaDetailsBinding;

import common.domain.model.media.MediaDetails;

import misc.ui.helpers.UiHelpers;

import allaRa.android.core.ui.widgets.dialogs.DialogFragment;

public class MediaDetailsExtendedFragment extends DialogFragment<FragmentMediaDetailsBinding> {

    public MediaDetails media;

    // region Fragment Methods

    @Override
    public Config createConfig() {
        Config config = UiHelpers.dialogOptions(true).config;
        config.layoutRes = 2131624067;
        return config;
    }

    public final void bindDetails() {
        binding.titleText.setText(media.title);
        binding.overviewText.setText(media.overview);
    }

    @Override
    public void onResume() {
        super.onResume();
        bindDetails();
    }

    // endregion
}
