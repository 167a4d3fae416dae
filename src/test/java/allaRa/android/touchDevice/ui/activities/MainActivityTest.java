/*
 * Robolectric tests of the home screen's section rows, run against a StandInServer that serves the
 * catalog lists. Before each test a user is inserted into the database and marked as selected in
 * shared preferences, so MainActivity opens on RecommendationsFragment. Tests then add HomeSection
 * entries to appState.homeSections. Helpers turn the current tab's RecyclerView into "name: title,
 * title" strings and read the stored names from the SectionSource, while waitFor idles the main
 * looper until a condition holds. The tests cover display, dragging, adding and removing through
 * the editor sheet, empty-name validation, changes made while paused, and cleanup of observers
 * when a tab's view is remade.
 */
package allaRa.android.touchDevice.ui.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.chip.ChipGroup;
import com.syncler.R;

import org.joda.time.DateTime;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import allaRa.android.core.AndroidApp;
import allaRa.android.core.repositories.model.users.User;
import allaRa.android.touchDevice.ui.fragments.HomeSectionEditorBottomSheetFragment;
import allaRa.android.touchDevice.ui.fragments.recommendation.RecommendationTabFragment;
import allaRa.android.touchDevice.ui.fragments.recommendation.RecommendationsFragment;
import app.android.touch.ui.adapters.MediaRowAdapter;
import app.core.SectionSource;
import app.shared.presentation.recommendation.RecommendationCollectionsPresenter;
import app.core.users.UserInfo;
import media.android.common.AndroidAppState;
import shared.core.models.HomeSection;
import shared.core.models.media.MediaItem;
import standin.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private static StandInServer server;
    /**
     * The app's own home-section store: tests add sections here before or while home is open, and
     * storedNames compares its order with what is shown.
     */
    private SectionSource sections;
    /**
     * Kept in a field so a test can later pause and resume the same activity.
     */
    private ActivityController<MainActivity> controller;

    @BeforeClass
    public static void startServer() throws Exception {
        server = new StandInServer(StandInServer.DEFAULT_PORT).start();
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @Before
    public void chooseUser() {
        AndroidAppState appState = AndroidApp.instance.appState;
        // Waits, for at most 20 seconds, until loadStatus emits -1 or 1002, so the database and
        // home sections exist before they are used.
        appState.loadStatus.filter(s -> s == -1 || s == 1002).timeout(20, TimeUnit.SECONDS).blockingFirst();
        UserInfo info = new UserInfo("ann", null);
        // Both timestamps share one fixed DateTime, so the stored user's dates are the same in
        // every run.
        info.addedOn = info.lastSignedInOn = new DateTime(1000L);
        long id = appState.database.getUserDao().insert(User.applyInfo(User.fromInfo(info), info));
        // The id returned by insert is stored as selected_user_id. commit writes synchronously, so
        // the MainActivity built later already finds the chosen user.
        AndroidApp.instance.getSharedPreferences(AndroidApp.instance.sharedPreferencesName, 0).edit()
                .putLong("selected_user_id", id).commit();
        sections = appState.homeSections;
    }

    private RecommendationsFragment openHome() {
        MainActivity home = (controller = Robolectric.buildActivity(MainActivity.class).setup()).get();
        // The cast assumes the fragment in R.id.container is the recommendations home; any other
        // fragment there throws ClassCastException.
        return (RecommendationsFragment) home.getSupportFragmentManager().findFragmentById(R.id.container);
    }

    private RecommendationTabFragment tab(RecommendationsFragment home) {
        // Returns the child fragment in tabContent, which can be null before a tab is placed;
        // shownRows accepts that null.
        return (RecommendationTabFragment) home.getChildFragmentManager().findFragmentById(R.id.tabContent);
    }

    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // Sets a ten-second deadline. Each round idles the main looper, checks the condition,
        // fails with "timed out" once past the deadline, and otherwise sleeps 20 ms.
        long end = System.currentTimeMillis() + 10_000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                fail("timed out");
            }
            Thread.sleep(20);
        }
    }

    /** Each shown row's title, then the titles its row holds: "name: a, b". */
    private static List<String> shownRows(RecommendationTabFragment tab) {
        List<String> rows = new ArrayList<>();
        // A null tab or list gives an empty result, so waitFor can call this before the tab
        // exists.
        RecyclerView list = tab == null ? null : tab.recyclerView;
        // Only laid-out children are read, so rows scrolled off the screen do not appear.
        for (int i = 0; list != null && i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            StringBuilder text = new StringBuilder(((TextView) row.findViewById(R.id.titleText)).getText()).append(':');
            List<MediaItem> cells = ((MediaRowAdapter) ((RecyclerView) row.findViewById(R.id.itemList)).getAdapter()).getItems();
            for (int c = 0; c < cells.size(); c++) {
                // For example, a row titled Popular holding A and B becomes "Popular: A, B", and a
                // row with no items becomes "Popular:".
                text.append(c == 0 ? " " : ", ").append(cells.get(c).media.name);
            }
            rows.add(text.toString());
        }
        return rows;
    }

    private List<String> storedNames() {
        List<String> names = new ArrayList<>();
        // Keeps the store's order, which is what the drag and add tests compare against.
        for (HomeSection section : sections.getSections()) {
            names.add(section.name);
        }
        return names;
    }

    private HomeSectionEditorBottomSheetFragment openAddEditor(RecommendationsFragment home) throws InterruptedException {
        // The editor is shown through a fragment transaction under the tag sectionEditor, so it is
        // not findable until the looper has run.
        home.binding.actionButton.performClick();
        waitFor(() -> home.getChildFragmentManager().findFragmentByTag("sectionEditor") != null);
        HomeSectionEditorBottomSheetFragment editor =
                (HomeSectionEditorBottomSheetFragment) home.getChildFragmentManager().findFragmentByTag("sectionEditor");
        // Waits for the binding and all four source chips, so pickSource finds the chips loaded.
        waitFor(() -> editor.binding != null && editor.binding.sourceChips.getChildCount() == 4);
        return editor;
    }

    /**
     * Clicks every chip whose text equals source exactly; if none matches, nothing is clicked and
     * the selection stays as it was.
     */
    private static void pickSource(HomeSectionEditorBottomSheetFragment editor, String source) {
        ChipGroup chips = editor.binding.sourceChips;
        for (int i = 0; i < chips.getChildCount(); i++) {
            if (((TextView) chips.getChildAt(i)).getText().toString().equals(source)) {
                chips.getChildAt(i).performClick();
            }
        }
    }

    @Test
    public void twoSavedSectionsShowAsTwoRowsOfTheCatalogsTitles() throws Exception {
        sections.add(new HomeSection("Popular", "lists/popular-movies"));
        sections.add(new HomeSection("Top rated", "lists/top-rated-movies"));
        RecommendationsFragment home = openHome();
        // Each row's titles are listed in the order its catalog list serves them.
        List<String> expected = List.of(
                "Popular: The Long Road, Deep Signal, Paper Moons, The Quiet Ledger",
                "Top rated: Deep Signal, The Quiet Ledger, The Long Road, Little Lanterns");
        waitFor(() -> shownRows(tab(home)).equals(expected));
        // The first tab is labelled Movies, and both of these movie lists show in it.
        assertEquals("Movies", home.binding.tabs.getTabAt(0).getText().toString());
    }

    @Test
    public void homePlacesTheBannerFragmentWithItsInflatedView() {
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        androidx.fragment.app.Fragment banner = home.getSupportFragmentManager().findFragmentById(R.id.banner);
        assertTrue(banner instanceof allaRa.android.touchDevice.ui.fragments.BannerAdFragment);
        // The banner's view must be a direct child of the R.id.banner container, not just
        // somewhere in the window.
        assertTrue(banner.getView() != null && banner.getView().getParent() == home.findViewById(R.id.banner));
    }

    @Test
    public void draggingARowUpSwapsTheStoredOrderAndKeepsOtherTabsPlaces() throws Exception {
        sections.add(new HomeSection("Popular", "lists/popular-movies"));
        sections.add(new HomeSection("Shows", "lists/popular-shows"));
        sections.add(new HomeSection("Top rated", "lists/top-rated-movies"));
        RecommendationsFragment home = openHome();
        // Three sections are stored, but Shows goes to its own tab, so the Movies tab shows only
        // two rows: Popular and Top rated.
        waitFor(() -> shownRows(tab(home)).size() == 2);
        RecommendationTabFragment movies = tab(home);

        RecyclerView list = movies.recyclerView;
        View second = list.getChildAt(1);
        float x = second.getLeft() + 5;
        float y = second.getTop() + 5;
        long now = SystemClock.uptimeMillis();
        // A DOWN event five pixels inside the second row, followed by startDrag on its holder,
        // begins the drag in the same way a drag handle would.
        list.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        movies.rowMoveHelper.startDrag(list.getChildViewHolder(second));
        // The target is one row height plus 10 px above the touch, so the dragged row passes over
        // the first row.
        float above = y - second.getHeight() - 10;
        // A 1 px move comes before the long one, so the drag receives a small move event before it
        // crosses the first row.
        list.dispatchTouchEvent(MotionEvent.obtain(now, now + 20, MotionEvent.ACTION_MOVE, x, y - 1, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_MOVE, x, above, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(now, now + 100, MotionEvent.ACTION_UP, x, above, 0));
        // Advancing the clock by one second lets the drop animation and its move callbacks finish.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

        // The stored order Popular, Shows, Top rated becomes Top rated, Shows, Popular: the two
        // Movies rows swap, while Shows, which sits in another tab, keeps its middle place.
        waitFor(() -> storedNames().equals(List.of("Top rated", "Shows", "Popular")));
        assertTrue(shownRows(movies).get(0).startsWith("Top rated:"));
    }

    @Test
    public void addingASectionInTheEditorAddsARow() throws Exception {
        sections.add(new HomeSection("Popular", "lists/popular-movies"));
        RecommendationsFragment home = openHome();
        waitFor(() -> shownRows(tab(home)).size() == 1);

        HomeSectionEditorBottomSheetFragment editor = openAddEditor(home);
        editor.binding.nameInput.setText("Best");
        // The source chips are labelled with catalog paths, so the path is the text to match.
        pickSource(editor, "lists/top-rated-movies");
        editor.binding.addButton.performClick();

        waitFor(() -> shownRows(tab(home)).size() == 2);
        // The new row is appended after Popular and shows the top-rated list's titles under the
        // typed name.
        assertEquals("Best: Deep Signal, The Quiet Ledger, The Long Road, Little Lanterns", shownRows(tab(home)).get(1));
        assertEquals(List.of("Popular", "Best"), storedNames());
    }

    @Test
    public void anEmptyNameShowsTheToastAndSavesNothing() throws Exception {
        sections.add(new HomeSection("Popular", "lists/popular-movies"));
        RecommendationsFragment home = openHome();
        waitFor(() -> shownRows(tab(home)).size() == 1);

        HomeSectionEditorBottomSheetFragment editor = openAddEditor(home);
        pickSource(editor, "lists/top-rated-movies");
        // No name was typed, so the add must be refused.
        editor.binding.addButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(home.getString(R.string.home_section_input_required), ShadowToast.getTextOfLatestToast());
        // The refused sheet stays added, so the user can correct the input.
        assertTrue(editor.isAdded());
        assertEquals(List.of("Popular"), storedNames());
    }

    @Test
    public void removingARowsSectionInItsEditorRemovesTheRow() throws Exception {
        sections.add(new HomeSection("Popular", "lists/popular-movies"));
        sections.add(new HomeSection("Top rated", "lists/top-rated-movies"));
        RecommendationsFragment home = openHome();
        waitFor(() -> shownRows(tab(home)).size() == 2);

        // The edit button on the first row opens the editor for that row's section, which the tab
        // keeps as sectionEditor.
        tab(home).recyclerView.getChildAt(0).findViewById(R.id.editButton).performClick();
        RecommendationTabFragment movies = tab(home);
        // Waits until the editor is resumed with a binding, so its fields already hold the
        // section's values.
        waitFor(() -> movies.sectionEditor.binding != null && movies.sectionEditor.isResumed());
        assertEquals("Popular", movies.sectionEditor.binding.nameInput.getText().toString());
        movies.sectionEditor.binding.removeButton.performClick();

        waitFor(() -> shownRows(tab(home)).size() == 1);
        assertTrue(shownRows(tab(home)).get(0).startsWith("Top rated:"));
        assertEquals(List.of("Top rated"), storedNames());
    }

    @Test
    public void sectionsStoredWhileHomeIsPausedShowAfterItResumes() throws Exception {
        sections.add(new HomeSection("Popular", "lists/popular-movies"));
        RecommendationsFragment home = openHome();
        waitFor(() -> shownRows(tab(home)).size() == 1);

        // Two sections are stored while home is paused; on resume, Top rated must add a row to
        // Movies and Shows must add a second tab.
        controller.pause();
        sections.add(new HomeSection("Top rated", "lists/top-rated-movies"));
        sections.add(new HomeSection("Shows", "lists/popular-shows"));
        controller.resume();

        waitFor(() -> shownRows(tab(home)).size() == 2 && home.binding.tabs.getTabCount() == 2);
        assertEquals("Shows", home.binding.tabs.getTabAt(1).getText().toString());
    }

    /** A tab whose view is made again (detached and attached) keeps no streams of its old view. */
    @Test
    public void aTabsRemadeViewLeavesNoListenerOnItsOldStreams() throws Exception {
        sections.add(new HomeSection("Popular", "lists/popular-movies"));
        RecommendationsFragment home = openHome();
        waitFor(() -> shownRows(tab(home)).size() == 1);
        RecommendationTabFragment movies = tab(home);
        RecommendationCollectionsPresenter first = movies.collectionsPresenter;

        // commitNow detaches and reattaches the same fragment instance, which destroys and
        // recreates its view while the presenter object is kept.
        home.getChildFragmentManager().beginTransaction().detach(movies).commitNow();
        home.getChildFragmentManager().beginTransaction().attach(movies).commitNow();

        waitFor(() -> shownRows(movies).size() == 1);
        // The presenter captured before the remake must have no observers left on dataEvents, so
        // the old view's subscription ended with that view.
        assertFalse(first.events.dataEvents.hasObservers());
    }
}
