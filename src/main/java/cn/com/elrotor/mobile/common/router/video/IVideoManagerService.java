/*
 * Provider interface; each of its three methods takes the activity concerned and is named after
 * the lifecycle step it reports.
 */
package cn.com.elrotor.mobile.common.router.video;

import android.app.Activity;

import com.alibaba.android.arouter.facade.template.IProvider;

/**
 * 视频管理服务（路由 /video_manager/service，由视频模块提供）：跟随页面生命周期暂停、恢复、释放播放
 */
public interface IVideoManagerService extends IProvider {

    void onActivityResume(Activity activity);

    void onActivityPause(Activity activity);

    void onActivityDestroy(Activity activity);
}
