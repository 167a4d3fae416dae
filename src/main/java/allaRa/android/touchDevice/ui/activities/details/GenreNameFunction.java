package allaRa.android.touchDevice.ui.activities.details;

import media.android.tv.ui.fragments.GenreNameMapper;

/** Another name for {@link GenreNameMapper}. */
public class GenreNameFunction extends GenreNameMapper {
}
