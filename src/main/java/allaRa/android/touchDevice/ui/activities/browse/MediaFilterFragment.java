/*
 * A drawer fragment that inflates the filter layout and builds a FilterController over it. Both
 * binding and controller are public so the browse activity can set filters, clear them and wire
 * the clear button.
 */
package allaRa.android.touchDevice.ui.activities.browse;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.syncler.R;

import com.syncler.databinding.FragmentBrowseFilterBinding;

import androidx.databinding.DataBindingUtil;

import allaRa.android.core.ui.views.filter.FilterController;

public class MediaFilterFragment extends Fragment {
  public FragmentBrowseFilterBinding binding;
  public FilterController filterController;

  public MediaFilterFragment() {
    getClass().getSimpleName();
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    // attachToRoot is false because the view returned from this method is attached by the fragment
    // manager.
    binding = DataBindingUtil.inflate(inflater, R.layout.fragment_browse_filter, container, false);
    // The controller is built after inflation because it works on this binding's views.
    filterController = new FilterController(binding);
    return binding.getRoot();
  }
}
