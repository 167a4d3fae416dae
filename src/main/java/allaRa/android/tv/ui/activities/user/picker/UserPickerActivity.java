/*
 * Builds a TV screen listing users to pick from, plus buttons to add a user and to open
 * management. A RowsSupportFragment shows a single row whose items use a UserPresenter with a
 * click listener bound to this activity. A UserPickerViewModel, built from core and a
 * UserPickerInputs returning the activity's router, publishes the user list and the selected user.
 * Both streams are consumed on the main thread, and start runs only once both are subscribed.
 */
package allaRa.android.tv.ui.activities.user.picker;

import android.os.Bundle;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.FragmentManager;
import androidx.leanback.app.RowsSupportFragment;
import androidx.leanback.widget.ArrayObjectAdapter;
import androidx.leanback.widget.HeaderItem;
import androidx.leanback.widget.ListRow;
import androidx.leanback.widget.ListRowPresenter;

import com.syncler.databinding.ActivityUserPickerBinding;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.internal.functions.Functions;

import allaRa.android.tv.ActivityRouter;
import allaRa.android.tv.TvRouter;
import allaRa.android.tv.ui.activities.BaseActivity;
import allaRa.android.tv.ui.adapters.ItemAdapter;
import allaRa.core.Router;
import shared.core.viewmodels.BaseViewModel;
import allaRa.core.viewmodels.user.picker.UserPickerInputs;
import allaRa.core.viewmodels.user.picker.UserPickerViewModel;

public class UserPickerActivity extends BaseActivity {
    public ActivityUserPickerBinding binding;
    public RowsSupportFragment rowsFragment;

    public UserPickerViewModel viewModel;
    public UserPickerInputs presenterProvider;

    public ItemAdapter adapter;
    public TvRouter router;

    public UserPickerActivity() {
    }

    @Override
    public Router getRouter() {
        return router;
    }

    @Override
    public View getRootView() {
        return binding.rootLayout;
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

        binding = DataBindingUtil.setContentView(this, 2131624145);

        // Reuses a fragment already in the container, for example one restored on recreation, and
        // otherwise creates and adds one under the same id.
        rowsFragment = (RowsSupportFragment) getSupportFragmentManager().findFragmentById(2131428137);

        if(rowsFragment == null) {
            rowsFragment = new RowsSupportFragment();

            FragmentManager fm = getSupportFragmentManager();
            androidx.fragment.app.FragmentTransaction ft = fm.beginTransaction();
            ft.add(2131428137, rowsFragment);
            ft.commit();
        }

        router = new ActivityRouter(this);
        // Reads the router field at call time, which is the ActivityRouter assigned just above.
        presenterProvider = new UserPickerInputs() {
            @Override
            public Router getRouter() {
                return UserPickerActivity.this.router;
            }
        };
        viewModel = new UserPickerViewModel(core, presenterProvider);

        UserPresenter userPresenter = new UserPresenter(new UserClickListener(this));
        adapter = new ItemAdapter(userPresenter);
        ArrayObjectAdapter rowsAdapter = new ItemAdapter(new ListRowPresenter());

        // only swap in the adapter when it changed
        // Here the row adapter is attached while still empty; the user row is added afterwards.
        if (rowsFragment.getAdapter() != rowsAdapter) {
            rowsFragment.setAdapter(rowsAdapter);
        }

        // ArrayObjectAdapter.add notifies its observers, so the already attached fragment shows
        // the row without another setAdapter call; the header gets an empty title.
        rowsAdapter.add(rowsAdapter.size(), new ListRow(new HeaderItem(-1L, ""), adapter));

        binding.addUserButton.setOnClickListener(new AddUserClickListener(this));
        binding.manageButton.setOnClickListener(new ManageClickListener(this));
        // Stream errors go to RxJava's global error handler through Functions.ON_ERROR_MISSING,
        // and both subscriptions are kept in disposables.
        disposables.add(viewModel.outputs.users.observeOn(AndroidSchedulers.mainThread()).subscribe(new UsersConsumer(this), Functions.ON_ERROR_MISSING, Functions.EMPTY_ACTION, Functions.emptyConsumer()));
        disposables.add(viewModel.outputs.selectedUser.observeOn(AndroidSchedulers.mainThread()).subscribe(new SelectionConsumer(this), Functions.ON_ERROR_MISSING, Functions.EMPTY_ACTION, Functions.emptyConsumer()));
        viewModel.start();
    }

}
