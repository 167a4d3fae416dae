/*
 * Runs the premium account screen by building a PremiumPresenter around an anonymous PremiumView,
 * wiring the buttons to presenter calls and rendering the presenter's outputs. User input goes
 * back through the PremiumView's event streams, from the option picker dialog and from the code
 * entry sheet, which pushes into navigationHost.loginRequests. Outputs are observed on the main
 * thread. Status updates redraw the header and feature list, option lists open a single-choice
 * dialog, and errors and messages appear in the message bar. onCreate finishes all wiring before
 * presenter.start() runs.
 */
package allaRa.android.touchDevice.ui.activities.premium;

import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;

import androidx.appcompat.app.AlertDialog;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.bumptech.glide.Glide;
import com.syncler.R;
import com.syncler.databinding.ActivityManagePremiumBinding;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.internal.functions.Functions;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

import allaRa.android.core.ActivityUiController;
import allaRa.android.core.AndroidUiController;
import allaRa.android.common.ActivityNavigator;
import allaRa.android.core.ui.views.premium.PremiumHeader;
import allaRa.android.touchDevice.ui.adapters.PremiumAdapter;
import allaRa.core.UiController;
import allaRa.core.presentation.Events;
import allaRa.core.presentation.Presenter;
import allaRa.core.presentation.premium.PremiumCredentials;
import allaRa.core.presentation.premium.PremiumPresenter;
import allaRa.core.presentation.premium.PremiumView;
import allaRa.data.account.model.AccountStatus;
import allaRa.data.premium.api.model.PremiumOption;

import allaRa.android.touchDevice.ui.activities.BaseActivity;

public class ManagePremiumActivity extends BaseActivity implements EnterPremiumCodeFragment.Host {

    public static final int DEFAULT_VALUE = 0;
    public ActivityManagePremiumBinding binding;
    public PremiumAdapter adapter;
    public PremiumPresenter presenter;
    public ActivityNavigator navigator;
    public PremiumView navigationHost;
    public ActivityUiController controller;
    public PremiumHeader headerPresenter;
    public PremiumCredentials premiumInfo;
    public EnterPremiumCodeFragment enterCodeFragment;
    /**
     * Latest status received from the presenter; replaced on each showState call.
     */
    public AccountStatus accountStatus;

    @Override
    public AndroidUiController getAndroidController() { return controller; }

    @Override
    public View getContentView() {
        return binding.content;
    }

    @Override
    public UiController getController() {
        return controller;
    }

    @Override
    public Presenter getPresenter() {
        return presenter;
    }

    /**
     * The dialog rows are added in the same order as items, so the tapped index maps straight back
     * to its option. With options [A, B], tapping the second row gives which = 1 and emits B to
     * itemSelections.
     */
    public final void showItemPicker(List<PremiumOption> items) {
        // Turns each option into the text shown in the list
        List choices = items.stream().map(option -> option.title).collect(Collectors.toList());
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(2131952387)
                .setIcon(R.drawable.ic_info_white_48dp);
        ArrayAdapter arrayAdapter = new ArrayAdapter<>(this, android.R.layout.select_dialog_singlechoice);
        arrayAdapter.addAll(choices);
        builder.setAdapter(arrayAdapter, (dialog, which) -> {
            navigationHost.itemSelections.onNext( Events.of( items.get(which) ) );
            dialog.dismiss();
        });
        builder.show();
    }

    @Override
    public void onCreate( Bundle savedInstanceState )
    {
        super.onCreate( savedInstanceState );
        binding = DataBindingUtil.setContentView( this, 2131624291 );
        headerPresenter = new PremiumHeader(binding);

        navigator = new ActivityNavigator(this);
        adapter = new PremiumAdapter();
        controller = new ActivityUiController(this, new ActivityUiController.Options());
        // Shared channel between the screen and the presenter: the picker and the code sheet push
        // events into its streams, and the presenter is built with it at the next step.
        navigationHost = new PremiumView() {
            @Override
            public UiController getController() {
                return ManagePremiumActivity.this.controller;
            }
        };
        presenter = new PremiumPresenter(core, navigationHost);

        setSupportActionBar( binding.toolbar );
        getSupportActionBar().setDisplayHomeAsUpEnabled( true );

        // These start hidden so nothing account-only shows before the first status arrives.
        binding.signOutButton.setVisibility(View.GONE);
        binding.renewButton.setVisibility(View.GONE);
        binding.devicesButton.setVisibility(View.GONE);

        binding.itemList.setAdapter( adapter );
        // Features scroll horizontally in a single row.
        binding.itemList.setLayoutManager( new LinearLayoutManager( this, LinearLayoutManager.HORIZONTAL, false ) );

        Glide.with( this ).load(R.drawable.logo_app_premium_horizontal).into(binding.logo);
        binding.detailsButton.setOnClickListener( v -> presenter.account("status") );
        binding.devicesButton.setOnClickListener( v -> presenter.account("devices") );
        binding.renewButton.setOnClickListener( v -> presenter.showProducts() );
        // The listener reads enterCodeFragment only when clicked, so creating the fragment a few
        // lines later still works.
        binding.redeemCodeButton.setOnClickListener( v -> enterCodeFragment.show(getSupportFragmentManager(), "code") );
        binding.restoreButton.setOnClickListener( v -> presenter.restore() );
        binding.signOutButton.setOnClickListener(v -> presenter.signOut());
        binding.purchaseButton.setOnClickListener(v -> presenter.showProducts());

        // The host is set so that submitCode can cast it back to this activity and reach
        // navigationHost.
        enterCodeFragment = new EnterPremiumCodeFragment();
        enterCodeFragment.host = this;
        enterCodeFragment.restoreFields();

        // Every output is observed on the main thread because the handlers touch views. Stream
        // errors go to RxJava's missing-error handler, and each subscription is kept in
        // disposables.
        disposables.add( presenter.outputs.state.observeOn( AndroidSchedulers.mainThread() ).subscribe(this::showState, Functions.ON_ERROR_MISSING, Functions.EMPTY_ACTION, Functions.emptyConsumer()) );
        disposables.add( presenter.outputs.loading.observeOn( AndroidSchedulers.mainThread() ).subscribe(headerPresenter::showLoading, Functions.ON_ERROR_MISSING, Functions.EMPTY_ACTION, Functions.emptyConsumer()) );
        disposables.add( presenter.outputs.optionLists.observeOn( AndroidSchedulers.mainThread() ).subscribe(options -> showItemPicker(new ArrayList<>(options)), Functions.ON_ERROR_MISSING, Functions.EMPTY_ACTION, Functions.emptyConsumer()) );
        disposables.add( presenter.outputs.errors.observeOn( AndroidSchedulers.mainThread() ).subscribe(this::showMessage, Functions.ON_ERROR_MISSING, Functions.EMPTY_ACTION, Functions.emptyConsumer()) );
        disposables.add( presenter.outputs.messages.observeOn( AndroidSchedulers.mainThread() ).subscribe(this::showMessage, Functions.ON_ERROR_MISSING, Functions.EMPTY_ACTION, Functions.emptyConsumer()) );

        // Started only after all subscriptions exist, so outputs emitted while starting have a
        // subscriber.
        presenter.start();
    }

    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }

    /** The premium state: the header (premium-only buttons hidden unless premium) and the features. */
    public void showState(AccountStatus status) {
        accountStatus = status;
        headerPresenter.bind(status);
        // Full replace: the adapter's list is cleared and refilled with this status's features,
        // then redrawn as a whole.
        adapter.items.clear();
        adapter.items.addAll(status.features);
        adapter.notifyDataSetChanged();
    }

    /**
     * Used for both errors and plain messages, which show the same way in the message bar.
     */
    public void showMessage(String message) {
        messageBar.setText(message).show();
    }
}
