/*
 * Shows a bottom sheet for choosing a user, built the same way as the manager sheet. onCreate
 * creates the component, a provider that fetches the router from the host activity and a
 * UserPickerPresenter, and defers view setup to the component's ready signal. The ready listener
 * builds the adapter, wires the manage and close buttons, lays the list out horizontally,
 * subscribes to the users and selectedUser streams on the main thread, and then starts the
 * presenter. onCreateView inflates the binding that the listener uses.
 */
package allaRa.android.touchDevice.ui.fragments.user.picker;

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
import com.syncler.databinding.FragmentUserPickerBinding;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.internal.functions.Functions;

import allaRa.android.core.RouterOwner;
import allaRa.android.core.ui.component.FragmentComponent;
import allaRa.core.Router;
import allaRa.core.Signal;
import allaRa.core.presenter.user.picker.UserPickerPresenter;
import allaRa.core.presenter.user.picker.UserPickerRouterProvider;

public class UserPickerFragment extends BottomSheetDialogFragment  {

    private final String tag = getClass().getSimpleName();
    public static final int DEFAULT_INDEX = 0;

    public FragmentComponent component;
    public FragmentUserPickerBinding binding;
    public UserPickerPresenter presenter;
    public UserPickerRouterProvider provider;
    public UserPickerAdapter adapter;

    public UserPickerFragment() {
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        component = new FragmentComponent();

        // Create Provider
        provider = new UserPickerRouterProvider() {
            @Override
            public Router getRouter() {
                // The router is looked up each time it is asked for, so it tracks the current
                // host; the cast requires that host to implement RouterOwner.
                return ((RouterOwner) UserPickerFragment.this.getActivity()).getRouter();
            }
        };

        // Create Presenter
        presenter = new UserPickerPresenter(component.lifecycle, provider);

        // Bind the presenter to this fragment
        component.bind(this, presenter);

        // Set up the views and subscriptions once the component is ready
        component.ready.register(new Signal.Listener() {
            @Override
            public void execute() {

                // Everything below dereferences binding, which onCreateView assigns, so the ready
                // signal must fire only after the view exists.
                adapter = new UserPickerAdapter(new PickerItemListener(UserPickerFragment.this));

                // Set the listeners
                binding.manageButton.setOnClickListener(new ManageUsersListener(UserPickerFragment.this));
                binding.closeButton.setOnClickListener(new DismissListener(UserPickerFragment.this));

                // Set the adapters
                binding.userList.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false));
                binding.userList.setAdapter(adapter);

                // Both subscriptions exist before start, so values emitted once the presenter
                // starts reach these observers. Stream errors fall to ON_ERROR_MISSING and so to
                // RxJavaPlugins, and the Disposables are kept in component.disposables.
                component.disposables.add(presenter.state.users.observeOn(AndroidSchedulers.mainThread()).subscribe(new UserListObserver(UserPickerFragment.this), Functions.ON_ERROR_MISSING, Functions.EMPTY_ACTION, Functions.emptyConsumer()));
                component.disposables.add(presenter.state.selectedUser.observeOn(AndroidSchedulers.mainThread()).subscribe(new SelectionObserver(UserPickerFragment.this), Functions.ON_ERROR_MISSING, Functions.EMPTY_ACTION, Functions.emptyConsumer()));

                // Initiate Presenter
                presenter.start();
            }
        });
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        // The layout is inflated with attachToRoot false; the fragment framework attaches the
        // returned root.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_user_picker, container, false);

        return binding.getRoot();
    }
}
