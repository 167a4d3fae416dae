/*
 * Runs a link search for one title. start publishes a placeholder MediaInfo, fetches catalog
 * details and searches each enabled provider on an io thread, adding links to found under the
 * object's lock. Every change goes through publish, which copies found, drops hoster links while
 * the source filter is on, sorts by height when the order setting is on, and emits a SourceState
 * with a snapshot of the counters. Playback results from LinkActions become history records, and
 * settings changes replay both the list and the details.
 */
package allaRa.shared.presentation.links;

import com.syncler.R;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import allaRa.android.core.ActionHandler;
import allaRa.common.models.playback.PlaybackResult;
import allaRa.core.debrid.DebridClient;
import allaRa.core.debrid.DebridService;
import allaRa.core.model.subtitle.Subtitle;
import allaRa.core.presentation.debrid.DebridPresenter;
import allaRa.shared.content.model.CastInfo;
import app.android.core.ui.settings.SettingsScreens;
import common.domain.model.media.MediaDetails;
import common.domain.model.media.MediaInfo;
import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subjects.BehaviorSubject;
import io.reactivex.subjects.PublishSubject;
import io.reactivex.subjects.Subject;
import media.android.common.AndroidAppState;
import media.shared.controllers.link.LinkController;
import media.shared.controllers.link.LinkEntry;
import media.shared.controllers.link.SourceState;
import media.shared.controllers.link.SourceStatus;
import media.shared.model.playback.Link;
import org.json.JSONException;
import shared.core.controllers.Controller;

@SuppressWarnings("unchecked")
public class LinkViewModel extends Controller {
	/**
	 * Passes source and title to LinkController.ExtraInfo unchanged.
	 */
	public static class Info extends LinkController.ExtraInfo {
		public Info(String source, String title) {
			super(source, title);
		}
	}

	/**
	 * viewState is the single source: sourceStates is the same subject under another name, and
	 * statuses is its status part.
	 */
	public static class Outputs {
		public final BehaviorSubject<SourceState> viewState = BehaviorSubject.create();
		public final Observable<SourceState> sourceStates = viewState;
		public final Observable<LinkStatus> statuses = viewState.map(state -> state.status);
		public final Subject<MediaInfo> mediaInfo = BehaviorSubject.create();
		public final Subject<MediaDetails> details = BehaviorSubject.create();
		public final Subject<CastInfo> castInfo = BehaviorSubject.create();
		/**
		 * Serialized because messages come from io threads: the search, provider failures and the
		 * debrid call.
		 */
		public final Subject<String> messages = PublishSubject.<String>create().toSerialized();
		public final Subject<String> errors = PublishSubject.create();
		public final Subject<PlaybackResult> playback = PublishSubject.create();
	}

	public final Outputs outputs = new Outputs();
	/**
	 * The same object as outputs.
	 */
	public final Outputs events = outputs;
	/**
	 * Both names point at the request passed to start.
	 */
	public LinkController.ExtraInfo info, extraInfo;
	private final AndroidAppState app;
	/**
	 * Guarded by this: search and addMagnet add to it, reload clears it and publish copies it.
	 */
	private final List<Link> found = new ArrayList<>();
	/**
	 * Replaced on reload; publish copies it rather than emitting it.
	 */
	private SourceStatus status = new SourceStatus();
	/**
	 * Null until the catalog answers; showDetails waits for it.
	 */
	private MediaDetails details;

	public LinkViewModel(AndroidAppState app, LinkActions actions) {
		this.app = app;
		// info must be set by start before a result arrives; a missing position falls back to the
		// duration as the recorded position.
		disposables.add(actions.playbackResults.subscribe(result -> {
			app.userData.history.record(app.catalog.getCatalog().id, info.source, info.season, info.episode,
					result.position != null ? result.position : result.duration, result.length);
			outputs.playback.onNext(result);
		}));
		disposables.add(actions.subtitles.subscribe(list -> {
			// Prefers getActionHandler, falling back to actionHandler; the handler's subtitle list
			// is replaced, not merged.
			ActionHandler handler = actions.getActionHandler() != null ? actions.getActionHandler() : actions.actionHandler();
			handler.subtitles.clear();
			handler.subtitles.addAll((List<Subtitle>) list);
		}));
		disposables.add(actions.removeFilters.subscribe(on -> setSourceFilter(false)));
		disposables.add(actions.setFilters.subscribe(on -> setSourceFilter(true)));
		// Any settings change reapplies the filter and order to the list and refreshes filterSet
		// on the details.
		disposables.add(app.settings.state.changes.subscribe(changed -> publish()));
		disposables.add(app.settings.state.changes.subscribe(changed -> showDetails()));
	}

	public void start(LinkController.ExtraInfo info) {
		this.info = extraInfo = info;
		// A placeholder carrying the source and title, so the screen has a name before details
		// load.
		MediaInfo media = new MediaInfo(null, info.source, null, null);
		media.name = media.title = info.title;
		outputs.mediaInfo.onNext(media);
		// Failures to load details are ignored; the links work without them.
		disposables.add(Observable.fromCallable(() -> app.catalog.getDetails("media/" + info.source)).subscribeOn(Schedulers.io())
				.subscribe(found -> {
					details = found;
					showDetails();
				}, error -> { }));
		// search blocks on each provider, so it runs off the caller's thread.
		disposables.add(Schedulers.io().scheduleDirect(this::search));
	}

	public void load(LinkController.ExtraInfo info) {
		start(info);
	}

	public void reload() {
		// Cleared under the lock so publish never copies a half-cleared list; the new SourceStatus
		// restarts the counters.
		synchronized (this) {
			found.clear();
			status = new SourceStatus();
		}
		disposables.add(Schedulers.io().scheduleDirect(this::search));
	}

	public void addMagnet(media.shared.model.magnet.MagnetResult magnet) {
		Link link = new Link();
		link.mediaId = info.source;
		link.title = magnet.name;
		link.url = magnet.magnet;
		// Host and provider both read magnet; a fresh Quality gives publish's sort a quality
		// object to read.
		link.host = link.provider = "magnet";
		link.size = magnet.size;
		link.torrent = true;
		link.quality = new shared.core.models.streams.StreamInfo.Quality();
		synchronized (this) {
			found.add(link);
		}
		// Published at once, whatever state the search is in.
		publish();
	}

	/** The title's catalog details, with filterSet while the source filter is on. */
	private void showDetails() {
		if (details != null) {
			// filterSet is "source" while the source filter is on and null otherwise, set on the
			// same details object before each emit.
			details.filterSet = app.settings.sourceFilter.isEnabled() ? "source" : null;
			outputs.details.onNext(details);
		}
	}

	/** Puts the link into the user's debrid service, as the debrid screens do: a magnet is added, another link unrestricted. */
	public void addToLibrary(Link link) {
		disposables.add(Schedulers.io().scheduleDirect(() -> {
			// Only the first of the user's services is used.
			List<DebridService> services = DebridClient.services(app.database, app.setup.getUserId());
			DebridClient client = new DebridClient(app.settings.general.getDebridUrl());
			try {
				// No service gives NO_SERVICE; a magnet: URL is added as a magnet and any other
				// URL unrestricted; the client's answer is shown as a message.
				outputs.messages.onNext(services.isEmpty() ? DebridPresenter.NO_SERVICE : link.url.startsWith("magnet:")
						? client.addMagnet(services.get(0), link.url) : client.unrestrict(services.get(0), link.url));
			} catch (IOException | JSONException e) {
				// Network and parse failures show their message instead.
				outputs.messages.onNext(String.valueOf(e.getMessage()));
			}
		}));
	}

	public void setSourceFilter(boolean on) {
		// Only stores the setting; publish and showDetails read it on their next run.
		app.settings.sourceFilter.setEnabled(on);
	}

	public void toggleSort() {
		// Flips the stored order flag that publish reads to decide whether to sort by height.
		app.settings.linkList.preferences.putBoolean(R.string.settings_links_order_key,
				!app.settings.linkList.preferences.getBoolean(R.string.settings_links_order_key, R.bool.settings_links_order_default));
	}

	private void search() {
		List<String[]> providers;
		try {
			// Each provider is a String array whose first item keys its enable setting and whose
			// second names it in error messages.
			providers = app.links.providers();
			// A provider counts as enabled unless its setting is stored as false.
			providers.removeIf(provider -> !app.settings.general.preferences.getBoolean(SettingsScreens.packageKey(SettingsScreens.LINK_PROVIDER, provider[0]), true));
		} catch (IOException e) {
			// A failed provider list is reported, and the search then ends at once with zero
			// providers and finished set.
			providers = new ArrayList<>();
			outputs.messages.onNext(e.toString());
		}
		// Set before any provider runs, so the screen can show progress from zero.
		status.providerCount = providers.size();
		publish();
		for (String[] provider : providers) {
			try {
				// Providers run one after another, so a slow one delays the rest.
				List<Link> links = app.links.links(provider, info.source, info.season, info.episode);
				links.forEach(link -> {
					// Each link carries the requested start position and title on to the player.
					link.startPosition = info.startPosition;
					link.mediaTitle = info.title;
				});
				synchronized (this) {
					found.addAll(links);
				}
			} catch (IOException e) {
				// One provider's failure is reported and the search goes on with the next.
				outputs.messages.onNext(provider[1] + ": " + e.getMessage());
			}
			// Counted after success and failure alike. Example: three providers with the second
			// failing publish done 1, 2, 3, then finished.
			status.done++;
			publish();
		}
		status.finished = true;
		publish();
	}

	private synchronized void publish() {
		// Works on a copy, so filtering and sorting never touch found.
		List<Link> links = new ArrayList<>(found);
		if (app.settings.sourceFilter.isEnabled()) {
			links.removeIf(link -> link.hoster);
		}
		if (app.settings.linkList.preferences.getBoolean(R.string.settings_links_order_key, R.bool.settings_links_order_default)) {
			// Sorts by descending height with links without a height last; the sort is stable, so
			// equal heights keep their found order. Example: heights 720, none, 1080 give keys
			// -720, 0, -1080 and the order 1080, 720, none.
			links.sort(Comparator.comparing(link -> link.quality.height == null ? 0 : -link.quality.height));
		}
		List<LinkEntry> entries = new ArrayList<>();
		for (Link link : links) {
			entries.add(new LinkEntry(link));
		}
		// A copy, so an emitted state doesn't change while search keeps counting; linkCount is the
		// count after filtering.
		SourceStatus copy = new SourceStatus();
		copy.providerCount = status.providerCount;
		copy.done = status.done;
		copy.finished = status.finished;
		copy.linkCount = entries.size();
		outputs.viewState.onNext(new SourceState(copy, entries));
	}
}
