/*
 * Wraps the news_list_item_local_leader layout root in a NoVariableBinding; the constructor
 * forwards only the component and root, and there are no view fields or variables.
 */
package cn.com.elrotor.mobile.xhnnews.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import cn.com.elrotor.mobile.base.databinding.NoVariableBinding;

/**
 * news_list_item_local_leader：代码不读取其中的 View
 */
public class NewsListItemLocalLeaderBindingImpl extends NoVariableBinding {

    public NewsListItemLocalLeaderBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root);
    }
}
