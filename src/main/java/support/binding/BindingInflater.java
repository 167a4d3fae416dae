/*
 * A typed wrapper over DataBindingUtil.inflate. The caller's type argument picks the binding
 * class, so a mismatched type fails with a ClassCastException where the result is assigned.
 */
package support.binding;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

/** Inflates a layout into its binding. */
public class BindingInflater {
    public static <T extends ViewDataBinding> T inflate(LayoutInflater inflater, int layoutRes, ViewGroup container, boolean attach) {
        return DataBindingUtil.inflate(inflater, layoutRes, container, attach);
    }
}
