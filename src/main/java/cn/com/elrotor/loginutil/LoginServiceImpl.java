/*
 * Shows the user's avatar in an ImageView. A logged-in user gets the stored photo with a border;
 * otherwise a placeholder drawable is shown. The icon method and the two older-named methods all
 * delegate to these two paths.
 */
package cn.com.elrotor.loginutil;

import android.content.Context;
import android.widget.ImageView;

import cn.com.elrotor.mobile.base.preferencefile.SharedPreferencesTools;
import cn.com.elrotor.mobile.base.util.CommonTools;
import cn.com.elrotor.mobile.common.router.loginutil.LoginService;

/**
 * LoginService 的实现，路由 /user_service/login_util
 */
public class LoginServiceImpl implements LoginService {
    @Override
    public void init(Context context) {
    }

    @Override
    public void showAvatar(Context context, ImageView imageView, int borderColor, int placeholder) {
        if (imageView == null) {
            return;
        }
        // A placeholder of 0 selects the default head drawable, which is then used both while the
        // remote photo loads and if it fails.
        int head = placeholder == 0 ? R.drawable.ic_icon_user_head : placeholder;
        if (SharedPreferencesTools.isLogin(context)) {
            CommonTools.loadUserHeadHasBorder(context, SharedPreferencesTools.getUserInfo(context, "photo"), imageView, head, head, borderColor);
        } else {
            imageView.setImageResource(head);
        }
    }

    @Override
    public void showAvatarIcon(Context context, ImageView imageView, String url) {
        // Only a logged-out user sees the given url. A null ImageView or a logged-in user falls
        // through to showAvatar, which returns early on null.
        if (imageView != null && !SharedPreferencesTools.isLogin(context)) {
            CommonTools.loadImageFitCenter(context, url, imageView);
        } else {
            showAvatar(context, imageView, 0, 0);
        }
    }

    @Override
    public void loadUserHead(Context context, ImageView imageView, int borderColor, int placeholder) {
        showAvatar(context, imageView, borderColor, placeholder);
    }

    @Override
    public void loadHeadIcon(Context context, ImageView imageView, String url) {
        showAvatarIcon(context, imageView, url);
    }
}
