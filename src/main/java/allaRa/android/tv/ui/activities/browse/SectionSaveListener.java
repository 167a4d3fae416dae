package allaRa.android.tv.ui.activities.browse;

import android.widget.Toast;

import com.syncler.R;

import allaRa.android.tv.ui.fragments.HomeSectionEditorFragment;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import shared.core.models.HomeSection;

/** Saves the edited list as a new home section of the current user. */
public class SectionSaveListener implements HomeSectionEditorFragment.OnSaveListener {
    private final BrowseActivity activity;

    public SectionSaveListener(BrowseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSectionSaved(int sectionIndex, HomeSection.Config config) {
        HomeSection section = config.section;
        section.name = section.title;
        section.source = section.type;
        activity.disposables.add(Schedulers.io().scheduleDirect(() -> {
            try {
                activity.core.homeSections.add(section);
                AndroidSchedulers.mainThread().scheduleDirect(() -> Toast.makeText(activity, R.string.browse_saved, Toast.LENGTH_SHORT).show());
            } catch (java.io.IOException e) {
                AndroidSchedulers.mainThread().scheduleDirect(() -> Toast.makeText(activity, e.getMessage(), Toast.LENGTH_LONG).show());
            }
        }));
    }
}
