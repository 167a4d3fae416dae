/*
 * Adds browsed lists to the current user's home sections and removes them. A list matches a
 * section when the address built from its criteria is the same. Section reads and writes all run
 * on the single scheduler: check schedules there directly, and start observes the view's add and
 * toggle streams there, so they never interleave. state tells whether the last checked or toggled
 * list is a section, and IO failures go to errors.
 */
package allaRa.core.presentation.playlist;

import java.io.IOException;
import java.util.List;

import allaRa.core.model.criteria.CriterionGroup;
import allaRa.core.presentation.Events;
import app.core.SectionSource;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subjects.BehaviorSubject;
import io.reactivex.subjects.PublishSubject;
import io.reactivex.subjects.Subject;
import media.android.common.AndroidAppState;
import shared.core.controllers.Controller;
import shared.core.models.HomeSection;

/**
 * Keeps browsed lists (with their criteria) among the current user's home sections: {@code state}
 * tells whether the list is one, {@code added} and {@code removed} each change.
 */
public class PlaylistPresenter extends Controller {

    public static class Outputs {
        public final Subject<Boolean> state = BehaviorSubject.create();
        public final Subject<HomeSection> added = PublishSubject.<HomeSection>create().toSerialized();
        public final Subject<HomeSection> removed = PublishSubject.<HomeSection>create().toSerialized();
        public final Subject<String> errors = PublishSubject.<String>create().toSerialized();
    }

    public final Outputs outputs = new Outputs();
    private final SectionSource sections;
    private final PlaylistView view;

    public PlaylistPresenter(AndroidAppState core, PlaylistView view) {
        this.sections = core.homeSections;
        this.view = view;
    }

    /**
     * info is not used; each call subscribes again, so a second call would handle every event
     * twice.
     */
    public void start(Object info) {
        disposables.add(view.addItems.observeOn(Schedulers.single()).subscribe(this::add));
        disposables.add(view.toggleItem.observeOn(Schedulers.single()).subscribe(this::toggle));
    }

    /** Tells on {@code state} whether the list is a home section. */
    public void check(CriterionGroup group) {
        // Runs off the caller's thread; the answer arrives later on state.
        Schedulers.single().scheduleDirect(() -> {
            try {
                outputs.state.onNext(find(group) != null);
            } catch (IOException e) {
                outputs.errors.onNext(e.getMessage());
            }
        });
    }

    private HomeSection find(CriterionGroup group) throws IOException {
        for (HomeSection section : sections.getSections()) {
            // Compares full addresses including criteria, so the same list with other criteria
            // counts as a different section.
            if (section.source.equals(group.source())) {
                return section;
            }
        }
        return null;
    }

    private void add(Events<List<CriterionGroup>> event) {
        try {
            // Adds every group without checking whether it is already a section. A failure partway
            // leaves earlier groups added and skips setting state; two groups give two added
            // emissions, then true.
            for (CriterionGroup group : event.value) {
                outputs.added.onNext(sections.add(new HomeSection(group.title, group.source())));
            }
            outputs.state.onNext(true);
        } catch (IOException e) {
            outputs.errors.onNext(e.getMessage());
        }
    }

    private void toggle(Events<CriterionGroup> event) {
        try {
            HomeSection section = find(event.value);
            // An absent list is added and a present one is removed and published on removed.
            if (section == null) {
                outputs.added.onNext(sections.add(new HomeSection(event.value.title, event.value.source())));
            } else {
                sections.remove(section);
                outputs.removed.onNext(section);
            }
            // A null section means it was just added, so state is true after adding and false
            // after removing.
            outputs.state.onNext(section == null);
        } catch (IOException e) {
            outputs.errors.onNext(e.getMessage());
        }
    }
}
