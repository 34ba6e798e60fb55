/*
 * Provider interface reached by path, e.g. through RouteServiceManager.provide(LoginService.class,
 * path). loadUserHead and loadHeadIcon take the same parameters as showAvatar and showAvatarIcon:
 * a context, the target ImageView, and either a border colour with a placeholder or an image url.
 */
package cn.com.elrotor.mobile.common.router.loginutil;

import android.content.Context;
import android.widget.ImageView;

import com.alibaba.android.arouter.facade.template.IProvider;

/**
 * 登录模块的服务（路由 /user_service/login_util）：头像显示
 */
public interface LoginService extends IProvider {
    /**
     * 已登录显示用户头像（borderColor 为边框色，0 无边框），否则显示 placeholder（0 为默认头像）
     */
    void showAvatar(Context context, ImageView imageView, int borderColor, int placeholder);

    /**
     * 已登录显示用户头像，否则显示 url 的图片
     */
    void showAvatarIcon(Context context, ImageView imageView, String url);

    void loadUserHead(Context context, ImageView imageView, int borderColor, int placeholder);

    void loadHeadIcon(Context context, ImageView imageView, String url);
}
