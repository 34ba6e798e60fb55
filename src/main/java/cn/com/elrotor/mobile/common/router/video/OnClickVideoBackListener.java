/*
 * One of the five listeners IVideoPlayerService.setUp takes; it has one no-argument method.
 */
package cn.com.elrotor.mobile.common.router.video;

/**
 * 播放器的返回按钮被点击
 */
public interface OnClickVideoBackListener {
    void onBack();
}
