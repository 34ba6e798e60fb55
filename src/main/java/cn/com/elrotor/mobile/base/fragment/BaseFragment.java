/*
 * Base fragment holding the attached context and the root view. It adds RxBus registration, a tips
 * helper for loading and error states, and page tracking. Subclasses set contentView and call
 * bindRxBus and initTips themselves; unregistration runs in onDestroy.
 */
package cn.com.elrotor.mobile.base.fragment;

import android.content.Context;
import android.view.View;

import androidx.fragment.app.Fragment;

import cn.com.elrotor.mobile.base.rxbus.RxBus;
import cn.com.elrotor.mobile.base.tips.DefaultTipsHelper;
import cn.com.elrotor.mobile.base.tips.TipsHelper;
import cn.com.elrotor.mobile.base.umeng.Monitor;

/**
 * Fragment 基类：contentView 与 mContext、RxBus 订阅（销毁时自动取消）、页面提示和页面统计
 */
public class BaseFragment extends Fragment {
    protected View contentView;
    protected Context mContext;
    private TipsHelper tipsHelper;
    private String umPageTitle;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
    }

    /**
     * Returns null until contentView has been set, instead of throwing.
     */
    public View findViewById(int id) {
        return contentView == null ? null : contentView.findViewById(id);
    }

    public void bindRxBus() {
        RxBus.getDefault().register(this);
    }

    public void unBindRxBus() {
        RxBus.getDefault().unRegister(this);
    }

    /**
     * 在 view 上显示加载、错误、无内容提示，错误提示的重试回调 listener
     */
    public void initTips(View view, DefaultTipsHelper.RefreshListener listener) {
        // Uses mContext, so it must be called after onAttach.
        tipsHelper = new DefaultTipsHelper(mContext, view, listener);
    }

    /**
     * Calls to the tips helper do nothing until initTips has run.
     */
    public void showLoading(boolean firstPage) {
        if (tipsHelper != null) {
            tipsHelper.showLoading(firstPage);
        }
    }

    public void hideLoading() {
        if (tipsHelper != null) {
            tipsHelper.hideLoading();
        }
    }

    public void showError(boolean firstPage) {
        showError(firstPage, null);
    }

    public void showError(boolean firstPage, String message) {
        if (tipsHelper != null) {
            tipsHelper.showError(firstPage, message);
        }
    }

    /**
     * 友盟页面统计的页面名称
     */
    public void setUmPageTitle(String title) {
        umPageTitle = title;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Tracks pages only when a title was set; unlike the activity base, there are no session
        // calls here.
        if (umPageTitle != null) {
            Monitor.instance().onPageStart(umPageTitle);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (umPageTitle != null) {
            Monitor.instance().onPageEnd(umPageTitle);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Called whether or not bindRxBus ever ran.
        unBindRxBus();
    }
}
