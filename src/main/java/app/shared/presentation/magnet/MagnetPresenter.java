/*
 * Looks up magnet links for the title carried in the host activity's intent and publishes them as
 * LinkResult rows. start finds the activity through the view and raises the busy flag. It then
 * lists magnets on the IO scheduler and lowers the flag. Last it sends one Resource of results,
 * and any lookup error goes out as message text before the flag and the data.
 */
package app.shared.presentation.magnet;

import android.app.Activity;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import allaRa.android.common.ActivityNavigator;
import allaRa.android.core.AndroidApp;
import app.android.core.ActivityPlatform;
import app.shared.model.link.LinkResult;
import app.shared.presentation.Resource;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subjects.BehaviorSubject;
import io.reactivex.subjects.PublishSubject;
import io.reactivex.subjects.Subject;
import media.shared.controllers.link.LinkController;
import media.shared.model.magnet.MagnetResult;
import shared.core.controllers.Controller;

public class MagnetPresenter extends Controller {
	public static class Events {
		public final Subject<Resource<List<LinkResult>>> dataEvents = BehaviorSubject.create();
		/**
		 * Each second name points to the same subject as the one above it, so subscribing through
		 * either gives the same values. Data and status are BehaviorSubjects, which replay their
		 * latest value to a late subscriber.
		 */
		public final Subject<Resource<List<LinkResult>>> results = dataEvents;
		public final Subject<Boolean> statusEvents = BehaviorSubject.create();
		public final Subject<Boolean> status = statusEvents;
		public final Subject<String> messageEvents = PublishSubject.create();
		public final Subject<String> messages = messageEvents;
	}

	public final Events events = new Events();
	private final MagnetView view;

	public MagnetPresenter(Object lifecycle, MagnetView view) {
		this.view = view;
	}

	public void start() {
		// Prefers the view's Platform, which must then be an ActivityPlatform; when the view gives
		// none, its environment must be an ActivityNavigator.
		Activity host = view.getPlatform() != null ? ((ActivityPlatform) view.getPlatform()).activity
				: ((ActivityNavigator) view.environment()).activity;
		String title = ((LinkController.ExtraInfo) host.getIntent().getSerializableExtra("EXTRA_INFO")).title;
		events.statusEvents.onNext(true);
		// The lookup runs off the main thread, so the status, message and data subjects emit on an
		// IO thread; the scheduled task is kept in the inherited disposables.
		disposables.add(Schedulers.io().scheduleDirect(() -> {
			List<LinkResult> found = new ArrayList<>();
			try {
				for (MagnetResult each : AndroidApp.instance.appState.links.magnets(title)) {
					found.add(new LinkResult(each.name, each.magnet, each.size));
				}
			} catch (IOException e) {
				// An IOException keeps whatever rows were added before it, and control still falls
				// through to the flag and the data below.
				events.messageEvents.onNext(e.toString());
			}
			events.statusEvents.onNext(false);
			// No rows gives a null list with the third argument true: zero magnets yields
			// Resource(null, true, true, start). Passing this::start lets the receiver run the
			// same lookup again.
			events.dataEvents.onNext(new Resource<>(found.isEmpty() ? null : found, true, found.isEmpty(), this::start));
		}));
	}
}
