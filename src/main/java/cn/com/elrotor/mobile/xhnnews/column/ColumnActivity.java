/*
 * A screen for a single channel, opened through the router path with the channel id, name and lbo
 * as intent extras. onCreate looks up the header views and then calls initChannel. initChannel
 * checks the id, loads the stored subscription row, sets up the subscribe button and calls
 * showFragment, which puts one list fragment into the content container. Clicking subscribe flips
 * the row's noLogin value, saves it through DingyueListModel, updates the button and analytics,
 * and posts a DingyueChangeEvent on RxBus so other screens can react.
 */
package cn.com.elrotor.mobile.xhnnews.column;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import cn.com.elrotor.mobile.base.activity.BaseSlideBackActivity;
import cn.com.elrotor.mobile.base.rxbus.RxBus;
import cn.com.elrotor.mobile.base.umeng.Monitor;
import cn.com.elrotor.mobile.base.util.ImmersedStatusbarUtils;
import cn.com.elrotor.mobile.base.util.Tools;
import cn.com.elrotor.mobile.base.widget.MyDlgToast;
import cn.com.elrotor.mobile.base.widget.MyToast;
import cn.com.elrotor.mobile.common.db.tables.Dingyue_list;
import cn.com.elrotor.mobile.common.router.RouteServiceManager;
import cn.com.elrotor.mobile.common.router.xhnnews.INewsListFragmentService;
import cn.com.elrotor.mobile.common.rxbusevent.DingyueChangeEvent;
import cn.com.elrotor.mobile.xhnnews.R;
import cn.com.elrotor.mobile.xhnnews.dingyue.model.DingyueListModel;
import cn.com.elrotor.mobile.xhnnews.xhncloud.guiyang.GuiYangHeadLineFragment;
import cn.com.elrotor.mobile.xhnnews.xhnh.ui.XinHuNanHaoFragment;
import cn.com.elrotor.mobile.xhnnews.xiangwen.XiangWenMainFragment;
import cn.com.elrotor.mobile.xhnnews.xiangying.ui.XiangYingFragment;
import cn.com.elrotor.mobile.xhnnews.xiangzheng.XiangzhengFragment;

import com.alibaba.android.arouter.facade.annotation.Route;

import java.util.HashMap;
import java.util.Map;

/**
 * 子频道栏目activity
 */
@Route(path = "/xhnnews/cloumn/first")
public class ColumnActivity extends BaseSlideBackActivity implements View.OnClickListener {
    public static final int CLASS_ID_XIANGZHENG = 2637;
    public static final int CLASS_ID_XIANGWEN = 2638;
    public static final int CLASS_ID_GUIYANG = 3596;
    public static final int CLASS_ID_XINHUNANHAO = 3;

    private String channelName;
    private String channelId;
    /**
     * Starts as the intent extra and is replaced by the stored row's value when a row exists; it
     * is passed on to whichever fragment is shown.
     */
    private String lbo;
    private TextView titleView;
    private TextView subscribeButton;
    private ImageView backButton;
    /**
     * Stored subscription row for this channel. It stays null when there is no row, and in that
     * case the subscribe button is not made visible by initChannel.
     */
    private Dingyue_list dingyueList;

    /**
     * 初始化
     */
    private void initChannel() {
        // Extras are read before validation so the title fallback below can still use the intent's
        // name.
        Intent intent = getIntent();
        channelId = intent.getStringExtra("ParentID");
        channelName = intent.getStringExtra("ParentName");
        lbo = intent.getStringExtra("lbo");
        // The id is parsed with Integer.parseInt just below, so it must be non-empty and numeric.
        // If it is not, the activity finishes and no fragment is added.
        if (TextUtils.isEmpty(channelId) || !Tools.isNumber(channelId)) {
            Toast.makeText(mContext, "频道信息有误", Toast.LENGTH_SHORT).show();
            finish();
        } else {
            // When a stored row exists, its lbo and title take precedence over the intent extras.
            dingyueList = DingyueListModel.getDingyue(mContext, Integer.parseInt(channelId));
            if (dingyueList != null) {
                lbo = dingyueList.getLbo();
                channelName = dingyueList.getTitle();
                subscribeButton.setVisibility(View.VISIBLE);
                // A default channel (flag 1) always shows as subscribed, whatever its noLogin
                // value.
                if (dingyueList.getFlag() == 1) {//1：默认频道
                    subscribeButton.setBackgroundResource(R.drawable.column_bg_off);
                    subscribeButton.setText("已订阅");
                    subscribeButton.setTextColor(getResources().getColor(R.color.subscribe_color));
                } else {
                    // For other channels, noLogin 0 shows the white "subscribe" button and any
                    // other value shows "subscribed". For example, flag 0 with noLogin 1 shows
                    // "已订阅".
                    if (dingyueList.getNoLogin() == 0) {
                        subscribeButton.setBackgroundResource(R.drawable.column_bg_on);
                        subscribeButton.setText("订阅");
                        subscribeButton.setTextColor(getResources().getColor(R.color.white));
                    } else {
                        subscribeButton.setBackgroundResource(R.drawable.column_bg_off);
                        subscribeButton.setText("已订阅");
                        subscribeButton.setTextColor(getResources().getColor(R.color.subscribe_color));
                    }
                }
            }
            // Reached only with a valid numeric id, so showFragment can compare channelId without
            // a null check.
            showFragment();
        }
        // A missing or empty name leaves the layout's default title in place.
        if (!TextUtils.isEmpty(channelName)) {
            titleView.setText(channelName);
        }
    }

    /**
     * 添加和替换列表Fragment
     */
    private void showFragment() {
        Fragment fragment = null;
        Bundle bundle = new Bundle();
        // The choice depends on both the channel id string and the app_type string resource. For
        // example, "2638" with app_type "0" gives XiangWenMainFragment, but the same id with
        // app_type "1" falls through to the routed news list.
        if (channelId.equals("2638") && getString(R.string.app_type).equals("0")) {
            fragment = new XiangWenMainFragment();
        } else if (channelId.equals("2736") && getString(R.string.app_type).equals("0")) {
            fragment = new XiangYingFragment();
        } else if (channelId.equals("2637") && getString(R.string.app_type).equals("0")) {
            fragment = new XiangzhengFragment();
        } else if (channelId.equals("3") && getString(R.string.app_type).equals("0")) {
            fragment = new XinHuNanHaoFragment();
        } else if (channelId.equals("3596") && getString(R.string.app_type).equals("1") && getString(R.string.appid).equals("7")) {
            fragment = new GuiYangHeadLineFragment();
            bundle.putString("url", "https://cloud.news.example/api/special/index?appid=7");
        } else {
            // The default list fragment comes from a router service with its own arguments. The
            // method returns early, so the shared bundle below is never applied to it.
            INewsListFragmentService newsListService = RouteServiceManager.provide(INewsListFragmentService.class, "/xhnnews/news_list_fragment_service");
            Fragment newsListFragment = newsListService.getNewsListFragment(channelName, channelId, lbo);
            FragmentManager fragmentManager = getSupportFragmentManager();
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            transaction.replace(R.id.content_fl, newsListFragment);//在id为content_fl的容器中显示newsListFragment
            transaction.commit();
            return;
        }
        // These arguments are given only to the specialised fragments picked above.
        bundle.putString("classId", channelId);
        bundle.putString("title", channelName);
        bundle.putString("lbo", lbo);
        bundle.putBoolean("show_search", false);
        bundle.putBoolean("goTop", false);
        //是否为栏目Activity
        bundle.putBoolean("isColumnActivity", true);
        fragment.setArguments(bundle);
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // replace rather than add, so the container holds only this one fragment.
        transaction.replace(R.id.content_fl, fragment);//在id为content_fl的容器中显示fragment
        transaction.commit();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.activity_column_back) {//返回
            finish();
        } else if (id == R.id.activity_coulumn_subscribe) {//订阅
            // Default channels cannot be toggled, so the stored row is left untouched.
            if (dingyueList.getFlag() == 1) {//1：默认频道
                MyToast.show(mContext, "该频道为默认频道,不能取消订阅");
                return;
            }
            // The row is flipped in memory before saving. Each result branch below either keeps
            // the new value or restores the old one.
            if (dingyueList.getNoLogin() == 0) {
                dingyueList.setNoLogin(1);
            } else {
                dingyueList.setNoLogin(0);
            }
            // The branches treat -1 as a refusal to go below five subscriptions, 0 as failure and
            // 1 as success.
            int status = DingyueListModel.updateDingyue(mContext, dingyueList);
            if (status == -1) {
                MyToast.show(mContext, "至少保留五个订阅频道");
                // -1 can only follow an unsubscribe, so setting noLogin back to 1 restores the
                // subscribed state. The button was never changed, so it needs no update.
                dingyueList.setNoLogin(1);
            } else if (status == 0) {//操作失败
                // Flips the value a second time to undo the change made before saving, leaving the
                // row as it was.
                if (dingyueList.getNoLogin() == 0) {
                    dingyueList.setNoLogin(1);
                } else {
                    dingyueList.setNoLogin(0);
                }
                MyToast.show(mContext, "操作失败");
            } else if (status == 1) {//操作成功
                // The value after the flip is the new state: 0 means the user just unsubscribed, 1
                // means the user just subscribed.
                if (dingyueList.getNoLogin() == 0) {//已取消订阅
                    subscribeButton.setBackgroundResource(R.drawable.column_bg_on);
                    subscribeButton.setText("订阅");
                    subscribeButton.setTextColor(getResources().getColor(R.color.white));
                    MyDlgToast.showWithResId(mContext, R.mipmap.icon_unsubscription);
                    Map<String, String> map = new HashMap();
                    map.put("channel_title", channelName);
                    map.put("channel_id", channelId);
                    Monitor.instance().onEvent("news_channel_cancelsubscription", map);
                } else {
                    subscribeButton.setBackgroundResource(R.drawable.column_bg_off);
                    subscribeButton.setText("已订阅");
                    subscribeButton.setTextColor(getResources().getColor(R.color.subscribe_color));
                    MyDlgToast.showWithResId(mContext, R.mipmap.icon_subscription);
                    Map<String, String> map = new HashMap();
                    map.put("channel_title", channelName);
                    map.put("channel_id", channelId);
                    Monitor.instance().onEvent("news_channel_subscription", map);
                }
                //发消息通知
                DingyueChangeEvent event = new DingyueChangeEvent();
                if (dingyueList.getNoLogin() == 1) {
                    event.setClassid(dingyueList.getClassid());
                }
                RxBus.getDefault().post(event);
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The views must be looked up before initChannel runs, because initChannel writes to
        // titleView and subscribeButton.
        setContentView(R.layout.activity_column);
        ImmersedStatusbarUtils.initAfterSetContentViewForActivity(this, true, false, findViewById(R.id.activity_column_main));
        titleView = (TextView) findViewById(R.id.activity_coulumn_title);
        subscribeButton = (TextView) findViewById(R.id.activity_coulumn_subscribe);
        backButton = (ImageView) findViewById(R.id.activity_column_back);
        backButton.setOnClickListener(this);
        subscribeButton.setOnClickListener(this);
        initChannel();
    }
}
