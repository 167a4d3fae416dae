/*
 * Shows a bottom sheet for managing user profiles, driven by a UserManagerPresenter. onCreate
 * builds a FragmentComponent, a router provider that asks the hosting activity for its router, and
 * the presenter, then binds them together. The view wiring waits for the component's ready signal.
 * When that fires, the listener creates the list adapter, attaches the click handlers, lays the
 * list out horizontally, subscribes to five presenter state streams on the main thread and only
 * then starts the presenter. onCreateView supplies the binding that the ready listener reads.
 */
package allaRa.android.touchDevice.ui.fragments.user.manager;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import app.main.R;
import com.syncler.databinding.FragmentUserManagerBinding;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.internal.functions.Functions;

import allaRa.android.core.RouterOwner;
import allaRa.android.core.ui.component.FragmentComponent;
import allaRa.core.Router;
import allaRa.core.Signal;
import allaRa.core.model.user.UserProfile;
import allaRa.core.presenter.user.manager.UserManagerPresenter;
import allaRa.core.presenter.user.manager.UserManagerRouterProvider;

public class UserManagerFragment extends BottomSheetDialogFragment  {

    private final String tag = getClass().getSimpleName();
    public static final int DEFAULT_INDEX = 0;

    public FragmentComponent component;
    public FragmentUserManagerBinding binding;
    public UserManagerPresenter presenter;
    public UserManagerRouterProvider provider;
    public UserManagerAdapter adapter;

    public String title;
    public UserProfile selectedProfile;

    public UserManagerFragment() {
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        component = new FragmentComponent();

        // Create Provider
        provider = new UserManagerRouterProvider() {
            @Override
            public Router getRouter() {
                // The router is resolved on every call rather than cached, so it comes from
                // whichever activity is attached at that moment. A host that is not a RouterOwner
                // fails with ClassCastException, and a detached fragment gets null from
                // getActivity.
                return ((RouterOwner) UserManagerFragment.this.getActivity()).getRouter();
            }
        };

        // Create Presenter
        presenter = new UserManagerPresenter(component.lifecycle, provider);

        // Bind the presenter to this fragment
        component.bind(this, presenter);

        // Set up the views and subscriptions once the component is ready
        component.ready.register(new Signal.Listener() {
            @Override
            public void execute() {

                // binding is assigned only in onCreateView, so this listener depends on the ready
                // signal firing after the view has been inflated; fired earlier, every binding
                // access below would throw NullPointerException.
                adapter = new UserManagerAdapter(new UserItemListener(UserManagerFragment.this));

                // Set the listeners
                binding.addButton.setOnClickListener(new AddUserListener(UserManagerFragment.this));
                binding.closeButton.setOnClickListener(new CloseListener(UserManagerFragment.this));
                binding.doneButton.setOnClickListener(new DoneListener(UserManagerFragment.this));

                // Set the adapters
                binding.userList.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false));
                binding.userList.setAdapter(adapter);

                // Each stream is moved to the main thread before its observer touches views, and
                // each Disposable goes into component.disposables instead of being held here.
                // Functions.ON_ERROR_MISSING means a stream error is routed to RxJavaPlugins as
                // OnErrorNotImplementedException rather than handled locally. All five
                // subscriptions are in place before start is called, so values the presenter emits
                // once started reach the observers.
                component.disposables.add(presenter.state.users.observeOn(AndroidSchedulers.mainThread()).subscribe(new UsersObserver(UserManagerFragment.this), Functions.ON_ERROR_MISSING, Functions.EMPTY_ACTION, Functions.emptyConsumer()));
                component.disposables.add(presenter.state.errors.observeOn(AndroidSchedulers.mainThread()).subscribe(new ErrorObserver(UserManagerFragment.this), Functions.ON_ERROR_MISSING, Functions.EMPTY_ACTION, Functions.emptyConsumer()));
                component.disposables.add(presenter.state.selectedUser.observeOn(AndroidSchedulers.mainThread()).subscribe(new SelectedUserObserver(UserManagerFragment.this), Functions.ON_ERROR_MISSING, Functions.EMPTY_ACTION, Functions.emptyConsumer()));
                component.disposables.add(presenter.state.loading.observeOn(AndroidSchedulers.mainThread()).subscribe(new LoadingObserver(UserManagerFragment.this), Functions.ON_ERROR_MISSING, Functions.EMPTY_ACTION, Functions.emptyConsumer()));
                component.disposables.add(presenter.state.dismiss.observeOn(AndroidSchedulers.mainThread()).subscribe(new DismissObserver(UserManagerFragment.this), Functions.ON_ERROR_MISSING, Functions.EMPTY_ACTION, Functions.emptyConsumer()));

                // Initiate Presenter
                presenter.start();
            }
        });
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        // attachToRoot is false because the fragment framework adds the returned root to the
        // container itself.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_user_manager, container, false);

        return binding.getRoot();
    }
}
