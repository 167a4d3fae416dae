/*
 * Presenter for link rows using the link_item layout. The title shows the host description and the
 * detail line shows the link description, both taken from DisplayMappers.
 */
package media.client.tv.ui.screens.link;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.leanback.widget.Presenter;

import com.syncler.R;

import allaRa.android.core.settings.Settings;
import common.android.display.DisplayMappers;
import media.client.common.ui.list.ListItem;
import media.shared.controllers.link.LinkEntry;

public class LinkPresenter extends Presenter {
	public LinkPresenter(Settings.Toggle linkList, LinkActionListener listener) {
	}

	@Override
	public ViewHolder onCreateViewHolder(ViewGroup parent) {
		return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.link_item, parent, false));
	}

	@Override
	public void onBindViewHolder(ViewHolder holder, Object item) {
		// Items must be ListItem wrappers around a LinkEntry, as LinkDiffCallback also assumes;
		// anything else throws ClassCastException.
		LinkEntry entry = (LinkEntry) ((ListItem) item).item;
		((TextView) holder.view.findViewById(R.id.titleText)).setText(DisplayMappers.describeHost(entry.link));
		((TextView) holder.view.findViewById(R.id.detailText)).setText(DisplayMappers.describeLink(entry.link));
	}

	@Override
	public void onUnbindViewHolder(ViewHolder holder) {
	}
}
