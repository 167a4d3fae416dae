/*
 * Hosts the recommendations screen inside a leanback BrowseSupportFragment, with an optional
 * detail pane that shows the item passed to accept. onCreate sets up a session and a
 * RecommendationsLoader whose provider reads the session's source. It then posts a task that wires
 * the button and focus listeners, subscribes consumers for loaded sections, changes, removals and
 * additions on the main thread, and starts the load. onCreateView inflates the layout and finds or
 * adds the detail pane child fragment, and findFocusTarget picks the view that should take focus.
 */
package allaRa.android.tv.ui.fragments.recommendation;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.databinding.DataBindingUtil;
import androidx.leanback.app.BrowseSupportFragment;

import com.syncler.R;
import com.syncler.databinding.DetailPaneBinding;
import com.syncler.databinding.RecommendationsBinding;

import misc.ui.helpers.UiHelpers;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.internal.functions.Functions;

import java.util.ArrayList;
import java.util.List;

import app.android.common.ui.sessions.RecommendationSession;
import app.android.tv.ui.fragments.DetailLayoutRunnable;
import app.android.tv.ui.fragments.recommendation.AddSectionClickListener;
import app.android.tv.ui.fragments.recommendation.ChildFocusListener;
import app.android.tv.ui.fragments.recommendation.DetailSelectListener;
import app.android.tv.ui.fragments.recommendation.FocusSearchListener;
import app.android.tv.ui.fragments.recommendation.SectionAddedConsumer;
import app.android.tv.ui.fragments.recommendation.SectionChangedConsumer;
import app.android.tv.ui.fragments.recommendation.SectionRemovedConsumer;
import app.android.tv.ui.fragments.recommendation.SectionsLoadedConsumer;
import app.core.SectionSource;
import app.core.TaskQueue;
import app.core.viewmodels.recommendations.RecommendationsLoader;
import app.core.viewmodels.recommendations.RecommendationsProvider;

import allaRa.android.tv.ui.fragments.DetailPaneFragment;

public class RecommendationsFragment extends Fragment implements BrowseSupportFragment.MainFragmentAdapterProvider, Consumer<Object>
{
    public static final int DEFAULT_FLAGS = 0;

    public final String tag = this.getClass().getSimpleName();

    public RecommendationsProvider dataHolder;

    public RecommendationsBinding binding;
    public RecommendationsLoader viewModel;

    /**
     * Created once per fragment instance and handed to BrowseSupportFragment through
     * getMainFragmentAdapter.
     */
    public BrowseSupportFragment.MainFragmentAdapter<RecommendationsFragment> rowsDelegate = new BrowseSupportFragment.MainFragmentAdapter<>(this);

    public RecommendationSession viewModelHost;
    public Disposable disposables;

    public DetailPaneFragment detailPane;
    public String selectedSectionId;

    public boolean hasPendingUpdate;

    public boolean useDetailPane = true;

    public List<String> sectionIds;

    /**
     * The item is stored on the pane first and shown at once only when the pane's binding exists.
     * With useDetailPane false, nothing happens. With it true, detailPane must already have been
     * set by onCreateView.
     */
    @Override
    public void accept(Object item) throws Exception {
        if (useDetailPane) {
            DetailPaneFragment pane = this.detailPane;
            pane.item = item;
            if (pane.binding != null) {
                pane.showItem(item);
            }
        }
    }

    @Override
    public BrowseSupportFragment.MainFragmentAdapter getMainFragmentAdapter()
    {
        return rowsDelegate;
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        viewModelHost = new RecommendationSession();
        sectionIds = new ArrayList<>();

        dataHolder = new RecommendationsProvider() {
            @Override
            public SectionSource getSource() {
                return viewModelHost.source();
            }
        };

        viewModel = new RecommendationsLoader(viewModelHost.core, dataHolder);

        // The loader is attached to the session before the setup task is posted.
        viewModelHost.attach(this, viewModel);

        // The task reads binding, so it depends on onCreateView having inflated the layout before
        // it runs.
        viewModelHost.tasks.post(new TaskQueue.Task() {
            @Override
            public void execute() {
                binding.addSectionButton.setOnClickListener(new AddSectionClickListener(RecommendationsFragment.this));
                binding.browseFrame.setOnChildFocusListener(new ChildFocusListener(RecommendationsFragment.this));
                binding.browseFrame.setOnFocusSearchListener(new FocusSearchListener(RecommendationsFragment.this));

                CompositeDisposable disposables = viewModelHost.disposables;
                Consumer<Object> onSubscribe = Functions.emptyConsumer();
                Action onComplete = Functions.EMPTY_ACTION;
                Consumer<Throwable> onError = Functions.ON_ERROR_MISSING;

                // Sections and section changes subscribe directly, while removals and additions
                // first pass through the session's bindObservable. All four deliver on the main
                // thread and are kept in the session's disposables.
                disposables.add(viewModel.events.sections.observeOn(AndroidSchedulers.mainThread()).subscribe(new SectionsLoadedConsumer(RecommendationsFragment.this), onError, onComplete, onSubscribe));
                disposables.add(viewModel.events.sectionChanges.observeOn(AndroidSchedulers.mainThread()).subscribe(new SectionChangedConsumer(RecommendationsFragment.this), onError, onComplete, onSubscribe));

                viewModelHost.disposables.add(viewModelHost.bindObservable(viewModel.events.removals).observeOn(AndroidSchedulers.mainThread()).subscribe(new SectionRemovedConsumer(RecommendationsFragment.this), onError, onComplete, onSubscribe));
                viewModelHost.disposables.add(viewModelHost.bindObservable(viewModel.events.additions).observeOn(AndroidSchedulers.mainThread()).subscribe(new SectionAddedConsumer(RecommendationsFragment.this), onError, onComplete, onSubscribe));

                // Loading starts only after every consumer is subscribed.
                viewModel.load();
            }
        });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        // attachToRoot is false because the fragment framework adds the returned root view to the
        // container itself.
        binding = DataBindingUtil.inflate(inflater, R.layout.recommendations, container, false);

        if (useDetailPane) {
            // The pane is looked up by its tag first, so a pane the child fragment manager already
            // holds is reused and no second pane is added.
            detailPane = (DetailPaneFragment) getChildFragmentManager().findFragmentByTag("detailsPane");

            if (detailPane == null) {
                detailPane = new DetailPaneFragment();
                FragmentManager fm = getChildFragmentManager();

                FragmentTransaction transaction = fm.beginTransaction();
                transaction.add(R.id.details_fragment, detailPane, "detailsPane");
                transaction.commit();
            }

            DetailPaneFragment pane = detailPane;
            // The select listener is set on every view creation, whether the pane is new or
            // reused.
            pane.selectListener = new DetailSelectListener(this);
            DetailPaneBinding paneBinding = pane.binding;
            // The layout runnable is posted to the details root only when the pane's binding
            // already exists.
            if (paneBinding != null) {
                paneBinding.details.getRoot().post(new DetailLayoutRunnable(pane));
            }
        }

        return binding.getRoot();
    }

    /**
     * Prefers the focus view when it is visible, then the first child of the section container,
     * and otherwise falls back to the add-section button. For example, with focusView hidden and
     * no sections added, focus goes to the add button.
     */
    public final View findFocusTarget()
    {
        if (UiHelpers.isVisible(binding.focusView))
            return binding.focusView;

        if (binding.sectionContainer.getChildCount() > 0)
            return binding.sectionContainer.getChildAt(0);

        return binding.addSectionButton;
    }
}
