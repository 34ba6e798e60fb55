/*
 * Passed to IVideoPlayerService.setUp as its fourth listener; onShoucang takes no arguments.
 */
package cn.com.elrotor.mobile.common.router.video;

/**
 * 播放器的收藏按钮被点击
 */
public interface OnClickShoucangListener {
    void onShoucang();
}
