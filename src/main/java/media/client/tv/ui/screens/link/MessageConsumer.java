/*
 * Shows each emitted string through the fragment's showMessage with false as the first argument,
 * the counterpart of ErrorConsumer.
 */
package media.client.tv.ui.screens.link;

import allaRa.android.tv.ui.fragments.link.LinkFragment;
import io.reactivex.functions.Consumer;

public class MessageConsumer implements Consumer<String> {
	private final LinkFragment fragment;

	public MessageConsumer(LinkFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void accept(String value) {
		fragment.showMessage(false, value);
	}
}
