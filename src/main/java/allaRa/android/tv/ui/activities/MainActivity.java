/*
 * On first creation, the TV home activity adds RecommendationsFragment as its whole content. On
 * each start it wires the search orb, if the layout has one, to open search through a new
 * DefaultTvNavigator.
 */
package allaRa.android.tv.ui.activities;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;
import androidx.leanback.widget.SearchOrbView;

import com.syncler.R;

import allaRa.android.tv.DefaultTvNavigator;
import allaRa.android.tv.ui.fragments.recommendation.RecommendationsFragment;
import app.android.common.ui.activities.HostActivity;
import misc.ui.helpers.UiHelpers;

/** TV home: the Leanback activity that hosts the home rows and the detail pane. */
public class MainActivity extends FragmentActivity implements HostActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // After recreation the fragment manager restores the fragment itself, so adding it again
        // would stack a second copy.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(android.R.id.content, new RecommendationsFragment())
                    .commit();
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        SearchOrbView searchOrb = findViewById(R.id.searchOrb);
        if (searchOrb != null) {
            searchOrb.setOnOrbClickedListener(v -> new DefaultTvNavigator(this).openSearch());
        }
    }

    @Override
    public void prepare() {
        // The window background takes the colour that the theme's app_background attribute
        // resolves to.
        getWindow().setBackgroundDrawable(new ColorDrawable(UiHelpers.getColor(this, R.attr.app_background)));
    }
}
