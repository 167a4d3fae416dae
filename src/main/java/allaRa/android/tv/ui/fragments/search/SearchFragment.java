package allaRa.android.tv.ui.fragments.search;

import android.app.Activity;
import android.app.SearchManager;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.speech.RecognizerIntent;
import android.speech.SpeechRecognizer;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatSpinner;
import androidx.leanback.app.SearchSupportFragment;
import androidx.leanback.app.SearchSupportFragmentV2;
import androidx.leanback.widget.SearchBar;

import com.syncler.R;

import e.p.v.a1;
import e.p.v.b;
import e.p.v.b0;
import e.p.v.c1;
import e.p.v.g_2;
import e.p.v.j0;
import e.p.v.k0;
import e.p.v.p0;
import e.p.v.q0;
import e.p.v.w0;

import java.util.ArrayList;
import java.util.Objects;

import app.android.core.preferences.GeneralPreferences;
import app.android.core.ui.cards.CardOptions;
import app.android.core.ui.cards.CardStyle;
import app.android.core.ui.lifecycle.LifecycleBinder;
import app.android.core.ui.listeners.CardListener;
import app.android.core.ui.rows.info.InfoRow;
import app.android.tv.ui.fragments.search.ResultsConsumer;
import app.android.tv.ui.fragments.search.UpdatesConsumer;
import app.android.tv.ui.presenters.CardPresenter;
import app.android.tv.ui.presenters.InfoRowPresenter;
import app.common.Router;
import app.common.TaskManager;
import app.common.models.media.MediaItem;
import app.common.presentation.Events;
import app.common.presentation.search.SearchActions;
import app.common.presentation.search.SearchPresenter;
import common.ui.helpers.UiHelpers;

/**
 * Leanback search screen that serves its own results and listens for item focus and clicks. Each
 * query's results are shown as one row under a header naming the query.
 */
public class SearchFragment extends SearchSupportFragmentV2 implements SearchSupportFragment.i_2, p0, q0 {
    public static final int DEFAULT_INDEX = 0;
    public final String className = getClass().getSimpleName();
    public String currentQuery;
    public LifecycleBinder searchManager;
    public SearchPresenter searchPresenter;
    public b suggestionsAdapter;
    public b resultsAdapter;
    public SearchActions searchActions;
    public AppCompatSpinner micSpinner;

    /**
     * Starts a search for the query carried by a search intent.
     */
    public void handleSearchIntent(Intent intent) {
        if (Intent.ACTION_SEARCH.equals(intent.getAction())) {
            final String query = intent.getStringExtra(SearchManager.QUERY);
            A(query, true);
        }
    }

    /**
     * Returns true only when the key was handled here, so other keys keep their normal handling.
     */
    public boolean handleKeyCode(int keyCode) {
        // with no results, dpad left moves focus back to the search bar
        boolean showSuggestions = suggestionsAdapter.c() > 0;
        if (keyCode == KeyEvent.KEYCODE_DPAD_LEFT && !showSuggestions) {
            View searchBar = getActivity().findViewById(R.id.lb_search_bar);
            searchBar.requestFocus();
            return true;
        }

        return false;
    }

    public void selectItem(Object item) {
        // Throws if the fragment is no longer attached, before any click event is sent.
        Objects.requireNonNull(getActivity());
        // Every clicked item must be a MediaItem, or the cast throws.
        searchActions.itemClick.c(Events.of((MediaItem) item));
    }

    public void onItemSelected(Object item, a1 row) {
        // The row must be a j0 whose b is a b adapter, or the casts throw.
        b rowsAdapter = (b) ((j0) row).b;
        int indexRow = rowsAdapter.c.indexOf(item);
        // For a row of 20 items the threshold is 14, so selecting index 15 to 19 (the last five)
        // asks for more, passing the 20 already loaded.
        int threshold = rowsAdapter.c() - 1 - 5;

        // ask for more results when one of the last items is selected
        if (indexRow != -1 && indexRow > threshold) {
            searchActions.loadMore.c(rowsAdapter.c());
        }

        if (item instanceof MediaItem) {
        }
    }

    public final void submitQuery(String query) {
        // Empty, null and "nil" queries are dropped, leaving currentQuery and the shown results
        // unchanged.
        if (TextUtils.isEmpty(query) || query.equals("nil")) {
            return;
        }
        currentQuery = query;
        searchManager.requests.a();

        String headerQuery = String.format("Results for '%s'", currentQuery);
        b0 header = new b0(-1L, headerQuery);

        // suggestionsAdapter is cleared and reused as the single results row.
        suggestionsAdapter.f();
        j0 row = new j0(header, suggestionsAdapter);
        resultsAdapter.f();
        // After the clear, size is 0, so resultsAdapter always holds exactly this one row.
        resultsAdapter.d(resultsAdapter.c.size(), row);
        // The query goes out last, once the emptied row is in place for incoming results.
        searchActions.query.c(currentQuery);

    }

    @Override
    public void m(w0.a itemViewHolder, Object item, c1.b rowViewHolder, Object row) {
        onItemSelected(item, (a1) row);
    }

    @Override
    public void r(w0.a itemViewHolder, Object item, c1.b rowViewHolder, Object row) {
        selectItem(item);
    }

    /**
     * Called after the user has finished speaking to Android TV's recognizer.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only request code 16 is handled; results for any other code are ignored.
        if (requestCode == 16) {
            if (resultCode == Activity.RESULT_OK) {
                final ArrayList<String> results = data.
                        getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS);
                // A null or empty list starts no search; only the first entry is used.
                if (results != null && results.size() > 0) {
                    final String query = results.get(0);
                    A(query, true);
                }
            } else {
                // When the result is not OK and no results are shown, focus moves to the view with
                // this id.
                boolean showSuggestions = suggestionsAdapter.c() > 0;
                if (!showSuggestions) {
                    View target = getView().findViewById(2131427911);
                    target.requestFocus();
                }
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        searchManager = new LifecycleBinder();
        searchActions = new SearchActions() {
            @Override
            public Router getRouter() {
                return SearchFragment.this.searchManager.getRouter();
            }
        };
        searchPresenter = new SearchPresenter(searchManager.core, searchActions);

        // Maps InfoRow and j0 rows to their presenters, so resultsAdapter can hold either kind.
        g_2 classPresenterSelector = new g_2();
        classPresenterSelector.c(InfoRow.class, new InfoRowPresenter());
        classPresenterSelector.c(j0.class, new k0());
        resultsAdapter = new b(classPresenterSelector);

        CardListener retry = new CardListener<Object>() {

            @Override
            public void onClick(Object item) {

            }

            @Override
            public void onBind(int position, Object item, Object itemViewHolder) {

            }

            @Override
            public void onLongClick(Object itemViewHolder) {

            }

            @Override
            public void onFocusChanged(Object itemViewHolder, boolean value) {

            }
        };

        GeneralPreferences generalSettings = searchManager.core.preferences.general;
        Objects.requireNonNull(generalSettings);
        // The card style comes from a preference, and the row height is computed from that style,
        // so the two stay in step.
        CardStyle.Type displayStyle = generalSettings.store.getBoolean(2131952708, 2131034143) ? CardStyle.Type.BACKDROP : CardStyle.Type.POSTER;
        int rowHeight = CardOptions.calculateHeight(true, displayStyle);
        int rowPadding = generalSettings.store.getInt(2131952887, 2131492984);
        boolean showTitle = generalSettings.store.getBoolean(2131952816, 2131034234);
        CardPresenter cardPresenter = new CardPresenter(new CardOptions(true, displayStyle, rowHeight, rowPadding, showTitle), retry);

        suggestionsAdapter = new b(cardPresenter);

        // Each guarded assignment below does nothing when this fragment is already set.
        if (j_3 != this) {
            j_3 = this;
            d.removeCallbacks(f);
            d.post(f);
        }

        if (m != this) {
            m = this;
            if (h != null) {
                h.N(this);
            }
        }

        l = this;
        searchManager.bind(this, searchPresenter);

        // Both outputs are subscribed before start(), so output produced while starting is
        // received. Subscriptions are kept in searchManager.disposables.
        searchManager.taskManager.post(new TaskManager.Task() {

            @Override
            public void execute() {

                searchManager.disposables.b(
                        searchPresenter.outputs.results
                                .j(j.d.l.a.a.a())
                                .k(new ResultsConsumer(SearchFragment.this),
                                        j.d.o.b.a.d,
                                        j.d.o.b.a.b,
                                        j.d.o.b.a.c));

                searchManager.disposables.b(
                        searchPresenter.outputs.updates
                                .j(j.d.l.a.a.a())
                                .k(new UpdatesConsumer(SearchFragment.this),
                                        j.d.o.b.a.d,
                                        j.d.o.b.a.b,
                                        j.d.o.b.a.c));

                searchPresenter.start();
            }
        });

        B(getString(2131952320));

        // The badge is stored in p and also set on the search bar if that already exists.
        Drawable badge = p = getResources().getDrawable(R.drawable.ic_logo_app_square);
        SearchBar searchBar = i;
        if (searchBar != null) {
            searchBar.setBadgeDrawable(badge);
        }

        GeneralPreferences settings = searchManager.core.preferences.general;
        Objects.requireNonNull(settings);
        // t comes from a preference here; onResume forces it to false when no recognizer is
        // available.
        t = settings.store.getBoolean(2131952697, 2131034132);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = super.onCreateView(inflater, container, savedInstanceState);

        // The view with this id must be a ViewGroup, or the cast throws.
        ViewGroup rightActionLayout = (ViewGroup) v.findViewById(R.id.lb_search_bar);
        // Inflated without attaching so it can be added to the search bar explicitly below.
        micSpinner = (AppCompatSpinner) inflater.inflate(2131624137, rightActionLayout, false);
        rightActionLayout.addView(micSpinner);

        return v;
    }

    @Override
    public void onResume() {
        super.onResume();

        // without speech recognition the text field takes the focus
        boolean isRecognitionAvailable = SpeechRecognizer.isRecognitionAvailable(getContext());
        if (!isRecognitionAvailable) {
            t = false;
            UiHelpers.disableSpeechOrb((SearchBar) getView().findViewById(R.id.lb_search_bar));
            UiHelpers.getSearchEditText((SearchBar) getView().findViewById(R.id.lb_search_bar)).requestFocus();
        }
    }

}
