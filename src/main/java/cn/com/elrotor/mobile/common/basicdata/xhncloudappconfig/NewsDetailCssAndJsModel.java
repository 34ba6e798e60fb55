/*
 * Downloads a detail-page stylesheet and a script from two URLs and stores each body through
 * SharedPreferencesTools. The two requests are independent: each runs only when its URL is
 * non-empty and writes only its own preference, so one can succeed while the other fails. An empty
 * body or an error leaves the stored value as it was.
 */
package cn.com.elrotor.mobile.common.basicdata.xhncloudappconfig;

import android.annotation.SuppressLint;
import android.text.TextUtils;

import cn.com.elrotor.mobile.base.model.BaseModel;
import cn.com.elrotor.mobile.base.preferencefile.SharedPreferencesTools;
import cn.com.elrotor.mobile.common.api.CustomApiInterface;
import cn.com.elrotor.mobile.network.CustomApi;
import cn.com.elrotor.mobile.network.base.BaseNetworkApi;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * 详情页样式与脚本
 *
 */
public class NewsDetailCssAndJsModel extends BaseModel {

    /**
     * The lint warning is suppressed because the value returned by compose is not kept; the
     * anonymous observers below receive the responses.
     */
    @SuppressLint("CheckResult")
    public void loadCssAndJs(String cssUrl, String jsUrl) {
        if (!TextUtils.isEmpty(cssUrl)) {
            CustomApi.getService(CustomApiInterface.class)
                    .getString(cssUrl)
                    .compose(BaseNetworkApi.applySchedulers(new Observer<String>() {
                        @Override
                        public void onSubscribe(Disposable d) {

                        }

                        @Override
                        public void onNext(String value) {
                            // Skipping empty bodies keeps a previously saved stylesheet from being
                            // replaced by nothing.
                            if (!TextUtils.isEmpty(value)) {
                                SharedPreferencesTools.setNewsDetailCss(value);
                            }
                        }

                        @Override
                        public void onError(Throwable e) {

                        }

                        @Override
                        public void onComplete() {

                        }
                    }));
        }

        // Starts whether or not the CSS request was made or succeeded, since neither request waits
        // for the other.
        if (!TextUtils.isEmpty(jsUrl)) {
            CustomApi.getService(CustomApiInterface.class)
                    .getString(jsUrl)
                    .compose(BaseNetworkApi.applySchedulers(new Observer<String>() {
                        @Override
                        public void onSubscribe(Disposable d) {

                        }

                        @Override
                        public void onNext(String value) {
                            // Same rule as for the CSS: only a non-empty script body overwrites
                            // the saved one.
                            if (!TextUtils.isEmpty(value)) {
                                SharedPreferencesTools.setNewsDetailJs(value);
                            }
                        }

                        @Override
                        public void onError(Throwable e) {

                        }

                        @Override
                        public void onComplete() {

                        }
                    }));
        }
    }
}
