/*
 * Hosts one LinkFragment and gives it the LinkViewModel.Info from the launching intent's
 * "EXTRA_INFO" extra, adding the fragment only when the fragment manager has not restored one. The
 * activity also acts as an EnvironmentProvider by returning its ActivityNavigator. It overrides
 * back so that focus first returns to the fragment's back button before the screen can be left.
 */
package allaRa.android.tv.ui.activities.link;

import android.os.Bundle;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import androidx.fragment.app.FragmentTransaction;

import com.syncler.R;
import com.syncler.databinding.ActivityLinkBinding;

import allaRa.android.common.ActivityNavigator;
import allaRa.core.Navigator;
import media.client.tv.EnvironmentProvider;
import media.shared.Environment;
import shared.core.viewmodels.BaseViewModel;
import allaRa.shared.presentation.links.LinkViewModel;

import allaRa.android.tv.ui.activities.BaseActivity;
import allaRa.android.tv.ui.fragments.link.LinkFragment;

public class LinkActivity extends BaseActivity implements EnvironmentProvider {
    public ActivityLinkBinding binding;

    public Navigator navigator;

    public LinkActivity() {
    }

    @Override
    public Navigator getNavigator() {
        return navigator;
    }

    @Override
    public Environment environment() {
        // The cast holds because onCreate always assigns an ActivityNavigator. Before onCreate
        // runs, navigator is null and so is the returned environment.
        return (ActivityNavigator) navigator;
    }

    @Override
    public BaseViewModel getPresenter() {
        return null;
    }

    @Override
    public View createContentView() {
        return new View(this);
    }

    public static final int FOCUS_NONE = 0;

    public LinkFragment fragment;

    @Override
    public void onBackPressed() {
        // The first back press only moves the focus back to the back button
        boolean consumed = false;
        // Back leaves the screen only when the back button already has focus. From any other focused
        // view, it takes two presses.
        if (!fragment.binding.backButton.hasFocus()) {
            fragment.binding.backButton.requestFocus();
            consumed = true;
        }
        if (!consumed) {
            super.onBackPressed();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = DataBindingUtil.setContentView(this, R.layout.activity_link);

        // This must be assigned before environment() or getNavigator() are used, since both return
        // this field.
        navigator = new ActivityNavigator(this);

        // A fragment restored by the fragment manager is reused, so a recreated activity never
        // stacks a second LinkFragment.
        fragment = (LinkFragment) getSupportFragmentManager().findFragmentById(binding.fragmentContainer.getId());
        if (null == fragment) {
            // A missing extra gives a null info, and it is passed on to the fragment unchanged.
            final LinkViewModel.Info info = (LinkViewModel.Info) getIntent().getSerializableExtra("EXTRA_INFO");

            fragment = new LinkFragment();
            Bundle args = new Bundle();
            args.putSerializable("EXTRA_INFO", info);
            fragment.setArguments(args);

            final FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.add(binding.fragmentContainer.getId(), fragment);
            transaction.commit();
        }
    }
}
