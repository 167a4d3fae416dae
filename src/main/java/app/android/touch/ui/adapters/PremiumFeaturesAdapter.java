/*
 * Lists PremiumFeatures in plain TextViews built in code, each showing the feature's toString.
 * Callers fill the public items list and must notify the adapter themselves.
 */
package app.android.touch.ui.adapters;

import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import app.domain.model.premium.features.PremiumFeature;

/** Premium features, a row each (title and description). */
public class PremiumFeaturesAdapter extends RecyclerView.Adapter<PremiumFeaturesAdapter.FeatureHolder> {
    public final List<PremiumFeature> items = new ArrayList<>();

    public static class FeatureHolder extends RecyclerView.ViewHolder {
        FeatureHolder(TextView view) {
            super(view);
        }
    }

    @Override
    public FeatureHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        TextView view = new TextView(parent.getContext());
        // These padding values are raw pixels, not dp.
        view.setPadding(24, 16, 24, 16);
        return new FeatureHolder(view);
    }

    @Override
    public void onBindViewHolder(FeatureHolder holder, int position) {
        ((TextView) holder.itemView).setText(items.get(position).toString());
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
