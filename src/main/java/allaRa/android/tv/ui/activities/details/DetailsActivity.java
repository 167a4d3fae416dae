/*
 * Hosts one DetailsFragment in the layout's fragment container and hands it the
 * DetailsViewModel.Info that the caller put in the launching intent. createIntent stores the Info
 * under "EXTRA_INFO", and onCreate reads it back under the same key and copies it into the
 * fragment's arguments bundle. When the fragment manager has already restored the fragment, no new
 * fragment is added and the intent is not read.
 */
package allaRa.android.tv.ui.activities.details;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import androidx.fragment.app.FragmentTransaction;

import com.syncler.R;
import com.syncler.databinding.ActivityDetailsBinding;

import allaRa.android.common.ActivityNavigator;
import allaRa.core.Navigator;
import shared.core.viewmodels.BaseViewModel;
import allaRa.shared.presentation.details.DetailsViewModel;

import allaRa.android.tv.ui.activities.BaseActivity;
import allaRa.android.tv.ui.fragments.details.DetailsFragment;

public class DetailsActivity extends BaseActivity {
    public ActivityDetailsBinding binding;

    public DetailsFragment fragment;

    public Navigator navigator;

    public DetailsActivity() {
    }

    @Override
    public Navigator getNavigator() {
        return navigator;
    }

    @Override
    public BaseViewModel getPresenter() {
        return null;
    }

    @Override
    public View createContentView() {
        return new View(this);
    }

    /**
     * Start this screen with this intent. onCreate reads the Info back with getSerializableExtra
     * under exactly this key.
     */
    public static Intent createIntent(final Context context, final DetailsViewModel.Info info) {
        final Intent intent = new Intent(context, DetailsActivity.class);
        intent.putExtra("EXTRA_INFO", info);
        return intent;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The binding has to be set before the fragment lookup, because that lookup uses
        // fragmentContainer's id.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_details);

        navigator = new ActivityNavigator(this);

        // After a configuration change or a restore, the fragment manager re-attaches the earlier
        // fragment. Finding it here avoids adding a second fragment on top of it.
        fragment = (DetailsFragment) getSupportFragmentManager().findFragmentById(binding.fragmentContainer.getId());
        if (null == fragment) {
            // If the intent has no such extra, info is null and the fragment gets a null argument.
            final DetailsViewModel.Info info = (DetailsViewModel.Info) getIntent().getSerializableExtra("EXTRA_INFO");
            fragment = new DetailsFragment();

            Bundle args = new Bundle();
            args.putSerializable("EXTRA_INFO", info);
            fragment.setArguments(args);

            final FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.add(binding.fragmentContainer.getId(), fragment);
            // commit schedules the transaction, so the fragment is attached after onCreate
            // returns, not on this line.
            transaction.commit();
        }
    }


}
