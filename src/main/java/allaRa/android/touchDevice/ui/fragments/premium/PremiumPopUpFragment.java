/*
 * Bottom sheet that presents premium information: a logo, a horizontal list of features under a
 * header, and share, link and close buttons. premiumInfo must be assigned before the view is
 * created, because onCreateView reads its share text without a null check. The click handlers read
 * it again at click time. Feature items and the header are filled in onResume, and only while the
 * adapter is still empty. Show handling for the dialog is delegated to a shared listener instance.
 */
package allaRa.android.touchDevice.ui.fragments.premium;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.syncler.R;

import androidx.databinding.DataBindingUtil;

import com.bumptech.glide.Glide;
import com.syncler.databinding.PremiumPopUpBinding;

import java.util.List;
import java.util.Objects;

import app.android.core.AndroidPlatform;
import app.android.platform.ContextPlatform;
import app.android.touch.ui.adapters.PremiumFeaturesAdapter;
import app.android.touch.ui.fragments.premium.PremiumDialogShowListener;
import app.domain.config.premium.PremiumInfo;
import app.domain.model.premium.features.PremiumFeature;

import allaRa.android.core.AndroidApp;

public class PremiumPopUpFragment extends BottomSheetDialogFragment {

    private final String tag = getClass().getSimpleName();

    public static final int DEFAULT_STATE = 0;

    public PremiumPopUpBinding binding;

    /**
     * Never assigned in this class. onCreateView dereferences it directly, while onResume checks
     * it for null first.
     */
    public PremiumInfo premiumInfo;

    public PremiumFeaturesAdapter featuresAdapter;
    public AndroidPlatform shareHelper;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The cast holds because BottomSheetDialogFragment creates a BottomSheetDialog.
        BottomSheetDialog dialog = (BottomSheetDialog) super.onCreateDialog(savedInstanceState);
        dialog.setOnShowListener(PremiumDialogShowListener.INSTANCE);
        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned root view to the
        // container itself.
        binding = DataBindingUtil.inflate(inflater, 2131624304, container, false);
        featuresAdapter = new PremiumFeaturesAdapter() {
            @Override
            public PremiumFeaturesAdapter.FeatureHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
                return super.onCreateViewHolder(viewGroup, i);
            }
        };
        shareHelper = new ContextPlatform(getContext());

        // Share is visible only for a non-null, non-empty share text. An empty string, for
        // example, sets GONE, so the button takes no space.
        binding.shareButton.setVisibility(premiumInfo.getShareText() != null && !premiumInfo.getShareText().isEmpty() ? View.VISIBLE : View.GONE);

        binding.shareButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Fails fast with a NullPointerException if premiumInfo is null at click time,
                // before any share call is made.
                Objects.requireNonNull(premiumInfo);

                shareHelper.share(getString(2131952371), premiumInfo.getShareText());
            }
        });

        binding.primaryButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Objects.requireNonNull(premiumInfo);
                // The URL is parsed as given and sent as an ACTION_VIEW intent. startActivity
                // throws ActivityNotFoundException when no installed app handles it.
                String url = premiumInfo.getPrimaryUrl();
                Intent i = new Intent(Intent.ACTION_VIEW);
                i.setData(Uri.parse(url));
                startActivity(i);
            }
        });

        binding.secondaryButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Objects.requireNonNull(premiumInfo);
                String url = premiumInfo.getSecondaryUrl();
                Intent i = new Intent(Intent.ACTION_VIEW);
                i.setData(Uri.parse(url));
                startActivity(i);
            }
        });

        binding.closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });

        // Features scroll horizontally in normal, non-reversed order.
        binding.featuresList
                .setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false));
        binding.featuresList.setAdapter(featuresAdapter);

        // Glide.with(this) ties the image load to this fragment's lifecycle, so the request is
        // paused or cleared along with it.
        Glide
                .with(this)
                .load(R.drawable.logo_app_premium_square)
                .into(binding.logoImage);

        Objects.requireNonNull(AndroidApp.instance);

        binding.secondaryButton.setVisibility(View.GONE);
        binding.primaryButton.setVisibility(View.GONE);

        return binding.getRoot();
    }

    @Override
    public void onResume() {
        super.onResume();

        // The empty-adapter check means items load on the first resume that has premiumInfo, and
        // later resumes keep them. Clearing before adding leaves the adapter holding exactly the
        // feature list, with no duplicates.
        if (premiumInfo != null && featuresAdapter.getItemCount() == 0) {
            PremiumFeaturesAdapter adapter = featuresAdapter;
            List<PremiumFeature> features = premiumInfo.premiumFeatures.features;
            adapter.items.clear();
            adapter.items.addAll(features);

            binding.headerText.setText(premiumInfo.premiumFeatures.header);
        }
    }
}
