/*
 * Opens TV screens from the activity it was built with, on top of the shared ActivityNavigator and
 * the app's device info. Tile actions parsed from channel URIs become screens: a program tile's
 * fields become a MediaInfo for openDetails, and a channel tile's fields become a browse Info for
 * openBrowse. Most screens start through plain intents; the admin code opens as a dialog fragment
 * instead.
 */
package allaRa.android.tv;

import android.app.Activity;
import android.content.Intent;

import androidx.fragment.app.FragmentActivity;

import allaRa.android.common.ActivityNavigator;
import allaRa.android.core.AndroidApp;
import allaRa.android.core.UiUtils;
import allaRa.android.tv.deeplinks.ChannelUris;
import allaRa.android.tv.ui.activities.user.manager.ManageUserActivity;
import allaRa.android.tv.ui.activities.watching.WatchingActivity;
import allaRa.android.tv.ui.fragments.user.admin.AdminCodePassEntryFragment;
import common.domain.model.media.MediaInfo;

/** Opens the TV screens from a TV activity. */
public class DefaultTvNavigator extends ActivityNavigator implements TvNavigator {

    public DefaultTvNavigator(Activity activity) {
        super(activity, AndroidApp.instance.deviceInfo);
    }

    public DefaultTvNavigator(Activity activity, Options options) {
        super(activity, AndroidApp.instance.deviceInfo, options);
    }

    @Override
    public void onBlocked() {
        // A blocked screen shows the same error dialog as any other failure.
        onError();
    }

    /** The screen can't go on: the error dialog. */
    public void onError() {
        UiUtils.createErrorDialog(activity).show();
    }

    /** The TV profile editor: adds a profile or edits the one marked for it (ProfileStore.editedId). */
    @Override
    public void openUserManager() {
        activity.startActivity(new Intent(activity, ManageUserActivity.class));
    }

    /** Continue watching: the current user's started titles. */
    @Override
    public void openWatchNext() {
        activity.startActivity(new Intent(activity, WatchingActivity.class));
    }

    /** The TV admin code entry, a dialog over the activity. */
    @Override
    public void openAdminCode() {
        // The cast requires a FragmentActivity, and any other activity throws ClassCastException
        // here. The fragment's simple class name serves as its tag.
        new AdminCodePassEntryFragment().show(((FragmentActivity) activity).getSupportFragmentManager(),
                AdminCodePassEntryFragment.class.getSimpleName());
    }

    /** A program tile: the title's details. */
    @Override
    public void openMedia(ChannelUris.MediaAction action) {
        // The MediaInfo's first argument is left null, and the tile's title becomes the name shown
        // in the details.
        MediaInfo media = new MediaInfo(null, action.id, action.url, action.mediaType);
        media.name = action.title;
        openDetails(media);
    }

    /** A channel's tile: the grid of its catalog list. */
    @Override
    public void openMediaCollection(ChannelUris.MediaCollectionAction action) {
        openBrowse(new allaRa.core.presentation.browse.BrowsePresenter.Info(action.title, action.url));
    }
}
