/*
 * Holds one type and value filter pair, compared by value so that equal pairs coming from
 * different places match.
 */
package allaRa.core.model.criteria;

import java.io.Serializable;

/** One filter value a catalog list can be narrowed by, e.g. genre Action. */
public class Criterion implements Serializable {
    public final String type;
    public final String value;

    public Criterion(String type, String value) {
        this.type = type;
        this.value = value;
    }

    /**
     * Equality on both fields lets BrowsePresenter find duplicates and remove an equal criterion;
     * neither field may be null here.
     */
    @Override
    public boolean equals(Object other) {
        return other instanceof Criterion && type.equals(((Criterion) other).type) && value.equals(((Criterion) other).value);
    }

    @Override
    public int hashCode() {
        return type.hashCode() * 31 + value.hashCode();
    }
}
