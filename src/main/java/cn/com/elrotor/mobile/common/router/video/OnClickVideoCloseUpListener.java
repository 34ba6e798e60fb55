/*
 * Passed to IVideoPlayerService.setUp as its last listener; onCloseUp takes no arguments.
 */
package cn.com.elrotor.mobile.common.router.video;

/**
 * 播放器的缩小按钮被点击
 */
public interface OnClickVideoCloseUpListener {
    void onCloseUp();
}
