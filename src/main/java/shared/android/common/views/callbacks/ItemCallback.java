package shared.android.common.views.callbacks;

import allaRa.android.core.ui.list.ItemListener;

/** The item listener under the name the media lists use. */
public interface ItemCallback<T> extends ItemListener<T> {
}
