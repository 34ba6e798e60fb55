/*
 * Reports page start and end around resume and pause, and owns one lazily created, cancelable
 * progress dialog that request helpers show and hide. mContext is set in onCreate, and the dialog
 * is dismissed in onDestroy before the window goes away.
 */
package cn.com.elrotor.mobile.base.activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

import cn.com.elrotor.mobile.base.umeng.Monitor;

/**
 * 二级页面基类：页面统计（setUmPageTitle 设置的标题）与请求时的等待对话框
 */
public class BaseSlideBackActivity extends FragmentActivity {
    protected Context mContext;
    private String umPageTitle;
    private ProgressDialog customDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
    }

    /**
     * 友盟页面统计的页面名称，在 onResume 之前设置
     */
    public void setUmPageTitle(String title) {
        umPageTitle = title;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Page tracking happens only when a title was set before resume; session tracking through
        // onResume and onPause happens regardless.
        if (umPageTitle != null) {
            Monitor.instance().onPageStart(umPageTitle);
        }
        Monitor.instance().onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (umPageTitle != null) {
            Monitor.instance().onPageEnd(umPageTitle);
        }
        Monitor.instance().onPause(this);
    }

    /**
     * 显示等待对话框，dialogTitle 为字符串资源
     */
    public void showCustomDialog(int dialogTitle) {
        // The dialog is reused across calls and only its message changes, so repeated shows
        // replace the text instead of stacking dialogs.
        if (customDialog == null) {
            customDialog = new ProgressDialog(this);
            // Back cancels the dialog, but nothing here stops the request it was shown for.
            customDialog.setCancelable(true);
        }
        customDialog.setMessage(getString(dialogTitle));
        customDialog.show();
    }

    public void dismissCustomDialog() {
        if (customDialog != null && customDialog.isShowing()) {
            customDialog.dismiss();
        }
    }

    @Override
    protected void onDestroy() {
        // Dismissed before super.onDestroy so that no dialog window outlives the activity.
        dismissCustomDialog();
        super.onDestroy();
    }
}
