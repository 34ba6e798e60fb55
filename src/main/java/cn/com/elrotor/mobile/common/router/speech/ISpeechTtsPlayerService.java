package cn.com.elrotor.mobile.common.router.speech;

import com.alibaba.android.arouter.facade.template.IProvider;

/**
 * 记得继承接口！
 */
public interface ISpeechTtsPlayerService extends IProvider {

    /**
     * Values returned by getState(): 0 idle, 1 playing, 2 paused.
     */
    public static final int STATE_IDLE = 0;
    public static final int STATE_PLAYING = 1;
    public static final int STATE_PAUSED = 2;

    /**
     * 设置播放监听器
     * @param listener 监听器，用于接收播放状态回调
     */
    void setPlayListener(TtsPlayListener listener);

    /**
     * 开始朗读文本
     * @param text 要朗读的文本
     */
    void speak(String text, Object id);

    /**
     * 将文本加入朗读队列
     * @param text 要朗读的文本
     */
    void enqueue(String text);

    /**
     * 设置音色
     * @param voiceName 音色名称
     */
    void setVoice(String voiceName);

    void start();

    /**
     * 释放资源
     */
    void destroy();

    void resume();
    void pause();
    void stop();
    /**
     * Returns one of the STATE_ constants above.
     */
    int getState();
}
