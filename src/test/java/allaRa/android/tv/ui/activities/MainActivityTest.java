/*
 * Opens the TV home MainActivity for a selected user with two stored home sections. It checks the
 * rows built from those sections, the detail pane fed by focus, the row mover, the section editor
 * and reloading after resume. The @Before method stores the user and sections, builds the activity
 * and waits until the tab is editable and both rows are loaded, so every test starts from that
 * state. Helpers read the rows adapter back as lists of a header followed by titles and read the
 * stored section names. await polls the main looper until a condition holds.
 */
package allaRa.android.tv.ui.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import androidx.leanback.widget.ItemBridgeAdapter;
import androidx.leanback.widget.ListRowPresenter;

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
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import allaRa.android.core.AndroidApp;
import allaRa.android.core.repositories.model.users.User;
import allaRa.android.tv.ui.fragments.DetailPaneFragment;
import allaRa.android.tv.ui.fragments.HomeSectionEditorFragment;
import allaRa.android.tv.ui.fragments.recommendation.RecommendationTabFragment;
import allaRa.android.tv.ui.fragments.recommendation.RecommendationsFragment;
import app.android.tv.ui.fragments.recommendation.RowItem;
import app.core.SectionSource;
import app.core.models.home.SectionItem;
import app.core.users.UserInfo;
import media.android.common.AndroidAppState;
import shared.core.models.HomeSection;
import standin.StandInServer;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "television")
public class MainActivityTest {
    private static StandInServer server;
    /**
     * The app state's section source; tests add, remove and read the stored order through it.
     */
    private SectionSource sections;
    private RecommendationsFragment home;
    /**
     * Kept so a test can pause and resume the same activity instance.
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

    /** A chosen user with two sections, and the TV home opened with its rows loaded. */
    @Before
    public void openHomeWithTwoSections() throws Exception {
        AndroidAppState appState = AndroidApp.instance.appState;
        // Blocks until one of the two load statuses the filter accepts, failing after 20 seconds.
        appState.loadStatus.filter(s -> s == -1 || s == 1002).timeout(20, TimeUnit.SECONDS).blockingFirst();
        UserInfo info = new UserInfo("ann", null);
        info.addedOn = info.lastSignedInOn = new DateTime(1000L);
        long id = appState.database.getUserDao().insert(User.applyInfo(User.fromInfo(info), info));
        AndroidApp.instance.getSharedPreferences(AndroidApp.instance.sharedPreferencesName, 0).edit()
                .putLong("selected_user_id", id).commit();
        sections = appState.homeSections;
        sections.add(new HomeSection("Shows", "lists/popular-shows"));
        sections.add(new HomeSection("New", "lists/new-shows"));

        MainActivity activity = (controller = Robolectric.buildActivity(MainActivity.class).setup()).get();
        home = (RecommendationsFragment) activity.getSupportFragmentManager().findFragmentById(android.R.id.content);
        // The tab is null-checked first because it is attached later; three entries in row 1 means
        // its header plus two titles, so the condition holds only once that row's items have
        // arrived.
        await(() -> tab() != null && tab().editable && rowTitles().size() == 2 && rowTitles().get(1).size() == 3);
    }

    private RecommendationTabFragment tab() {
        // Returns null until the tab fragment is attached to the home fragment's child manager.
        return (RecommendationTabFragment) home.getChildFragmentManager().findFragmentById(R.id.sectionContainer);
    }

    /** Per row: its header, then its titles. */
    private List<List<String>> rowTitles() {
        List<List<String>> rows = new ArrayList<>();
        for (Object item : tab().rowsAdapter.getItems()) {
            RowItem row = (RowItem) item;
            List<String> titles = new ArrayList<>();
            titles.add(row.getHeaderItem().getName());
            for (Object entry : row.adapter.getItems()) {
                // Entries that are not SectionItem, such as the shared header card, are skipped;
                // the row name comes from the header item instead.
                if (entry instanceof SectionItem) {
                    titles.add(((SectionItem) entry).media.title);
                }
            }
            rows.add(titles);
        }
        return rows;
    }

    private List<String> storedNames() {
        List<String> names = new ArrayList<>();
        for (HomeSection section : sections.getSections()) {
            names.add(section.name);
        }
        return names;
    }

    private static void await(BooleanSupplier condition) throws InterruptedException {
        // Up to 100 rounds 100 ms apart, about 10 seconds; idling each round runs posted work, and
        // the final assert fails if the condition never held.
        for (int i = 0; i < 100 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(100);
        }
        assertTrue(condition.getAsBoolean());
    }

    /** The first card of the row (its header card) at that position, as laid out. */
    private View headerCard(int row) {
        // Works only for a row that has been laid out; position 0 of every row is its header card,
        // as the first test asserts.
        ListRowPresenter.ViewHolder holder = (ListRowPresenter.ViewHolder) tab().getRowViewHolder(row);
        return ((ItemBridgeAdapter.ViewHolder) holder.getGridView().findViewHolderForAdapterPosition(0)).getViewHolder().view;
    }

    @Test
    public void twoSavedSectionsGiveTwoRowsAndTheFocusedTitleFillsThePane() throws Exception {
        List<List<String>> rows = rowTitles();
        assertEquals(List.of("Shows", "Frontier Station", "Harbor Lights", "Matrix of Lies", "Byte Club"), rows.get(0));
        assertEquals(List.of("New", "Matrix of Lies", "Frontier Station"), rows.get(1));
        // Every row starts with the same headerItem object, which is why rowTitles leaves out
        // non-SectionItem entries.
        assertTrue(tab().rowsAdapter.getItems().stream().allMatch(r -> ((RowItem) r).adapter.get(0) == tab().headerItem));

        // Row 1 is "New", and item 2 counts the header at 0, so it is the second title: 0 header,
        // 1 "Matrix of Lies", 2 "Frontier Station".
        tab().setSelectedPosition(1, false, new ListRowPresenter.SelectItemViewHolderTask(2));
        DetailPaneFragment pane = home.detailPane;
        // The pane fills asynchronously after the selection changes.
        await(() -> "Frontier Station".equals(pane.binding.details.titleText.getText().toString()));
        assertEquals("The crew of a remote station meets its first visitors.", pane.binding.details.overviewText.getText().toString());
        assertEquals("2020", pane.binding.details.dateText.getText().toString());
        assertEquals(View.VISIBLE, pane.binding.details.extraView.getVisibility());
    }

    @Test
    public void moverMovesTheSelectedRowUpAndStoresTheOrder() throws Exception {
        // Idling after selecting lets row 1 be laid out before its header card is looked up.
        tab().setSelectedPosition(1, false);
        shadowOf(Looper.getMainLooper()).idle();
        headerCard(1).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        HomeSectionEditorFragment editor = tab().editorFragment;
        assertEquals(View.VISIBLE, editor.binding.optionsButton.getVisibility());
        editor.binding.optionsButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The mover dialog's window must span the full width.
        assertEquals(ViewGroup.LayoutParams.MATCH_PARENT, tab().moverFragment.getDialog().getWindow().getAttributes().width);

        tab().moverFragment.binding.moveUpButton.performClick();
        // Moving "New" up from index 1 stores the order New, Shows; the UI is then checked against
        // it.
        await(() -> storedNames().equals(List.of("New", "Shows")));
        assertEquals("New", rowTitles().get(0).get(0));
        // The row is now first, so its move-up button is hidden.
        assertEquals(View.GONE, tab().moverFragment.binding.moveUpButton.getVisibility());
    }

    @Test
    public void addingASectionAddsItsRow() throws Exception {
        home.binding.addSectionButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        HomeSectionEditorFragment editor = tab().editorFragment;
        editor.binding.titleText.setText("Top");
        // Selecting the second type chip gives the source asserted below.
        editor.binding.typeChips.getChildAt(1).performClick();
        editor.binding.addButton.performClick();

        // Five entries are the header plus four titles, so the wait ends only once the new row's
        // items have loaded.
        await(() -> rowTitles().size() == 3 && rowTitles().get(2).size() == 5);
        assertEquals(List.of("Top", "Deep Signal", "The Quiet Ledger", "The Long Road", "Little Lanterns"), rowTitles().get(2));
        assertEquals("lists/top-rated-movies", sections.getSections().get(2).source);
    }

    @Test
    public void anEmptyNameShowsTheToastAndAddsNothing() throws Exception {
        home.binding.addSectionButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // No name was entered, so adding is refused.
        tab().editorFragment.binding.addButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();

        // The dialog stays open and nothing is stored or shown, so the counts remain at the two
        // sections from setup.
        assertEquals("Enter a name and a source.", ShadowToast.getTextOfLatestToast());
        assertTrue(tab().editorFragment.isDialogShowing());
        assertEquals(2, sections.getSections().size());
        assertEquals(2, rowTitles().size());
    }

    @Test
    public void aSectionStoredWhileHomeIsPausedShowsAfterItResumes() throws Exception {
        // The section is stored while the activity is paused; the rows must pick it up on resume
        // without any other trigger.
        controller.pause();
        sections.add(new HomeSection("Top", "lists/top-rated-movies"));
        controller.resume();

        await(() -> rowTitles().size() == 3);
        assertEquals(List.of("Top", "Deep Signal", "The Quiet Ledger", "The Long Road", "Little Lanterns"), rowTitles().get(2));
    }
}
