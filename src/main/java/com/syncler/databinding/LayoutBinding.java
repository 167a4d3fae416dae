package com.syncler.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/** Base of the app's bindings: they hold views only, with no variables or expressions. */
public abstract class LayoutBinding extends ViewDataBinding {

    protected LayoutBinding(View root) {
        super((Object) null, root, 0);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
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
