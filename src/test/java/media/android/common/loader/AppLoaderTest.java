/*
 * Checks that Release.isNewerThan compares version names part by part, as numbers.
 */
package media.android.common.loader;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AppLoaderTest {

    /**
     * Builds a Release from a JSON object that holds only versionName.
     */
    private static AppLoader.Release release(String versionName) throws Exception {
        return new AppLoader.Release(new JSONObject().put("versionName", versionName));
    }

    @Test
    public void releaseVersionsCompareNumberByNumber() throws Exception {
        // As text, 1.10 sorts before 1.9; as numbers, 10 beats 9.
        assertTrue(release("1.10").isNewerThan("1.9"));
        assertTrue(release("1.0.1").isNewerThan("1.0"));
        assertFalse(release("1.9").isNewerThan("1.10"));
        // A missing trailing part does not make the other version newer: 1.0 is not newer than
        // 1.0.0.
        assertFalse(release("1.0").isNewerThan("1.0.0"));
    }
}
