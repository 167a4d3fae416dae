/*
 * Carries out what the user picks for a playback link: play, play with a chosen player, download,
 * speed test, cast, copy, share, or open in another app. Links marked hoster are first resolved
 * through a WebViewBrowserClient page, and its result feeds the same handle call again with the
 * direct address. Player starts and permission requests go through the fragment when one is set,
 * otherwise through the activity, so results come back under playCode and permCode to whichever
 * was used. All user messages go through the Callback; the speed test calls it from a background
 * thread.
 */
package allaRa.android.core;

import android.Manifest;
import android.app.Activity;
import android.app.DownloadManager;
import android.content.ClipData;
import android.content.ActivityNotFoundException;
import android.content.ClipboardManager;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.cast.framework.CastContext;
import com.google.android.gms.cast.framework.SessionManager;
import com.syncler.R;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.List;

import allaRa.android.core.network.Http;
import allaRa.android.core.player.PlayerState;
import allaRa.android.core.scrapers.WebViewBrowserClient;
import allaRa.android.core.services.videoPlayers.PlayerRegistry;
import allaRa.android.core.ui.widgets.advancedDialog.TVDialogFragmentDelegate;
import allaRa.android.core.ui.widgets.advancedDialog.TouchDialogFragmentDelegate;
import allaRa.common.LinkHandler;
import allaRa.core.model.subtitle.Subtitle;
import common.app.base.ui.dialog.advanced.DeviceListModel;
import allaRa.common.models.playback.PlaybackAction;
import allaRa.common.models.playback.PlaybackRequest;
import io.reactivex.schedulers.Schedulers;
import util.text.format.SizeFormatter;

/**
 * Dispatches link actions; subclasses learn of player starts through onStarted, and callers may
 * set fragment to receive results.
 */
public class ActionHandler implements LinkHandler {
	/**
	 * Receives text for the user; longer asks for a longer display.
	 */
	public interface Callback {
		void showMessage(boolean longer, String message);
	}

	/**
	 * All three names refer to the same registry passed to the constructor.
	 */
	public final PlayerRegistry players, playerSettings, preferences;
	/**
	 * The subtitles the user chose; play copies them into each request, so a change here affects
	 * only later plays.
	 */
	public final List<Subtitle> subtitles = new ArrayList<>();
	public final Activity activity;
	/**
	 * When set, player results and permission requests go to this fragment instead of the
	 * activity.
	 */
	public Fragment fragment;
	public final Callback callback;
	public final int playCode, permCode;
	/**
	 * The page resolving the latest hoster link; a new hoster request replaces it.
	 */
	public WebViewBrowserClient page;

	public ActionHandler(PlayerRegistry players, Object settings, Activity activity, Callback callback, int playCode, int permCode) {
		this.players = playerSettings = preferences = players;
		this.activity = activity;
		this.callback = callback;
		this.playCode = playCode;
		this.permCode = permCode;
	}

	public SessionManager getSessionManager() {
		return CastContext.getSharedInstance(activity).getSessionManager();
	}

	/**
	 * Returns true when the action was taken or started; only a failed player start returns false.
	 */
	public boolean handle(PlaybackAction action, PlaybackRequest request) {
		// A hoster link can't be played directly: the page loads the URL and reports a direct
		// address, so this call returns true before the real action runs.
		if (request.hoster) {
			page = new WebViewBrowserClient(activity);
			page.listener = new WebViewBrowserClient.Listener() {
				@Override
				public void onResult(String url) {
					// Clearing hoster before calling handle again sends the second pass to the
					// switch instead of loading another page.
					request.url = url;
					request.hoster = false;
					handle(action, request);
				}

				@Override
				public void onError(Exception error) {
					// Resolution failures reach the user as a long message with the exception's
					// text.
					callback.showMessage(true, error.getMessage());
				}
			};
			page.loadUrl(request.url);
			return true;
		}
		switch (action) {
			case Play:
				return play(request);
			case PlayWith:
				return playWith(request);
			case Download:
				return download(request);
			case SpeedTest:
				return speedTest(request);
			case Cast:
				// Only reports when no Cast session is current; the action counts as handled
				// either way.
				if (getSessionManager() == null || getSessionManager().getCurrentSession() == null) {
					callback.showMessage(false, activity.getString(R.string.link_no_cast_device));
				}
				return true;
			case Copy:
				// The request title becomes the clip's label and the URL its text.
				activity.getSystemService(ClipboardManager.class).setPrimaryClip(ClipData.newPlainText(request.title, request.url));
				callback.showMessage(false, activity.getString(R.string.link_copied));
				return true;
			case Share:
				activity.startActivity(Intent.createChooser(new Intent(Intent.ACTION_SEND).setType("text/plain")
						.putExtra(Intent.EXTRA_TEXT, request.url), null));
				return true;
			default:
				activity.startActivity(Intent.createChooser(new Intent(Intent.ACTION_VIEW)
						.setDataAndType(Uri.parse(request.url), "video/*"), null));
				return true;
		}
	}

	protected boolean play(PlaybackRequest request) {
		// With no player named, the registry's default player is used.
		return play(request, players.getDefaultPlayerId());
	}

	/** Starts the player with the link and the chosen subtitles, for a result under playCode. */
	public boolean play(PlaybackRequest request, String playerId) {
		// Replaces whatever subtitles the request held with the handler's current list.
		request.subtitles.clear();
		request.subtitles.addAll(subtitles);
		try {
			// Looks up the player by id and starts its intent for a result under playCode.
			startForResult(players.get(playerId).createIntent(activity, request), playCode);
		} catch (ActivityNotFoundException e) {
			// No app handles the intent: the user is told, false is returned and onStarted is not
			// called.
			callback.showMessage(false, activity.getString(R.string.play_failed));
			return false;
		}
		// Reached only after a successful start.
		onStarted(new PlayerState(playerId, request));
		return true;
	}

	/**
	 * Empty hook for subclasses, called once for each started player.
	 */
	protected void onStarted(PlayerState state) {
	}

	/** The player picker: the in-app player, Kodi or another app. */
	protected boolean playWith(PlaybackRequest request) {
		// ids and the link_players names are matched by index, so that array needs at least three
		// entries, in this order.
		String[] ids = {PlayerRegistry.INTERNAL, PlayerRegistry.KODI, PlayerRegistry.EXTERNAL};
		String[] names = activity.getResources().getStringArray(R.array.link_players);
		DeviceListModel model = new DeviceListModel();
		model.params.title = activity.getString(R.string.link_play_with);
		// The dialog style follows the device; both delegates are shown and dismissed as
		// DialogFragments.
		DeviceListModel.Delegate picker = AndroidApp.instance.deviceInfo.isTv() ? new TVDialogFragmentDelegate() : new TouchDialogFragmentDelegate();
		picker.setModel(model);
		picker.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
			@Override
			public RecyclerView.ViewHolder onCreateViewHolder(android.view.ViewGroup parent, int type) {
				return new RecyclerView.ViewHolder(android.view.LayoutInflater.from(parent.getContext())
						.inflate(android.R.layout.simple_list_item_1, parent, false)) {
				};
			}

			@Override
			public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
				((android.widget.TextView) holder.itemView).setText(names[position]);
				// A tap closes the picker and plays with the id at the same position.
				holder.itemView.setOnClickListener(view -> {
					((DialogFragment) picker).dismiss();
					play(request, ids[position]);
				});
			}

			@Override
			public int getItemCount() {
				return ids.length;
			}
		});
		((DialogFragment) picker).show(((FragmentActivity) activity).getSupportFragmentManager(), "players");
		return true;
	}

	private boolean download(PlaybackRequest request) {
		String permission = Manifest.permission.WRITE_EXTERNAL_STORAGE;
		// Without the storage permission this only asks for it and returns true; nothing is
		// downloaded in this call, and the answer arrives under permCode.
		if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
			if (fragment != null) {
				fragment.requestPermissions(new String[]{permission}, permCode);
			} else {
				ActivityCompat.requestPermissions(activity, new String[]{permission}, permCode);
			}
			return true;
		}
		// The system DownloadManager fetches the URL under the request title, with a notification
		// while it runs and after it finishes.
		activity.getSystemService(DownloadManager.class).enqueue(new DownloadManager.Request(Uri.parse(request.url))
				.setTitle(request.title).setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED));
		callback.showMessage(false, activity.getString(R.string.link_download_started));
		return true;
	}

	/** Reads the stream with its headers for at most 3 s or 4 MB, then shows the speed, or the failure. */
	private boolean speedTest(PlaybackRequest request) {
		// Runs on RxJava's io scheduler, so the method returns true at once and
		// callback.showMessage is called off the main thread.
		Schedulers.io().scheduleDirect(() -> {
			// start is taken before connecting, so connect and header time count against the 3 s
			// limit and lower the measured speed.
			long start = System.currentTimeMillis(), bytes = 0;
			try {
				HttpURLConnection connection = Http.open(request.url);
				// Sends the request's own headers with the read.
				request.headers.forEach(connection::setRequestProperty);
				try (InputStream in = connection.getInputStream()) {
					byte[] buffer = new byte[8192];
					// Stops at 4 << 20 = 4,194,304 bytes, after 3000 ms, or when read returns no
					// more data; the last read can pass the byte limit by up to 8192 bytes.
					for (int n; bytes < (4 << 20) && System.currentTimeMillis() - start < 3000 && (n = in.read(buffer)) > 0; ) {
						bytes += n;
					}
				} finally {
					connection.disconnect();
				}
				// Bytes per second is bytes times 1000 divided by the elapsed ms, with at least 1
				// ms so there is no division by zero; for example, 2,000,000 bytes in 1,600 ms
				// gives 1,250,000.
				callback.showMessage(false, activity.getString(R.string.link_speed,
						SizeFormatter.format(bytes * 1000 / Math.max(1, System.currentTimeMillis() - start))));
			} catch (IOException e) {
				// Connection and read failures show as a long message with the exception's text.
				callback.showMessage(true, activity.getString(R.string.link_speed_failed, e.getMessage()));
			}
		});
		return true;
	}

	/**
	 * Starting through the fragment delivers the result to the fragment's onActivityResult rather
	 * than the activity's.
	 */
	protected void startForResult(Intent intent, int requestCode) {
		if (fragment != null) {
			fragment.startActivityForResult(intent, requestCode);
		} else {
			activity.startActivityForResult(intent, requestCode);
		}
	}
}
