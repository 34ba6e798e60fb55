/*
 * Supplies the fragment for the route: createFragment returns a new ServiceFragment on each call,
 * both class getters return ServiceFragment, and init does nothing.
 */
package cn.com.elrotor.mobile.zhengwu;

import android.content.Context;

import androidx.fragment.app.Fragment;

import cn.com.elrotor.mobile.common.router.zhengwu.WenZhengFragmentService;
import cn.com.elrotor.mobile.xhnnews.web.ServiceFragment;

/**
 * WenZhengFragmentService 的实现，路由 /zhengwu/wenzhengfragment：政务 tab 与服务 tab 都用服务页（参数 url 的页面）
 */
public class WenZhengFragmentServiceImpl implements WenZhengFragmentService {
    @Override
    public void init(Context context) {
    }

    @Override
    public Fragment createFragment(Context context) {
        // A new instance on every call; the context argument is not used.
        return new ServiceFragment();
    }

    @Override
    public Class getServiceClass() {
        return ServiceFragment.class;
    }

    @Override
    public Class getFragmentClass() {
        return ServiceFragment.class;
    }
}
