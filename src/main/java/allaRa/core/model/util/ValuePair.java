/*
 * Subclasses Pair under another name and keeps its two-value constructor.
 */
package allaRa.core.model.util;

import allaRa.common.models.tuples.Pair;

/** Another name for {@link Pair}. */
public class ValuePair<A, B> extends Pair<A, B> {
    public ValuePair(A first, B second) {
        super(first, second);
    }
}
