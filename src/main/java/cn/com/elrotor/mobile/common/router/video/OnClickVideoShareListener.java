/*
 * Passed to IVideoPlayerService.setUp as its first listener; onShare takes no arguments.
 */
package cn.com.elrotor.mobile.common.router.video;

/**
 * 播放器的分享按钮被点击
 */
public interface OnClickVideoShareListener {
    void onShare();
}
