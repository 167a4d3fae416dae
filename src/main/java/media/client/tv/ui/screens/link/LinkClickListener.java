/*
 * Opens the video options dialog for a clicked link and routes the chosen action to play, library,
 * magnet file selection, share or copy. The clicked link also becomes the fragment's selected
 * link.
 */
package media.client.tv.ui.screens.link;

import androidx.leanback.widget.OnItemViewClickedListener;
import androidx.leanback.widget.Presenter;
import androidx.leanback.widget.Row;
import androidx.leanback.widget.RowPresenter;

import allaRa.android.tv.ui.fragments.VideoOptionsFragment;
import allaRa.android.tv.ui.fragments.link.LinkFragment;
import allaRa.common.models.playback.PlaybackAction;
import allaRa.shared.content.playback.LinkAction;
import app.core.models.streams.ResolvedStream;
import media.client.common.ui.list.ListItem;
import media.shared.controllers.link.LinkEntry;
import media.shared.model.playback.Link;

public class LinkClickListener implements OnItemViewClickedListener {
	private final LinkFragment fragment;

	public LinkClickListener(LinkFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onItemClicked(Presenter.ViewHolder itemView, Object item, RowPresenter.ViewHolder rowView, Row row) {
		// Rows may hold other item types; only wrapped link entries open the dialog.
		if (!(item instanceof ListItem)) {
			return;
		}
		Link link = fragment.selectedLink = ((LinkEntry) ((ListItem) item).item).link;
		VideoOptionsFragment options = new VideoOptionsFragment();
		options.resolvedStream = new ResolvedStream(link);
		options.listener = result -> {
			switch (result.action) {
				case Reset:
					// then played as Play, from the start
					link.startPosition = null;
				case Play:
					fragment.downloadHandler.perform(LinkAction.Play, link);
					break;
				case Library:
					fragment.linkController.addToLibrary(link);
					break;
				case SelectFile:
					// Reuses the magnet dialog opener. onClick with null runs it as checked true,
					// and the view is never read.
					new AddMagnetClickListener(fragment).onClick(null);
					break;
				case Share:
				case Copy:
					// Share and Copy go straight to handle with the PlaybackAction of the same
					// name instead of going through perform.
					fragment.downloadHandler.handle(PlaybackAction.valueOf(result.action.name()), link);
					break;
				// Any other action is ignored.
				default:
			}
		};
		options.show(fragment.getChildFragmentManager(), "options");
	}
}
