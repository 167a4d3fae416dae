/*
 * Hosts a screen that shows a media grid fed by a WatchingController, with a toolbar, an end-side
 * drawer and a switch tied to a stored watching setting. onCreate builds the presenter, wraps it
 * in a WatchingSession and hands that session to the controller. It then observes the controller's
 * pages, states and messages streams on the main thread, each through a consumer that receives the
 * activity, and starts the controller only after that. User input flows back the other way: resume
 * signals and item play or download requests are pushed with onNext into the session's
 * resumeEvents and actions.
 */
package allaRa.android.touchDevice.ui.activities.watching;

import android.os.Bundle;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import com.syncler.R;

import com.syncler.databinding.ActivityWatchingBinding;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.internal.functions.Functions;

import shared.android.common.DefaultPresenter;
import shared.android.common.Presenter;
import shared.android.common.navigation.Navigator;
import shared.android.common.views.callbacks.ItemCallback;
import shared.android.touch.ui.activities.watching.WatchingMessagesConsumer;
import shared.android.touch.ui.activities.watching.WatchingPagesConsumer;
import shared.android.touch.ui.activities.watching.WatchingStatesConsumer;
import shared.android.touch.ui.activities.watching.WatchingSwitchListener;
import shared.core.BasePresenter;
import shared.core.controllers.Controller;
import shared.core.controllers.ControllerActions;
import shared.core.controllers.watching.WatchingController;
import shared.core.controllers.watching.WatchingSession;
import shared.core.models.media.MediaItem;

import allaRa.android.touchDevice.ui.activities.BaseActivity;
import allaRa.android.touchDevice.ui.fragments.IndexMediaGridFragment;

public class WatchingActivity extends BaseActivity implements ItemCallback {

	private final String TAG = getClass().getSimpleName();
	public final static int INITIAL_VALUE = 0;
	/**
	 * Looked up by fragment ID in onCreate, so it stays null until setContentView has inflated the
	 * layout that holds it.
	 */
	public IndexMediaGridFragment indexGridFragment;
	public Navigator navigator;
	public ActivityWatchingBinding binding;
	public WatchingController dataController;
	public WatchingSession sessionHolder;
	public Presenter presenter;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Must come before the other view steps, because the toolbar, drawer, switch and content
		// layout used later are all reached through this binding.
		binding = DataBindingUtil.setContentView(this, 2131624295);

		indexGridFragment = (IndexMediaGridFragment) getSupportFragmentManager().findFragmentById(R.id.indexgridfragment);

		navigator = new Navigator(this);

		presenter = new DefaultPresenter(this, new DefaultPresenter.Options());

		// The anonymous session reads the presenter field each time it is asked, so presenter has
		// to be assigned before the controller asks for it, as it is just above.
		sessionHolder = new WatchingSession() {
			@Override
			public BasePresenter getPresenter() {
				return presenter;
			}
		};
		dataController = new WatchingController(app, sessionHolder);

		setSupportActionBar(binding.toolbar);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		getSupportActionBar().setHomeButtonEnabled(true);

		// The switch takes the stored setting before the listener is attached, so setting the
		// starting state does not fire the listener.
		binding.watchingSwitch.setChecked(app.settings.watchingSetting.get());
		binding.watchingSwitch.setOnCheckedChangeListener(new WatchingSwitchListener(this));

		// Observing on the main thread lets the consumers touch views; each subscription is kept
		// in disposables.
		disposables.add(dataController.outputs.pages.observeOn(AndroidSchedulers.mainThread()).subscribe(new WatchingPagesConsumer(this), Functions.ON_ERROR_MISSING,
				Functions.EMPTY_ACTION, Functions.emptyConsumer()));
		disposables.add(dataController.outputs.states.observeOn(AndroidSchedulers.mainThread()).subscribe(new WatchingStatesConsumer(this), Functions.ON_ERROR_MISSING,
				Functions.EMPTY_ACTION, Functions.emptyConsumer()));
		disposables.add(dataController.outputs.messages.observeOn(AndroidSchedulers.mainThread()).subscribe(new WatchingMessagesConsumer(this), Functions.ON_ERROR_MISSING,
				Functions.EMPTY_ACTION, Functions.emptyConsumer()));

		// Called after all three subscriptions exist, so they are in place before the controller
		// begins emitting.
		dataController.start();
	}

	@Override
	public View getContentLayout() {
		return binding.contentLayout;
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(2131689479, menu);
		return super.onCreateOptionsMenu(menu);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch(item.getItemId()) {
			case android.R.id.home:
				onBackPressed();
				break;
			case R.id.hamburgermenuitem:
				binding.drawerLayout.openDrawer(Gravity.END);
				break;
		}
		// Returns true for every item, including ones not matched above, so each menu event counts
		// as handled.
		return true;
	}

	@Override
	public void onBackPressed() {
		// Back first closes the end drawer when it is open; only with the drawer closed does the
		// press reach the default back handling.
		if(binding.drawerLayout.isDrawerOpen(Gravity.END)) {
			binding.drawerLayout.closeDrawer(Gravity.END);
		} else {
			super.onBackPressed();
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		// Emits true on every resume, including the first one right after onCreate.
		sessionHolder.resumeEvents.onNext(true);
	}

	@Override
	public Presenter getPresenter() {
		return presenter;
	}

	@Override
	public void onItemChanged(Object item, boolean contentSupported) {
		onContentFailed();
	}

	@Override
	public void onItemBind(int index, Object mediaItemObject, Object contentHolder) {
		onContentLoaded();
	}

	public void onContentLoaded() {}

	public void onContentFailed() {}

	@Override
	public void onItemDownload(Object downloadObject) {
		// The argument is cast to MediaItem, so any other type throws ClassCastException before
		// anything is emitted; the same holds for onItemPlay.
		sessionHolder.actions.onNext(ControllerActions.download((MediaItem) downloadObject));
	}

	@Override
	public void onItemPlay(Object playObject) {
		sessionHolder.actions.onNext(ControllerActions.play((MediaItem) playObject));
	}

	@Override
	public Controller getController() {
		return dataController;
	}

	@Override
	public BasePresenter getBasePresenter() {
		return presenter;
	}
}
