/*
 * Base for news home fragments: it holds a presenter of the subclass's chosen type and requires a
 * way back to the first column.
 */
package cn.com.elrotor.mobile.xhnnews.main.widget;

import cn.com.elrotor.mobile.base.fragment.BaseMvpFragment;

/**
 * 新闻首页（栏目 tab + 新闻列表）的基类
 */
public abstract class BaseNewsIndicatorFragment<P> extends BaseMvpFragment {
    protected P presenter;

    /**
     * 回到第一个栏目
     */
    public abstract void resetToFirstPage();
}
