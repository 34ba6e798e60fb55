/*
 * Wraps the item_leader_editor layout in a NoVariableBinding; the constructor forwards only the
 * component and root, adding no view fields or variables.
 */
package cn.com.elrotor.mobile.xhnnews.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import cn.com.elrotor.mobile.base.databinding.NoVariableBinding;

/**
 * item_leader_editor：代码不读取其中的 View
 */
public class ItemLeaderEditorBindingImpl extends NoVariableBinding {

    public ItemLeaderEditorBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root);
    }
}
