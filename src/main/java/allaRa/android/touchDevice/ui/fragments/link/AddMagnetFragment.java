/*
 * Shows link results from a magnet presenter in a dialog anchored to the bottom of the screen.
 * onCreate builds a view controller, an anonymous MagnetView that reads the platform from the
 * hosting activity, and a presenter bound to the controller's lifecycle. Setup that touches the
 * binding is queued on controller.onReady rather than run directly. That queued command wires the
 * list and buttons, subscribes three presenter event streams on the main thread, starts the
 * presenter and posts a delayed action. updateView renders whatever resultHolder currently holds,
 * and onDestroy releases the holder and listener.
 */
package allaRa.android.touchDevice.ui.fragments.link;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.syncler.databinding.AddMagnetBinding;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.internal.functions.Functions;

import java.util.List;

import app.android.core.PlatformHost;
import app.android.core.view.lifecycle.ViewController;
import app.android.touch.ui.fragments.link.DelayedActionRunnable;
import app.android.touch.ui.fragments.link.LinkActionClickListener;
import app.android.touch.ui.fragments.link.LinkAdapter;
import app.android.touch.ui.fragments.link.LinkDataConsumer;
import app.android.touch.ui.fragments.link.LinkItemListener;
import app.android.touch.ui.fragments.link.LinkMessageConsumer;
import app.android.touch.ui.fragments.link.LinkStatusConsumer;
import app.shared.CommandQueue;
import app.shared.Platform;
import app.shared.model.link.LinkResult;
import app.shared.presentation.Resource;
import app.shared.presentation.magnet.MagnetPresenter;
import app.shared.presentation.magnet.MagnetView;

import allaRa.android.core.ui.widgets.dialogs.DialogFragment;

public class AddMagnetFragment extends DialogFragment<AddMagnetBinding> {

    private final String tag = getClass().getSimpleName();

    public static final int DEFAULT_INDEX = 0;

    /**
     * Nothing in this class assigns it. updateView reads it, and onDestroy clears it.
     */
    public Resource<List<LinkResult>> resultHolder;

    /**
     * Attached to extraButton inside the onReady command, so it only takes effect if it is
     * assigned before that command runs. It is cleared in onDestroy.
     */
    public View.OnClickListener clickListener;
    public ViewController controller;
    public MagnetView magnetView;
    public MagnetPresenter presenter;

    @Override
    public DialogFragment.Config createConfig() {
        DialogFragment.Config config = new DialogFragment.Config();
        config.gravity = Gravity.BOTTOM;
        config.layoutRes = 2131624303;
        config.heightMode = 100;
        config.widthMode = 100;
        return config;
    }

    @Override
    public boolean isDialogShowing() {
        return getDialog() != null && getDialog().isShowing();
    }

    /**
     * Checks three cases in order. If data is present, it is pushed into the view's link list. If
     * there is no data but the resource is complete, the empty view and message are shown. If
     * there is no data and the resource is incomplete, the holder is asked to reload. For example,
     * a finished request with a null list shows the empty state instead of reloading. The method
     * returns with no change while the binding or the holder is null, as after onDestroy.
     */
    public final void updateView() {
        if (binding == null) return;
        Resource<List<LinkResult>> resultHolder = this.resultHolder;
        if (resultHolder == null) return;
        List<LinkResult> links = resultHolder.data;
        if (links != null) {
            magnetView.links.update(links);
        } else if (resultHolder.isComplete()) {
            binding.emptyView.setVisibility(View.VISIBLE);
            binding.messageText.setText(2131952202);
            binding.messageText.setVisibility(View.VISIBLE);
        }
        else {
            this.resultHolder.reload();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The controller supplies the lifecycle handed to the presenter and the disposables that
        // every subscription below is added to.
        controller = new ViewController();
        magnetView = new MagnetView() {

            @Override
            public Platform getPlatform() {
                // Casts the host activity, so the fragment must be attached to an activity
                // implementing PlatformHost whenever the presenter asks for the platform.
                return ((PlatformHost) AddMagnetFragment.this.getActivity()).getPlatform();
            }
        };

        presenter = new MagnetPresenter(controller.lifecycle, magnetView);
        controller.bind(this, presenter);

        // Everything here uses binding, so it is deferred to the ready queue instead of running in
        // onCreate, which comes before the fragment's view is created.
        controller.onReady.add(new CommandQueue.Command() {
            @Override
            public void execute() {
                LinkItemListener itemListener = new LinkItemListener(AddMagnetFragment.this);

                // With a fixed size, RecyclerView can skip measuring the list itself again when
                // only adapter contents change.
                binding.linksList.setHasFixedSize(true);
                binding.linksList.setLayoutManager(new LinearLayoutManager(getActivity()));
                binding.linksList.setAdapter(new LinkAdapter(itemListener));
                binding.actionButton.setOnClickListener(new LinkActionClickListener(AddMagnetFragment.this));

                if (binding != null) {
                    binding.extraButton.setOnClickListener(clickListener);
                }

                // Shared by all three subscriptions: errors go to RxJava's missing-handler path,
                // while completion and subscription are no-ops.
                io.reactivex.functions.Consumer<Throwable> onError = Functions.ON_ERROR_MISSING;
                io.reactivex.functions.Action onComplete = Functions.EMPTY_ACTION;
                io.reactivex.functions.Consumer<io.reactivex.disposables.Disposable> onSubscribe = Functions.emptyConsumer();

                // Each stream switches to the main thread before reaching its consumer. Adding the
                // result to controller.disposables gives the controller the handle that ends the
                // subscription.
                controller.disposables.add(presenter.events.dataEvents
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(
                                new LinkDataConsumer(AddMagnetFragment.this),
                                onError,
                                onComplete,
                                onSubscribe));

                controller.disposables.add(presenter.events.statusEvents
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(
                                new LinkStatusConsumer(AddMagnetFragment.this),
                                onError,
                                onComplete,
                                onSubscribe));

                controller.disposables.add(presenter.events.messageEvents
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(
                                new LinkMessageConsumer(AddMagnetFragment.this),
                                onError,
                                onComplete,
                                onSubscribe));

                // Started only after all three subscriptions exist, so events the presenter emits
                // from now on have a subscriber.
                presenter.start();

                // Runs DelayedActionRunnable on the main thread 500 ms after setup finishes.
                new Handler(Looper.getMainLooper())
                        .postDelayed(
                                new DelayedActionRunnable(AddMagnetFragment.this),
                                500L);
            }
        });
    }

    @Override
    public void onDestroy() {
        // Dropping these references means updateView returns early from now on, since resultHolder
        // is null.
        clickListener = null;
        resultHolder = null;
        super.onDestroy();
    }
}
