/*
 * Lets the update screen push download requests to its logic and supplies a navigator. Each
 * request is an event holding a URL and a target file name.
 */
package media.core.presenters.update;

import allaRa.common.models.tuples.Pair;
import allaRa.core.Navigator;
import allaRa.core.presentation.Events;
import io.reactivex.subjects.PublishSubject;
import io.reactivex.subjects.Subject;

/** What the update screen gives its logic: requests to download (URL, file name). */
public abstract class UpdateView {
    /**
     * Serialized, so requests pushed from several threads reach subscribers one at a time.
     */
    public final Subject<Events<Pair<String, String>>> downloadRequests =
            PublishSubject.<Events<Pair<String, String>>>create().toSerialized();

    public abstract Navigator getNavigator();
}
