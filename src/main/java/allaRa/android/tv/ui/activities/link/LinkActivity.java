package allaRa.android.tv.ui.activities.link;

import android.os.Bundle;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import e.n.d.a0;

import generated.layout.binding.ActivityLinkBinding;

import shared.android.tv.ActivityNavigator;
import shared.android.tv.Navigator;
import shared.core.viewmodels.BaseViewModel;
import shared.core.viewmodels.link.LinkViewModel;

import allaRa.android.tv.ui.activities.BaseActivity;
import allaRa.android.tv.ui.fragments.link.LinkFragment;

public class LinkActivity extends BaseActivity {
    public ActivityLinkBinding binding;

    public Navigator navigator;

    public LinkActivity() {
        getClass().getSimpleName();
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

    public static final int FOCUS_NONE = 0;

    public LinkFragment fragment;

    @Override
    public void onBackPressed() {
        // The first back press only moves the focus back to the code view
        boolean consumed = false;
        // Back leaves the screen only when the code text already has focus. From any other focused
        // view, it takes two presses.
        if (!fragment.binding.codeText.hasFocus()) {
            fragment.binding.codeText.requestFocus();
            consumed = true;
        }
        if (!consumed) {
            super.onBackPressed();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = DataBindingUtil.setContentView(this, 2131624039);

        navigator = new ActivityNavigator(this);

        // A fragment found here was restored after recreation. It is reused, so its state survives
        // and no duplicate is stacked in the container.
        fragment = (LinkFragment) getSupportFragmentManager().findFragmentById(binding.fragmentContainer.getId());
        if (null == fragment) {
            // The intent's info is handed to the fragment's arguments under the same "EXTRA_INFO"
            // key. A missing extra becomes a null argument.
            final LinkViewModel.Info info = (LinkViewModel.Info) getIntent().getSerializableExtra("EXTRA_INFO");

            fragment = new LinkFragment();
            Bundle args = new Bundle();
            args.putSerializable("EXTRA_INFO", info);
            fragment.setArguments(args);

            final a0 transaction = new e.n.d.d_2(getSupportFragmentManager());
            transaction.b(binding.fragmentContainer.getId(), fragment);
            transaction.e();
        }
    }
}
