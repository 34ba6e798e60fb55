/*
 * A dialog with an optional title and, only for PROGRESS_TYPE, a spinning progress view above it.
 * The title can be set before or after the dialog is created, because it is kept in a field and
 * applied in onCreate once the views exist.
 */
package cn.com.elrotor.mobile.base.widget.sweetalert;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import cn.com.elrotor.mobile.base.R;

/**
 * 提示对话框：标题，PROGRESS_TYPE 时在标题上方显示转圈进度
 */
public class SweetAlertDialog extends Dialog {
    public static final int PROGRESS_TYPE = 5;

    private final int alertType;
    private String titleText;
    private TextView titleView;

    public SweetAlertDialog(Context context, int alertType) {
        super(context, R.style.sweet_alert_dialog);
        this.alertType = alertType;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.sweet_alert_dialog);
        titleView = findViewById(R.id.sweet_alert_title);
        findViewById(R.id.sweet_alert_progress).setVisibility(alertType == PROGRESS_TYPE ? View.VISIBLE : View.GONE);
        setTitleText(titleText);
    }

    public SweetAlertDialog setTitleText(String text) {
        titleText = text;
        // Before onCreate the view is still null, so the text is only stored.
        if (titleView != null) {
            titleView.setText(text);
            // A null or empty title hides the title view.
            titleView.setVisibility(TextUtils.isEmpty(text) ? View.GONE : View.VISIBLE);
        }
        return this;
    }
}
