/*
 * Creates binding objects by reflection instead of a lookup table. The layout id's resource entry
 * name becomes a class name in this package, and that class's public View constructor is invoked.
 */
package com.syncler.databinding;

import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Maps a layout to its binding class by the data-binding naming rule: layout
 * {@code activity_start_up_splash} is bound by {@code ActivityStartUpSplashBinding} in this package.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        StringBuilder name = new StringBuilder(getClass().getPackage().getName()).append('.');
        // Empty pieces from a doubled or leading underscore are skipped, and only each piece's
        // first character is upper-cased, so tv2_row becomes Tv2Row.
        for (String part : view.getResources().getResourceEntryName(layoutId).split("_")) {
            if (!part.isEmpty()) {
                name.append(Character.toUpperCase(part.charAt(0))).append(part.substring(1));
            }
        }
        try {
            // Any reflective failure, from a missing class to a missing View constructor or one
            // that throws, becomes one IllegalStateException. By then name already ends in
            // Binding, so the message gives the full class looked for.
            return (ViewDataBinding) Class.forName(name.append("Binding").toString())
                    .getConstructor(View.class).newInstance(view);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("No binding for layout " + name, e);
        }
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        // Only the first view is bound; the rest of the array is ignored.
        return getDataBinder(component, views[0], layoutId);
    }

    @Override
    public int getLayoutId(String tag) {
        // No tag resolves to a layout here: every tag gives 0, and every id gives null below.
        return 0;
    }

    @Override
    public String convertBrIdToString(int id) {
        return null;
    }
}
