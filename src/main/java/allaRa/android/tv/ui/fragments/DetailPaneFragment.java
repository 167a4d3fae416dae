/*
 * Fills a detail pane with the artwork and metadata of a media item: poster or title, backdrop,
 * subtitle, quality badge, overview, tag chips, runtime, date and a status chip. bind first hides
 * every optional view, then picks a branch by the item's runtime type; the helper methods each
 * reveal only what the item actually has. Progress wrappers bind their inner season, episode or
 * movie and add a status chip with watched counts or play history. Items handed over through item
 * or pendingItem are bound on onResume, once the view exists.
 */
package allaRa.android.tv.ui.fragments;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.AdapterListUpdateCallback;
import androidx.recyclerview.widget.DiffUtil;

import com.syncler.databinding.DetailPaneBinding;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.google.android.flexbox.JustifyContent;
import com.google.android.material.chip.Chip;
import com.syncler.R;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Objects;
import java.util.stream.Collectors;

import media.android.common.cards.badges.QualityBadge;
import media.android.common.cards.model.CardListener;
import media.android.common.cards.model.ChipItem;
import media.android.tv.ui.fragments.GenreNameMapper;
import media.android.tv.ui.fragments.SelectNotifier;
import media.android.tv.ui.fragments.adapters.ChipAdapter;
import media.shared.model.media.Episode;
import common.domain.model.media.MediaInfo;
import media.shared.model.media.Movie;
import media.shared.model.media.Season;
import media.shared.model.media.Show;
import shared.core.models.streams.StreamInfo;
import media.shared.presentation.progress.EpisodeProgress;
import media.shared.presentation.progress.MovieProgress;
import media.shared.presentation.progress.ShowProgress;
import media.shared.services.catalog.client.mapping.format.LabelFormatter;

import misc.ui.helpers.UiHelpers;

import org.joda.time.DateTime;

public class DetailPaneFragment extends Fragment {

    // region Nested Definitions

    public interface OnSelectListener {
        /**
         * Receives an int named layout; the fragment only schedules the notification through
         * SelectNotifier after its view is created.
         */
        void onSelected(int layout);
    }

    // endregion

    public static final int DEFAULT_VALUE = 0;

    // region Fields

    public DetailPaneBinding binding;

    /**
     * Checked only in onCreateView; if it is set later, no SelectNotifier is posted for that view.
     */
    public DetailPaneFragment.OnSelectListener selectListener;

    /**
     * Backs the tag chip list; bindDetails replaces its items in place and dispatches the diff to
     * it.
     */
    public ChipAdapter chipAdapter;

    /**
     * Bound on each onResume when not null; onResume overwrites it with item whenever item is set.
     */
    public Object pendingItem;

    /** Same as pendingItem: the item the owner hands over, bound on the next onResume. */
    public Object item;

    /**
     * Created in onCreateView and attached by bindPoster to every poster load when not null.
     */
    public RequestListener<Drawable> imageListener;

    // endregion

    // region View Binding

    public final void bindPoster(MediaInfo info) {
        // The title text is always filled, so it can take the poster's place when there is no URL
        // or when the image fails to load.
        binding.details.titleText.setText(info.title);

        if (info.posterUrl != null) {
            RequestBuilder<Drawable> request = Glide.with(binding.details.posterImage)
                    .load(info.posterUrl);

            // the request only reports to the poster listener, if there is one
            request = request.listener(null);
            if (imageListener != null) {
                request = request.listener(imageListener);
            }

            request.into(binding.details.posterImage);

            // The poster is shown before the load finishes; if the load fails, imageListener
            // switches back to the title.
            setPosterVisible(true);
        } else {
            setPosterVisible(false);
        }
    }

    public final void bindSubtitle(MediaInfo info) {
        // Builds the rating, then a " • " separator, then up to four mapped genre names joined by
        // " | ". With rating "PG-13" and two genres this gives "PG-13 • <genre1> | <genre2>"; with
        // no rating the separator is dropped.
        String subtitle = "";

        if (info.certifications != null && info.certifications.forCountry("us") != null) {
            subtitle = info.certifications.forCountry("us").rating;
        }

        if (!info.getGenres().isEmpty()) {
            int maxGenres = 4;
            Collection genres = info.getGenres();

            // Only the first four genres are kept; six genres shrink to indexes 0 through 3.
            if (info.getGenres().size() > maxGenres) {
                genres = info.getGenres().subList(0, maxGenres);
            }

            subtitle += String.format("%s%s",
                    subtitle.isEmpty() ? "" : String.format(" %s ", "•"),
                    (String) genres.stream().map(GenreNameMapper.INSTANCE).collect(Collectors.joining(" | ")));
        }

        // The view is revealed only for a non-empty subtitle; bind hid it earlier, so an item with
        // no rating and no genres leaves it hidden.
        if (!subtitle.isEmpty()) {
            binding.details.subtitleText.setText(subtitle);
            binding.details.subtitleText.setVisibility(View.VISIBLE);
        }
    }

    public final void bindDetails(MediaInfo item) {
        if (item.overview != null) {
            binding.details.overviewText.setText(item.overview);
            binding.details.overviewText.setVisibility(View.VISIBLE);
        }

        // Tags are capped at three. The diff is computed against a copy of the old chip texts
        // before the list is cleared, then dispatched after the new items are in, so the
        // RecyclerView animates only the chips that changed.
        if (!item.getTags().isEmpty()) {
            List genres = item.getTags();

            if (item.getTags().size() > 3) {
                genres = item.getTags().subList(0, 3);
            }

            DiffUtil.DiffResult diff = DiffUtil.calculateDiff(new ChipAdapter.DiffCallback(new ArrayList<>(ChipItem.toTexts(chipAdapter.items)), genres));
            chipAdapter.items.clear();
            chipAdapter.items.addAll(ChipItem.fromTexts(genres));
            diff.dispatchUpdatesTo(new AdapterListUpdateCallback(chipAdapter));

            binding.details.tagsLayout.setVisibility(View.VISIBLE);
        }

        // A runtime of zero is treated like a missing one and keeps the runtime view hidden.
        if (item.runtime != null && item.runtime != 0) {
            binding.details.runtimeText.setText(UiHelpers.formatRuntime(item.runtime));
            binding.details.runtimeText.setVisibility(View.VISIBLE);
        }

        if (item.releaseDate != null) {
            binding.details.dateText.setText(UiHelpers.formatDate(item.releaseDate));
            binding.details.dateText.setVisibility(View.VISIBLE);
        }

        UiHelpers.bindExtra(item, binding.details.extraView);
    }

    public final void bindBackdrop(MediaInfo item) {
        // Picks the first non-null of backdrop, thumbnail and image URL; an item with no backdrop
        // but a thumbnail shows the thumbnail.
        final String url = item.backdropUrl != null ? item.backdropUrl : (item.thumbnailUrl != null ? item.thumbnailUrl : item.imageUrl);

        Glide
                .with(this)
                .load(url)
                .into(binding.backdropImage);
    }

    public final void bindQuality(MediaInfo item) {
        // The badge appears only for a known quality level; bind() hides it first.
        if (item.quality != null && item.quality != StreamInfo.Quality.QualityLevel.Unknown) {
            QualityBadge.apply(item.quality, binding.details.qualityImage);
            binding.details.qualityImage.setVisibility(View.VISIBLE);
        }
    }

    public final void setPosterVisible(boolean visible) {
        // Title and poster are exclusive: exactly one of the two is visible after each call.
        binding.details.titleText.setVisibility(visible ? View.GONE : View.VISIBLE);
        binding.details.posterImage.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    // endregion

    // region Fragment Methods

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflates the pane layout by numeric resource id without attaching it, because the
        // fragment manager attaches the returned root.
        binding = DataBindingUtil.inflate(inflater, 2131624061, container, false);

        // The chip callbacks are empty, so the tag chips only display text.
        chipAdapter = new ChipAdapter(new CardListener<ChipItem>() {
            @Override
            public void onItemClick(ChipItem item) {

            }

            @Override
            public void onItemUpdate(int i, ChipItem fromModel, ChipItem toModel) {

            }

            @Override
            public void onItemFocus(ChipItem item, boolean isFocused) {

            }

            @Override
            public void onItemAction(ChipItem item) {

            }
        });

        // Both callbacks return false, so Glide still does its own handling of the result; a
        // failure additionally swaps the poster for the title.
        imageListener = new RequestListener() {
            @Override
            public boolean onLoadFailed(GlideException e, Object model, Target target, boolean isFirstResource) {
                setPosterVisible(false);
                return false;
            }

            @Override
            public boolean onResourceReady(Object resource, Object model, Target target, DataSource dataSource, boolean isFirstResource) {
                return false;
            }
        };

        // Posted to the view's queue so the select notification runs after the current layout pass
        // rather than during view creation.
        if (selectListener != null) {
            binding.details.getRoot().post(new SelectNotifier(this));
        }

        binding.details.tagsList.setAdapter(chipAdapter);
        // Flexbox lays the chips out in rows from the start edge, wrapping when a row is full.
        FlexboxLayoutManager layoutManager = new FlexboxLayoutManager(requireContext());
        layoutManager.setFlexDirection(FlexDirection.ROW);
        layoutManager.setJustifyContent(JustifyContent.FLEX_START);
        binding.details.tagsList.setLayoutManager(layoutManager);

        return binding.getRoot();
    }

    @Override
    public void onResume() {
        super.onResume();
        // A set item wins and is copied into pendingItem, so the latest handed item is bound again
        // on every resume.
        if (item != null) pendingItem = item;
        if (pendingItem != null) {
            bind(pendingItem);
        }
    }

    // endregion

    // region Custom Methods

    public final void bind(Object item) {
        // bind needs the created view and an attached context; calling it before onCreateView or
        // after detach throws.
        Objects.requireNonNull(binding); Objects.requireNonNull(getContext());

        // Every optional view is hidden first, because each bind helper only makes visible what
        // the new item has. Poster and title are not reset here.
        binding.details.extraView.setVisibility(View.GONE);
        binding.details.dateText.setVisibility(View.GONE);
        binding.details.subtitleText.setVisibility(View.GONE);
        binding.details.tagsLayout.setVisibility(View.GONE);
        binding.details.runtimeText.setVisibility(View.GONE);
        binding.details.infoText.setVisibility(View.GONE);
        binding.details.overviewText.setVisibility(View.GONE);
        binding.details.statusChip.setVisibility(View.GONE);
        binding.details.qualityImage.setVisibility(View.GONE);

        // The first matching branch wins. Season, Show, Episode and Movie are all MediaInfo types,
        // so the general MediaInfo branch must stay last or it would take them. An item of no
        // listed type leaves every optional view hidden.
        if (item instanceof Season) {
            Season season = (Season) item;
            bindPoster(season);
            bindBackdrop(season);
            bindSubtitle(season);
            bindQuality(season);
            bindDetails(season);
        } else 
        if (item instanceof Show) {
            Show show = (Show) item;
            bindPoster(show);
            bindBackdrop(show);
            bindSubtitle(show);
            bindQuality(show);
            bindDetails(show);
        } else 
        if (item instanceof ShowProgress) {
            ShowProgress progress = (ShowProgress) item;
            // A show's progress is displayed through its season's metadata.
            Season season = progress.season;
            bindPoster(season);
            bindBackdrop(season);
            bindSubtitle(season);
            bindQuality(season);
            bindDetails(season);

            Chip chip = binding.details.statusChip;
            Context context = requireContext();

            // If watched, time and episode counts read as "watched/total", otherwise as totals
            // only. With 2 of 8 episodes and 3 of 10 time units watched, the chip reads "2/8
            // <label> • 3/10 <label>".
            String totalTime = progress.watched
                    ? String.format("%s/%s %s", progress.watchedTotal, progress.season.total, context.getText(2131951864))
                    : String.format("%s %s", progress.season.total, context.getText(2131951864));

            String totalMedia = progress.watched
                    ? String.format("%s/%s %s", progress.watchedEpisodes, progress.season.episodes.size(), context.getText(2131951929))
                    : String.format("%s %s", progress.season.episodes.size(), context.getText(2131951929));

            chip.setText(String.format("%s %s %s", totalMedia, "•", totalTime));
            // A checked icon marks watched progress; otherwise a list icon is used.
            chip.setChipIconResource(progress.watched ? R.drawable.icon_checked : R.drawable.ic_list_white_48dp);
            chip.setVisibility(View.VISIBLE);
        } else 
        if (item instanceof EpisodeProgress) {
            EpisodeProgress progress = (EpisodeProgress) item;
            Episode episode = progress.episode;
            bindEpisode(episode);

            Chip chip = binding.details.statusChip;
            Context context = requireContext();

            chip.setText(UiHelpers.progressText(context, progress));
            chip.setChipIconResource(progress.watched ? R.drawable.icon_checked : R.drawable.ic_list_white_48dp);
            chip.setVisibility(View.VISIBLE);
        } else 
        if (item instanceof MovieProgress) {
            MovieProgress progress = (MovieProgress) item;
            Movie movie = progress.movie;
            bindMovie(movie);

            // The status chip appears only when there is watch history; otherwise it stays hidden
            // from the reset in bind.
            if (progress.history != null) {
                Chip chip = binding.details.statusChip;
                Context context = requireContext();

                // A base string, then " • <date>" if watchedAt is set, then " • N <label>" if
                // plays is above zero; two plays with a date give "<text> • <date> • 2 <label>".
                String startText = context.getString(2131951849) +
                        (progress.history.watchedAt != null ? String.format(" %s %s", "•", new DateTime(progress.history.watchedAt).toString("dd MMM, yyyy")) : "") +
                        (progress.history.plays != null && progress.history.plays > 0 ? String.format(" %s %s %s", "•", progress.history.plays, context.getString(2131951919)) : "");

                chip.setText(startText);
                chip.setVisibility(View.VISIBLE);
                chip.setChipIconResource(R.drawable.icon_checked);
                chip.setVisibility(View.VISIBLE);
            }
        } else 
        if (item instanceof Episode) {
            bindEpisode((Episode) item);
        } else 
        if (item instanceof Movie) {
            bindMovie((Movie) item);
        } else 
        if (item instanceof MediaInfo) {
            MediaInfo info = (MediaInfo) item;
            bindPoster(info);
            bindBackdrop(info);
            bindSubtitle(info);
            bindQuality(info);
            bindDetails(info);
        }
    }

    public final void showItem(Object item) {
        bind(item);
    }

    public final void bindMovie(Movie movie) {
        // Poster comes from the parent; the backdrop uses the movie itself only when it has its
        // own thumbnail. bindSubtitle is not called, so the subtitle is the label, plus ": title"
        // when a title exists, as in "<label>: <title>".
        bindPoster(movie.getParent());
        bindBackdrop(movie.thumbnailUrl != null ? movie : movie.getParent());
        bindDetails(movie);

        String subtitle = LabelFormatter.movieLabel(movie);
        subtitle = movie.title != null ? String.format("%s: %s", subtitle, movie.title) : subtitle;

        binding.details.subtitleText.setText(subtitle);
        binding.details.subtitleText.setVisibility(View.VISIBLE);
    }

    public final void bindEpisode(Episode episode) {
        bindPoster(episode.getParent());
        // Same pattern as bindMovie: parent poster, the episode's own thumbnail if present, and a
        // "<label>: <title>" subtitle.
        bindBackdrop(episode.thumbnailUrl != null ? episode : episode.getParent());
        bindDetails(episode);

        String subtitle = LabelFormatter.episodeLabel(episode);
        subtitle = episode.title != null ? String.format("%s: %s", subtitle, episode.title) : subtitle;

        binding.details.subtitleText.setText(subtitle);
        binding.details.subtitleText.setVisibility(View.VISIBLE);
    }

    // endregion
}
