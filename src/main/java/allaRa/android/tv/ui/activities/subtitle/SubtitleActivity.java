/*
 * Hosts a TV subtitle search screen. Text typed into the search box is pushed as an Event into the
 * query of a SubtitleInputs. A SubtitleViewModel built from that input and core reports results,
 * loading state, messages and downloads through four streams observed on the main thread. Grid
 * rows are SelectableItem<Subtitle> entries: clicking one sets its selected flag, and navigating
 * up clears every flag. The static subtitleListener must be set before the activity starts, since
 * onCreate calls finish when it is null and otherwise hands it to the view model.
 */
package allaRa.android.tv.ui.activities.subtitle;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.leanback.widget.VerticalGridPresenter;

import com.syncler.R;
import com.syncler.databinding.ActivitySubtitleBinding;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.internal.functions.Functions;

import java.util.ArrayList;
import java.util.List;

import allaRa.android.core.AndroidSettings;
import allaRa.android.core.ui.items.ItemEventListener;
import allaRa.android.core.ui.list.SelectableItem;
import allaRa.android.tv.ActivityRouter;
import allaRa.android.tv.TvRouter;
import allaRa.android.tv.ui.activities.BaseActivity;
import allaRa.android.tv.ui.adapters.AdapterViewModel;
import allaRa.android.tv.ui.adapters.ItemAdapter;
import allaRa.android.tv.ui.fragments.FullFixedWidthVerticalGridFragment;
import allaRa.core.Router;
import allaRa.core.models.SubtitleResult;
import allaRa.core.model.subtitle.Subtitle;
import shared.core.viewmodels.BaseViewModel;
import allaRa.core.viewmodels.Event;
import allaRa.core.viewmodels.subtitle.SubtitleInputs;
import allaRa.core.viewmodels.subtitle.SubtitleViewModel;

public class SubtitleActivity extends BaseActivity {

    /**
     * Read once per onCreate: a null value makes the activity call finish, and a non-null one is
     * passed to subtitleHandler.setListener as the last wiring step after the subscriptions.
     */
    public static SubtitleViewModel.Listener subtitleListener;
    /**
     * Static, so it outlives any one activity instance; getSubtitles hands out a new ArrayList
     * holding the same Subtitle references, so callers can iterate or modify their copy without
     * changing this list.
     */
    public static final List<Subtitle> subtitles = new ArrayList<>();
    /**
     * Takes the box's text at call time, wraps it in Event.of and emits it on
     * searchProvider.query; onCreate must already have assigned binding and searchProvider.
     */
    public static void search(SubtitleActivity subtitleActivity) {
        subtitleActivity.searchProvider.query.onNext(Event.of(subtitleActivity.binding.searchInput.getText().toString()));
    }
    public FullFixedWidthVerticalGridFragment gridFragment;
    public List<SubtitleResult> subtitleList;
    public static List<Subtitle> getSubtitles() {
        return new ArrayList<>(subtitles);
    }

    public SubtitleInputs searchProvider;
    public SubtitleViewModel subtitleHandler;

    public ItemAdapter adapter;
    public AdapterViewModel viewModel;
    public ActivitySubtitleBinding binding;
    public TvRouter router;
    public final String className = getClass().getSimpleName();

    /**
     * Casts through a raw List without a check, so the result is only correct while every item in
     * the adapter is a SelectableItem<Subtitle>.
     */
    public final List<SelectableItem<Subtitle>> getItems() {
        return (List<SelectableItem<Subtitle>>) (List) adapter.getItems();
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);

        binding = DataBindingUtil.setContentView(this, R.layout.activity_subtitle);

        router = new ActivityRouter(this);
        gridFragment = (FullFixedWidthVerticalGridFragment) getSupportFragmentManager().findFragmentById(2131428137);
        ItemEventListener itemClickListener = new ItemEventListener() {
            @Override
            public void onItemClicked(Object item) {
                // A click sets selected to true and never back to false, so selections accumulate
                // and a second click on the same row keeps it selected; onSupportNavigateUp is
                // what clears them.
                SelectableItem<Subtitle> row = (SelectableItem<Subtitle>) item;
                row.selected = true;
                List<SelectableItem<Subtitle>> list = getItems();
                adapter.setItems(list, new SubtitleDiffCallback(SubtitleActivity.this));
            }

            @Override
            public void onItemAction(int position, Object item, Object extra) {
            }

            @Override
            public void onItemSelected(Object item, boolean selected) {
            }

            @Override
            public void onItemLongClicked(Object item) {
            }
        };
        SubtitleItemPresenter presenter = new SubtitleItemPresenter(itemClickListener);
        adapter = new ItemAdapter(presenter);
        viewModel = new AdapterViewModel();
        // Reads SubtitleActivity.this.router when called, not when created, so it returns the
        // ActivityRouter assigned above.
        searchProvider = new SubtitleInputs() {
            @Override
            public Router getRouter() {
                return SubtitleActivity.this.router;
            }
        };

        subtitleHandler = new SubtitleViewModel(core, searchProvider);
        if(subtitleListener == null)
            finish();
        // writing to external storage needs the permission at runtime
        if(((AndroidSettings) core.settings).isExternalStorageEnabled() && ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED)
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                    1);
        binding.titleText.setText(2131953019);
        binding.searchButton.setOnClickListener(new SearchClickListener(this));
        binding.languageButton.setOnClickListener(new LanguageClickListener(this));
        binding.clearButton.setOnClickListener(new ClearClickListener(this));

        core.services.downloadService.start();

        binding.searchInput.setOnEditorActionListener(new SearchEditorActionListener(this));
        // the grid presenter only exists once the fragment has set it up
        SubtitleItemClickListener clickListener = new SubtitleItemClickListener(this);
        gridFragment.setOnItemViewClickedListener(clickListener);
        VerticalGridPresenter gridPresenter = gridFragment.getGridPresenter();
        if (gridPresenter != null) {
            gridPresenter.setOnItemViewClickedListener(clickListener);
        }
        // Each output is observed on the Android main thread so its consumer runs on the UI
        // thread, and the subscription is kept in disposables; Functions.ON_ERROR_MISSING leaves
        // stream errors to RxJava's global error handler.
        disposables.add(subtitleHandler.outputs.results.observeOn(AndroidSchedulers.mainThread()).subscribe(new ResultsConsumer(this), Functions.ON_ERROR_MISSING, Functions.EMPTY_ACTION, Functions.emptyConsumer()));


        disposables.add(subtitleHandler.outputs.loading.observeOn(AndroidSchedulers.mainThread()).subscribe(new LoadingConsumer(this), Functions.ON_ERROR_MISSING, Functions.EMPTY_ACTION, Functions.emptyConsumer()));

        disposables.add(subtitleHandler.outputs.messages.observeOn(AndroidSchedulers.mainThread()).subscribe(new MessageConsumer(this), Functions.ON_ERROR_MISSING, Functions.EMPTY_ACTION, Functions.emptyConsumer()));

        disposables.add(subtitleHandler.outputs.downloaded.observeOn(AndroidSchedulers.mainThread()).subscribe(new DownloadedConsumer(this), Functions.ON_ERROR_MISSING, Functions.EMPTY_ACTION, Functions.emptyConsumer()));

        subtitleHandler.setListener(subtitleListener);
        // Posting to the root view queues the focus step on the main looper, so it runs after
        // onCreate returns rather than during view setup.
        binding.getRoot().post(new InitialFocusRunnable(this));
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // An interrupted request delivers empty arrays
        if (permissions.length == 0 || grantResults.length == 0) return;

        // Request code 1 matches the storage permission request made in onCreate; only
        // grantResults[0] is read because that request asks for a single permission, and a denial
        // shows a short toast and closes the screen.
        switch (requestCode) {
            case 1:{
                if (grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                    Toast.makeText(this, 2131953012, Toast.LENGTH_SHORT).show();
                    finish();
                }
            }
        }
    }

    @Override
    public View getRootView() {
        return binding.rootLayout;
    }
    @Override
    public BaseViewModel getViewModel() {
        return subtitleHandler;
    }

    @Override
    public Router getRouter() {
        return router;
    }

    @Override
    public TvRouter getTvRouter() {
        return router;
    }

    @Override
    public void onBackPressed() {
        // The first back press only moves focus to the search button; leaving the screen takes a
        // second press made while that button has focus.
        if(!binding.searchButton.hasFocus()) {
            binding.searchButton.requestFocus();
            return;
        }
        super.onBackPressed();
    }

    @Override
    public boolean onSupportNavigateUp() {
        // With at least one selected row, navigating up clears every selection and refreshes the
        // grid instead of leaving; with none, it falls through to onBackPressed. It returns true
        // in both cases.
        if(!SelectableItem.getSelected(getItems()).isEmpty()) {
            SelectableItem.clearSelection(getItems());
            List<SelectableItem<Subtitle>> list = getItems();
            adapter.setItems(list, new SubtitleDiffCallback(this));
            return true;
        }
        onBackPressed();
        return true;
    }
}
