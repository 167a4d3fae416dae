/*
 * Bundles the user's history store with an accounts holder, whose changes stream is a publish
 * subject exposed only as an Observable.
 */
package media.android.common;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;

public class UserData {
	public static class Accounts {
		public final Observable<Object> changes = PublishSubject.create();
		public Object current;
	}

	public final HistoryStore history;
	public final Accounts accounts = new Accounts();

	public UserData(HistoryStore history) {
		this.history = history;
	}
}
