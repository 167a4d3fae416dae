/*
 * Subclasses either assign their views by hand in the constructor, or call bindViews to fill them
 * by field name.
 */
package com.syncler.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/** Base of the app's bindings: they hold views only, with no variables or expressions. */
public abstract class LayoutBinding extends ViewDataBinding {

    /**
     * Passes no binding component and zero local fields, so the base class observes nothing.
     */
    protected LayoutBinding(View root) {
        super((Object) null, root, 0);
    }

    /** Sets each public View field of the subclass to the root's view of the same id name. */
    protected void bindViews(View root) {
        // Scans only the fields declared on the runtime class itself, not inherited ones. Each
        // field must be public and non-final, or Field.set throws IllegalAccessException, which is
        // rethrown as IllegalStateException.
        for (java.lang.reflect.Field field : getClass().getDeclaredFields()) {
            if (View.class.isAssignableFrom(field.getType())) {
                try {
                    // Resolves the id by name at run time; for example, a field playButton looks
                    // up the id playButton in the app's package. A view of the wrong type makes
                    // Field.set throw an uncaught IllegalArgumentException.
                    field.set(this, root.findViewById(root.getResources().getIdentifier(field.getName(), "id", root.getContext().getPackageName())));
                } catch (IllegalAccessException e) {
                    throw new IllegalStateException(e);
                }
            }
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No fields are observed, so no change is ever reported.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        // No variables exist, so every id is reported as not handled.
        return false;
    }

    @Override
    protected void executeBindings() {
    }

    @Override
    public void invalidateAll() {
    }

    @Override
    public boolean hasPendingBindings() {
        return false;
    }
}
