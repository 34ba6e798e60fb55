/*
 * Binding for the ui_video_player layout that exposes no variables; its constructor only passes
 * the optional binding component and the inflated root view to NoVariableBinding.
 */
package cn.com.elrotor.mobile.common.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import cn.com.elrotor.mobile.base.databinding.NoVariableBinding;

/**
 * ui_video_player：代码不读取其中的 View
 */
public class UiVideoPlayerBindingImpl extends NoVariableBinding {

    public UiVideoPlayerBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root);
    }
}
