/*
 * Holds loaded data with completion and failure flags; reload and retry both run the same
 * Runnable, so a null one throws on either call.
 */
package app.shared.presentation;

public class Resource<T> {
	public final T data;
	private final boolean complete, failed;
	private final Runnable retry;

	public Resource(T data, boolean complete, boolean failed, Runnable retry) {
		this.data = data;
		this.complete = complete;
		this.failed = failed;
		this.retry = retry;
	}

	public boolean isComplete() {
		return complete;
	}

	public boolean isFailed() {
		return failed;
	}

	public void reload() {
		retry.run();
	}

	public void retry() {
		retry.run();
	}
}
