/*
 * Exposes GenreNameMapper in this package without changing any of its behaviour.
 */
package allaRa.android.touchDevice.ui.activities.details;

import media.android.tv.ui.fragments.GenreNameMapper;

public class GenreNameFunction extends GenreNameMapper {
}
