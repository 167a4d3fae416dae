/*
 * Hosts a leanback details screen made of two child fragments: a rows fragment in the info dock
 * and a detail pane on the right. Selection events that the rows fragment pushes into its
 * eventSubject move to an IO thread, are debounced by one second and return to the main thread.
 * They then reach accept, which hands the latest item to the pane. Child fragments are looked up
 * by tag first, so ones restored by the fragment manager are reused instead of duplicated. The
 * subscription lives in a disposable set created in onCreate and disposed in onDestroy.
 */
package allaRa.android.tv.ui.fragments.details;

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

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

import app.android.tv.ui.fragments.DetailPaneRefresh;
import app.android.tv.ui.fragments.details.DetailsPaneSelectListener;
import com.syncler.databinding.DetailPaneBinding;
import com.syncler.databinding.DetailsBinding;
import allaRa.android.tv.ui.fragments.DetailPaneFragment;

public class DetailsFragment extends Fragment implements BrowseSupportFragment.MainFragmentAdapterProvider, Consumer<Object> {
    private final String TAG = this.getClass().getSimpleName();

    public DetailsBinding binding;
    public CompositeDisposable disposables;
    public DetailsRowsSupportFragment rowsFragment;
    public DetailPaneFragment detailPane;
    public BrowseSupportFragment.MainFragmentAdapter<DetailsFragment> stateHelper = new BrowseSupportFragment.MainFragmentAdapter<>(this);


    @Override
    public void accept(Object item) throws Exception {
        DetailPaneFragment pane = detailPane;
        pane.item = item;
        if (pane.binding != null)
            pane.showItem(item);
    }

    @Override
    public BrowseSupportFragment.MainFragmentAdapter getMainFragmentAdapter() {
        return stateHelper;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        disposables = new CompositeDisposable();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, 2131624060, container, false);

        int containerId = R.id.details_info_dock;
        FragmentManager fm = this.getChildFragmentManager();
        rowsFragment = (DetailsRowsSupportFragment) fm.findFragmentByTag("details");
        if (rowsFragment == null) {
            rowsFragment = new DetailsRowsSupportFragment();
            // The rows fragment gets this fragment's arguments, which it reads when starting its
            // view model request.
            rowsFragment.setArguments(this.getArguments());

            FragmentTransaction transaction = fm.beginTransaction();
            transaction.add(containerId, rowsFragment, "details");
            // commitNow attaches the fragment synchronously, so it is added before the next
            // transaction marks it as the primary navigation fragment.
            transaction.commitNow();

            fm = this.getChildFragmentManager();
            transaction = fm.beginTransaction();
            transaction.setPrimaryNavigationFragment(rowsFragment);
            transaction.commitNow();
        }

        containerId = R.id.details_right_pane;
        fm = this.getChildFragmentManager();
        detailPane = (DetailPaneFragment) fm.findFragmentByTag("detailsPane");
        if (detailPane == null) {
            detailPane = new DetailPaneFragment();

            FragmentTransaction transaction = fm.beginTransaction();
            transaction.add(containerId, detailPane, "detailsPane");
            transaction.commitNow();
        }

        // Set on every view creation, including when the pane was reused.
        detailPane.selectListener = new DetailsPaneSelectListener(this);
        DetailPaneBinding paneBinding = detailPane.binding;
        // A pane whose binding already exists is refreshed through a runnable posted to its
        // details view, rather than immediately.
        if (paneBinding != null)
            paneBinding.details.getRoot().post(new DetailPaneRefresh(detailPane));

        // Example: three events 400 ms apart followed by a pause produce one accept call, 1000 ms
        // after the last event, carrying that last item.
        disposables.add(rowsFragment.eventSubject.observeOn(Schedulers.io()).debounce(1000L, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread())
                .subscribe(this));

        return this.binding.getRoot();
    }

    @Override
    public void onDestroy() {
        // Disposing ends the debounced subscription, so accept no longer reaches the pane after
        // destruction.
        disposables.dispose();
        super.onDestroy();
    }
}
