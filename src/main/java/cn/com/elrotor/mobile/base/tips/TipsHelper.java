package cn.com.elrotor.mobile.base.tips;

/**
 * 页面提示：加载中、出错、无内容
 */
public interface TipsHelper {

    /**
     * @param firstPage 为 true 时在整个页面上显示加载中
     */
    void showLoading(boolean firstPage);

    void hideLoading();

    /**
     * @param firstPage 为 true 时整页显示错误和重试，否则在顶部以提示条显示 message
     */
    void showError(boolean firstPage, String message);

    void showEmpty();

    void hideEmpty();
}
