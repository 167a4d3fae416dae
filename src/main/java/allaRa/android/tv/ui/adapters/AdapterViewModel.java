package allaRa.android.tv.ui.adapters;

/** State a TV screen keeps beside its list adapter; none yet. */
public class AdapterViewModel {
}
