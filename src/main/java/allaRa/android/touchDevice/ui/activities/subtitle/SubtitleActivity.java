/*
 * Lets the user search for subtitles, pick one and download it, then hands the downloaded list
 * back to the caller. The request to search comes in through the static subtitleRequest, which
 * must be set before the screen opens. A SubtitlePresenter receives search and download requests
 * through an anonymous SubtitleView. Its outputs drive the list, the search button state, error
 * toasts and the final result. A finished download ends the screen: returnSubtitles stores the
 * subtitles in the static subtitleList and sets RESULT_OK, and the caller reads them with
 * getSubtitleList.
 */
package allaRa.android.touchDevice.ui.activities.subtitle;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.databinding.DataBindingUtil;

import com.syncler.databinding.ActivitySubtitleBinding;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.internal.functions.Functions;

import java.util.ArrayList;
import java.util.List;

import allaRa.android.core.ActivityUiController;
import allaRa.android.core.AndroidUiController;
import allaRa.android.core.ui.list.ItemListener;
import allaRa.android.core.ui.list.SelectableItem;
import allaRa.core.UiController;
import allaRa.core.model.SubtitleOption;
import allaRa.core.model.subtitle.Subtitle;
import allaRa.core.presentation.Events;
import allaRa.core.presentation.Presenter;
import allaRa.core.presentation.subtitle.SubtitlePresenter;
import allaRa.core.presentation.subtitle.SubtitleView;

import allaRa.android.touchDevice.ui.activities.BaseActivity;

public class SubtitleActivity extends BaseActivity
{
    public ActivitySubtitleBinding binding;
    public SubtitleAdapter subtitleAdapter;
    /**
     * Static, so it outlives the activity and holds the last downloaded set until the next
     * download replaces it.
     */
    public static final List<Subtitle> subtitleList = new ArrayList<>();
    public AndroidUiController controller;
    public SubtitlePresenter presenter;
    public SubtitleView presenterHost;
    public final String simpleName = getClass().getSimpleName();
    public List<SubtitleOption> selectedItems;
    /**
     * Static input, set by whoever opens this screen and read in onCreate.
     */
    public static SubtitlePresenter.Request subtitleRequest;

    /**
     * Returns a fresh ArrayList, so changes made by the caller do not reach the stored list.
     */
    static public List<Subtitle> getSubtitleList() {
        return new ArrayList<>(subtitleList);
    }

    @Override
    public UiController getController() {
        return controller;
    }

    @Override
    public View getContentView() {
        return binding.content;
    }

    @Override
    public AndroidUiController getAndroidController() {
        return controller;
    }


    @Override
    public Presenter getPresenter() {
        return presenter;
    }

    /**
     * Sends the text as typed, including an empty string when the field is blank.
     */
    public static void submitSearch(SubtitleActivity activity) {
        String txt = activity.binding.searchInput.getText().toString();
        activity.presenterHost.searchRequests.onNext( Events.of(txt) );
    }

    @Override
    public void onCreate( Bundle savedInstanceState ) {
        super.onCreate( savedInstanceState );

        binding = DataBindingUtil.setContentView( this, 2131624294 );

        controller = new ActivityUiController(this, new ActivityUiController.Options());

        subtitleAdapter = new SubtitleAdapter(new ItemListener() {
            @Override
            public void onItemAction( int position, Object item, Object extra ) {
            }
            @Override
            public void onItemChecked(Object item, boolean checked) {
            }
            // A long press only marks the item and downloads nothing; onSupportNavigateUp clears
            // such marks.
            @Override
            public void onItemLongClick( Object item ) {
                ((SelectableItem) item).selected = true;
                subtitleAdapter.notifyDataSetChanged();
            }
            @Override
            public void onItemClick( Object item ) {
                SelectableItem selectable = (SelectableItem) item;
                selectable.selected = true;
                subtitleAdapter.notifyDataSetChanged();

                // A click downloads just this one subtitle, wrapped in a one-item list because
                // downloadRequests carries a list.
                ArrayList<Subtitle> items = new ArrayList<>();
                items.add((Subtitle) selectable.item);
                presenterHost.downloadRequests.onNext(Events.of(items));
            }
        });

        presenterHost = new SubtitleView() {
            @Override
            public UiController getController() {
                return controller;
            }
        };

        // The presenter is built before the request check, so it exists even when the screen
        // finishes straight away.
        presenter = new SubtitlePresenter(core,presenterHost);

        // Without a request there is nothing to search: close.
        if (subtitleRequest == null) { finish(); return; }

        // Request code 1 here is the one onRequestPermissionsResult checks; the request runs
        // alongside the rest of onCreate rather than blocking it.
        if (core.platform.requiresStoragePermission() && ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED)
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);

        setSupportActionBar(binding.toolbar);
        setTitle(2131953019);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
        }

        binding.subtitleList.setLayoutManager( new LinearLayoutManager( this ) );
        binding.subtitleList.setAdapter( subtitleAdapter );
        binding.searchButton.setOnClickListener( v -> submitSearch( this ) );
        binding.clearButton.setOnClickListener( v -> binding.searchInput.setText( "" ) );
        // The search bar is shown only when subtitle search is enabled in settings; results from
        // the initial load still appear without it.
        if (core.settings.subtitles.isSearchEnabled()) { binding.searchBar.setVisibility(View.VISIBLE);
        } else binding.searchBar.setVisibility(View.GONE);

        // Any editor action submits, not just Done, and returning true marks it handled.
        binding.searchInput.setOnEditorActionListener((v, actionId, event) -> { submitSearch(this); return true; });

        // Outputs are observed on the main thread since every handler touches views or finishes
        // the activity. The subscriptions come before load so its first outputs have a subscriber.
        disposables.add( presenter.outputs.results.observeOn(AndroidSchedulers.mainThread()).subscribe(this::showResults, Functions.ON_ERROR_MISSING, Functions.EMPTY_ACTION, Functions.emptyConsumer()) );
        disposables.add( presenter.outputs.loading.observeOn(AndroidSchedulers.mainThread()).subscribe(this::showLoading, Functions.ON_ERROR_MISSING, Functions.EMPTY_ACTION, Functions.emptyConsumer()) );
        disposables.add( presenter.outputs.errors.observeOn(AndroidSchedulers.mainThread()).subscribe(this::showError, Functions.ON_ERROR_MISSING, Functions.EMPTY_ACTION, Functions.emptyConsumer()) );
        disposables.add( presenter.outputs.downloads.observeOn(AndroidSchedulers.mainThread()).subscribe(this::returnSubtitles, Functions.ON_ERROR_MISSING, Functions.EMPTY_ACTION, Functions.emptyConsumer()) );

        presenter.load(subtitleRequest);
    }

    public void showResults(List<Subtitle> results) {
        // Each result is wrapped as a new SelectableItem, so any earlier selection is lost with
        // every new result list.
        subtitleAdapter.items = new ArrayList<>(SelectableItem.wrap(results));
        subtitleAdapter.notifyDataSetChanged();
    }

    public void showLoading(boolean loading) {
        // The button is disabled while loading, so it cannot start another search meanwhile.
        binding.searchButton.setEnabled(!loading);
    }

    public void showError(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    /** The downloaded subtitles become the screen's result. */
    public void returnSubtitles(List<Subtitle> downloaded) {
        // The shared list is replaced, not appended to; the result carries no Intent data, so this
        // list is how the subtitles reach the caller.
        subtitleList.clear();
        subtitleList.addAll(downloaded);
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // An interrupted request delivers empty arrays
        if (permissions.length == 0 || grantResults.length == 0) return;
        int result = grantResults[0];

        // Only the first result is checked; for request code 1 a denial shows a toast and closes
        // the screen.
        if(requestCode == 1)
        {
            if(result != PackageManager.PERMISSION_GRANTED)
            {
                Toast.makeText(this, 2131953012, Toast.LENGTH_SHORT ).show();
                finish();
            }
        }
    }

    @Override
    public boolean onSupportNavigateUp() {
        // Leave selection mode before leaving the screen
        ArrayList<?> items = SelectableItem.getSelected(subtitleAdapter.items);
        // Example: after a long press marks one row, the first Up clears the mark and stays; a
        // second Up with nothing selected goes back.
        if(!items.isEmpty())
        {
            SelectableItem.clearSelection(subtitleAdapter.items);
            subtitleAdapter.notifyDataSetChanged();
            return true;
        }
        onBackPressed();
        return true;
    }
}
