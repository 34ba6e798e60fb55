package cn.com.elrotor.mobile.xhnnews.xiangying.ui;

import cn.com.elrotor.mobile.common.router.xhnnews.NewsRouter;
import cn.com.elrotor.mobile.xhnnews.column.SecondaryColumnActivity;

import com.alibaba.android.arouter.facade.annotation.Route;

/**
 * 想映栏目展示（title、classId、columnId）：该栏目的新闻列表
 */
@Route(path = NewsRouter.XIANGYING_SHOW_PATH)
public class XiangYingShowActivity extends SecondaryColumnActivity {
}
