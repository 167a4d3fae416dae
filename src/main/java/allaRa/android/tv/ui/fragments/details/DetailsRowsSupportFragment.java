/*
 * Builds and drives the rows list of the details screen. onCreate wires a ScreenComponent, a
 * DetailsDataSource that reads the component's repository, and a DetailsViewModel. Once the
 * component reports ready, a callback sets up the presenters, an adapter whose first row is the
 * shared DetailsRow action state, the click and select listeners, and main-thread subscriptions to
 * every view model output. Last, it starts the view model with the request stored in the
 * arguments. eventSubject is the stream that DetailsFragment debounces to feed its side pane.
 */
package allaRa.android.tv.ui.fragments.details;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import androidx.leanback.app.RowsSupportFragment;
import androidx.leanback.widget.ArrayObjectAdapter;
import androidx.leanback.widget.ClassPresenterSelector;
import androidx.leanback.widget.ListRow;
import androidx.leanback.widget.Row;

import io.reactivex.Observable;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.internal.functions.Functions;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.subjects.PublishSubject;
import io.reactivex.subjects.Subject;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import app.android.core.ui.component.ScreenComponent;
import common.app.base.ui.dialog.advanced.DeviceListModel;
import app.android.tv.ui.adapters.RowsAdapter;
import app.android.tv.ui.fragments.details.DetailsConsumer;
import app.android.tv.ui.fragments.details.DetailsRow;
import app.android.tv.ui.fragments.details.ErrorConsumer;
import app.android.tv.ui.fragments.details.ExtraSelectListener;
import app.android.tv.ui.fragments.details.ItemSelectListener;
import app.android.tv.ui.fragments.details.ItemUpdateConsumer;
import app.android.tv.ui.fragments.details.MessageConsumer;
import app.android.tv.ui.fragments.details.PageUpdateConsumer;
import app.android.tv.ui.fragments.details.PlayEventConsumer;
import app.android.tv.ui.fragments.details.PlaySelectListener;
import app.android.tv.ui.fragments.details.RowClickedListener;
import app.android.tv.ui.fragments.details.RowSelectedListener;
import app.android.tv.ui.fragments.details.StreamUpdateConsumer;
import app.android.tv.ui.fragments.details.ViewMainDynamicPresenter;
import app.android.tv.ui.presenters.DetailsListRowPresenter;
import app.core.Repository;
import app.core.Task;
import app.core.models.Entry;
import app.core.models.media.ContentState;
import common.domain.model.media.MediaDetails;
import app.shared.presentation.Resource;
import app.core.viewmodels.details.DetailsDataSource;
import app.core.viewmodels.details.DetailsState;
import allaRa.shared.presentation.details.DetailsViewModel;
import common.android.ui.ViewUtils;

public class DetailsRowsSupportFragment extends RowsSupportFragment {
    /**
     * Index of the DetailsRow added first to rowsAdapter; the static helpers rely on it staying
     * first.
     */
    public static final int SELECTED_ROW = 0;

    public Handler handler;
    public ExecutorService executor;

    public ScreenComponent detailsComponent;
    public DetailsViewModel viewModel;
    public DetailsState detailState;

    public DetailsDataSource dataProvider;

    public ContentState contentState;
    public DeviceListModel rowPresenter;
    public RowsAdapter rowsAdapter;
    public RowsAdapter extrasAdapter;
    public RowsAdapter actionsAdapter;
    public RowsAdapter relatedAdapter;
    public List<Entry> entries;

    public DetailsRow actionState;

    /**
     * Both are cleared on each onResume.
     */
    public boolean rowsResumed, refreshPending;

    /**
     * Created in onCreate as a PublishSubject, so only events emitted after DetailsFragment
     * subscribes reach it.
     */
    public Subject<Object> eventSubject;

    public DetailsRowsSupportFragment() {
    }

    public static boolean hasDetailRow(DetailsRowsSupportFragment fragment) {
        // getRowViewHolder returns null while row 0 has no bound view, so this tells whether the
        // details row is currently bound.
        return fragment.getRowViewHolder(SELECTED_ROW) != null;
    }

    public static ViewMainDynamicPresenter.ViewHolder getDetailRow(DetailsRowsSupportFragment fragment) {
        // The cast holds because row 0 is a DetailsRow, which the presenter selector maps to
        // ViewMainDynamicPresenter.
        return (ViewMainDynamicPresenter.ViewHolder)fragment.getRowViewHolder(SELECTED_ROW);
    }

    public static void refreshFirstRow(DetailsRowsSupportFragment fragment) {
        // Rebinds only row 0, with a count of 1, so the DetailsRow redraws without touching the
        // list rows.
        fragment.rowsAdapter.notifyArrayItemRangeChanged(SELECTED_ROW, 1);
    }

    public final List<DeviceListModel.DeviceItem> buildRows(List<Entry> list) {
        ArrayList<DeviceListModel.DeviceItem> items = new ArrayList<>();
        DetailsRow actionState = this.actionState;

        // The reset entry appears only when the action state holds both media and details;
        // otherwise the result has just the converted entries, and is empty when list is null.
        if (actionState.media != null && actionState.details != null) {
            DeviceListModel.DeviceItem resetItem = new DeviceListModel.DeviceItem("reset");
            resetItem.iconRes = com.syncler.R.drawable.ic_refresh_white_48dp;
            resetItem.titleRes = 2131951834;

            items.add(resetItem);
        }

        if (list != null) {
            items.addAll(ViewUtils.toDeviceItems(requireContext(), list));
        }
        return items;
    }

    public final void insertRow(int position, Row row) {
        // Positions inside the current range insert there, and anything past the end appends. With
        // 3 rows, position 1 inserts at index 1 and position 7 lands at index 3.
        if (position <= rowsAdapter.size() - 1) {
            RowsAdapter adapter = rowsAdapter;
            adapter.add(position, row);
        } else {
            ArrayObjectAdapter adapter = rowsAdapter;
            adapter.add(adapter.size(), row);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        detailsComponent = new ScreenComponent();
        // Looks up the repository on each call instead of caching it.
        dataProvider = new DetailsDataSource() {
            @Override
            public Repository getRepository() {
                return detailsComponent.getRepository();
            }
        };

        viewModel = new DetailsViewModel(detailsComponent.environment, dataProvider);
        detailsComponent.bind(this, viewModel);

        // Everything that depends on the component runs in this callback, deferred until the
        // component reports ready.
        detailsComponent.lifecycle.onReady(new Task.Action() {
            @Override
            public void execute() {
                DetailsRowsSupportFragment fragment = DetailsRowsSupportFragment.this;
                ItemSelectListener itemSelect = new ItemSelectListener(fragment);
                ExtraSelectListener extraSelect = new ExtraSelectListener(fragment);
                PlaySelectListener playSelect = new PlaySelectListener(fragment);

                ClassPresenterSelector presenterSelector = new ClassPresenterSelector();
                // DetailsRow items use ViewMainDynamicPresenter, and ListRow rows use
                // DetailsListRowPresenter.
                presenterSelector.addClassPresenter(DetailsRow.class, new ViewMainDynamicPresenter(fragment.detailsComponent.environment.uiSettings.cardStyle, fragment.dataProvider, new ViewMainDynamicPresenter.Listeners(itemSelect, playSelect, extraSelect)));
                presenterSelector.addClassPresenter(ListRow.class, new DetailsListRowPresenter());

                (fragment.rowsAdapter = new RowsAdapter(presenterSelector)).add(fragment.actionState);
                fragment.setAdapter(fragment.rowsAdapter);

                fragment.setOnItemViewClickedListener(new RowClickedListener(fragment));

                fragment.setOnItemViewSelectedListener(new RowSelectedListener(fragment));

                CompositeDisposable disposables = fragment.detailsComponent.disposables;
                Observable<Resource<MediaDetails>> details = fragment.viewModel.outputs.details.observeOn(AndroidSchedulers.mainThread());
                DetailsConsumer detailsConsumer = new DetailsConsumer(fragment);
                // With these defaults, stream errors go to RxJavaPlugins as
                // OnErrorNotImplementedException, while completion and subscription events are
                // ignored.
                Consumer<Throwable> onError = Functions.ON_ERROR_MISSING;
                Action onComplete = Functions.EMPTY_ACTION;
                Consumer<Object> onSubscribe = Functions.emptyConsumer();
                disposables.add(details.subscribe(detailsConsumer, onError, onComplete, onSubscribe));

                fragment.detailsComponent.disposables.add(fragment.viewModel.outputs.itemUpdates.observeOn(AndroidSchedulers.mainThread()).subscribe(new ItemUpdateConsumer(fragment), onError, onComplete, onSubscribe));
                fragment.detailsComponent.disposables.add(fragment.viewModel.outputs.streamUpdates.observeOn(AndroidSchedulers.mainThread()).subscribe(new StreamUpdateConsumer(fragment), onError, onComplete, onSubscribe));
                fragment.detailsComponent.disposables.add(fragment.viewModel.outputs.pageUpdates.observeOn(AndroidSchedulers.mainThread()).subscribe(new PageUpdateConsumer(fragment), onError, onComplete, onSubscribe));
                fragment.detailsComponent.disposables.add(fragment.viewModel.outputs.playEvents.observeOn(AndroidSchedulers.mainThread()).subscribe(new PlayEventConsumer(fragment), onError, onComplete, onSubscribe));
                fragment.detailsComponent.disposables.add(fragment.viewModel.outputs.messages.observeOn(AndroidSchedulers.mainThread()).subscribe(new MessageConsumer(fragment), onError, onComplete, onSubscribe));
                fragment.detailsComponent.disposables.add(fragment.viewModel.outputs.errors.observeOn(AndroidSchedulers.mainThread()).subscribe(new ErrorConsumer(fragment), onError, onComplete, onSubscribe));

                // The view model starts only after all outputs are subscribed. The request is the
                // "EXTRA_INFO" serializable from the arguments that DetailsFragment forwarded.
                fragment.viewModel.start((DetailsViewModel.Request) fragment.getArguments().getSerializable("EXTRA_INFO"));
            }
        });
        // Created after the onReady callback is registered; the callback reads this field only
        // when it runs.
        actionState = new DetailsRow();

        // A cached pool creates threads on demand and reuses idle ones; the handler posts work to
        // the main thread.
        executor = Executors.newCachedThreadPool();
        handler = new Handler(Looper.getMainLooper());

        eventSubject = PublishSubject.create();
    }
    @Override
    public void onResume() {
        super.onResume();

        // Both flags reset on every resume before resumeSignal tells the data source that the
        // screen is active again.
        rowsResumed = refreshPending = false;
        dataProvider.resumeSignal.onNext(true);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Alignment is applied to the vertical grid once the view exists.
        ViewUtils.setAlignment(getVerticalGridView());
    }
}
