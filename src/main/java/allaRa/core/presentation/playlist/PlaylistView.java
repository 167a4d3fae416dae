/*
 * Declares the two serialized streams a browse screen pushes to the home sections: whole lists to
 * add, and single lists to add or remove. Subclasses supply only the navigator.
 */
package allaRa.core.presentation.playlist;

import java.util.List;

import allaRa.core.Navigator;
import allaRa.core.model.criteria.CriterionGroup;
import allaRa.core.presentation.Events;
import io.reactivex.subjects.PublishSubject;
import io.reactivex.subjects.Subject;

/** What a browse screen asks of the home sections: add these lists, or add/remove this one. */
public abstract class PlaylistView {
    /**
     * Serialized, so calls to onNext from several threads reach subscribers one at a time.
     */
    public final Subject<Events<List<CriterionGroup>>> addItems = PublishSubject.<Events<List<CriterionGroup>>>create().toSerialized();
    public final Subject<Events<CriterionGroup>> toggleItem = PublishSubject.<Events<CriterionGroup>>create().toSerialized();

    public abstract Navigator getNavigator();
}
