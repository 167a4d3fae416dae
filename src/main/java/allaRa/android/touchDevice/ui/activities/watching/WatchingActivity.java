package allaRa.android.touchDevice.ui.activities.watching;

import android.os.Bundle;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import com.syncler.R;

import app.layout.bindings.ActivityWatchingBinding;

import e.k.e_2;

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

/**
 * Hosts the watching list, which is a media grid fragment plus an end-side drawer and a switch,
 * all driven by a WatchingController whose outputs are consumed here.
 */
public class WatchingActivity extends BaseActivity implements ItemCallback {

	private final String TAG = getClass().getSimpleName();
	public final static int INITIAL_VALUE = 0;
	public IndexMediaGridFragment indexGridFragment;
	public Navigator navigator;
	public ActivityWatchingBinding binding;
	public WatchingController dataController;
	public WatchingSession sessionHolder;
	public Presenter presenter;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		binding = (ActivityWatchingBinding) e_2.d(this, 2131624295);

		indexGridFragment = (IndexMediaGridFragment) getSupportFragmentManager().findFragmentById(R.id.indexgridfragment);

		navigator = new Navigator(this);

		presenter = new DefaultPresenter(this, new DefaultPresenter.Options());

		// The session hands this activity's presenter to the controller, so the presenter must
		// exist before the session and the controller are built.
		sessionHolder = new WatchingSession() {
			@Override
			public BasePresenter getPresenter() {
				return presenter;
			}
		};
		dataController = new WatchingController(app, sessionHolder);

		setSupportActionBar(binding.toolbar);
		getSupportActionBar().m(true);
		getSupportActionBar().q(true);

		// The switch starts from the stored watching setting. The listener is attached after
		// setChecked, so the initial value does not trigger it.
		binding.watchingSwitch.setChecked(app.settings.watchingSetting.get());
		binding.watchingSwitch.setOnCheckedChangeListener(new WatchingSwitchListener(this));

		// The subscriptions go into disposables so they end with the activity. They are made
		// before dataController.start(), so the consumers can see what start() emits.
		disposables.b(dataController.outputs.pages.j(j.d.l.a.a.a()).k(new WatchingPagesConsumer(this), j.d.o.b.a.d,
																	 j.d.o.b.a.b, j.d.o.b.a.c));
		disposables.b(dataController.outputs.states.j(j.d.l.a.a.a()).k(new WatchingStatesConsumer(this), j.d.o.b.a.d,
																	  j.d.o.b.a.b, j.d.o.b.a.c));
		disposables.b(dataController.outputs.messages.j(j.d.l.a.a.a()).k(new WatchingMessagesConsumer(this), j.d.o.b.a.d,
																		j.d.o.b.a.b, j.d.o.b.a.c));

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
		// This always returns true, so every menu item counts as handled here, including ones not
		// listed.
		switch(item.getItemId()) {
			case android.R.id.home:
				// Up goes through onBackPressed, so an open drawer is closed before the activity
				// is left.
				onBackPressed();
				break;
			case R.id.hamburgermenuitem:
				binding.drawerLayout.q(Gravity.END);
				break;
		}
		return true;
	}

	@Override
	public void onBackPressed() {
		// Back first closes an open end-side drawer. The activity is left only when that drawer is
		// closed.
		if(binding.drawerLayout.m(Gravity.END)) {
			binding.drawerLayout.b(Gravity.END);
		} else {
			super.onBackPressed();
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		g.a.a.a.a.Y(sessionHolder.resumeEvents);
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
		// Items from ItemCallback are cast to MediaItem, so any other type throws
		// ClassCastException.
		sessionHolder.actions.c(ControllerActions.download((MediaItem) downloadObject));
	}

	@Override
	public void onItemPlay(Object playObject) {
		sessionHolder.actions.c(ControllerActions.play((MediaItem) playObject));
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
