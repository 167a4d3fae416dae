/*
 * Hosts the filter drawer's view: onCreateView inflates the layout and wraps its binding in a
 * FilterController. Both public fields stay null until then, and BrowseActivity reads them
 * directly for the apply button, the selected criteria and the filter list.
 */
package allaRa.android.tv.ui.activities.browse;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;

import com.syncler.R;
import com.syncler.databinding.FragmentMediaFilterBinding;

import allaRa.android.core.ui.views.filter.FilterController;

public class MediaFilterFragment extends Fragment {

    private final String tag = getClass().getSimpleName();

    public FragmentMediaFilterBinding binding;
    public FilterController filterController;

    public MediaFilterFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_media_filter, container, false);
        filterController = new FilterController(binding);
        return binding.getRoot();
    }
}
