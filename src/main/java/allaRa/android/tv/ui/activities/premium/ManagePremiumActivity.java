/*
 * Premium-management screen that connects a PurchaseViewModel to the layout. Each button gets a
 * handler object that receives this activity, and each output stream of the view model is observed
 * on the main thread by its own observer. onCreate builds the pieces in this order: binding, grid
 * fragment and layout presenter, navigator, a PurchaseFlow whose router is that navigator, then
 * the view model built from appCore and the flow. The code dialog is created up front with a
 * PremiumCodeListener, so its submits reach purchaseFlow.premiumCodeInput, while the product
 * picker sends its choice into purchaseFlow.productSelection.
 */
package allaRa.android.tv.ui.activities.premium;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;

import androidx.appcompat.app.AlertDialog;
import androidx.databinding.DataBindingUtil;

import com.syncler.R;

import com.bumptech.glide.Glide;
import com.syncler.databinding.ActivityManagePremiumBinding;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.internal.functions.Functions;

import java.util.List;
import java.util.Objects;
import java.util.stream.Collectors;

import shared.android.common.bridge.ActivityBridge;
import shared.android.common.views.screens.premium.PremiumLayoutPresenter;
import allaRa.android.common.ActivityNavigator;
import allaRa.core.Navigator;
import shared.android.tv.premium.adapters.PremiumFeaturesAdapter;
import shared.android.tv.premium.manage.handlers.AcknowledgeClickListener;
import shared.android.tv.premium.manage.handlers.ConsumeClickListener;
import shared.android.tv.premium.manage.handlers.DeleteClickListener;
import shared.android.tv.premium.manage.handlers.EnterCodeClickListener;
import shared.android.tv.premium.manage.handlers.ErrorObserver;
import shared.android.tv.premium.manage.handlers.LoadCodeClickListener;
import shared.android.tv.premium.manage.handlers.NoticeObserver;
import shared.android.tv.premium.manage.handlers.PremiumCodeListener;
import shared.android.tv.premium.manage.handlers.PremiumStateObserver;
import shared.android.tv.premium.manage.handlers.ProductTitleMapper;
import shared.android.tv.premium.manage.handlers.ProductsObserver;
import shared.android.tv.premium.manage.handlers.ProgressObserver;
import shared.android.tv.premium.manage.handlers.PurchaseClickListener;
import shared.android.tv.premium.manage.handlers.RestoreClickListener;
import shared.android.tv.premium.presenters.PremiumFeaturePresenter;
import allaRa.core.Router;
import shared.core.viewmodels.BaseViewModel;
import allaRa.core.presentation.Events;
import shared.core.viewmodels.premium.PremiumCode;
import shared.core.viewmodels.premium.PurchaseFlow;
import shared.core.viewmodels.premium.PurchaseViewModel;
import shared.data.billing.results.PurchaseResultHandler;
import shared.data.store.catalog.items.Product;

import allaRa.android.tv.ui.activities.BaseActivity;
import allaRa.android.tv.ui.fragments.premium.PremiumFeaturesVerticalGridFragment;

public class ManagePremiumActivity extends BaseActivity {
    public ActivityManagePremiumBinding binding;
    public PremiumLayoutPresenter premiumPresenter;

    public PremiumFeaturesVerticalGridFragment featuresFragment;

    public static final int NO_SELECTION = 0;

    public ActivityBridge bridge;

    public PurchaseFlow purchaseFlow;

    public PurchaseViewModel purchaseViewModel;

    public PurchaseResultHandler resultHandler;

    public PremiumFeaturesAdapter featureCoordinator;

    public PremiumCode premiumCode;

    public EnterPremiumCodeFragment codeFragment;

    public Navigator navigator;

    @Override
    public Navigator getNavigator() {
        return navigator;
    }

    @Override
    public BaseViewModel getPresenter() {
        return purchaseViewModel;
    }

    /**
     * Returns the root of the data-bound layout, so it gives a valid view only after onCreate has
     * set binding.
     */
    @Override
    public View createContentView() {
        return binding.rootLayout;
    }

    /**
     * Shows one single-choice row per product, titled by ProductTitleMapper and kept in list
     * order. The tapped position indexes back into the same products list, so each row matches its
     * product. For example, tapping the second row sends products.get(1), wrapped by Events.of,
     * and closes the dialog.
     */
    public final void showProductPicker(final List<Product> products) {
        List titles = products.stream().map(ProductTitleMapper.INSTANCE).collect(Collectors.toList());
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(2131952387).setIcon(R.drawable.ic_info_white_48dp);
        ArrayAdapter adapter = new ArrayAdapter<>(this, android.R.layout.select_dialog_singlechoice);
        adapter.addAll(titles);
        builder.setAdapter(adapter, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                purchaseFlow.productSelection.onNext(Events.of(products.get(which)));
                dialog.dismiss();
            }
        });
        builder.show();
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_manage_premium);

        // The grid fragment is declared in the layout, so it exists once setContentView returns
        // and is never added by a transaction.
        featuresFragment = (PremiumFeaturesVerticalGridFragment) getSupportFragmentManager().findFragmentById(R.id.grid_fragment);
        premiumPresenter = new PremiumLayoutPresenter(binding);

        bridge = new ActivityBridge(this);

        featureCoordinator = new PremiumFeaturesAdapter(new PremiumFeaturePresenter());

        navigator = new ActivityNavigator(this);
        // getRouter reads the navigator field at call time and returns this activity's
        // ActivityNavigator.
        purchaseFlow = new PurchaseFlow() {
            @Override
            public Router getRouter() {
                return navigator;
            }
        };
        // The view model gets the same flow object that the product picker and the code dialog
        // write their events into.
        purchaseViewModel = new PurchaseViewModel(appCore, purchaseFlow);

        Objects.requireNonNull(appServices);

        // These three buttons start hidden, but their click listeners are still attached below.
        binding.loadCodeButton.setVisibility(View.GONE);
        binding.acknowledgeButton.setVisibility(View.GONE);
        binding.consumeButton.setVisibility(View.GONE);

        featuresFragment.setAdapter(featureCoordinator);

        Glide.with(this).load(R.drawable.logo_app_premium_square).into(binding.logoImage);

        binding.restoreButton.setOnClickListener(new RestoreClickListener(this));

        binding.consumeButton.setOnClickListener(new ConsumeClickListener(this));

        binding.acknowledgeButton.setOnClickListener(new AcknowledgeClickListener(this));

        binding.purchaseButton.setOnClickListener(new PurchaseClickListener(this));

        binding.enterCodeButton.setOnClickListener(new EnterCodeClickListener(this));

        binding.loadCodeButton.setOnClickListener(new LoadCodeClickListener(this));

        binding.deleteButton.setOnClickListener(new DeleteClickListener(this));

        // The dialog is only created here, not shown. populateFields does nothing while the dialog
        // has no binding, and the fields are filled again in the dialog's onResume.
        codeFragment = new EnterPremiumCodeFragment();
        codeFragment.listener = new PremiumCodeListener(this);

        codeFragment.populateFields();

        // Shared subscribe arguments for every stream: RxJava's missing-handler error consumer,
        // plus no-op completion and subscription callbacks.
        final Consumer<Throwable> onError = Functions.ON_ERROR_MISSING;
        final Action onComplete = Functions.EMPTY_ACTION;
        final Consumer<Object> onSubscribe = Functions.emptyConsumer();

        // Each subscription is added to disposables. observeOn moves delivery to the main thread,
        // so the observers can update views.
        disposables.add(
                purchaseViewModel.outputs.state.observeOn(AndroidSchedulers.mainThread()).subscribe(new PremiumStateObserver(this), onError, onComplete, onSubscribe));
        disposables.add(
                purchaseViewModel.outputs.notices.observeOn(AndroidSchedulers.mainThread()).subscribe(new NoticeObserver(this), onError, onComplete, onSubscribe));
        disposables.add(
                purchaseViewModel.outputs.errors.observeOn(AndroidSchedulers.mainThread()).subscribe(new ErrorObserver(this), onError, onComplete, onSubscribe));
        disposables.add(
                purchaseViewModel.outputs.products.observeOn(AndroidSchedulers.mainThread()).subscribe(new ProductsObserver(this), onError, onComplete, onSubscribe));
        disposables.add(
                purchaseViewModel.outputs.progress.observeOn(AndroidSchedulers.mainThread()).subscribe(new ProgressObserver(this), onError, onComplete, onSubscribe));
        // Called last, after all five outputs already have their observers attached.
        purchaseViewModel.start();
    }

    @Override
    public boolean onSupportNavigateUp() {
        // Up navigation goes through the same back handling, and only that.
        onBackPressed();
        return true;
    }
}
