/*
 * Adds the clicked magnet result to the parent link screen's controller and closes the dialog.
 */
package media.client.tv.ui.screens.link;

import allaRa.android.tv.ui.fragments.link.AddMagnetFragment;
import allaRa.android.tv.ui.fragments.link.LinkFragment;
import androidx.leanback.widget.OnItemViewClickedListener;
import androidx.leanback.widget.Presenter;
import androidx.leanback.widget.Row;
import androidx.leanback.widget.RowPresenter;
import media.shared.model.magnet.MagnetResult;

public class MagnetItemClickListener implements OnItemViewClickedListener {
	private final AddMagnetFragment fragment;

	public MagnetItemClickListener(AddMagnetFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onItemClicked(Presenter.ViewHolder itemView, Object item, RowPresenter.ViewHolder rowView, Row row) {
		((LinkFragment) fragment.requireParentFragment()).linkController.addMagnet((MagnetResult) item);
		// Dismissal comes after the add. The dialog must sit under a LinkFragment, because
		// requireParentFragment throws without a parent and the cast fails on any other type.
		fragment.dismiss();
	}
}
