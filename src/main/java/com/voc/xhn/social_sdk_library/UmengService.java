/*
 * Provider registered at the custom share route. Other modules get it through ARouter and call
 * share, which passes every argument unchanged to CustomShare.share; init needs no setup.
 */
package com.voc.xhn.social_sdk_library;

import android.app.Activity;
import android.content.Context;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.facade.template.IProvider;

import cn.com.elrotor.mobile.common.router.umeng.UmengRouter;

/**
 * 分享服务：其他模块按路由取得后分享网页
 */
@Route(path = UmengRouter.CUSTOM_SHARE_SERVICE_PATH)
public class UmengService implements IProvider {

    public void share(Activity activity, String title, String text, String url, String image) {
        CustomShare.share(activity, title, text, url, image);
    }

    @Override
    public void init(Context context) {

    }
}
