package cn.com.elrotor.mobile.xhnnews.xiangzheng;

import cn.com.elrotor.mobile.common.router.xhnnews.NewsRouter;
import cn.com.elrotor.mobile.xhnnews.column.SecondaryColumnActivity;

import com.alibaba.android.arouter.facade.annotation.Route;

/**
 * 想政栏目（ParentName、ParentID）：该栏目的新闻列表
 */
@Route(path = NewsRouter.XIANGZHENG_COLUMN_PATH)
public class XiangzhengColumnActivity extends SecondaryColumnActivity {
}
