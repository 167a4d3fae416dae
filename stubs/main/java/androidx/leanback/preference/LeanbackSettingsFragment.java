/*
 * Stand-in for androidx.leanback.preference.LeanbackSettingsFragment of
 * androidx.leanback:leanback-preference, which Maven Central does not serve: the members the app
 * calls, on the served androidx.preference. Pages are shown one at a time, back returns to the
 * page before.
 */
package androidx.leanback.preference;

import android.app.Fragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.preference.PreferenceFragment;

@SuppressWarnings("deprecation")
public abstract class LeanbackSettingsFragment extends Fragment
        implements PreferenceFragment.OnPreferenceStartFragmentCallback, PreferenceFragment.OnPreferenceStartScreenCallback {
    private static final int CONTAINER = android.R.id.list_container;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        FrameLayout root = new FrameLayout(inflater.getContext()) {
            @Override
            public boolean dispatchKeyEvent(KeyEvent event) {
                if (event.getKeyCode() == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP
                        && getChildFragmentManager().getBackStackEntryCount() > 0) {
                    getChildFragmentManager().popBackStack();
                    return true;
                }
                return super.dispatchKeyEvent(event);
            }
        };
        root.setId(CONTAINER);
        return root;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (savedInstanceState == null) {
            onPreferenceStartInitialScreen();
        }
    }

    /** Called to show the first page. */
    public abstract void onPreferenceStartInitialScreen();

    /** Shows a page over the current one. */
    public void startPreferenceFragment(Fragment fragment) {
        FragmentManager pages = getChildFragmentManager();
        FragmentTransaction open = pages.beginTransaction().replace(CONTAINER, fragment);
        if (pages.findFragmentById(CONTAINER) != null) {
            open.addToBackStack(null);
        }
        open.commit();
    }
}
