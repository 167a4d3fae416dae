package media.android.common.cards.model;

import allaRa.android.core.ui.list.ItemListener;

/** An item listener for cards. */
public interface CardListener<T> extends ItemListener<T> {
}
