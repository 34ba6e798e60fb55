/*
 * Gets the news list fragment from another module at runtime. It looks up the service registered
 * under NEWS_LIST_FRAGMENT_SERVICE_PATH through ARouter and asks it for a fragment with three
 * empty-string arguments. The caller fills in column data afterwards through setArguments.
 */
package cn.com.elrotor.mobile.base.util;

import android.content.Context;

import androidx.fragment.app.Fragment;

import cn.com.elrotor.mobile.common.router.xhnnews.INewsListFragmentService;

import com.alibaba.android.arouter.launcher.ARouter;

/**
 * 取其他模块提供的类
 */
public class CommonClassFinder {
    private static final String NEWS_LIST_FRAGMENT_SERVICE_PATH = "/xhnnews/news_list_fragment_service";

    /**
     * 新闻列表 Fragment，调用方随后用 setArguments 传入栏目参数；没有该服务时为 null
     */
    public static Fragment getNewsFragment(Context context) {
        INewsListFragmentService service = (INewsListFragmentService) ARouter.getInstance()
                .build(NEWS_LIST_FRAGMENT_SERVICE_PATH).navigation(context);
        // navigation gives null when nothing is registered for the path, and that null is passed
        // on to the caller.
        if (service == null) {
            return null;
        }
        return service.getNewsListFragment("", "", "");
    }
}
