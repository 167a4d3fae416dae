package allaRa.android.tv.ui.fragments.details;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.leanback.app.BrowseSupportFragment;

import com.syncler.R;

import e.k.e_2;
import e.n.d.d_2;

import j.d.m.a;
import j.d.n.c;

import java.util.concurrent.TimeUnit;

import app.android.tv.ui.fragments.DetailPaneRefresh;
import app.android.tv.ui.fragments.details.DetailsPaneSelectListener;
import ui.layout.binding.DetailPaneBinding;
import ui.layout.binding.DetailsBinding;
import allaRa.android.tv.ui.fragments.DetailPaneFragment;

/**
 * Hosts the rows fragment in details_info_dock and the detail pane in details_right_pane. Events
 * from the rows fragment arrive through accept and are forwarded to the pane.
 */
public class DetailsFragment extends Fragment implements BrowseSupportFragment.o_2, c<Object> {
    private final String TAG = this.getClass().getSimpleName();

    public DetailsBinding binding;
    public a disposables;
    public DetailsRowsSupportFragment rowsFragment;
    public DetailPaneFragment detailPane;
    public BrowseSupportFragment.n_2<DetailsFragment> stateHelper = new BrowseSupportFragment.n_2<>(this);


    @Override
    public void accept(Object item) throws Exception {
        // The item is always stored so the pane can show it once its binding exists. showItem runs
        // only when the binding is already there.
        DetailPaneFragment pane = detailPane;
        pane.item = item;
        if (pane.binding != null)
            pane.showItem(item);
    }

    @Override
    public BrowseSupportFragment.n_2 e() {
        return stateHelper;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        disposables = new a();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = e_2.c(inflater, 2131624060, container, false);

        int containerId = R.id.details_info_dock;
        FragmentManager fm = this.getChildFragmentManager();
        // Reuses a child fragment found by its tag, so recreating the view does not add a second
        // instance.
        rowsFragment = (DetailsRowsSupportFragment) fm.G("details");
        if (rowsFragment == null) {
            rowsFragment = new DetailsRowsSupportFragment();
            rowsFragment.setArguments(this.getArguments());

            d_2 transaction = new d_2(fm);
            transaction.g(containerId, rowsFragment, "details", 1);
            transaction.f();

            fm = this.getChildFragmentManager();
            transaction = new d_2(fm);
            transaction.p((Fragment)rowsFragment);
            transaction.f();
        }

        containerId = R.id.details_right_pane;
        fm = this.getChildFragmentManager();
        detailPane = (DetailPaneFragment) fm.G("detailsPane");
        if (detailPane == null) {
            detailPane = new DetailPaneFragment();

            d_2 transactionx = new d_2(fm);
            transactionx.g(containerId, detailPane, "detailsPane", 1);
            transactionx.f();
        }

        // The listener is reassigned on every view creation because the pane instance may be
        // reused.
        detailPane.selectListener = new DetailsPaneSelectListener(this);
        DetailPaneBinding paneBinding = detailPane.binding;
        // An already bound pane gets its refresh posted to its content view instead of running it
        // inline.
        if (paneBinding != null)
            paneBinding.paneContent.c.post(new DetailPaneRefresh(detailPane));

        // This fragment is the consumer of the rows event stream. The subscription lives in
        // disposables and is released in onDestroy.
        disposables.b(rowsFragment.eventSubject.j(j.d.q.a.c).f(1000L, TimeUnit.MICROSECONDS).j(j.d.l.a.a.a())
                .k(this, j.d.o.b.a.d, j.d.o.b.a.b, j.d.o.b.a.c));

        return this.binding.c;
    }

    @Override
    public void onDestroy() {
        disposables.dispose();
        super.onDestroy();
    }
}
