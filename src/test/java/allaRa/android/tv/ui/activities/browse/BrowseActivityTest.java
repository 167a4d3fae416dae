package allaRa.android.tv.ui.activities.browse;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.joda.time.DateTime;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import allaRa.android.core.AndroidApp;
import allaRa.android.core.repositories.model.users.User;
import app.core.users.UserInfo;
import allaRa.core.presentation.browse.BrowsePresenter;
import shared.core.models.media.MediaItem;
import standin.StandInServer;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "television")
public class BrowseActivityTest {
    private static StandInServer server;
    private BrowseActivity browse;

    @BeforeClass
    public static void startServer() throws Exception {
        server = new StandInServer(StandInServer.DEFAULT_PORT).start();
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    private void open(BrowsePresenter.Info info) {
        AndroidApp.instance.appState.loadStatus.filter(s -> s == -1 || s == 1002).timeout(20, TimeUnit.SECONDS).blockingFirst();
        UserInfo user = new UserInfo("ann", null);
        user.addedOn = user.lastSignedInOn = new DateTime(1000L);
        AndroidApp.instance.getSharedPreferences(AndroidApp.instance.sharedPreferencesName, 0).edit().putLong("selected_user_id",
                AndroidApp.instance.appState.database.getUserDao().insert(User.applyInfo(User.fromInfo(user), user))).commit();
        browse = Robolectric.buildActivity(BrowseActivity.class, new Intent(AndroidApp.instance, BrowseActivity.class)
                .putExtra("EXTRA_INFO", info)).setup().get();
    }

    private List<String> grid() {
        List<String> titles = new ArrayList<>();
        for (int i = 0; browse.browseFrame != null && i < browse.browseFrame.size(); i++) {
            titles.add(((MediaItem) browse.browseFrame.get(i)).media.name);
        }
        return titles;
    }

    private static View find(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = find(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private static void await(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 100 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        assertTrue(condition.getAsBoolean());
    }

    @Test
    public void appliedGenreNarrowsTheListWhichSavesAsAHomeSection() throws Exception {
        open(new BrowsePresenter.Info("Movies", "lists/popular-movies"));
        await(() -> grid().size() == 6 && find(browse.filterFragment.getView(), "Action") != null);
        assertEquals("Movies", browse.binding.titleText.getText().toString());
        find(browse.filterFragment.getView(), "Action").performClick();
        browse.filterFragment.binding.applyButton.performClick();
        await(() -> grid().equals(Arrays.asList("The Long Road", "Iron Orchard")));
        assertTrue(server.requests.contains("/catalog/lists/popular-movies?genre=Action&page=1"));
        browse.binding.editButton.performClick();
        await(() -> browse.sectionEditor.binding != null);
        browse.sectionEditor.binding.addButton.performClick();
        await(() -> AndroidApp.instance.appState.homeSections.getSections().size() == 1);
        assertEquals("lists/popular-movies?genre=Action", AndroidApp.instance.appState.homeSections.getSections().get(0).source);
    }

    /** Without EXTRA_INFO the screen opens empty (it threw before). */
    @Test
    public void noInfoOpensAnEmptyGrid() throws Exception {
        open(null);
        await(() -> browse.sessionPresenter.state.results.blockingFirst().isEmpty());
    }
}
