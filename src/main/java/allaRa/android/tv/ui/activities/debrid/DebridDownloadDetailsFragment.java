/*
 * Lists a download's files in a dialog that has its own grid and search bar. The activity stores a
 * TorrentInfo and file-list pair in details, then shows the dialog or refreshes it. updateTitle
 * fills the subtitle, title and list from that pair, and onResume reapplies the stored search text
 * and details once the view exists. File clicks go out as primary events and long clicks as
 * secondary events on the shared DebridListener. onDestroyView drops the binding and recognizer,
 * so view work waits for the next view.
 */
package allaRa.android.tv.ui.activities.debrid;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.speech.SpeechRecognizer;
import android.view.View;

import androidx.fragment.app.FragmentManager;
import androidx.leanback.widget.SearchBar;

import com.syncler.databinding.DialogDebridDownloadDetailsBinding;

import common.ui.helpers.ViewHelpers;

import androidx.fragment.app.FragmentTransaction;

import java.util.List;
import java.util.Locale;

import allaRa.android.core.ui.formatting.text.TitleFormatter;
import allaRa.android.core.ui.list.ItemListener;
import allaRa.android.core.ui.list.SelectableItem;
import allaRa.android.core.ui.widgets.dialogs.DialogFragment;
import allaRa.android.tv.ui.adapters.ItemsAdapter;
import allaRa.android.tv.ui.adapters.ItemsDiffCallback;
import allaRa.android.tv.ui.fragments.FullFixedWidthVerticalGridFragment;
import allaRa.common.models.files.DebridFile;
import allaRa.common.models.torrents.TorrentInfo;
import allaRa.common.models.tuples.Pair;
import allaRa.core.presentation.Events;
import allaRa.common.mvp.debrid.DebridListener;

/**
 * Shows the files of a debrid download.
 */
public class DebridDownloadDetailsFragment extends DialogFragment<DialogDebridDownloadDetailsBinding> {

	public static final int INITIAL_VALUE = 0;
	public FullFixedWidthVerticalGridFragment gridFragment;
	public SpeechRecognizer speechRecognizer;
	public ItemsAdapter adapter;
	public DebridListener eventListener;
	/**
	 * The first item titles the dialog and the second holds the files shown in the grid.
	 */
	public Pair<TorrentInfo, List<DebridFile>> details;
	/**
	 * Search text given by the activity, kept here because the binding may not exist yet.
	 */
	public String searchQuery;

	public final void updateTitle() {
		// Does nothing until both the view and the details exist; onResume calls it again, so
		// details set earlier still appear.
		if (binding != null && details != null) {
			String title = TitleFormatter.format(details.first.name);
			binding.subtitleText.setText(getString(2131951999, title));
			binding.searchBar.setTitle(title);
			// The formatted title is used for both the subtitle text and the search bar; the file
			// list is replaced through a diff callback.
			adapter.setItems(SelectableItem.wrap(details.second), new ItemsDiffCallback());
		}
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);

		// A grid restored by the child fragment manager is reused, and one is added only when none
		// exists, so a re-created view never gets a second grid.
		gridFragment = (FullFixedWidthVerticalGridFragment) getChildFragmentManager().findFragmentById(2131428137);

		if (gridFragment == null) {
			gridFragment = new FullFixedWidthVerticalGridFragment();
			FragmentManager childFragmentManager = getChildFragmentManager();
			FragmentTransaction fragmentTransaction = childFragmentManager.beginTransaction();
			fragmentTransaction.add(2131428137, gridFragment);
			fragmentTransaction.commit();
		}

		ViewHelpers.setStartPadding(binding.searchBar,
				2131165418);
		ViewHelpers.setEndPadding(binding.searchBar,
				2131165418);
		ViewHelpers.getSearchEditText(binding.searchBar).setOnFocusChangeListener(null);
		// The search bar gets separate listeners for text and for the microphone permission, both
		// tied to this dialog.
		binding.searchBar.setSearchBarListener(new FileSearchListener(this));

		binding.searchBar.setPermissionListener(new FileSearchPermissionListener(this));

		// Without recognition the orb is hidden and speechRecognizer stays null, which the
		// permission result and onDestroyView check.
		if (SpeechRecognizer.isRecognitionAvailable(getContext())) {
			speechRecognizer = SpeechRecognizer.createSpeechRecognizer(getContext());
			binding.searchBar.setSpeechRecognizer(speechRecognizer);
		}
		else {
			ViewHelpers.hideSpeechOrb(binding.searchBar); // hide speech icon
		}

		ItemListener selectionListener = new ItemListener() {
			@Override
			public void onItemLongClicked(Object item) {
				SelectableItem selectable = (SelectableItem) item;
				// A long click sends the file as a secondary event and a plain click, below, as a
				// primary one, so the presenter can tell them apart.
				eventListener.fileClicks.onNext(Events.ofSecondary((DebridFile) selectable.content));
			}

			@Override
			public void onItemSelected(int position, Object item, Object row) {
				// not used
			}

			@Override
			public void onItemFocusChanged(Object item, boolean isFocused) {
				// not used
			}

			@Override
			public void onItemClicked(Object item) {
				SelectableItem selectable = (SelectableItem) item;
				eventListener.fileClicks.onNext(Events.of((DebridFile) selectable.content));
			}
		};

		binding.closeButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				dismiss();
			}
		});
		binding.clearButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				binding.searchBar.setSearchQuery(null);
			}
		});

		// File rows reuse the torrent row drawing, with file text and this listener's clicks.
		adapter = new ItemsAdapter(new FilePresenter(selectionListener));
		gridFragment.setAdapter(adapter);
	}

	@Override
	public void onResume() {
		super.onResume();

		// Search text set while the dialog was closed is applied once the view exists.
		if (binding != null && searchQuery != null) {
			binding.searchBar.setSearchQuery(searchQuery);
		}

		// update the details if already present
		updateTitle();
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions,
										   int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		// an interrupted request delivers empty arrays
		if (requestCode == 1001 && grantResults.length > 0
				&& grantResults[0] == PackageManager.PERMISSION_GRANTED) {
			// 1001 here is the microphone request from FileSearchPermissionListener, answered to
			// this fragment; recognition starts only if a recognizer exists.
			if (speechRecognizer != null) {
				binding.searchBar.startRecognition();
			}
		}
	}

	@Override
	public void onDestroyView() {
		// The recognizer is tied to the view and released with it. Clearing the binding makes
		// updateTitle skip view work until the view is created again.
		if (speechRecognizer != null) {
			binding.searchBar.setSpeechRecognizer(null);
			speechRecognizer.destroy();
			speechRecognizer = null;
		}
		binding = null;
		super.onDestroyView();
	}

	@Override
	public DialogFragment.Config createConfig() {
		DialogFragment.Config config = ViewHelpers.dialogConfig(false).config;
		// Unlike the link dialogs, this one also sets a width.
		config.widthRes = 2131165533;
		config.layoutRes = 2131624053;
		return config;
	}

	/**
	 * Only the row text changes: 1572864 bytes show as 1.5 MB under the file name.
	 */
	static class FilePresenter extends DebridBrowserActivity.TorrentPresenter {
		FilePresenter(ItemListener listener) { super(listener); }

		@Override String text(Object value) {
			DebridFile file = (DebridFile) value;
			return String.format(Locale.US, "%s\n%.1f MB", file.name, file.size / 1048576.0);
		}
	}

	/** The search text filters the files. */
	static class FileSearchListener extends DebridBrowserActivity.Part<Object> {
		final DebridDownloadDetailsFragment f;

		FileSearchListener(DebridDownloadDetailsFragment f) {
			// No activity is passed, because onSearchQueryChange, the one Part method that reads
			// it, is overridden below.
			super(null);
			this.f = f;
		}

		/**
		 * Sends the text as subtitle changes; a submit also lands here through Part.
		 */
		@Override public void onSearchQueryChange(String query) { f.eventListener.subtitleChanges.onNext(Events.of(query)); }
	}

	/** Voice search asks for the microphone (request 1001, answered to this dialog). */
	static class FileSearchPermissionListener extends FileSearchListener implements SearchBar.SearchBarPermissionListener {
		FileSearchPermissionListener(DebridDownloadDetailsFragment f) { super(f); }

		/**
		 * Asks through the fragment, so the result comes to this dialog's
		 * onRequestPermissionsResult with code 1001.
		 */
		@Override public void requestAudioPermission() { f.requestPermissions(new String[]{Manifest.permission.RECORD_AUDIO}, 1001); }
	}
}
