/*
 * Shows recommendations through a presenter bound to a view controller. onCreateView inflates the
 * binding. onActivityCreated builds the controller, platform, anonymous view and presenter, then
 * queues all binding-dependent setup on controller.onReady. That command attaches the action
 * button and subscribes four presenter streams on the main thread, passing two of them through
 * controller.compose first. It then asks the presenter to load, which happens only after every
 * consumer is subscribed.
 */
package allaRa.android.touchDevice.ui.fragments.recommendation;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import androidx.databinding.DataBindingUtil;

import com.syncler.databinding.RecommendationsBinding;

import java.util.ArrayList;
import java.util.List;

import app.android.core.ActivityPlatform;
import app.android.core.view.lifecycle.ViewController;
import app.android.touch.ui.fragments.recommendation.RecommendationsActionClickListener;
import app.android.touch.ui.fragments.recommendation.RecommendationsDataConsumer;
import app.android.touch.ui.fragments.recommendation.RecommendationsMessageConsumer;
import app.android.touch.ui.fragments.recommendation.RecommendationsStatusConsumer;
import app.android.touch.ui.fragments.recommendation.RecommendationsUpdateConsumer;
import app.shared.CommandQueue;
import app.shared.Platform;
import app.shared.presentation.recommendation.RecommendationsPresenter;
import app.shared.presentation.recommendation.RecommendationsView;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.internal.functions.Functions;

public class RecommendationsFragment extends Fragment {

    public final String tag = getClass().getSimpleName();

    public RecommendationsView recommendationsView;
    /**
     * The anonymous view returns this field at call time, not a copy taken when the view was
     * built.
     */
    public ActivityPlatform platform;

    /**
     * Replaced with a new empty list each time onActivityCreated runs.
     */
    public List<String> items;
    public String title;

    public ViewController controller;
    public RecommendationsPresenter presenter;

    public RecommendationsBinding binding;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Replaces the controller made in onCreate, so the presenter, the bind call and the
        // onReady queue below all use this new instance.
        controller = new ViewController();
        platform = new ActivityPlatform(getActivity());

        items = new ArrayList<>();

        recommendationsView = new RecommendationsView() {
            @Override
            public Platform getPlatform() {
                return RecommendationsFragment.this.platform;
            }
        };

        // The presenter gets the controller's lifecycle, which is the same controller later bound
        // to this fragment.
        presenter = new RecommendationsPresenter(controller.lifecycle, recommendationsView);

        controller.bind(this, presenter);
        controller.onReady.add(new CommandQueue.Command() {
            @Override
            public void execute() {
                // Runs from the ready queue, so binding is read at that point rather than at the
                // moment onActivityCreated queues the command.
                binding.actionButton.setOnClickListener(new RecommendationsActionClickListener(RecommendationsFragment.this));

                Consumer<Throwable> onError = Functions.ON_ERROR_MISSING;
                Action onComplete = Functions.EMPTY_ACTION;
                Consumer<Object> onSubscribe = Functions.emptyConsumer();

                controller.disposables.add(presenter.events.dataEvents
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(
                            new RecommendationsDataConsumer(RecommendationsFragment.this),
                            onError,
                            onComplete,
                            onSubscribe));

                controller.disposables.add(presenter.events.statusEvents
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(
                        new RecommendationsStatusConsumer(RecommendationsFragment.this),
                        onError,
                        onComplete,
                        onSubscribe));

                // compose is applied before observeOn, so whatever the controller adds to the
                // stream runs upstream of the switch to the main thread. Only the consumer is
                // guaranteed to run on the main thread.
                controller.disposables.add(controller.compose(presenter.events.messageEvents)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(
                        new RecommendationsMessageConsumer(RecommendationsFragment.this),
                        onError,
                        onComplete,
                        onSubscribe));

                controller.disposables.add(controller.compose(presenter.events.updateEvents)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(
                        new RecommendationsUpdateConsumer(RecommendationsFragment.this),
                        onError,
                        onComplete,
                        onSubscribe));

                // The load comes last, after all four subscriptions are in place, so its events
                // have consumers.
                presenter.load();
            }
        });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager attaches the returned root view to
        // the container.
        binding = DataBindingUtil.inflate(inflater, 2131624305, container, false);
        return binding.getRoot();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This controller exists from onCreate until onActivityCreated replaces it.
        controller = new ViewController();
    }
}
