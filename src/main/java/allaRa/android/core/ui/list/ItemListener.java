package allaRa.android.core.ui.list;

/** Listens to a list's items. */
public interface ItemListener<T> {
}
