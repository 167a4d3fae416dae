package allaRa.android.core.ui.models.common;

/** A list's "loading" row. */
public class LoadingItem {
}
