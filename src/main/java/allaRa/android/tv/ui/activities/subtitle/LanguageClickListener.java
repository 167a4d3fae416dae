/*
 * Offers a language filter built from the subtitles currently listed, then searches again with the
 * choice.
 */
package allaRa.android.tv.ui.activities.subtitle;

import android.view.View;

import android.app.AlertDialog;

import com.syncler.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.TreeSet;

import allaRa.android.core.ui.list.SelectableItem;
import allaRa.core.model.subtitle.Subtitle;

public class LanguageClickListener implements View.OnClickListener {
    private final SubtitleActivity activity;

    public LanguageClickListener(SubtitleActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // A TreeSet drops duplicate codes and sorts them, so each language appears once, in code
        // order.
        TreeSet<String> codes = new TreeSet<>();
        for (SelectableItem<Subtitle> row : activity.getItems()) {
            codes.add(row.item.language);
        }
        List<String> languages = new ArrayList<>(codes);
        List<String> names = new ArrayList<>();
        // Row 0 is the generic label, so dialog row n maps to languages.get(n - 1), and choosing
        // row 0 clears the filter to null. For example, codes de and en give the rows label, de's
        // name, en's name, and row 2 picks en.
        names.add(activity.getString(R.string.subtitle_language));
        for (String code : languages) {
            names.add(new Locale(code).getDisplayLanguage());
        }
        new AlertDialog.Builder(activity).setItems(names.toArray(new String[0]), (dialog, which) -> {
            activity.subtitleHandler.request.language = which == 0 ? null : languages.get(which - 1);
            SubtitleActivity.search(activity);
        }).show();
    }
}
