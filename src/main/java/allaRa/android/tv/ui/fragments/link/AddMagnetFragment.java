/*
 * Shows a dialog that lists magnet results in a vertical grid and sends search, item and close
 * actions to handlers built around this fragment. onViewCreated adds the grid as a child fragment.
 * onCreate builds a ScreenHost and a MagnetController whose host reads its environment from the
 * activity, and leaves all view and stream wiring to the host's onReady callback. That callback
 * fills in the grid adapter and listeners, subscribes to the controller's status, result and
 * message streams on the main thread, starts the controller and schedules a delayed focus task.
 * updateViews moves loaded results from resultsLiveData into the host's results stream.
 */
package allaRa.android.tv.ui.fragments.link;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.syncler.R;

import androidx.fragment.app.FragmentTransaction;
import androidx.leanback.widget.VerticalGridPresenter;

import com.syncler.databinding.AddMagnetBinding;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.internal.functions.Functions;

import helpers.ui.text.UiHelper;

import java.util.List;

import media.client.common.ui.host.ScreenHost;
import media.client.tv.EnvironmentProvider;
import allaRa.android.tv.ui.adapters.ItemAdapter;
import media.client.tv.ui.screens.link.MagnetFocusTask;
import media.client.tv.ui.screens.link.MagnetItemClickListener;
import media.client.tv.ui.screens.link.MagnetMessageConsumer;
import media.client.tv.ui.screens.link.MagnetResultPresenter;
import media.client.tv.ui.screens.link.MagnetResultsConsumer;
import media.client.tv.ui.screens.link.MagnetSearchClickListener;
import media.client.tv.ui.screens.link.MagnetStatusConsumer;
import media.shared.Callbacks;
import media.shared.Environment;
import app.shared.presentation.Resource;
import media.shared.controllers.link.MagnetController;
import media.shared.controllers.link.MagnetHost;
import media.shared.model.magnet.MagnetResult;

import allaRa.android.core.ui.widgets.dialogs.DialogFragment;
import allaRa.android.tv.ui.fragments.FullFixedWidthVerticalGridFragment;

public class AddMagnetFragment extends DialogFragment<AddMagnetBinding>
{
    public static final int GRID_ID = 0;

    public ScreenHost component;
    public MagnetController magnetController;

    public FullFixedWidthVerticalGridFragment gridFragment;
    /**
     * Read only by updateViews, where null means there is nothing to show; onDestroy clears it
     * back to null.
     */
    public Resource<List<MagnetResult>> resultsLiveData;
    /**
     * Host handed to the controller; updateViews pushes loaded result lists into its results
     * stream.
     */
    public MagnetHost resultsHolder;

    /**
     * Attached to the close button when onReady runs; if it is still null then,
     * setOnClickListener(null) leaves the button with no listener.
     */
    public View.OnClickListener clickListener;

    public ItemAdapter resultsAdapter;

    /**
     * Picks one of three outcomes: a non-null list (an empty one included) goes to
     * resultsHolder.results; a null list with a failed resource shows the message container and
     * text; a null list that has not failed triggers retry(). Nothing happens while the binding or
     * the resource is null.
     */
    public final void updateViews()
    {
        if (binding != null && resultsLiveData != null)
        {
            List<MagnetResult> results = resultsLiveData.data;
            if (results != null)
            {
                resultsHolder.results.onNext(results);
            } else
            {
                if(resultsLiveData.isFailed())
                {
                    binding.messageContainer.setVisibility(View.VISIBLE);
                    binding.messageText.setText(2131952202);
                    binding.messageText.setVisibility(View.VISIBLE);
                } else
                {
                    resultsLiveData.retry();
                }
            }

        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // The host must exist first, because the controller below is built from component.app.
        component = new ScreenHost();

        resultsHolder = new MagnetHost()
        {
            @Override
            public Environment environment()
            {
                // The activity is resolved on each call and cast, so it must implement
                // EnvironmentProvider and the fragment must still be attached when the controller
                // asks.
                return ((EnvironmentProvider) AddMagnetFragment.this.getActivity()).environment();
            }
        };

        magnetController = new MagnetController(component.app, resultsHolder);

        component.attach(this, magnetController);

        // This callback dereferences gridFragment and binding, so it relies on onViewCreated
        // having already run when the host fires onReady.
        component.onReady.add(new Callbacks.Action()
        {
            @Override
            public void execute()
            {
                // The grid adapter is set before the click listeners, and the grid updates once after the
                // adapter is replaced.
                resultsAdapter = new ItemAdapter(new MagnetResultPresenter());
                gridFragment.setAdapter(resultsAdapter);

                // The grid presenter keeps its own copy of the click listener
                MagnetItemClickListener itemClickListener = new MagnetItemClickListener(AddMagnetFragment.this);
                gridFragment.setOnItemViewClickedListener(itemClickListener);
                VerticalGridPresenter gridPresenter = gridFragment.getGridPresenter();
                if (gridPresenter != null)
                {
                    gridPresenter.setOnItemViewClickedListener(itemClickListener);
                }

                // The search handler gets this fragment so it can reach the controller and views.
                binding.searchButton.setOnClickListener(new MagnetSearchClickListener(AddMagnetFragment.this));

                if(binding != null) binding.closeButton.setOnClickListener(clickListener);

                // Each stream is observed on the main thread because its consumer works on this
                // fragment's views, and each subscription is kept in component.disposables. With
                // Functions.ON_ERROR_MISSING, a stream error is not handled here and goes to
                // RxJava's global error handler.
                component.disposables.add(
                        magnetController.events.status.observeOn(AndroidSchedulers.mainThread()).subscribe(
                                new MagnetStatusConsumer(AddMagnetFragment.this),
                                Functions.ON_ERROR_MISSING,
                                Functions.EMPTY_ACTION,
                                Functions.emptyConsumer()
                        )
                );

                component.disposables.add(
                        magnetController.events.results.observeOn(AndroidSchedulers.mainThread()).subscribe(
                                new MagnetResultsConsumer(AddMagnetFragment.this),
                                Functions.ON_ERROR_MISSING,
                                Functions.EMPTY_ACTION,
                                Functions.emptyConsumer()
                        )
                );

                component.disposables.add(
                        magnetController.events.messages.observeOn(AndroidSchedulers.mainThread()).subscribe(
                                new MagnetMessageConsumer(AddMagnetFragment.this),
                                Functions.ON_ERROR_MISSING,
                                Functions.EMPTY_ACTION,
                                Functions.emptyConsumer()
                        )
                );

                // Started after the three subscriptions are in place, so the consumers are already
                // listening when the controller begins emitting.
                magnetController.start();

                // A main-looper handler runs MagnetFocusTask 500 ms after this point, not right
                // away.
                final Handler handler = new Handler(Looper.getMainLooper());
                handler.postDelayed(new MagnetFocusTask(AddMagnetFragment.this), 500);

            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // After destroy, updateViews finds resultsLiveData null and does nothing.
        clickListener = null;
        resultsLiveData = null;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState)
    {
        super.onViewCreated(view, savedInstanceState);

        // A new grid fragment is created each time the view is created. commit() only schedules
        // the transaction, so the grid's own view and presenter may not exist right after this
        // method returns.
        gridFragment = new FullFixedWidthVerticalGridFragment();
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        transaction.add(R.id.gridFragmentContainer, gridFragment);
        transaction.commit();
    }

    @Override
    public DialogFragment.Config createConfig()
    {
        // Starts from the shared dialog config for false and then replaces the width dimension and
        // layout. The layout must contain the container and the views that AddMagnetBinding
        // exposes.
        DialogFragment.Config config = UiHelper.dialogConfig(false).config;
        config.widthRes = 2131165533;
        config.layoutRes = R.layout.add_magnet;
        return config;
    }

}
