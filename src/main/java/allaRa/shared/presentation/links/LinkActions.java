/*
 * Base for the link screen's side. Its subjects feed LinkViewModel, which records playback
 * results, replaces subtitle lists and switches the source filter; the hooks return null or do
 * nothing unless a subclass overrides them.
 */
package allaRa.shared.presentation.links;

import allaRa.android.core.ActionHandler;
import allaRa.android.core.engine.PlayerEngineHandle;
import allaRa.common.models.playback.PlaybackResult;
import allaRa.shared.UiContext;
import io.reactivex.subjects.PublishSubject;
import io.reactivex.subjects.Subject;

public abstract class LinkActions {
	public final Subject<Object> subtitles = PublishSubject.create();
	public final Subject<PlaybackResult> playbackResults = PublishSubject.create();
	/**
	 * The same subject as playbackResults.
	 */
	public final Subject<PlaybackResult> results = playbackResults;
	public final Subject<Boolean> showMore = PublishSubject.create();
	public final Subject<Boolean> castDownload = PublishSubject.create();
	public final Subject<Boolean> removeFilters = PublishSubject.create();
	public final Subject<Boolean> setFilters = PublishSubject.create();
	public final Subject<Boolean> pickFile = PublishSubject.create();

	public UiContext getUiContext() {
		return null;
	}

	public PlayerEngineHandle createPlaybackEngine() throws Exception {
		return null;
	}

	public ActionHandler getActionHandler() {
		return null;
	}

	/**
	 * Fallback that the view model reads when getActionHandler returns null.
	 */
	public ActionHandler actionHandler() {
		return null;
	}

	public void onFinish() {
	}
}
