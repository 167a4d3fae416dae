/*
 * Each click builds an editor state off the main thread, then opens the section editor sheet with
 * this object as its save listener, and a saved section goes to the home presenter. The
 * subscription is added to the controller's disposables, so it ends with them. A failure goes to
 * the presenter's message events instead of opening the editor.
 */
package app.android.touch.ui.fragments.recommendation;

import android.view.View;

import allaRa.android.core.AndroidApp;
import allaRa.android.touchDevice.ui.fragments.HomeSectionEditorBottomSheetFragment;
import allaRa.android.touchDevice.ui.fragments.recommendation.RecommendationsFragment;
import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import shared.core.controllers.sections.SectionEditorState;
import shared.core.models.HomeSection;

/**
 * The home screen's action button: opens the section editor for a new section, with the
 * catalog's lists to choose from, and has the section it gives saved.
 */
public class RecommendationsActionClickListener implements View.OnClickListener,
        HomeSectionEditorBottomSheetFragment.SectionSaveListener {
    private final RecommendationsFragment fragment;

    public RecommendationsActionClickListener(RecommendationsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        // The catalog lists are read on an io thread. Null stands where RowMapper passes an
        // existing row's section, so the editor starts with no section.
        fragment.controller.disposables.add(
                Single.fromCallable(() -> SectionEditorState.of(AndroidApp.instance.appState.catalog.getLists(), null))
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(state -> {
                            // This code runs on the main thread, because observeOn switches there
                            // before the sheet is created and shown.
                            HomeSectionEditorBottomSheetFragment editor = new HomeSectionEditorBottomSheetFragment();
                            editor.editorState = state;
                            editor.listener = this;
                            editor.show(fragment.getChildFragmentManager(), "sectionEditor");
                        }, fragment.presenter.events.messageEvents::onNext));
    }

    @Override
    public void onSectionSaved(int index, HomeSection.Item sectionItem) {
        // The index is not used, and the item goes straight to presenter.save.
        fragment.presenter.save(sectionItem);
    }
}
