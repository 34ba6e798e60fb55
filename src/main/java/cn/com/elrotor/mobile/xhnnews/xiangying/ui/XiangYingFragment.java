package cn.com.elrotor.mobile.xhnnews.xiangying.ui;

import cn.com.elrotor.mobile.xhnnews.column.ColumnNewsListFragment;

/**
 * 栏目 2736 的专属页面（ColumnActivity，app_type 0）：该栏目的新闻列表
 */
public class XiangYingFragment extends ColumnNewsListFragment {
}
