package cn.com.elrotor.mobile.xhnnews.xiangying.ui;

import cn.com.elrotor.mobile.common.router.xhnnews.NewsRouter;
import cn.com.elrotor.mobile.xhnnews.column.SecondaryColumnActivity;

import com.alibaba.android.arouter.facade.annotation.Route;

/**
 * 想映栏目（ParentName、ParentID）：该栏目的新闻列表
 */
@Route(path = NewsRouter.XIANGYING_COLUMN_PATH)
public class XiangyingColumnActivity extends SecondaryColumnActivity {
}
