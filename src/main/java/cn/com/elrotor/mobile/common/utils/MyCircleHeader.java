/*
 * Refresh header that replaces the ClassicsHeader title with a randomly chosen line from a
 * caller-supplied list. This happens during the pull, release and refreshing states. The pick is
 * held in refreshContent, so one gesture keeps the same line until the state passes through None
 * again.
 */
package cn.com.elrotor.mobile.common.utils;

import android.content.Context;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 * 下拉刷新头：每次下拉随机显示一条下拉刷新文字，没有文字时显示默认提示
 */
public class MyCircleHeader extends ClassicsHeader {
    private List<String> refreshContentList = new ArrayList<>();
    private final Random random = new Random();
    private String refreshContent;

    public MyCircleHeader(Context context) {
        super(context);
    }

    public void setRefreshContentList(List<String> refreshContentList) {
        // Stored by reference; with an empty list the header keeps the stock ClassicsHeader texts.
        this.refreshContentList = refreshContentList;
    }

    @Override
    public void onStateChanged(RefreshLayout layout, RefreshState oldState, RefreshState newState) {
        // super sets the stock title for the new state first, so the custom line written below
        // replaces it.
        super.onStateChanged(layout, oldState, newState);
        if (refreshContentList.isEmpty() || (newState != RefreshState.PullDownToRefresh
                && newState != RefreshState.ReleaseToRefresh && newState != RefreshState.Refreshing)) {
            return;
        }
        // 一次下拉到刷新结束显示同一条
        if (oldState == RefreshState.None || refreshContent == null) {
            // A new line is drawn only when leaving None or on the very first pull, e.g.
            // PullDownToRefresh to ReleaseToRefresh keeps the earlier pick.
            refreshContent = refreshContentList.get(random.nextInt(refreshContentList.size()));
        }
        mTitleText.setText(refreshContent);
    }
}
