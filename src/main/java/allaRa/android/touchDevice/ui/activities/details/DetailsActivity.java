/*
 * Builds the title details screen. onCreate inflates the layout, creates a presenter and a
 * DetailsViewModel that reaches it through a DetailsContext, and sets up the tag, episode and
 * sort-sheet lists with their click listeners. It then subscribes one observer per view-model
 * output, each delivered on the main thread and kept in onDestroyDisposables. Only after all of
 * that does it call load with the EXTRA_INFO extra. The observer, holder and listener classes all
 * receive this activity and work through its public fields and views, and onResume signals every
 * resume through the context's resumeEvents.
 */
package allaRa.android.touchDevice.ui.activities.details;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.google.android.flexbox.JustifyContent;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.syncler.R;
import com.syncler.databinding.ActivityDetailsBinding;
import com.syncler.databinding.BottomContentSortBinding;

import android.content.res.Configuration;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

import common.android.display.DisplayMappers;
import allaRa.android.core.ActivityPresenter;
import allaRa.android.core.TouchActivityPresenter;
import allaRa.android.core.ui.list.ListState;
import allaRa.android.core.ui.list.StateHolder;
import common.app.base.ui.dialog.advanced.DeviceListModel;
import allaRa.android.touchDevice.ui.activities.BaseActivity;
import allaRa.android.touchDevice.ui.decorations.SpacingItemDecoration;
import allaRa.shared.UiContext;
import allaRa.shared.content.ExternalPlayer;
import common.domain.model.media.MediaDetails;
import common.domain.model.media.MediaInfo;
import allaRa.shared.content.model.TitleInfo;
import shared.core.viewmodels.BaseViewModel;
import allaRa.shared.presentation.details.DetailsContext;
import allaRa.shared.presentation.details.DetailsRequest;
import allaRa.shared.presentation.details.DetailsViewModel;
import allaRa.shared.presentation.details.EpisodeItem;
import allaRa.shared.presentation.details.OptionItem;

/**
 * Fields are public because the separate observer, holder and listener classes created in onCreate
 * are handed this activity and read or set them directly.
 */
public class DetailsActivity extends BaseActivity {
    public ActivityPresenter presenter;
    public DetailsContext contextProvider;
    public ActivityDetailsBinding binding;
    public DetailsViewModel viewModel;

    public TagAdapter tagAdapter;
    public List<ExternalPlayer> externalPlayers;
    public BottomSheetDialog sortSheet;
    public BottomContentSortBinding sortSheetBinding;
    public Boolean selectedState;
    public DetailsRequest pendingRequest;
    public DeviceListModel itemFactory;
    public MediaInfo mediaInfo;
    public MediaDetails mediaDetails;
    public static final int DEFAULT_VALUE = 0;
    public StateHolder<ListState<OptionItem>> optionsHolder;
    public OptionsAdapter sortListAdapter;
    public StateHolder<ListState<EpisodeItem>> episodesHolder;
    public HorizontalItemAdapter episodesAdapter;
    /**
     * Glide callbacks for the poster image. A failed load swaps the poster for the fallback view.
     * Returning false from both methods leaves Glide's own handling of the target in place.
     */
    public RequestListener<Drawable> imageListener = new RequestListener<Drawable>() {
        @Override
        public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
            binding.imageFallback.setVisibility(View.VISIBLE);
            binding.imagePoster.setVisibility(View.GONE);
            return false;
        }

        @Override
        public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
            return false;
        }
    };

    public DetailsActivity() {
        getClass().getSimpleName();
    }

    @Override
    public UiContext getSessionContext() {
        return presenter;
    }

    @Override
    public View getRootView() {
        return binding.layoutRoot;
    }

    @Override
    public ActivityPresenter getPresenter() {
        return presenter;
    }

    @Override
    public BaseViewModel getViewModel() {
        return viewModel;
    }

    /**
     * Returns a new list that begins with a "reset" entry when both pendingRequest and
     * selectedState are set, followed by the mapped device items. The parameter shadows the
     * externalPlayers field, and only the parameter is mapped. A null list with no pending request
     * gives an empty list.
     */
    public final List<DeviceListModel.DeviceItem> buildMenuItems(List<ExternalPlayer> externalPlayers) {
        List<DeviceListModel.DeviceItem> modelList = new ArrayList<>();

        // Both values must be non-null. With either one unset, the menu offers only the external
        // players.
        if (pendingRequest != null && selectedState != null) {
            DeviceListModel.DeviceItem reset = new DeviceListModel.DeviceItem("reset");
            reset.icon = R.drawable.ic_refresh_white_48dp;
            reset.title = 2131951834;
            modelList.add(reset);
        }

        if (externalPlayers != null)
            modelList.addAll(DisplayMappers.toDeviceItems(this, externalPlayers));

        return modelList;
    }

    /**
     * Joins the US rating and the genre names into one line. Example: rating "PG-13" with genres
     * Drama and Comedy gives "PG-13 • Drama | Comedy". With no US certification it gives "Drama |
     * Comedy".
     */
    public final void updateInfoLine(TitleInfo titleInfo) {
        String infoText = "";

        if (titleInfo.certifications != null
                && titleInfo.certifications.forCountry("us") != null)
            infoText = titleInfo.certifications.forCountry("us").rating;

        if (!titleInfo.getGenres().isEmpty()) {
            String info = titleInfo.getGenres().stream()
                    .map(GenreNameFunction.INSTANCE)
                    .collect(Collectors.joining(" | "));
            // String.format(" %s ", "•") yields " • ". It is added only when a rating is already
            // present, so the line never starts with a separator.
            infoText = infoText.concat(!infoText.isEmpty() ? String.format(" %s ", "•") : "");
            infoText = infoText.concat(info);
        }

        // When both parts are empty the view is left untouched: its earlier text and visibility
        // stay as they were.
        if (!infoText.isEmpty()) {
            binding.textInfo.setText(infoText);
            binding.textInfo.setVisibility(View.VISIBLE);
        }
    }

    public final void setupListeners() {
    }

    @Override
    public void onCreate(Bundle savedState) {
        super.onCreate(savedState);
        // The binding must exist before anything below touches views.
        binding = DataBindingUtil.setContentView(this, 2131624288);

        // The presenter is created first because the context's uiContext returns it and the view
        // model receives that context.
        presenter = new TouchActivityPresenter(this, new TouchActivityPresenter.Options());
        contextProvider = new DetailsContext() {
            @Override
            public UiContext uiContext() {
                return presenter;
            }
        };

        viewModel = new DetailsViewModel(app, contextProvider);

        binding.buttonToggle.setOnClickListener(new ToggleClickListener(this));

        RecyclerView recyclerSeasons = binding.layoutSeasons.findViewById(R.id.recyclerSeasons);
        // The seasons list lives inside the included seasons layout, so it is looked up there. It
        // gets spacing sized from a dimension resource.
        recyclerSeasons.addItemDecoration(new SpacingItemDecoration(getResources().getDimensionPixelOffset(2131165418), 0));

        tagAdapter = new TagAdapter(new TagClickListener(this));

        binding.recyclerTags.setAdapter(tagAdapter);
        // Tags flow in rows from the start edge instead of a single scrolling line.
        FlexboxLayoutManager tagsLayoutManager = new FlexboxLayoutManager(this);
        tagsLayoutManager.setFlexDirection(FlexDirection.ROW);
        tagsLayoutManager.setJustifyContent(JustifyContent.FLEX_START);
        binding.recyclerTags.setLayoutManager(tagsLayoutManager);

        // A single sort sheet is built here and reused. Its content is inflated without a parent
        // and then set as the dialog's content.
        sortSheet = new BottomSheetDialog(this);
        sortSheetBinding = DataBindingUtil.inflate(getLayoutInflater(), 2131624297, null, false);
        sortSheet.setContentView(sortSheetBinding.getRoot());

        sortSheetBinding.buttonSortOrder.setIconResource(R.drawable.sort_ascending);
        sortSheetBinding.buttonSortOrder.setOnClickListener(new SortOrderClickListener(this));
        // Ascending and descending share one listener class, told apart by the boolean flag.
        sortSheetBinding.buttonAscending.setOnClickListener(new SortDirectionClickListener(this, true));
        sortSheetBinding.buttonDescending.setOnClickListener(new SortDirectionClickListener(this, false));

        // Each holder wraps this activity, and its adapter reads the list state through that
        // holder.
        episodesHolder = new EpisodesHolder(this);
        episodesAdapter = new HorizontalItemAdapter(episodesHolder);
        binding.recyclerEpisodes.setAdapter(episodesAdapter);

        // The episode list scrolls horizontally in landscape and vertically otherwise. This is
        // decided once, from the orientation at creation time.
        LinearLayoutManager episodesLayoutManager = new LinearLayoutManager(this, getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE ? LinearLayoutManager.HORIZONTAL : LinearLayoutManager.VERTICAL, false);
        binding.recyclerEpisodes.setLayoutManager(episodesLayoutManager);

        optionsHolder = new OptionsHolder(this);
        sortListAdapter = new SortOptionsAdapter(optionsHolder);
        sortSheetBinding.recyclerSortOptions.setAdapter(sortListAdapter);
        sortSheetBinding.recyclerSortOptions.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));


        binding.layoutActions.buttonPrimary.setOnClickListener(new PrimaryActionClickListener(this));

        binding.layoutActions.buttonSecondary.setOnClickListener(new SecondaryActionClickListener(this));

        // register presenter events
        onDestroyDisposables.add(viewModel.outputs.mediaInfo
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MediaInfoObserver(this)));

        onDestroyDisposables.add(viewModel.outputs.tags
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new TagsObserver(this)));

        onDestroyDisposables.add(viewModel.outputs.titleInfo
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new TitleInfoObserver(this)));

        onDestroyDisposables.add(viewModel.outputs.seasons
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SeasonsObserver(this)));

        onDestroyDisposables.add(viewModel.outputs.externalPlayers
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ExternalPlayersObserver(this)));

        onDestroyDisposables.add(viewModel.outputs.episodes
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new EpisodesObserver(this)));

        onDestroyDisposables.add(viewModel.outputs.messages
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MessagesObserver(this)));

        // load runs last, so every output already has its observer. A missing extra passes null to
        // load.
        viewModel.load((DetailsViewModel.Info) getIntent()
                        .getSerializableExtra("EXTRA_INFO"));
    }

    @Override
    public void onResume() {
        super.onResume();
        // Emits true on every resume, including the first one right after onCreate.
        contextProvider.resumeEvents.onNext(true);
    }
}
