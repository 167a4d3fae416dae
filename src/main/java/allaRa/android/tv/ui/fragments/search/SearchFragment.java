/*
 * Provides a Leanback TV search screen that sends typed, intent-supplied or spoken queries to a
 * SearchPresenter and shows their cards in a single results row. onCreate wires the
 * LifecycleBinder, SearchActions and presenter, builds both adapters, and posts a task that
 * subscribes to the presenter's results and updates streams before starting it. submitQuery resets
 * the row and pushes the query into searchActions.query. Selecting one of the last items pushes
 * loadMore, and a click pushes itemClick. Whether suggestionsAdapter is empty decides where focus
 * goes on dpad left and after a cancelled voice search.
 */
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
import androidx.leanback.widget.ArrayObjectAdapter;
import androidx.leanback.widget.BaseOnItemViewClickedListener;
import androidx.leanback.widget.BaseOnItemViewSelectedListener;
import androidx.leanback.widget.ClassPresenterSelector;
import androidx.leanback.widget.HeaderItem;
import androidx.leanback.widget.ListRow;
import androidx.leanback.widget.ListRowPresenter;
import androidx.leanback.widget.ObjectAdapter;
import androidx.leanback.widget.Presenter;
import androidx.leanback.widget.Row;
import androidx.leanback.widget.RowPresenter;
import androidx.leanback.widget.SearchBar;

import com.syncler.R;

import java.util.ArrayList;
import java.util.Objects;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.internal.functions.Functions;

import app.android.core.preferences.GeneralPreferences;
import app.android.core.ui.cards.CardOptions;
import app.android.core.ui.cards.CardStyle;
import app.android.core.ui.lifecycle.LifecycleBinder;
import media.android.common.cards.model.CardListener;
import app.android.core.ui.rows.info.InfoRow;
import app.android.tv.ui.fragments.search.ResultsConsumer;
import app.android.tv.ui.fragments.search.UpdatesConsumer;
import media.android.tv.ui.presenters.CardPresenter;
import app.android.tv.ui.presenters.InfoRowPresenter;
import allaRa.core.Router;
import app.core.TaskQueue;
import shared.core.models.media.MediaItem;
import allaRa.core.presentation.Events;
import app.common.presentation.search.SearchActions;
import app.common.presentation.search.SearchPresenter;
import misc.ui.helpers.UiHelpers;

public class SearchFragment extends SearchSupportFragmentV2 implements SearchSupportFragment.SearchResultProvider, BaseOnItemViewSelectedListener, BaseOnItemViewClickedListener {
    public static final int DEFAULT_INDEX = 0;
    public final String className = getClass().getSimpleName();
    /**
     * Last query that got past the empty and "nil" filter in submitQuery.
     */
    public String currentQuery;
    /**
     * Binder created in onCreate whose core, router, task queue, requests and disposables are used
     * throughout, so it must exist before searchActions or searchPresenter is used.
     */
    public LifecycleBinder searchManager;
    public SearchPresenter searchPresenter;
    /**
     * Card adapter behind the one ListRow in resultsAdapter; submitQuery clears it for every new
     * query, and when it is empty the focus handling treats the screen as having nothing to show.
     */
    public ArrayObjectAdapter suggestionsAdapter;
    /**
     * Top-level rows; submitQuery leaves exactly one ListRow in it.
     */
    public ArrayObjectAdapter resultsAdapter;
    public SearchActions searchActions;
    public AppCompatSpinner micSpinner;

    /**
     * Starts a search for the query carried by a search intent.
     */
    public void handleSearchIntent(Intent intent) {
        if (Intent.ACTION_SEARCH.equals(intent.getAction())) {
            final String query = intent.getStringExtra(SearchManager.QUERY);
            setSearchQuery(query, true);
        }
    }

    /**
     * Returns true only when the key was consumed, which is dpad left while suggestionsAdapter is
     * empty; every other key, or left with cards present, returns false so normal navigation runs.
     */
    public boolean handleKeyCode(int keyCode) {
        // with no results, dpad left moves focus back to the search bar
        boolean showSuggestions = suggestionsAdapter.size() > 0;
        if (keyCode == KeyEvent.KEYCODE_DPAD_LEFT && !showSuggestions) {
            View searchBar = getActivity().findViewById(R.id.lb_search_bar);
            searchBar.requestFocus();
            return true;
        }

        return false;
    }

    public void selectItem(Object item) {
        // Throws NullPointerException when the fragment is detached, and the cast below throws
        // ClassCastException for any item that is not a MediaItem.
        Objects.requireNonNull(getActivity());
        searchActions.itemClick.onNext(Events.of((MediaItem) item));
    }

    public void onItemSelected(Object item, Row row) {
        // The row must be a ListRow of an ArrayObjectAdapter, or the casts throw.
        ArrayObjectAdapter rowsAdapter = (ArrayObjectAdapter) ((ListRow) row).getAdapter();
        int indexRow = rowsAdapter.indexOf(item);
        // The threshold marks the last five positions: with 20 items it is 14, so indexes 15 to 19
        // push loadMore with 20. With fewer than six items every item found in the row triggers
        // it, and an item not in the row (-1) never does.
        int threshold = rowsAdapter.size() - 1 - 5;

        // ask for more results when one of the last items is selected
        if (indexRow != -1 && indexRow > threshold) {
            searchActions.loadMore.onNext(rowsAdapter.size());
        }

        if (item instanceof MediaItem) {
        }
    }

    public final void submitQuery(String query) {
        // Null or empty text and the literal "nil" are ignored, which leaves the previous row
        // untouched.
        if (TextUtils.isEmpty(query) || query.equals("nil")) {
            return;
        }
        currentQuery = query;
        searchManager.requests.clear();

        String headerQuery = String.format("Results for '%s'", currentQuery);
        HeaderItem header = new HeaderItem(-1L, headerQuery);

        // Both adapters are cleared and a new row is built around the same suggestionsAdapter, so
        // resultsAdapter ends with one row at index 0, and cards added to suggestionsAdapter later
        // appear under the new header.
        suggestionsAdapter.clear();
        ListRow row = new ListRow(header, suggestionsAdapter);
        resultsAdapter.clear();
        resultsAdapter.add(resultsAdapter.size(), row);
        // The query is emitted only after the old cards and row are gone.
        searchActions.query.onNext(currentQuery);

    }

    @Override
    public ObjectAdapter getResultsAdapter() {
        return resultsAdapter;
    }

    @Override
    public boolean onQueryTextChange(String newQuery) {
        // Every text change runs a full submit, so each keystroke starts a new search; returning
        // true marks the event handled.
        submitQuery(newQuery);
        return true;
    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        // Submitting the same text as the last change sends it again, because submitQuery does not
        // skip repeats.
        submitQuery(query);
        return true;
    }

    @Override
    public void onItemSelected(Presenter.ViewHolder itemViewHolder, Object item, RowPresenter.ViewHolder rowViewHolder, Object row) {
        // The Object row from Leanback is cast to Row, and the overload it calls then needs a
        // ListRow.
        onItemSelected(item, (Row) row);
    }

    @Override
    public void onItemClicked(Presenter.ViewHolder itemViewHolder, Object item, RowPresenter.ViewHolder rowViewHolder, Object row) {
        selectItem(item);
    }

    /**
     * Called after the user has finished speaking to Android TV's recognizer.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only request code 16 is handled. With RESULT_OK the first recognition result, which is
        // the top-ranked one, is set as the query and submitted at once.
        if (requestCode == 16) {
            if (resultCode == Activity.RESULT_OK) {
                final ArrayList<String> results = data.
                        getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS);
                if (results != null && results.size() > 0) {
                    final String query = results.get(0);
                    setSearchQuery(query, true);
                }
            } else {
                // For any other result code, focus moves to a view in this fragment, but only when
                // there are no cards to focus.
                boolean showSuggestions = suggestionsAdapter.size() > 0;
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

        // Order matters: searchActions reads searchManager for its router, and the presenter needs
        // both the binder's core and searchActions.
        searchManager = new LifecycleBinder();
        searchActions = new SearchActions() {
            @Override
            public Router getRouter() {
                return SearchFragment.this.searchManager.getRouter();
            }
        };
        searchPresenter = new SearchPresenter(searchManager.core, searchActions);

        // Maps InfoRow and ListRow rows to their presenters, so resultsAdapter can hold either kind.
        ClassPresenterSelector classPresenterSelector = new ClassPresenterSelector();
        classPresenterSelector.addClassPresenter(InfoRow.class, new InfoRowPresenter());
        classPresenterSelector.addClassPresenter(ListRow.class, new ListRowPresenter());
        resultsAdapter = new ArrayObjectAdapter(classPresenterSelector);

        CardListener cardListener = new CardListener<Object>() {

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
        // A boolean preference picks backdrop or poster cards. The row height follows from that
        // style, and further preferences supply the padding and whether titles are shown.
        CardStyle.Type displayStyle = generalSettings.store.getBoolean(2131952708, 2131034143) ? CardStyle.Type.BACKDROP : CardStyle.Type.POSTER;
        int rowHeight = CardOptions.calculateHeight(true, displayStyle);
        int rowPadding = generalSettings.store.getInt(2131952887, 2131492984);
        boolean showTitle = generalSettings.store.getBoolean(2131952816, 2131034234);
        CardPresenter cardPresenter = new CardPresenter(new CardOptions(true, displayStyle, rowHeight, rowPadding, showTitle), cardListener);

        // Every card in the results row is drawn by this presenter.
        suggestionsAdapter = new ArrayObjectAdapter(cardPresenter);

        // Each setter below does nothing when this fragment is already set.
        setSearchResultProvider(this);

        setOnItemViewClickedListener(this::onItemClicked);

        setOnItemViewSelectedListener(this::onItemSelected);
        searchManager.bind(this, searchPresenter);

        // The subscriptions are made in a posted task instead of inline. Both streams deliver on
        // the Android main thread and are kept in the binder's disposables, and the presenter is
        // started only after both are in place.
        searchManager.taskManager.post(new TaskQueue.Task() {

            @Override
            public void execute() {

                searchManager.disposables.add(
                        searchPresenter.outputs.results
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(new ResultsConsumer(SearchFragment.this),
                                        Functions.ON_ERROR_MISSING,
                                        Functions.EMPTY_ACTION,
                                        Functions.emptyConsumer()));

                searchManager.disposables.add(
                        searchPresenter.outputs.updates
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(new UpdatesConsumer(SearchFragment.this),
                                        Functions.ON_ERROR_MISSING,
                                        Functions.EMPTY_ACTION,
                                        Functions.emptyConsumer()));

                searchPresenter.start();
            }
        });

        setTitle(getString(2131952320));

        // The badge is kept and also set on the search bar if that already exists.
        Drawable badge = getResources().getDrawable(R.drawable.ic_logo_app_square);
        setBadgeDrawable(badge);

        GeneralPreferences settings = searchManager.core.preferences.general;
        Objects.requireNonNull(settings);
        // Auto start comes from a preference here; onResume turns it off when no recognizer is
        // available.
        setAutoStartRecognition(settings.store.getBoolean(2131952697, 2131034132));

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The search bar exists only after the superclass has built the view, so the spinner is
        // added afterwards. Inflating with attachToRoot false and then calling addView attaches it
        // exactly once.
        View v = super.onCreateView(inflater, container, savedInstanceState);

        ViewGroup rightActionLayout = (ViewGroup) v.findViewById(R.id.lb_search_bar);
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
            setAutoStartRecognition(false);
            UiHelpers.disableSpeechOrb((SearchBar) getView().findViewById(R.id.lb_search_bar));
            UiHelpers.getSearchEditText((SearchBar) getView().findViewById(R.id.lb_search_bar)).requestFocus();
        }
    }

}
