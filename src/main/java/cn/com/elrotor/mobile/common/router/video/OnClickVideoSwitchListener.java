/*
 * Passed to IVideoPlayerService.setUp; its two no-argument methods cover both directions.
 */
package cn.com.elrotor.mobile.common.router.video;

/**
 * 播放器切换到下一个、上一个视频
 */
public interface OnClickVideoSwitchListener {
    void onNext();

    void onPrevious();
}
