/*
 * Both methods navigate ARouter by path and return the result only if it is an instance of the
 * requested class; a null result fails isInstance, so it also gives null.
 */
package cn.com.elrotor.mobile.common.router;

import com.alibaba.android.arouter.launcher.ARouter;

/**
 * 按路由路径取其他模块提供的服务（ARouter 的 IProvider）
 */
public class RouteServiceManager {

    /**
     * @return 路由在 path 上、类型为 clazz 的服务；没有该路由（模块未打包）时为 null
     */
    public static <T> T provide(Class<T> clazz, String path) {
        Object service = ARouter.getInstance().build(path).navigation();
        return clazz.isInstance(service) ? clazz.cast(service) : null;
    }

    public static Object getService(Class<?> clazz, String path) {
        return provide(clazz, path);
    }
}
