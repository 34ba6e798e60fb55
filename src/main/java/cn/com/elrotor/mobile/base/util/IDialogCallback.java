/*
 * A single-method interface, so callers can pass a lambda.
 */
package cn.com.elrotor.mobile.base.util;

/**
 * 列表对话框点击回调，position 为被点击的行
 */
public interface IDialogCallback {
    void onItemClick(int position);
}
