/*
 * Builds a TV screen for editing a user. A RowsSupportFragment shows one ListRow of avatars, and
 * the save, delete and cancel buttons get listeners holding this activity. A ManageUserViewModel,
 * built from core and a ManageUserInputs that returns the activity's router, publishes the user,
 * the avatar list, save and delete results, and errors. Each stream is consumed on the main
 * thread, and start is called only after all five are subscribed. select keeps at most one avatar
 * marked by tracking it in selectedAvatar.
 */
package allaRa.android.tv.ui.activities.user.manager;

import android.os.Bundle;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.FragmentManager;
import androidx.leanback.app.RowsSupportFragment;
import androidx.leanback.widget.ArrayObjectAdapter;
import androidx.leanback.widget.HeaderItem;
import androidx.leanback.widget.ListRow;
import androidx.leanback.widget.ListRowPresenter;
import androidx.leanback.widget.VerticalGridPresenter;

import com.syncler.databinding.ActivityManageUserBinding;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.internal.functions.Functions;

import allaRa.android.core.ui.list.SelectableItem;
import allaRa.android.tv.ActivityRouter;
import allaRa.android.tv.TvRouter;
import allaRa.android.tv.ui.activities.BaseActivity;
import allaRa.android.tv.ui.adapters.ItemAdapter;
import allaRa.android.tv.ui.fragments.FullFixedWidthVerticalGridFragment;
import allaRa.android.tv.ui.presenters.DefaultItemPresenter;
import allaRa.core.Router;
import allaRa.core.models.users.User;
import shared.core.viewmodels.BaseViewModel;
import allaRa.core.viewmodels.user.manager.ManageUserInputs;
import allaRa.core.viewmodels.user.manager.ManageUserViewModel;

public class ManageUserActivity extends BaseActivity {
    public static final int defaultPosition = 0;

    public RowsSupportFragment rowsFragment;

    public ActivityManageUserBinding binding;
    public TvRouter router;

    public ManageUserViewModel viewModel;
    public ManageUserInputs presenterProvider;

    public User user;
    /**
     * The avatar currently marked; null until select is first called.
     */
    public SelectableItem<String> selectedAvatar;
    public ItemAdapter adapter;

    @Override
    public Router getRouter() {
        return router;
    }

    @Override
    public View getRootView() {
        return binding.rootLayout;
    }

    /**
     * Clears the old mark before setting the new one and refreshes just those two positions. For
     * example, moving from the avatar at index 2 to the one at index 5 notifies range (2, 1) and
     * then (5, 1). Selecting the marked avatar again unmarks and re-marks it, so it stays
     * selected.
     */
    public void select(SelectableItem<String> item) {
        if(selectedAvatar != null) {
            selectedAvatar.selected = false;
            adapter.notifyArrayItemRangeChanged(adapter.indexOf(selectedAvatar), 1);
        }
        item.selected = true;
        selectedAvatar = item;
        adapter.notifyArrayItemRangeChanged(adapter.indexOf(item), 1);
    }

    @Override
    public BaseViewModel getViewModel() {
        return viewModel;
    }
    @Override
    public TvRouter getTvRouter() {
        return router;
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);

        binding = DataBindingUtil.setContentView(this, 2131624041);

        // Reuses a fragment already present in the container, as after the FragmentManager
        // restores state on recreation, and only otherwise creates one and adds it under the same
        // container id.
        rowsFragment = (RowsSupportFragment) getSupportFragmentManager().findFragmentById(2131428137);

        if(rowsFragment == null) {
            rowsFragment = new RowsSupportFragment();

            FragmentManager fm = getSupportFragmentManager();
            androidx.fragment.app.FragmentTransaction ft = fm.beginTransaction();
            ft.add(2131428137, rowsFragment);
            ft.commit();
        }

        presenterProvider = new ManageUserInputs() {
            @Override
            public Router getRouter() {
                    return ManageUserActivity.this.getRouter();
            }
        };

        adapter = new ItemAdapter(new DefaultItemPresenter());
        router = new ActivityRouter(this);
        presenterProvider = new ManageUserInputs() {
            @Override
            public Router getRouter() {
                return ManageUserActivity.this.router;
            }
        };
        viewModel = new ManageUserViewModel(core, presenterProvider);

        AvatarPresenter presenter = new AvatarPresenter(new AvatarClickListener(this));
        adapter = new ItemAdapter(presenter);

        // The outer adapter holds a single ListRow whose items come from the avatar adapter;
        // appending at size() puts that row at index 0 of this new adapter.
        ArrayObjectAdapter rowsAdapter = new ItemAdapter(new ListRowPresenter());

        ListRow avatarsRow = new ListRow(new HeaderItem(-1L, getString(2131951930)), adapter);

        rowsAdapter.add(rowsAdapter.size(), avatarsRow);
        // only swap in the adapter when it changed
        if (rowsFragment.getAdapter() != rowsAdapter) {
            rowsFragment.setAdapter(rowsAdapter);
        }
        binding.saveButton.setOnClickListener(new SaveClickListener(this));
        binding.deleteButton.setOnClickListener(new DeleteClickListener(this));
        binding.cancelButton.setOnClickListener(new CancelClickListener(this));
        // Every output is observed on the main thread and kept in disposables;
        // Functions.ON_ERROR_MISSING sends stream errors to RxJava's global error handler rather
        // than handling them here.
        disposables.add(viewModel.outputs.user.observeOn(AndroidSchedulers.mainThread()).subscribe(new UserConsumer(this), Functions.ON_ERROR_MISSING, Functions.EMPTY_ACTION, Functions.emptyConsumer()));

        disposables.add(viewModel.outputs.avatars.observeOn(AndroidSchedulers.mainThread()).subscribe(new AvatarsConsumer(this), Functions.ON_ERROR_MISSING, Functions.EMPTY_ACTION, Functions.emptyConsumer()));

        disposables.add(viewModel.outputs.saved.observeOn(AndroidSchedulers.mainThread()).subscribe(new SavedConsumer(this), Functions.ON_ERROR_MISSING, Functions.EMPTY_ACTION, Functions.emptyConsumer()));

        disposables.add(viewModel.outputs.deleted.observeOn(AndroidSchedulers.mainThread()).subscribe(new DeletedConsumer(this), Functions.ON_ERROR_MISSING, Functions.EMPTY_ACTION, Functions.emptyConsumer()));

        disposables.add(viewModel.outputs.errors.observeOn(AndroidSchedulers.mainThread()).subscribe(new ErrorConsumer(this), Functions.ON_ERROR_MISSING, Functions.EMPTY_ACTION, Functions.emptyConsumer()));
        viewModel.start();
    }

    @Override
    public boolean onSupportNavigateUp() {
        // Runs the activity's back handling, then returns whatever the superclass's navigate-up
        // handling returns.
        onBackPressed();
        return super.onSupportNavigateUp();
    }

    /**
     * Vertical grid fragment whose presenter ends up laying items out in three columns, since the
     * later setNumberOfColumns call replaces the first.
     */
    public static class AvatarsVerticalGridFragment extends FullFixedWidthVerticalGridFragment {

        @Override
        public void configurePresenter(VerticalGridPresenter gridPresenter) {
            gridPresenter.setNumberOfColumns(1);
            gridPresenter.setNumberOfColumns(3);
        }
    }
}
