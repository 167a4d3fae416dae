/*
 * Stateless mapping from a genre object to its display string, shared through a single instance.
 */
package media.android.tv.ui.fragments;

import java.util.function.Function;

/** A genre's name as shown. */
public class GenreNameMapper implements Function<Object, String> {
    public static final GenreNameMapper INSTANCE = new GenreNameMapper();

    @Override
    public String apply(Object genre) {
        // String.valueOf makes a null genre yield the text "null" instead of throwing.
        return String.valueOf(genre);
    }
}
