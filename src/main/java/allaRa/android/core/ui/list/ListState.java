package allaRa.android.core.ui.list;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Function;

/** A list's items as a screen shows them. */
public class ListState<T> {
    public final List<T> items;

    public ListState(List<T> items) {
        this.items = items;
    }

    public static <A, B> List<B> map(List<A> list, Function<A, B> mapper) {
        List<B> out = new ArrayList<>();
        for (A each : list) {
            out.add(mapper.apply(each));
        }
        return out;
    }
}
