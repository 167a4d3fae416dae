/*
 * Builds a chip panel from catalog filters and tracks one pick per filter. setFilters rebuilds the
 * views and tags each chip with its Criterion. Each group's checked change runs onPicked with the
 * group's index and the filter id; onPicked updates the selected map and tells the listener.
 * clear() unchecks the groups behind the clearing flag, then reports each former pick itself.
 */
package allaRa.android.core.ui.views.filter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;
import com.syncler.databinding.FragmentBrowseFilterBinding;
import com.syncler.databinding.FragmentMediaFilterBinding;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import allaRa.android.common.ui.list.SelectionListener;
import allaRa.core.model.criteria.Criterion;
import media.shared.services.catalog.client.CatalogClient;

/**
 * The filter panel: per catalog filter its title and one chip per value, at most one picked per
 * filter. Each pick goes to the listener (when one is set); {@link #getSelected()} gives them all.
 */
public class FilterController {
    private final LinearLayout container;
    /**
     * Keyed by filter id, in the order the picks were made. Re-picking a filter moves it to the
     * end, because onPicked removes before it puts.
     */
    private final Map<String, Criterion> selected = new LinkedHashMap<>();
    private final List<ChipGroup> groups = new ArrayList<>();
    private SelectionListener listener;
    private boolean clearing;

    public FilterController(FragmentMediaFilterBinding binding) {
        container = binding.filterContainer;
    }

    public FilterController(FragmentBrowseFilterBinding binding) {
        container = binding.filterContainer;
    }

    public void setFilters(List<CatalogClient.Filter> filters, SelectionListener listener) {
        this.listener = listener;
        container.removeAllViews();
        // Old picks are dropped without telling the listener.
        groups.clear();
        selected.clear();
        for (CatalogClient.Filter filter : filters) {
            TextView title = new TextView(container.getContext());
            title.setText(filter.title);
            container.addView(title);
            ChipGroup group = new ChipGroup(container.getContext());
            group.setSingleSelection(true);
            for (String value : filter.values) {
                Chip chip = new Chip(container.getContext());
                // Each chip needs its own id so that the single-selection group can track it and
                // findViewById can map checkedId back to it.
                chip.setId(View.generateViewId());
                chip.setText(value);
                chip.setCheckable(true);
                chip.setTag(new Criterion(filter.id, value));
                group.addView(chip);
            }
            int index = groups.size();
            // When a group is left with nothing checked, checkedId is View.NO_ID, which finds no
            // view, so onPicked gets null.
            group.setOnCheckedChangeListener((chips, checkedId) -> onPicked(index, filter.id, chips.findViewById(checkedId)));
            groups.add(group);
            container.addView(group);
        }
    }

    private void onPicked(int index, String type, View chip) {
        if (clearing) {
            return;
        }
        Criterion before = selected.remove(type);
        Criterion now = chip == null ? null : (Criterion) chip.getTag();
        if (now != null) {
            selected.put(type, now);
        }
        if (listener == null) {
            return;
        }
        // A then B tells onItemReplaced; nothing then B tells onItemChecked(B, true); A then
        // nothing tells onItemChecked(A, false); nothing then nothing tells the listener nothing.
        if (before != null && now != null) {
            listener.onItemReplaced(index, before, now);
        } else if (before != null || now != null) {
            listener.onItemChecked(now != null ? now : before, now != null);
        }
    }

    public List<Criterion> getSelected() {
        return new ArrayList<>(selected.values());
    }

    /** Unpicks every value; each one picked is told as removed. */
    public void clear() {
        // While this is set, onPicked ignores the unchecks below, so each pick is told once, as
        // removed.
        clearing = true;
        for (ChipGroup group : groups) {
            group.clearCheck();
        }
        clearing = false;
        List<Criterion> removed = getSelected();
        selected.clear();
        for (Criterion criterion : removed) {
            if (listener != null) {
                listener.onItemRemoved(criterion);
            }
        }
    }
}
