/*
 * Binding for activity_splash: the public constructor passes the component and root to
 * NoVariableBinding without mapping any child view into a field.
 */
package com.evnedor.wxhn.activity.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import cn.com.elrotor.mobile.base.databinding.NoVariableBinding;

/**
 * activity_splash：代码不读取其中的 View
 */
public class ActivitySplashBindingImpl extends NoVariableBinding {

    public ActivitySplashBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root);
    }
}
