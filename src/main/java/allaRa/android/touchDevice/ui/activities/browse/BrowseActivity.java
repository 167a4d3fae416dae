/*
 * Shows a media grid narrowed by criteria picked in a side drawer, and lets the narrowed list be
 * added to or removed from the playlist or saved as a home section. onCreate wires two presenters.
 * BrowsePresenter receives criterion changes through filterCallbacks, which the SelectionListener
 * methods feed, and emits the filter list, whether filters are applied, and the resulting
 * CriterionGroup. PlaylistPresenter receives add and toggle events through playlistCallbacks and
 * reports membership, add and remove confirmations, and errors. Each output is observed on the
 * main thread by an inner consumer that updates shared fields (criterionGroup, hasFilters,
 * inPlaylist) and then the grid or the options menu. The presenters are started only after every
 * subscription is in place.
 */
package allaRa.android.touchDevice.ui.activities.browse;

import android.os.Bundle;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import com.syncler.R;

import com.syncler.databinding.ActivityBrowseBinding;

import androidx.databinding.DataBindingUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.internal.functions.Functions;

import java.util.ArrayList;
import java.util.List;

import allaRa.android.common.ActivityNavigator;
import allaRa.android.common.AndroidNavigator;
import allaRa.android.common.ui.list.SelectionListener;
import allaRa.android.core.lifecycle.ActivityHelper;
import allaRa.core.Navigator;
import allaRa.core.model.criteria.Criterion;
import allaRa.core.model.criteria.CriterionGroup;
import allaRa.core.presentation.Events;
import allaRa.core.presentation.Presenter;
import allaRa.core.presentation.browse.BrowsePresenter;
import allaRa.core.presentation.browse.BrowseView;
import allaRa.core.presentation.playlist.PlaylistPresenter;
import allaRa.core.presentation.playlist.PlaylistView;
import media.android.common.ui.index.IndexConfig;
import media.shared.services.catalog.client.CatalogClient;
import shared.android.common.views.callbacks.ItemCallback;
import shared.core.models.HomeSection;
import shared.core.models.media.MediaItem;

import allaRa.android.touchDevice.ui.activities.BaseActivity;
import allaRa.android.touchDevice.ui.fragments.HomeSectionEditorBottomSheetFragment;
import allaRa.android.touchDevice.ui.fragments.IndexMediaGridFragment;

/**
 * Acts as the drawer's SelectionListener: the filter controller is given this activity in
 * CriteriaConsumer, and each selection callback becomes a criterion event for the filter
 * presenter.
 */
public class BrowseActivity extends BaseActivity implements SelectionListener {
  /**
   * Looked up from the inflated layout in onCreate, not created here, so it exists only after
   * setContentView; its binding and filterController are used by several handlers below.
   */
  public MediaFilterFragment filterFragment;
  public IndexMediaGridFragment gridFragment;
  public AndroidNavigator navigator;
  public BrowsePresenter filterPresenter;
  public BrowseView filterCallbacks;
  public PlaylistPresenter playlistPresenter;
  public PlaylistView playlistCallbacks;
  public ActivityBrowseBinding binding;
  public ActivityHelper browseHelper;
  /**
   * The group most recently emitted by the filter presenter. It is null until the first emission
   * and is read by the playlist menu item, addToPlaylist and the section editor.
   */
  public CriterionGroup criterionGroup;
  public HomeSectionEditorBottomSheetFragment sectionEditorFragment;
  public final String tag = getClass().getSimpleName();

  public final static int DEFAULT_FLAG = 0;

  /**
   * Wraps the current criterionGroup in a one-element list for the playlist add event. If
   * criterionGroup is null, the list holds one null entry.
   */
  public static void addToPlaylist(BrowseActivity activity) {
    List<CriterionGroup> list = new ArrayList<>();
    list.add(activity.criterionGroup);
    // Goes out through the addItems subject of playlistCallbacks, the view object
    // PlaylistPresenter was built with in onCreate.
    activity.playlistCallbacks.addItems.onNext(Events.of(list));
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    // Must run first: the fragment lookups, the toolbar and getRootView all read views from this
    // inflated layout.
    binding = DataBindingUtil.setContentView(this, R.layout.activity_browse);

    gridFragment = (IndexMediaGridFragment) getSupportFragmentManager().findFragmentById(R.id.fragment_grid);
    filterFragment = (MediaFilterFragment) getSupportFragmentManager().findFragmentById(R.id.fragment_filter);
    browseHelper = new ActivityHelper(this);

    // Default options, so no subtitle request code is set, unlike the debrid screen.
    navigator = new ActivityNavigator(this, new ActivityNavigator.Options());

    // Both view objects only supply the navigator. Their event subjects (criterionChanges,
    // addItems, toggleItem) are fed by this activity and consumed by the presenter each one is
    // passed to.
    filterCallbacks = new BrowseView() {
      @Override
      public Navigator getNavigator() {
        return BrowseActivity.this.navigator;
      }
    };

    filterPresenter = new BrowsePresenter(core, filterCallbacks);

    playlistCallbacks = new PlaylistView() {
      @Override
      public Navigator getNavigator() {
        return BrowseActivity.this.navigator;
      }
    };

    playlistPresenter = new PlaylistPresenter(core, playlistCallbacks);

    setSupportActionBar(binding.toolbar);
    getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    getSupportActionBar().setHomeButtonEnabled(true);

    sectionEditorFragment = new HomeSectionEditorBottomSheetFragment();
    // The sheet's save callback names the current group and sends it to the playlist; see
    // SectionEditorListener.
    sectionEditorFragment.listener = new SectionEditorListener(this);

    filterFragment.binding.clearButton.setOnClickListener(new ClearFilterClickListener(this));

    // The launching intent must carry a BrowsePresenter.Info under "EXTRA_INFO"; filterInfo is
    // dereferenced on the next line without a null check.
    BrowsePresenter.Info filterInfo = (BrowsePresenter.Info) getIntent().getSerializableExtra("EXTRA_INFO");

    // With no title in the Info, the activity keeps its default title.
    if (filterInfo.title != null)
      setTitle(filterInfo.title);

    // Every output is moved to the main thread because the consumers touch views and the menu.
    // Errors go to RxJava's Functions.ON_ERROR_MISSING, which reports them as unhandled. Each
    // subscription is added to disposables.
    disposables.add(filterPresenter.outputs.criteria.observeOn(AndroidSchedulers.mainThread()).subscribe(new CriteriaConsumer(this), Functions.ON_ERROR_MISSING, Functions.EMPTY_ACTION, Functions.emptyConsumer()));
    disposables.add(filterPresenter.outputs.filterApplied.observeOn(AndroidSchedulers.mainThread()).subscribe(new FilterAppliedConsumer(this), Functions.ON_ERROR_MISSING, Functions.EMPTY_ACTION, Functions.emptyConsumer()));

    disposables.add(filterPresenter.outputs.criterionGroup.observeOn(AndroidSchedulers.mainThread()).subscribe(new CriterionGroupConsumer(this), Functions.ON_ERROR_MISSING, Functions.EMPTY_ACTION, Functions.emptyConsumer()));
    disposables.add(playlistPresenter.outputs.state.observeOn(AndroidSchedulers.mainThread()).subscribe(new PlaylistStateConsumer(this), Functions.ON_ERROR_MISSING, Functions.EMPTY_ACTION, Functions.emptyConsumer()));
    disposables.add(playlistPresenter.outputs.added.observeOn(AndroidSchedulers.mainThread()).subscribe(new PlaylistAddedConsumer(this), Functions.ON_ERROR_MISSING, Functions.EMPTY_ACTION, Functions.emptyConsumer()));
    disposables.add(playlistPresenter.outputs.removed.observeOn(AndroidSchedulers.mainThread()).subscribe(new PlaylistRemovedConsumer(this), Functions.ON_ERROR_MISSING, Functions.EMPTY_ACTION, Functions.emptyConsumer()));
    disposables.add(playlistPresenter.outputs.errors.observeOn(AndroidSchedulers.mainThread()).subscribe(new PlaylistErrorConsumer(this), Functions.ON_ERROR_MISSING, Functions.EMPTY_ACTION, Functions.emptyConsumer()));

    // Started only after all subscriptions so their consumers are attached before the presenters
    // run. The playlist presenter is started with null.
    filterPresenter.start(filterInfo);
    playlistPresenter.start(null);
  }

  @Override
  public boolean onCreateOptionsMenu(Menu menu) {
    // menu_media supplies the playlist and filter items that onPrepareOptionsMenu shows, hides and
    // relabels.
    getMenuInflater().inflate(R.menu.menu_media, menu);
    return super.onCreateOptionsMenu(menu);
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    // Every selection returns true, including ids not listed, so super.onOptionsItemSelected is
    // never reached.
    switch (item.getItemId()) {
      case R.id.menu_filter:
        // The filter drawer sits on the END edge of the drawer layout.
        binding.drawerLayout.openDrawer(Gravity.END);
        break;

      case R.id.menu_playlist_add:
        // Toggles membership of the group last emitted, which is still null if no group has
        // arrived yet.
        playlistCallbacks.toggleItem.onNext(Events.of(criterionGroup));
        break;

      case android.R.id.home:
        onBackPressed();
        break;
    }

    return true;
  }

  /**
   * hasFilters decides whether the filter item is shown.
   */
  public boolean hasFilters;
  /**
   * Tri-state playlist membership set by PlaylistStateConsumer. null hides the playlist item,
   * false shows the add icon and title, and true shows the check icon with the remove title.
   */
  public Boolean inPlaylist;

  @Override
  public boolean onPrepareOptionsMenu(Menu menu) {
    // For example, inPlaylist == Boolean.FALSE gives the plain add icon with the add title and a
    // visible item, while null leaves the item hidden.
    MenuItem item = menu.findItem(R.id.menu_playlist_add);
    if (inPlaylist != null) {

      if (!inPlaylist) {
        item.setIcon(R.drawable.ic_playlist_add_white_48dp);
        item.setTitle(R.string.common_menu_playlist_add);
      }
      else {
        item.setIcon(R.drawable.ic_playlist_add_check_white_48dp);
        item.setTitle(R.string.common_menu_playlist_remove);
      }

      item.setVisible(true);
    }
    else
      item.setVisible(false);

    item = menu.findItem(R.id.menu_filter);
    // Set by CriteriaConsumer; false until the first filter list arrives, so the filter item
    // starts hidden.
    if (hasFilters)
      item.setVisible(true);
    else
      item.setVisible(false);

    return super.onPrepareOptionsMenu(menu);
  }

  @Override
  public AndroidNavigator getAndroidNavigator() {
    return navigator;
  }

  @Override
  public Presenter getPresenter() {
    return filterPresenter;
  }

  @Override
  public void onItemRemoved(Object mediaCriterion) {
    // The drawer hands back plain Objects; each one must be a Criterion, or the cast throws
    // ClassCastException.
    filterCallbacks.criterionChanges.onNext(Events.removed((Criterion) mediaCriterion));
  }

  @Override
  public void onItemAdded(Object mediaCriterion) {
    filterCallbacks.criterionChanges.onNext(Events.of((Criterion) mediaCriterion));
  }

  @Override
  public void onItemChecked(Object mediaCriterion, boolean checked) {
    // A checked box sends Events.of (add) and an unchecked one sends Events.removed, the same
    // events onItemAdded and onItemRemoved send.
    filterCallbacks.criterionChanges.onNext(checked ? Events.of((Criterion) mediaCriterion) : Events.removed((Criterion) mediaCriterion));
  }

  @Override
  public void onItemReplaced(int criterionType, Object unselectedCriterion, Object selectedCriterion) {
    // criterionType is not used. The removal is sent before the addition, so the presenter drops
    // the old criterion before it gets the new one.
    onItemRemoved(unselectedCriterion);
    onItemAdded(selectedCriterion);
  }

  @Override
  public View getRootView() {
    return binding.rootLayout;
  }

  @Override
  public Navigator getNavigator() {
    return navigator;
  }

  public void refreshGrid() {

  }

  public void reloadMedia() {

  }

  // The screen's handlers; each is built with the activity, as onCreate names them.

  /** The catalog's filters fill the drawer; the filter menu shows when there are any. */
  class CriteriaConsumer implements Consumer<List<CatalogClient.Filter>> {
    CriteriaConsumer(BrowseActivity activity) {
    }

    @Override
    public void accept(List<CatalogClient.Filter> filters) {
      // Passing this activity as the listener routes every drawer selection back into onItemAdded,
      // onItemRemoved, onItemChecked or onItemReplaced.
      filterFragment.filterController.setFilters(filters, BrowseActivity.this);
      // An empty list sets false, so the filter item is hidden. invalidateOptionsMenu makes
      // onPrepareOptionsMenu run again to apply it.
      hasFilters = !filters.isEmpty();
      invalidateOptionsMenu();
    }
  }

  /** Clear is offered while criteria are applied. */
  class FilterAppliedConsumer implements Consumer<Boolean> {
    FilterAppliedConsumer(BrowseActivity activity) {
    }

    @Override
    public void accept(Boolean applied) {
      // The clear button is enabled only while the presenter reports applied criteria.
      filterFragment.binding.clearButton.setEnabled(applied);
    }
  }

  /** The list as now narrowed: the screen's item (is it a home section?) and its titles in the grid. */
  class CriterionGroupConsumer implements Consumer<CriterionGroup> {
    CriterionGroupConsumer(BrowseActivity activity) {
    }

    @Override
    public void accept(CriterionGroup group) {
      // Stored before anything else so the menu toggle and the section editor act on this group;
      // then the playlist presenter is asked to check this group.
      criterionGroup = group;
      playlistPresenter.check(group);
      // The grid is bound only once, on the first group. The index config and provider come from
      // the library sources, and a tap opens the item's media details. Later groups reuse the same
      // adapter.
      if (gridFragment.adapter == null) {
        IndexConfig config = IndexConfig.from(core.library.sources);
        gridFragment.bind(IndexConfig.createProvider(false, config, core.library.sources), config, new ItemCallback<MediaItem>() {
          @Override
          public void onItemClick(MediaItem item) {
            navigator.openDetails(item.media);
          }
        });
      }
      // The adapter's items are replaced with the group's items and the whole list is redrawn.
      gridFragment.adapter.items.clear();
      gridFragment.adapter.items.addAll(group.items);
      gridFragment.adapter.notifyDataSetChanged();
      // An empty group shows the info view in place of the grid.
      if (group.items.isEmpty()) {
        gridFragment.showInfoView();
      } else {
        gridFragment.showMediaGrid();
      }
    }
  }

  /**
   * Stores the membership state and rebuilds the menu, so the playlist item's icon and title
   * follow it.
   */
  class PlaylistStateConsumer implements Consumer<Boolean> {
    PlaylistStateConsumer(BrowseActivity activity) {
    }

    @Override
    public void accept(Boolean state) {
      inPlaylist = state;
      invalidateOptionsMenu();
    }
  }

  /**
   * The emitted value is not read; only the saved message is shown in BaseActivity's messageBar.
   */
  class PlaylistAddedConsumer implements Consumer<Object> {
    PlaylistAddedConsumer(BrowseActivity activity) {
    }

    @Override
    public void accept(Object section) {
      messageBar.setText(R.string.browse_saved).show();
    }
  }

  /**
   * As with the added case, only a message is shown; the value is ignored.
   */
  class PlaylistRemovedConsumer implements Consumer<Object> {
    PlaylistRemovedConsumer(BrowseActivity activity) {
    }

    @Override
    public void accept(Object section) {
      messageBar.setText(R.string.browse_removed).show();
    }
  }

  /**
   * The presenter's error text is shown as given.
   */
  class PlaylistErrorConsumer implements Consumer<String> {
    PlaylistErrorConsumer(BrowseActivity activity) {
    }

    @Override
    public void accept(String message) {
      messageBar.setText(message).show();
    }
  }

  /** Clear: every picked criterion is removed. */
  class ClearFilterClickListener implements View.OnClickListener {
    ClearFilterClickListener(BrowseActivity activity) {
    }

    @Override
    public void onClick(View view) {
      // Only the controller is cleared here; no criterion event is sent to the presenter from this
      // method.
      filterFragment.filterController.clear();
    }
  }

  /** The editor's name for the list, which is then saved as a home section. */
  class SectionEditorListener implements HomeSectionEditorBottomSheetFragment.SectionSaveListener {
    SectionEditorListener(BrowseActivity activity) {
    }

    @Override
    public void onSectionSaved(int index, HomeSection.Item sectionItem) {
      // A null sectionItem or a group not yet emitted does nothing. index is not used.
      if (sectionItem != null && criterionGroup != null) {
        // The current group's title is changed in place before addToPlaylist sends that same
        // object.
        criterionGroup.title = sectionItem.data.name;
        addToPlaylist(BrowseActivity.this);
      }
    }
  }
}
