/*
 * Search screen that hands its work to the SearchFragment declared in its layout. The launching
 * intent, and every later intent delivered to the running activity, go to handleSearchIntent. Key
 * presses reach the fragment before the activity's default handling.
 */
package allaRa.android.tv.ui.activities.search;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import com.syncler.R;

import com.syncler.databinding.ActivitySearchBinding;

import allaRa.android.common.ActivityNavigator;
import allaRa.core.Navigator;
import shared.core.viewmodels.BaseViewModel;

import allaRa.android.tv.ui.activities.BaseActivity;
import allaRa.android.tv.ui.fragments.search.SearchFragment;

public class SearchActivity extends BaseActivity {
    public ActivitySearchBinding binding;

    public SearchFragment fragment;

    @Override
    public Navigator getNavigator() {
        return navigator;
    }

    public Navigator navigator;

    @Override
    public BaseViewModel getPresenter() {
        return null;
    }

    @Override
    public View createContentView() {
        return binding.contentRoot;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = DataBindingUtil.setContentView(this, 2131624042);

        navigator = new ActivityNavigator(this);

        // The fragment comes from the layout, so it is looked up and never added. The next line
        // relies on it being present.
        fragment = (SearchFragment) getSupportFragmentManager().findFragmentById(R.id.fragment_search);
        fragment.handleSearchIntent(getIntent());
    }

    public final static int NONE = 0;

    @Override
    public boolean onKeyDown(final int keyCode, final KeyEvent event) {
        // If the fragment handles the key code, the event stops here; otherwise the default key
        // handling runs.
        boolean consumed = fragment.handleKeyCode(keyCode);
        if (consumed) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onNewIntent(final Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes later getIntent calls return this newer intent instead of the one that
        // first started the activity.
        setIntent(intent);
        fragment.handleSearchIntent(intent);
    }

}
