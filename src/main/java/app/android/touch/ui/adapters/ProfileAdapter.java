/*
 * Shows user profiles as cells with an avatar and a name. setItems copies the list and refreshes
 * every cell. Each bound cell sends a tap on its profile to the single Listener given at
 * construction.
 */
package app.android.touch.ui.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.syncler.R;

import java.util.ArrayList;
import java.util.List;

import allaRa.core.model.user.UserProfile;

/** Profiles as avatar cells with the name; a tap goes to the listener. */
public class ProfileAdapter extends RecyclerView.Adapter<ProfileAdapter.Holder> {

    public interface Listener {
        void onProfileClicked(UserProfile profile);
    }

    static class Holder extends RecyclerView.ViewHolder {
        final ImageView avatar;
        final TextView name;

        Holder(View view) {
            super(view);
            avatar = view.findViewById(R.id.avatarImage);
            name = view.findViewById(R.id.nameText);
        }
    }

    private final Listener listener;
    private List<UserProfile> items = new ArrayList<>();

    public ProfileAdapter(Listener listener) {
        this.listener = listener;
    }

    public void setItems(List<UserProfile> profiles) {
        // The copy keeps later changes to the caller's list out of sight; notifyDataSetChanged
        // rebinds every cell because no diff is computed.
        items = new ArrayList<>(profiles);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_user_profile, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        UserProfile profile = items.get(position);
        holder.name.setText(profile.userName);
        if (profile.profilePictureUrl != null) {
            // The person icon shows while the picture loads.
            Glide.with(holder.avatar).load(profile.profilePictureUrl).placeholder(R.drawable.ic_person).into(holder.avatar);
        } else {
            // Clears any load still running for a recycled holder first, or it could finish later
            // and cover the default icon.
            Glide.with(holder.avatar).clear(holder.avatar);
            holder.avatar.setImageResource(R.drawable.ic_person);
        }
        // The listener receives the profile captured at this bind.
        holder.itemView.setOnClickListener(v -> listener.onProfileClicked(profile));
    }
}
