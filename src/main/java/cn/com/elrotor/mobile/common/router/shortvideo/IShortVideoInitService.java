package cn.com.elrotor.mobile.common.router.shortvideo;

import com.alibaba.android.arouter.facade.template.IProvider;

/**
 * 短视频组件初始化服务（路由 /tcvideo/shortvideoinit，由短视频模块提供）：init(context) 初始化组件
 */
public interface IShortVideoInitService extends IProvider {
}
