/*
 * Provider interface for an embedded player. init takes the host activity and a container,
 * getPlayerView exposes the player's view, and setUp takes a VideoPackage with five click
 * listeners for share, switching, back, favorite and close-up.
 */
package cn.com.elrotor.mobile.common.router.video;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import cn.com.elrotor.mobile.common.beans.VideoPackage;

import com.alibaba.android.arouter.facade.template.IProvider;

/**
 * 视频播放服务（路由 /video_player/service，由视频模块提供）：在页面的容器里播放一组视频
 */
public interface IVideoPlayerService extends IProvider {

    void init(Activity activity, ViewGroup container);

    void bindActivity(Activity activity);

    void setEnabled(boolean enabled);

    View getPlayerView();

    void setUp(VideoPackage videoPackage, OnClickVideoShareListener shareListener, OnClickVideoSwitchListener switchListener,
               OnClickVideoBackListener backListener, OnClickShoucangListener shoucangListener, OnClickVideoCloseUpListener closeUpListener);

    void pause();
}
