/*
 * Stand-in for androidx.leanback.preference.LeanbackPreferenceFragment of
 * androidx.leanback:leanback-preference, which Maven Central does not serve: a page of the served
 * androidx.preference with its screen's title above the list.
 */
package androidx.leanback.preference;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.preference.PreferenceFragment;

@SuppressWarnings("deprecation")
public abstract class LeanbackPreferenceFragment extends PreferenceFragment {
    private TextView titleView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LinearLayout page = new LinearLayout(inflater.getContext());
        page.setOrientation(LinearLayout.VERTICAL);
        titleView = new TextView(inflater.getContext());
        page.addView(titleView);
        page.addView(super.onCreateView(inflater, page, savedInstanceState));
        return page;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (getPreferenceScreen() != null) {
            setTitle(getPreferenceScreen().getTitle());
        }
    }

    /**
     * Throws while titleView is still null, before onCreateView has run; the library's setTitle
     * does nothing when there is no view yet.
     */
    public void setTitle(CharSequence title) {
        titleView.setText(title);
    }
}
