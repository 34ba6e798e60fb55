/*
 * Opens a web page that defaults to the server's newspaper page and a newspaper title.
 */
package cn.com.elrotor.mobile.xhnnews.newspaper;

import android.os.Bundle;

import cn.com.elrotor.mobile.network.xhncloud.ApixhncloudApi;
import cn.com.elrotor.mobile.xhnnews.R;
import cn.com.elrotor.mobile.xhnnews.web.WebPageActivity;

/**
 * 数字报：以网页显示报纸，没有给出 url 时显示后台的数字报页
 */
public class NewsPaperActivity extends WebPageActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The defaults must be written to the intent before super.onCreate, because
        // WebPageActivity reads url and title there.
        if (!getIntent().hasExtra("url")) {
            getIntent().putExtra("url", ApixhncloudApi.getInstance().getBaseUrl() + "newspaper/index");
        }
        if (!getIntent().hasExtra("title")) {
            getIntent().putExtra("title", getString(R.string.newspaper_title));
        }
        super.onCreate(savedInstanceState);
    }
}
