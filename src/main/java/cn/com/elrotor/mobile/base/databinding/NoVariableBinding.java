/*
 * Base for bindings of layouts that declare no variables, so every binding hook is a no-op.
 */
package cn.com.elrotor.mobile.base.databinding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

/**
 * 没有变量的布局的绑定：只取出 View，没有要绑定的内容
 */
public abstract class NoVariableBinding extends ViewDataBinding {

    protected NoVariableBinding(Object bindingComponent, View root) {
        // 0 local fields, because there are no observables to track.
        super(bindingComponent, root, 0);
        // 布局标签只用来找绑定，交给 setRootTag 之前清掉
        root.setTag(null);
        setRootTag(root);
    }

    @Override
    public void invalidateAll() {
    }

    @Override
    public boolean hasPendingBindings() {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Reports every variable as accepted even though nothing is stored.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No fields exist, so a change never calls for a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
    }
}
