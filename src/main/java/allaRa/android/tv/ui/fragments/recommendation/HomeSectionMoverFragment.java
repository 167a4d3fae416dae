/*
 * Shows a bottom-docked dialog with move-up and move-down buttons for a home section. The owner
 * sets canMoveUp and canMoveDown and then calls updateButtons, which shows each button only when
 * its flag is true. Clicks go to listener objects that receive this fragment, and callback is a
 * field the owner fills in.
 */
package allaRa.android.tv.ui.fragments.recommendation;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

import com.syncler.R;
import com.syncler.databinding.HomeSectionMoverBinding;

import app.android.tv.ui.fragments.recommendation.MoveDownClickListener;
import app.android.tv.ui.fragments.recommendation.MoveUpClickListener;

import allaRa.android.core.ui.widgets.dialogs.DialogFragment;

public class HomeSectionMoverFragment extends DialogFragment<HomeSectionMoverBinding> {
    public interface Callback {
    }

    public boolean canMoveUp;
    public boolean canMoveDown;

    public HomeSectionMoverFragment.Callback callback;

    /**
     * Does nothing while binding is null, so flags set before the view exists take effect when
     * onResume calls this.
     */
    public final void updateButtons() {
        if (binding != null) {
            binding.moveUpButton.setVisibility(canMoveUp ? View.VISIBLE  : View.GONE);
            binding.moveDownButton.setVisibility(canMoveDown ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // Listeners are attached on every resume, and each one replaces the one set before.
        binding.moveUpButton.setOnClickListener(new MoveUpClickListener(this));
        binding.moveDownButton.setOnClickListener(new MoveDownClickListener(this));

        updateButtons();
        updateButtons();
    }

    @Override
    public Config createConfig() {
        Config config = new Config();
        config.widthMode = 100;
        // Docks the dialog to the bottom of the window, using a background drawable aligned to the
        // bottom.
        config.gravity = Gravity.BOTTOM;
        config.windowBackgroundRes = R.drawable.lb_background_dialog_bottom_aligned;
        config.backgroundColor = R.attr.app_background;
        config.layoutRes = R.layout.home_section_mover;

        return config;
    }
}
