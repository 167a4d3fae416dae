/*
 * Shows the premium offer as a dialog. A child grid fragment lists the features from premiumInfo,
 * and the trial, subscribe, restore and close buttons hand their clicks to listener objects that
 * receive this fragment. onViewCreated builds the grid, its adapter, the listeners and the logo,
 * and onResume fills the adapter from premiumInfo only while it is still empty. premiumInfo is
 * read in onViewCreated without a null check, so it must be set before the view is created.
 */
package allaRa.android.tv.ui.fragments.premium;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentManager;
import androidx.leanback.app.VerticalGridSupportFragment;

import com.syncler.R;
import com.syncler.databinding.PremiumPopUpBinding;

import misc.ui.helpers.UiHelpers;

import androidx.fragment.app.FragmentTransaction;

import com.bumptech.glide.Glide;

import app.android.tv.ContextHelper;
import app.android.tv.ContextHelperImpl;
import allaRa.android.tv.ui.adapters.ItemsAdapter;
import app.android.tv.ui.fragments.premium.CloseClickListener;
import app.android.tv.ui.fragments.premium.RestoreClickListener;
import app.android.tv.ui.fragments.premium.SubscribeClickListener;
import app.android.tv.ui.fragments.premium.TrialClickListener;
import app.android.tv.ui.presenters.PremiumFeatureSource;
import app.domain.config.premium.PremiumInfo;

import allaRa.android.core.ui.widgets.dialogs.DialogFragment;

public class PremiumPopUpFragment extends DialogFragment<PremiumPopUpBinding>
{
    public PremiumFeaturesVerticalGridFragment featuresFragment;
    public ItemsAdapter adapter;
    public PremiumInfo premiumInfo;
    public ContextHelper contextHelper;

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onResume()
    {
        super.onResume();

        // The list is filled only while the adapter has no items, so later resumes leave the
        // current list in place; no diff callback is passed.
        if (premiumInfo != null && adapter.itemCount() == 0)
            adapter.setItems(premiumInfo.premiumFeatures.features, null);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState)
    {
        super.onViewCreated(view, savedInstanceState);
        featuresFragment = new PremiumFeaturesVerticalGridFragment();

        FragmentManager fm = getChildFragmentManager();

        FragmentTransaction transaction = fm.beginTransaction();
        // The grid goes into the R.id.list container of the dialog layout. The transaction commit
        // is asynchronous, so the child may not be attached yet when its adapter is set below.
        transaction.add(R.id.list, featuresFragment);
        transaction.commit();

        adapter = new ItemsAdapter(new PremiumFeatureSource());
        contextHelper = new ContextHelperImpl(getContext());

        // The trial button is shown only when the trial info is non-null and reports itself not
        // empty; otherwise it is GONE and takes no space.
        binding.trialButton.setVisibility(premiumInfo.getTrialInfo() != null && !premiumInfo.getTrialInfo().isEmpty() ? View.VISIBLE : View.GONE);

        binding.trialButton.setOnClickListener(new TrialClickListener(this));
        binding.subscribeButton.setOnClickListener(new SubscribeClickListener(this));
        binding.restoreButton.setOnClickListener(new RestoreClickListener(this));
        binding.closeButton.setOnClickListener(new CloseClickListener(this));

        VerticalGridSupportFragment grid = featuresFragment;
        grid.setAdapter(adapter);

        Glide.with(this)
                .load(R.drawable.logo_app_premium_horizontal)
                .into(binding.logoView);

        // Restore and subscribe are hidden after their listeners are set, so they respond to
        // clicks only if something makes them visible again.
        binding.restoreButton.setVisibility(View.GONE);
        binding.subscribeButton.setVisibility(View.GONE);
    }

    @Override
    public Config createConfig()
    {
        // Starts from the default dialog config returned by UiHelpers and replaces only the
        // layout, so every other setting keeps its default.
        Config config = UiHelpers.defaultDialogConfig(true).config;
        config.layoutRes = R.layout.premium_pop_up;

        return config;
    }
}
