/*
 * Collects stateless helpers for the TV screens: dialog configs, theme colors, leanback search bar
 * and grid tweaks, padding, and text for runtimes, years, ratings, link status, link settings and
 * link quality. Each helper reads its inputs and writes only to the views or objects passed in.
 */
package misc.ui.helpers;

import android.content.Context;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.leanback.widget.BaseGridView;
import androidx.leanback.widget.VerticalGridView;

import org.joda.time.DateTime;

import java.util.Locale;

import allaRa.android.core.ui.widgets.dialogs.DialogFragment;
import common.domain.model.media.MediaInfo;
import media.shared.presentation.progress.EpisodeProgress;
import media.shared.services.catalog.client.mapping.format.LabelFormatter;

/** Small view and dialog helpers the screens share. */
public class UiHelpers {

    /** A dialog config with the defaults; full width when asked. */
    public static DialogFragment.Config.ConfigHolder dialogOptions(boolean fullWidth) {
        DialogFragment.Config.ConfigHolder holder = new DialogFragment.Config.ConfigHolder();
        if (fullWidth) {
            // This width mode is set only for full width; otherwise the holder keeps its defaults.
            holder.config.widthMode = 100;
        }
        return holder;
    }

    /**
     * Delegates to dialogOptions, as do the next three methods, so all four names give identical
     * configs.
     */
    public static DialogFragment.Config.ConfigHolder newDialogBuilder(boolean fullWidth) {
        return dialogOptions(fullWidth);
    }

    public static DialogFragment.Config.ConfigHolder defaultDialogConfig(boolean fullWidth) {
        return dialogOptions(fullWidth);
    }

    public static DialogFragment.Config.ConfigHolder dialogConfigBuilder(boolean fullWidth) {
        return dialogOptions(fullWidth);
    }

    public static DialogFragment.Config.ConfigHolder dialogConfig(boolean fullWidth) {
        return dialogOptions(fullWidth);
    }

    /** A color from a color resource or from a theme attribute holding one. */
    public static int getColor(Context context, int id) {
        TypedValue value = new TypedValue();
        // With resolveRefs true, an attribute pointing at a color resource yields its resourceId,
        // and a literal color yields data. An id that is not a theme attribute is looked up as a
        // color resource.
        if (context.getTheme().resolveAttribute(id, value, true)) {
            return value.resourceId != 0 ? ContextCompat.getColor(context, value.resourceId) : value.data;
        }
        return ContextCompat.getColor(context, id);
    }

    public static boolean isVisible(View view) {
        // Only VISIBLE counts: INVISIBLE and GONE both return false, and the parents' visibility
        // is not checked.
        return view.getVisibility() == View.VISIBLE;
    }

    /** The search bar's text field. */
    public static android.widget.EditText getSearchEditText(androidx.leanback.widget.SearchBar searchBar) {
        // findViewById returns null if the bar's layout has no view with that id.
        return searchBar.findViewById(com.syncler.R.id.lb_search_text_editor);
    }

    /** Hides the search bar's voice orb, so the text field is the way in. */
    public static void disableSpeechOrb(androidx.leanback.widget.SearchBar searchBar) {
        // GONE rather than INVISIBLE, so the orb takes up no space.
        searchBar.findViewById(com.syncler.R.id.lb_search_bar_speech_orb).setVisibility(View.GONE);
    }

    /** Rows scroll so that the focused one keeps its place. */
    public static void setupGridView(VerticalGridView gridView) {
        // With the aligned strategy, focus moves keep the focused row at its aligned position
        // while the rows around it scroll.
        gridView.setFocusScrollStrategy(BaseGridView.FOCUS_SCROLL_ALIGNED);
    }

    /** 128 minutes give "2h 8m". */
    public static String formatRuntime(int minutes) {
        // Under an hour only minutes show, so 45 gives 45m, while exactly 60 gives 1h 0m.
        // Locale.US keeps the digits ASCII.
        return minutes >= 60 ? String.format(Locale.US, "%dh %dm", minutes / 60, minutes % 60) : minutes + "m";
    }

    /** The year. */
    public static String formatDate(DateTime date) {
        // Formats with Joda's yyyy pattern in the date's own zone, so the DateTime that
        // CatalogClient builds for a year prints that year.
        return date.toString("yyyy");
    }

    /** The average rating, e.g. "\u2605 7.4"; hidden (as bind() left it) without one. */
    public static void bindExtra(MediaInfo item, TextView view) {
        // Both the rating and its average must be non-null, and the average prints with one
        // decimal, so 7 prints as 7.0.
        if (item.getRating() != null && item.getRating().ratingAverage != null) {
            view.setText(String.format(Locale.US, "\u2605 %.1f", item.getRating().ratingAverage));
            view.setVisibility(View.VISIBLE);
        }
    }

    public static String progressText(Context context, EpisodeProgress progress) {
        // Returns the title of the episode's parent through LabelFormatter, so the progress needs
        // an episode whose parent is set.
        return LabelFormatter.episodeLabel(progress.episode);
    }

    /** A link search's status: searching n of m providers, or links found and providers asked. */
    public static String statusSummary(Context context, allaRa.shared.presentation.links.LinkStatus status,
                                       allaRa.android.core.settings.Settings settings) {
        // A finished search picks the found text with the link and provider counts; otherwise the
        // searching text gets the done and provider counts.
        return status.finished ? context.getString(com.syncler.R.string.link_status_found, status.linkCount, status.providerCount)
                : context.getString(com.syncler.R.string.link_status_searching, status.done, status.providerCount);
    }

    /** The link screen's switches and sort. */
    public static String settingsSummary(Context context, allaRa.android.core.settings.Settings settings) {
        // Both placeholders get on or off text: the first from whether the source filter is
        // enabled, the second from the stored link order preference, read by its key resource with
        // its default resource.
        return context.getString(com.syncler.R.string.link_settings_summary,
                context.getString(settings.sourceFilter.isEnabled() ? com.syncler.R.string.link_on : com.syncler.R.string.link_off),
                context.getString(settings.linkList.preferences.getBoolean(com.syncler.R.string.settings_links_order_key,
                        com.syncler.R.bool.settings_links_order_default) ? com.syncler.R.string.link_on : com.syncler.R.string.link_off));
    }

    /** A link's quality, size and tags, e.g. "1080p · 1.2 GB · HDR, x265". */
    public static String linkSummary(allaRa.common.models.playback.PlaybackRequest link) {
        // Starts with the quality label, or ? when the quality or its label is missing; a size,
        // when known, is added after a middle dot.
        StringBuilder text = new StringBuilder(link.quality != null && link.quality.label != null ? link.quality.label : "?");
        if (link.size != null) {
            text.append(" · ").append(util.text.format.SizeFormatter.format(link.size));
        }
        // The first tag joins with a middle dot and later ones with commas; a link without quality
        // gets no tags.
        for (int i = 0; link.quality != null && i < link.quality.tags.size(); i++) {
            text.append(i == 0 ? " · " : ", ").append(link.quality.tags.get(i).getName());
        }
        return text.toString();
    }

    public static void setStartPadding(View view, int dimenRes) {
        // Uses relative padding, so start is the left side in left-to-right layouts and the right
        // side in right-to-left ones; the other three sides keep their values.
        view.setPaddingRelative(view.getResources().getDimensionPixelSize(dimenRes), view.getPaddingTop(),
                view.getPaddingEnd(), view.getPaddingBottom());
    }

    public static void setEndPadding(View view, int dimenRes) {
        // The end-side counterpart of setStartPadding, keeping the start, top and bottom padding.
        view.setPaddingRelative(view.getPaddingStart(), view.getPaddingTop(),
                view.getResources().getDimensionPixelSize(dimenRes), view.getPaddingBottom());
    }

    public static void hideSpeechOrb(androidx.leanback.widget.SearchBar searchBar) {
        // Has the same effect as disableSpeechOrb, under another name.
        disableSpeechOrb(searchBar);
    }
}
