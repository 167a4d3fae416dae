/*
 * Gives the magnet logic its host: a subclass overrides getPlatform or environment, which return
 * null by default, and receives result lists through a Results holder.
 */
package app.shared.presentation.magnet;

import java.util.List;

import app.shared.Platform;
import java.util.function.Consumer;
import media.shared.Environment;

public abstract class MagnetView {
	public static class Results {
		public Consumer<List> target;

		/**
		 * Lists sent before target is set are dropped, not queued.
		 */
		public void update(List results) {
			if (target != null) {
				target.accept(results);
			}
		}

		public void onNext(List results) {
			update(results);
		}
	}

	public final Results links = new Results();
	public final Results results = links;

	public Platform getPlatform() {
		return null;
	}

	public Environment environment() {
		return null;
	}
}
