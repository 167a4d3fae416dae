/*
 * Search screen: queries that are typed, submitted, spoken or delivered by an ACTION_SEARCH intent
 * all go through runSearch, which clears the grid and pushes the text into SearchQueryView.queries
 * for SearchPresenter. The presenter's results and status outputs are consumed on the main thread,
 * while grid selections are filtered and debounced for 500 ms on the io scheduler. Because the
 * SearchView only exists after onCreateOptionsMenu, an intent query that arrives earlier is parked
 * in pendingQuery and submitted once the menu is built. Taps and long presses on media become
 * primary and secondary actions on the query view.
 */
package allaRa.android.touchDevice.ui.activities;

import android.app.SearchManager;
import android.content.Intent;
import android.os.Bundle;
import android.speech.RecognizerIntent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.SearchView;

import com.syncler.databinding.ActivitySearchBinding;

import com.syncler.R;

import java.util.ArrayList;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.internal.functions.Functions;
import io.reactivex.schedulers.Schedulers;

import allaRa.android.common.ActivityNavigator;
import allaRa.android.common.AndroidNavigator;
import media.android.common.sources.SourceRegistry;
import media.android.common.ui.index.IndexConfig;
import media.android.common.ui.media.MediaItemListener;
import media.android.touch.ui.activities.SearchResultsConsumer;
import media.android.touch.ui.activities.SearchSelectionConsumer;
import media.android.touch.ui.activities.SearchSelectionFilter;
import media.android.touch.ui.activities.SearchStatusConsumer;
import shared.android.touch.ui.adapters.MediaGridAdapter;
import allaRa.core.Navigator;
import media.core.models.media.Media;
import media.core.presenters.Actions;
import allaRa.core.presentation.Presenter;
import app.common.presentation.search.SearchPresenter;
import media.core.presenters.search.SearchQueryView;

import allaRa.android.touchDevice.ui.fragments.IndexMediaGridFragment;

public class SearchActivity extends BaseActivity implements MediaItemListener<Media> {
    public static final int ZERO = 0;

    public ActivitySearchBinding binding;
    public IndexMediaGridFragment gridFragment;
    public SearchQueryView queryProvider;
    public SearchPresenter searchController;

    public SearchView searchView;
    /**
     * True when at least one installed activity answers the speech recognizer intent; it decides
     * whether the voice menu item is enabled.
     */
    public boolean speechAvailable;
    /**
     * Query from an ACTION_SEARCH intent that came before the SearchView existed; applied and set
     * back to null in onCreateOptionsMenu.
     */
    public String pendingQuery;

    public ActivityNavigator navigator;


    private final String logTag = getClass().getSimpleName();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = androidx.databinding.DataBindingUtil.setContentView(this, R.layout.activity_search);

        gridFragment = (IndexMediaGridFragment) getSupportFragmentManager().findFragmentById(2131428139);

        com.bumptech.glide.Glide.with(this);
        navigator = new ActivityNavigator(this, new ActivityNavigator.Options());

        // Hands the navigator to the presenter; its queries and actions subjects are the inputs
        // this activity pushes to.
        queryProvider = new SearchQueryView() {
            @Override
            public Navigator getNavigator() {
                return navigator;
            }
        };

        searchController = new SearchPresenter(appState, queryProvider);

        // Checked once at creation: a result of size zero means no speech recognizer is installed.
        speechAvailable = getPackageManager().queryIntentActivities(new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH), 0).size() != 0;

        setSupportActionBar(binding.toolbar);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);


        SourceRegistry sources = appState.library.sources;
        IndexConfig indexConfig = IndexConfig.from(sources);

        // This activity is passed as the item listener, so grid taps and long presses come back to
        // onItemClicked and onItemLongClicked.
        gridFragment.bind(IndexConfig.createProvider(false, indexConfig,  sources), indexConfig, this);


        // Selections move to io, pass SearchSelectionFilter, then debounce keeps only the last one
        // after 500 ms without a new selection, so fast scrolling does not act on every item.
        disposables.add(gridFragment.adapter.selections.observeOn(Schedulers.io()).filter(new SearchSelectionFilter(this)).debounce(500, TimeUnit.MILLISECONDS)
                .subscribe(new SearchSelectionConsumer(this), Functions.ON_ERROR_MISSING, Functions.EMPTY_ACTION, Functions.emptyConsumer()));

        disposables.add(searchController.outputs.results.observeOn(AndroidSchedulers.mainThread()).subscribe(new SearchResultsConsumer(this), Functions.ON_ERROR_MISSING, Functions.EMPTY_ACTION, Functions.emptyConsumer()));
        disposables.add(searchController.outputs.status.observeOn(AndroidSchedulers.mainThread()).subscribe(new SearchStatusConsumer(this), Functions.ON_ERROR_MISSING, Functions.EMPTY_ACTION, Functions.emptyConsumer()));
        // start() comes after the output subscriptions are in place, and handleSearchIntent runs
        // last so an intent query goes through the fully wired pipeline.
        searchController.start();

        handleSearchIntent(getIntent());
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_search, menu);
        searchView = (SearchView)menu.findItem(2131428243).getActionView();
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                // Focus is cleared to hide the keyboard; returning false leaves the SearchView's
                // default submit handling in place.
                searchView.clearFocus();

                runSearch(SearchActivity.this, query);
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                // Searches as the user types; null or empty text is skipped so clearing the box
                // neither wipes the grid nor sends an empty query.
                if(newText != null && (!newText.isEmpty())) {
                    runSearch(SearchActivity.this, newText);
                }

                return false;
            }
        });

        // Submitting with true runs the parked query through onQueryTextSubmit and so through
        // runSearch.
        if(pendingQuery != null) {
            searchView.setQuery(pendingQuery, true);
            pendingQuery = null;
        }

        // The same item id that onOptionsItemSelected handles for voice; disabled when no
        // recognizer exists.
        menu.findItem(2131428480).setEnabled(speechAvailable);
        return super.onCreateOptionsMenu(menu);
    }

    /**
     * The title shows the query, any message bar is dismissed, and the adapter is emptied and
     * refreshed before the query is emitted, so old results are not mixed with new ones.
     */
    public static void runSearch(SearchActivity searchActivity, String query) {
        searchActivity.setTitle(query);
        searchActivity.messageBar.dismiss();
        MediaGridAdapter adapter = searchActivity.gridFragment.adapter;
        adapter.items.clear();
        adapter.notifyDataSetChanged();
        searchActivity.queryProvider.queries.onNext(query);

    }

    @Override
    public AndroidNavigator getNavigator() {
        return navigator;
    }

    @Override
    public View getMessageAnchor() {
        return binding.coordinator;
    }

    @Override
    public void onItemClicked(Media media) {
        // A tap sends a primary action for the media; a long press sends a secondary one.
        queryProvider.actions.onNext(Actions.primary(media));
    }

    @Override
    public Presenter getPresenter() {
        return searchController;
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes later getIntent() calls return this intent instead of the one that
        // created the activity.
        setIntent(intent);
        handleSearchIntent(intent);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch(requestCode) {
            // 100 is the request code used when speech recognition is started in
            // onOptionsItemSelected.
            case 100:
                String spokenSearch = null;
                if (resultCode == RESULT_OK && null != data) {
                    ArrayList<String> result = data.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS);
                    // The first entry of EXTRA_RESULTS is taken as the spoken query.
                    spokenSearch = result.get(0);
                }
                if (spokenSearch != null && (!spokenSearch.isEmpty())) {
                    // Submitting through the SearchView triggers onQueryTextSubmit, so spoken text
                    // takes the same path as typed text.
                    searchView.setQuery(spokenSearch, true);
                }
            break;
        }
    }

    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }


    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        // Each time the menu is prepared the search field is expanded and focused, ready for
        // typing.
        searchView.setIconified(false);
        searchView.requestFocus();
        return super.onPrepareOptionsMenu(menu);
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle item selection
        switch (item.getItemId()) {
            case 2131428480:
                String prompt = getString(R.string.searchVoicePrompt);

                Intent actionRecognizeSpeech = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
                actionRecognizeSpeech.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM);


                // Recognition language follows the device locale as a BCP 47 tag such as "en-US".
                actionRecognizeSpeech.putExtra(RecognizerIntent.EXTRA_LANGUAGE, Locale.getDefault().toLanguageTag());
                // Display an hint to the user about what he should say.
                actionRecognizeSpeech.putExtra(RecognizerIntent.EXTRA_PROMPT, prompt);
                startActivityForResult(actionRecognizeSpeech, 100);
                // Collapsed and unfocused while the recognizer is in front; its result is applied
                // in onActivityResult.
                searchView.setIconified(true);
                searchView.clearFocus();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    /**
     * Only ACTION_SEARCH intents are handled; any other action is ignored.
     */
    public final void handleSearchIntent(Intent intent) {
        if(Intent.ACTION_SEARCH.equals(intent.getAction())) {
            String query = intent.getStringExtra(SearchManager.QUERY);
            // Before onCreateOptionsMenu the SearchView is null, so the query is parked in
            // pendingQuery instead.
            if(searchView != null) {
                searchView.setQuery(query, true);
            } else {
                pendingQuery = query;
            }

        }
    }

    public void handleItemSelected() {

    }

    public void handleItemFocused() {

    }

    @Override
    public void onItemSelected(int position, Media media, Object parent) {
        handleItemSelected();

    }

    @Override
    public Navigator getCoreNavigator() {
        return navigator;
    }



    @Override
    public void onItemLongClicked(Media media) {
        queryProvider.actions.onNext(Actions.secondary(media));
    }

    @Override
    public void onItemFocused(Media media, boolean shouldShowHdIcon) {
        handleItemFocused();
    }
}
