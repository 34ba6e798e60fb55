/*
 * Lets the user type a piece of text and submit it to the xhncloud write endpoint, with the page
 * title taken from the "title" extra or a default string. The send button builds the request from
 * the common parameters plus the trimmed content and shows a progress dialog. It then attaches
 * callbacks: success shows a toast and closes the page, failure shows the server's message, and
 * onFinish dismisses the dialog.
 */
package cn.com.elrotor.mobile.xhnnews.xiangwen;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import cn.com.elrotor.mobile.base.activity.BaseSlideBackActivity;
import cn.com.elrotor.mobile.base.model.BaseModel;
import cn.com.elrotor.mobile.base.widget.MyToast;
import cn.com.elrotor.mobile.common.router.xhnnews.NewsRouter;
import cn.com.elrotor.mobile.network.base.BaseNetworkApi;
import cn.com.elrotor.mobile.network.beans.BaseBean;
import cn.com.elrotor.mobile.network.observer.NetworkObserver;
import cn.com.elrotor.mobile.network.xhncloud.ApixhncloudApi;
import cn.com.elrotor.mobile.xhnnews.R;
import cn.com.elrotor.mobile.xhnnews.api.QxrmtApiInterface;

import com.alibaba.android.arouter.facade.annotation.Route;

import java.util.Map;

/**
 * 发表看法：写下内容发送，成功后关闭
 */
@Route(path = NewsRouter.WRITE_PATH)
public class WriteActivity extends BaseSlideBackActivity {
    /**
     * Model handed to the network observer in send; it is destroyed in onDestroy, which ties the
     * observer to this screen's lifetime.
     */
    private final BaseModel model = new BaseModel();
    private EditText contentView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_write);
        String title = getIntent().getStringExtra("title");
        ((TextView) findViewById(R.id.common_center)).setText(TextUtils.isEmpty(title) ? getString(R.string.write_title) : title);
        findViewById(R.id.common_left).setOnClickListener(v -> finish());
        contentView = findViewById(R.id.write_content);
        findViewById(R.id.write_send).setOnClickListener(v -> send());
    }

    private void send() {
        Map<String, String> params = ApixhncloudApi.getCommonParams();
        // The text is trimmed, so input of only spaces goes out as an empty string; nothing here
        // stops it from being sent.
        params.put("content", contentView.getText().toString().trim());
        // Shown before the request is built; the observer's onFinish callback dismisses it.
        showCustomDialog(R.string.write_sending);
        ApixhncloudApi.getService(QxrmtApiInterface.class).write(params)
                .compose(BaseNetworkApi.applySchedulers(new NetworkObserver<BaseBean>(model) {
                    @Override
                    public void onSuccess(BaseBean bean) {
                        MyToast.show(mContext, getString(R.string.write_sent));
                        finish();
                    }

                    @Override
                    public void onFailure(BaseBean bean) {
                        // bean.message is the text that came back with the failed result.
                        MyToast.show(mContext, bean.message);
                    }

                    @Override
                    public void onFinish() {
                        dismissCustomDialog();
                    }
                }));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Runs after super.onDestroy and releases the same model that send passed to the observer.
        model.destroy();
    }
}
