/*
 * Stores both values exactly as Pair's constructor does and adds no members of its own.
 */
package media.core.models.common;

import allaRa.common.models.tuples.Pair;

/** Another name for {@link Pair}. */
public class Tuple<A, B> extends Pair<A, B> {
    public Tuple(A first, B second) {
        super(first, second);
    }
}
