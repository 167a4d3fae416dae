/*
 * Checks that users, home sections, media and history entries come back intact after a write and a
 * fresh read through the generated DAOs. Each test opens a new database and session and closes
 * them afterwards, so no rows carry over between tests. insertUser supplies a fully filled user
 * under a chosen name. Every test clears the session's identity scopes after writing, so the
 * following load reads the stored columns instead of returning the cached entity objects.
 */
package allaRa.android.core.repositories.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.database.sqlite.SQLiteConstraintException;

import java.util.List;
import java.util.Map;

import org.greenrobot.greendao.database.Database;
import org.joda.time.DateTime;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import allaRa.android.core.repositories.model.creativeWorks.Ids;
import allaRa.android.core.repositories.model.creativeWorks.IdsEntry;
import allaRa.android.core.repositories.model.creativeWorks.Media;
import allaRa.android.core.repositories.model.history.HistoryEntry;
import allaRa.android.core.repositories.model.users.User;
import app.core.catalog.CatalogEntry;
import app.core.data.media.MediaType;
import app.core.users.UserInfo;
import common.domain.catalog.Catalog;
import common.domain.model.media.ExternalIds;
import common.domain.model.media.MediaInfo;

/**
 * The app database as the app opens it (in memory here), through its own entities and DAOs.
 */
@RunWith(RobolectricTestRunner.class)
public class DatabaseTest {

    private Database db;
    private DaoSession session;

    @Before
    public void openDatabase() {
        // A null name gives a database with no file behind it, and DevOpenHelper creates all the
        // tables when it is first opened.
        db = new DaoMaster.DevOpenHelper(RuntimeEnvironment.getApplication(), null).getWritableDb();
        // Every DAO used below comes from this one session, which also owns the identity scopes
        // that the tests clear.
        session = (DaoSession) new DaoMaster(db).newSession();
    }

    @After
    public void closeDatabase() {
        db.close();
    }

    /**
     * Converts the filled UserInfo with fromInfo and then applyInfo, and inserts the result. The
     * returned entity carries the id that the database generated.
     */
    private User insertUser(String userName) {
        UserInfo info = new UserInfo(userName, null);
        info.firstName = "Ann";
        info.isAdmin = true;
        info.lockCode = 1234;
        info.addedOn = new DateTime(1000L);
        info.lastSignedInOn = new DateTime(2000L);
        User user = User.applyInfo(User.fromInfo(info), info);
        // Insert writes the generated key back onto the entity, which is why the callers can read
        // getId afterwards.
        session.getUserDao().insert(user);
        return user;
    }

    @Test
    public void userRoundTripsAndItsNameIsUnique() {
        long id = insertUser("ann").getId();
        // Without this step, load could hand back the same cached object, and the round trip would
        // never touch the stored row.
        session.clearAllIdentityScopes();

        UserInfo back = User.toInfo(session.getUserDao().load(id));
        assertEquals("ann", back.userName);
        assertEquals("Ann", back.firstName);
        assertEquals(Boolean.TRUE, back.isAdmin);
        // isChild was never set, so it must come back null, not false.
        assertNull(back.isChild);
        assertEquals(Integer.valueOf(1234), back.lockCode);
        assertEquals(1000L, back.addedOn.getMillis());

        // A second user named "ann" violates the uniqueness of the name. The count staying at 1
        // shows that the failed insert left no row behind.
        assertThrows(SQLiteConstraintException.class, () -> insertUser("ann"));
        assertEquals(1, session.getUserDao().count());
    }

    @Test
    public void homeSectionComesBackForItsUser() {
        User user = insertUser("ann");
        CatalogEntry entry = new CatalogEntry("cat1", "http://127.0.0.1/catalog/popular");
        entry.categoryName = "movies";
        entry.title = "Popular";
        entry.createdOn = new DateTime(5000L);
        entry.order = 2.5;
        // fromCatalogEntry and then updateFromCatalogEntry copy the entry into the stored row. Its
        // url, its order of 2.5 and its creation time of 5000 ms are checked after the round trip.
        HomeSection section = HomeSection.updateFromCatalogEntry(HomeSection.fromCatalogEntry(entry), entry);
        // Links the section to its user, which is the id that getHomeSections looks sections up
        // by.
        section.setUserId(user.getId());
        session.getHomeSectionDao().insert(section);
        session.clearAllIdentityScopes();

        // This is the first access to the relation, so it queries the table and finds the section
        // that was inserted after the user.
        List<HomeSection> sections = user.getHomeSections();
        assertEquals(1, sections.size());
        CatalogEntry back = HomeSection.toCatalogEntry(sections.get(0));
        assertEquals("http://127.0.0.1/catalog/popular", back.url);
        // A delta of 0 requires exactly 2.5 back.
        assertEquals(2.5, back.order, 0);
        assertEquals(5000L, back.createdOn.getMillis());
    }

    @Test
    public void mediaComesBackWithItsExternalIdsAndRating() {
        MediaInfo info = new MediaInfo(new Catalog("cat1", "Catalog"), "m1", "http://127.0.0.1/m1", MediaType.Movie);
        info.name = "Film";
        info.date = new DateTime(86400000L);
        info.ids = new ExternalIds(Map.of("imdb", "tt0111161", "tmdb", "278"));
        info.rating = new MediaInfo.Rating();
        info.rating.ratingType = 1;
        info.rating.ratingAverage = 7.4;
        // External ids are kept in their own rows. An Ids row is inserted first to get its id,
        // then one IdsEntry per pair points to it, and the media row stores that same id.
        Ids ids = new Ids();
        session.getIdsDao().insert(ids);
        for (Map.Entry<String, String> pair : info.ids.values.entrySet()) {
            // The null first argument leaves the entry's own id for the database to assign.
            session.getIdsEntryDao().insert(new IdsEntry(null, ids.getId(), pair.getKey(), pair.getValue()));
        }
        // fromLibraryModel and then applyBaseInfo turn the MediaInfo into the entity. The link to
        // the ids row is set separately afterwards.
        Media media = Media.applyBaseInfo(Media.fromLibraryModel(info), info);
        media.setIdsId(ids.getId());
        // Insert returns the new row's id, which is then used to load the row back.
        long id = session.getMediaDao().insert(media);
        session.clearAllIdentityScopes();

        MediaInfo back = Media.toLibraryModel(session.getMediaDao().load(id));
        // The map read back must equal the two pairs that were written, keys and values alike.
        assertEquals(info.ids.values, back.ids.values);
        assertEquals("Film", back.name);
        assertEquals(MediaType.Movie, back.mediaType);
        assertEquals(86400000L, back.date.getMillis());
        assertEquals(7.4, back.rating.ratingAverage, 0);
        // ratingType comes back boxed, which is why it is compared with an Integer.
        assertEquals(Integer.valueOf(1), back.rating.ratingType);
    }

    @Test
    public void mediaWithoutDateOrIdsComesBackWithoutThem() {
        MediaInfo info = new MediaInfo(new Catalog("cat1", "Catalog"), "m2", "http://127.0.0.1/m2", MediaType.Show);
        long id = session.getMediaDao().insert(Media.applyBaseInfo(Media.fromLibraryModel(info), info));
        session.clearAllIdentityScopes();

        MediaInfo back = Media.toLibraryModel(session.getMediaDao().load(id));
        // No date comes back as null. No ids come back as an empty map rather than a null one,
        // because the next line reads values directly.
        assertNull(back.date);
        assertTrue(back.ids.values.isEmpty());
    }

    @Test
    public void historyEntryWithoutIdsLinkInserts() {
        User user = insertUser("ann");
        // The arguments include a null ids link. The insert must still succeed with only the user
        // link set, and the entry must be found through the user.
        session.getHistoryEntryDao().insert(new HistoryEntry(null, user.getId(), null, 1, 3, 60000L, 120000L, 7000L));
        session.clearAllIdentityScopes();

        List<HistoryEntry> entries = user.getHistoryEntries();
        assertEquals(1, entries.size());
        assertNull(entries.get(0).getIdsId());
        assertEquals(Long.valueOf(60000L), entries.get(0).getWatchedDuration());
    }
}
