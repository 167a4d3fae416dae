/*
 * Describes an index grid by its column count and builds the cell source that decides whether
 * titles show under the posters.
 */
package media.android.common.ui.index;

import media.android.common.sources.SourceRegistry;
import shared.android.common.views.sources.MediaDataSource;

/** How an index grid of titles is laid out. */
public class IndexConfig {
    public final int spanCount;

    public IndexConfig(int spanCount) {
        this.spanCount = spanCount;
    }

    /**
     * Always three columns; the sources argument does not change the result.
     */
    public static IndexConfig from(SourceRegistry sources) {
        return new IndexConfig(3);
    }

    /** The grid's cells: poster and, unless compact, the title. */
    public static MediaDataSource createProvider(boolean compact, IndexConfig config, SourceRegistry sources) {
        // The anonymous source captures compact, so each provider's choice is fixed when it is
        // created.
        return new MediaDataSource() {
            @Override
            public boolean showTitles() {
                return !compact;
            }
        };
    }
}
