/*
 * Builds a profile header in code, with the avatar above the nickname, in onCreateView, and fills
 * it from the stored login state. It refreshes whenever a LoginEvent arrives over RxBus. Tapping
 * anywhere on the header routes to the personal center. The base class unregisters from the bus in
 * onDestroy.
 */
package cn.com.elrotor.loginutil.activity.xhncloud;

import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.com.elrotor.loginutil.R;
import cn.com.elrotor.mobile.base.fragment.BaseFragment;
import cn.com.elrotor.mobile.base.preferencefile.SharedPreferencesTools;
import cn.com.elrotor.mobile.base.rxbus.Subscribe;
import cn.com.elrotor.mobile.base.util.CommonTools;
import cn.com.elrotor.mobile.common.rxbusevent.LoginEvent;

import com.alibaba.android.arouter.launcher.ARouter;

/**
 * 我的 tab：已登录显示头像和昵称，未登录显示登录提示；点击打开个人中心（/user/activityxhncloud）
 */
public class PersonalCenterFragment extends BaseFragment {
    private ImageView headView;
    private TextView nameView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LinearLayout layout = new LinearLayout(mContext);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER_HORIZONTAL);
        // Converts 64dp to pixels and rounds, e.g. 168 px at density 2.625; half of that value
        // pads the top and the bottom.
        int size = Math.round(64 * getResources().getDisplayMetrics().density);
        layout.setPadding(0, size / 2, 0, size / 2);
        headView = new ImageView(mContext);
        layout.addView(headView, new LinearLayout.LayoutParams(size, size));
        nameView = new TextView(mContext);
        nameView.setTextColor(getResources().getColor(R.color.text_normal));
        layout.addView(nameView);
        layout.setOnClickListener(v -> ARouter.getInstance().build("/user/activityxhncloud").navigation());
        // Assigning contentView lets the inherited findViewById search this layout.
        contentView = layout;
        // Fills the views once now; later changes arrive through onLoginEvent once bindRxBus has
        // registered this fragment.
        showUser();
        bindRxBus();
        return layout;
    }

    private void showUser() {
        if (SharedPreferencesTools.isLogin(mContext)) {
            CommonTools.loadUserHeadHasBorder(mContext, SharedPreferencesTools.getUserInfo(mContext, "photo"), headView,
                    R.drawable.ic_icon_user_head, R.drawable.ic_icon_user_head, Color.parseColor("#f3f3f3"));
            nameView.setText(SharedPreferencesTools.getUserInfo(mContext, "nickname"));
        } else {
            headView.setImageResource(R.drawable.ic_icon_user_head);
            nameView.setText(R.string.personal_center_not_login);
        }
    }

    /**
     * Reruns showUser on any login event, so the header follows the stored token whether the user
     * logged in or out.
     */
    @Subscribe
    public void onLoginEvent(LoginEvent event) {
        showUser();
    }
}
