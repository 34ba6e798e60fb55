/*
 * Shows the news section as a swipeable row of column tabs, fed by a column list from
 * DingyueListModel, with a top bar that resource flags and a stored skin can change. init wires
 * the views, normalises the stored city, sets the shared isHomeTab flag, builds the head bar,
 * starts a column load, registers the bus handlers and applies any stored top-bar skin. The load
 * callback fills dingyueList and calls refreshTabs, which creates or resets the adapter and
 * returns the pager to currentPosition. onFinish then applies a channel jump left in preferences.
 * Bus events select a column by id, rebuild the tabs, toggle swiping, redraw the avatar or reapply
 * the skin.
 */
package cn.com.elrotor.mobile.xhnnews.main.cloudmain;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import cn.com.elrotor.mobile.base.model.NoRefreshCallbackInterface;
import cn.com.elrotor.mobile.base.preferencefile.SharedPreferencesTools;
import cn.com.elrotor.mobile.base.rxbus.Subscribe;
import cn.com.elrotor.mobile.base.tips.DefaultTipsHelper;
import cn.com.elrotor.mobile.base.tips.NoNetworkActivity;
import cn.com.elrotor.mobile.base.tips.TipsHelper;
import cn.com.elrotor.mobile.base.umeng.Monitor;
import cn.com.elrotor.mobile.base.util.ImmersedStatusbarUtils;
import cn.com.elrotor.mobile.base.util.Logcat;
import cn.com.elrotor.mobile.base.widget.MatomoTracker;
import cn.com.elrotor.mobile.base.widget.MyToast;
import cn.com.elrotor.mobile.base.widget.NoScrollViewPager;
import cn.com.elrotor.mobile.base.widget.smarttablayout.MySmartTabLayout;
import cn.com.elrotor.mobile.common.basicdata.welcome.bean.NewsTopBg;
import cn.com.elrotor.mobile.common.db.tables.Dingyue_list;
import cn.com.elrotor.mobile.common.model.NewsModel;
import cn.com.elrotor.mobile.common.router.RouteServiceManager;
import cn.com.elrotor.mobile.common.router.loginutil.LoginService;
import cn.com.elrotor.mobile.common.rxbusevent.DingyueChangeEvent;
import cn.com.elrotor.mobile.common.rxbusevent.DisNewColumnEvent;
import cn.com.elrotor.mobile.common.rxbusevent.JumpColumnEvent;
import cn.com.elrotor.mobile.common.rxbusevent.JumpNewsChannelEvent;
import cn.com.elrotor.mobile.common.rxbusevent.LocationSuccessEvent;
import cn.com.elrotor.mobile.common.rxbusevent.LoginEvent;
import cn.com.elrotor.mobile.common.rxbusevent.NewsTopEvent;
import cn.com.elrotor.mobile.common.rxbusevent.ShowNewColumnEvent;
import cn.com.elrotor.mobile.common.rxbusevent.WebNoScrollEvent;
import cn.com.elrotor.mobile.common.utils.ChangeSkinUtil;
import cn.com.elrotor.mobile.network.beans.BaseBean;
import cn.com.elrotor.mobile.xhnnews.R;
import cn.com.elrotor.mobile.xhnnews.dingyue.NewsIndicatorAdapter;
import cn.com.elrotor.mobile.xhnnews.dingyue.DingyueActivity;
import cn.com.elrotor.mobile.xhnnews.dingyue.model.DingyueListModel;
import cn.com.elrotor.mobile.xhnnews.main.NewsPresenter;
import cn.com.elrotor.mobile.xhnnews.main.widget.BaseNewsIndicatorFragment;

import com.alibaba.android.arouter.launcher.ARouter;

import java.util.ArrayList;

public class CloudNewsIndicatorFragment extends BaseNewsIndicatorFragment<NewsPresenter> {
    /**
     * Channel id that findColumnIndex treats as a request to open DingyueActivity rather than as a
     * tab, returning -1 after doing so.
     */
    public static final String DINGYUE_CHANNEL_ID = "10086";
    /**
     * Columns shown as tabs. The adapter is built with this same list object, and refreshTabs
     * refills it in place; onFailure may instead point this field at loadedDingyueList.
     */
    private ArrayList<Dingyue_list> dingyueList = new ArrayList<>();
    /**
     * List returned by loadDingyueList when a load starts; onFailure uses it as a fallback only
     * when no columns are shown yet.
     */
    private ArrayList<Dingyue_list> loadedDingyueList = new ArrayList<>();
    private NewsIndicatorAdapter adapter;
    private ImageView dingyueButton;
    private MySmartTabLayout tabLayout;
    private NoScrollViewPager viewPager;
    /**
     * Static, so it is shared by every instance. Each init sets it from the "index" argument: true
     * for 0, false otherwise.
     */
    protected static boolean isHomeTab;
    /**
     * Created in init before the first reloadColumns, which shows loading through it; the load
     * callbacks hide it again.
     */
    private TipsHelper tipsHelper;
    /**
     * Set by onPageSelected and read by the delayed restore in refreshTabs, so a rebuild lands
     * back on the same tab.
     */
    public int currentPosition = 0; //记录当前显示的位置
    private ImageView newColumnNote;
    private String city;
    private DingyueListModel dingyueModel = new DingyueListModel();
    private ImageView headAvatar, headSearch, headNameImg, headLogin;
    private LoginService loginService;
    private TextView headName;
    private LinearLayout topBar;

    /**
     * Rebuilds the tabs from the stored column list. The list is cleared and refilled in place.
     * When the stored list is empty, the columns already in the list are kept (such as the
     * fallback of a failed load); with none, nothing else runs and the pager keeps its old adapter.
     */
    private void refreshTabs() {
        ArrayList<Dingyue_list> stored = DingyueListModel.getDingyueList(getContext());
        if (stored.size() > 0) {
            dingyueList.clear();
            dingyueList.addAll(stored);
        }
        if(dingyueList != null && dingyueList.size() > 0) {
            if(adapter != null) {
                adapter.notifyDataSetChanged();
                // Setting the same adapter again makes the pager and the tab strip rebuild from
                // the refilled list; the page listener added on the first build stays attached.
                viewPager.setAdapter(adapter);
                tabLayout.setViewPager(viewPager);
            } else {
                // First build only: the adapter receives the list object itself plus the "title"
                // argument, so getArguments() must be non-null by now.
                adapter = new NewsIndicatorAdapter(getContext(), getChildFragmentManager(), dingyueList, getArguments().getString("title"));
                viewPager.setAdapter(adapter);
                tabLayout.setViewPager(viewPager);
                // Added only together with a new adapter, so later refreshes do not stack
                // listeners.
                viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                    @Override
                    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                        Logcat.I("onPageScrolled:" + position + "---"+ positionOffset +"---" + positionOffsetPixels);
                    }

                    @Override
                    public void onPageSelected(int position) {
                        Logcat.I("onPageSelected:" + position + "---");
                        currentPosition = position;
                        // Each selection reports the column's classid to Monitor, and to
                        // MatomoTracker with the title, the classid as a string and an empty third
                        // value.
                        Monitor.instance().onEvent(String.valueOf(dingyueList.get(currentPosition).getClassid()));
                        MatomoTracker.trackNewsList(dingyueList.get(currentPosition).getTitle(), dingyueList.get(currentPosition).getClassid() + "" ,"");
                    }

                    @Override
                    public void onPageScrollStateChanged(int state) {
                        Logcat.I("onPageScrollStateChanged:" + state + "---");
                    }
                });
            }

            // Reports the column being restored once per refresh; the bounds check covers a new
            // list shorter than the old position.
            if(dingyueList != null && currentPosition < dingyueList.size() && currentPosition >= 0){
                Monitor.instance().onEvent(String.valueOf(dingyueList.get(currentPosition).getClassid()));
            }

            // 刷新之后重新设置当前状态
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    // Runs 100 ms later. Example: on tab 5 with a new list of 3 columns, 5 > 2, so
                    // the pager moves to index 2; otherwise it returns to the same index without
                    // animation.
                    if (currentPosition > dingyueList.size() - 1){
                        // 如果刷新之后的长度比之前的短，直接设置到最后一位
                        viewPager.setCurrentItem(dingyueList.size() - 1);
                    }else{
                        viewPager.setCurrentItem(currentPosition, false);
                    }
                }
            },100);
        }
    }

    /**
     * Finds the tab index by parsing channelId and comparing it with each classid; an empty id, an
     * empty list or no match gives -1. The DINGYUE_CHANNEL_ID case opens DingyueActivity with its
     * slide animation and also returns -1, so -1 does not always mean nothing happened.
     */
    private int findColumnIndex(String channelId) {
        if (CloudNewsIndicatorFragment.DINGYUE_CHANNEL_ID.equals(channelId)) {
            Intent intent = new Intent(getActivity(), DingyueActivity.class);
            getActivity().startActivity(intent);
            getActivity().overridePendingTransition(R.anim.slide_in_top, R.anim.scale_out);
            return -1;
        }
        if (dingyueList.size() > 0) {
            if (TextUtils.isEmpty(channelId)) {
                return -1;
            }
            for (Dingyue_list dingyue : dingyueList) {
                if (dingyue.getClassid() == Integer.parseInt(channelId)) {
                    return dingyueList.indexOf(dingyue);
                }
            }
        }

        return -1;
    }
    private void reloadColumns() {
        // Each of onSuccess, onFailure and onNoRefresh hides this again, but only while the
        // fragment is attached.
        tipsHelper.showLoading(true);
        // The shown columns come from the callbacks; the list returned here is kept just for
        // onFailure.
        loadedDingyueList = dingyueModel.loadDingyueList(getActivity(), refreshCallback);
    }

    /**
     * Callbacks for reloadColumns. Every branch first checks isAdded, so a result that arrives
     * after the fragment is detached touches no views.
     */
    NoRefreshCallbackInterface refreshCallback = new NoRefreshCallbackInterface() {
        @Override
        public void onSuccess(Object o) {
            if(isAdded()) {
                tipsHelper.hideLoading();
                dingyueList.clear();
                // refreshTabs reads the same stored list again and only replaces this one when
                // storage is non-empty.
                dingyueList.addAll(DingyueListModel.getDingyueList(getActivity()));
                refreshTabs();
            }
        }

        @Override
        public void onFailure(Object o) {
            if(isAdded()) {
                tipsHelper.hideLoading();
                // The failure object is cast to BaseBean for its message, which is used both for
                // the toast and for the error tip.
                String msg =((BaseBean)o).message;
                MyToast.show(getActivity(), msg);
                // Example: storage was empty so nothing is shown, but the load returned three
                // columns up front; those three become the tabs.
                if (dingyueList.size() == 0 && loadedDingyueList.size() > 0) {
                    // From here both fields refer to one list object, so refilling one changes the
                    // other.
                    dingyueList = loadedDingyueList;
                    refreshTabs();
                }
                // The first argument of showError is true only when there are still no columns to
                // show.
                if(dingyueList.size() == 0) {
                    tipsHelper.showError(true, msg);
                } else {
                    tipsHelper.showError(false, msg);
                }
            }
        }

        @Override
        public void onFinish() {
            // The pending channel jump is applied here, after the column load has been handled, so
            // the target tab can be found. A detached fragment keeps it for its next load.
            if (isAdded()) {
                applyPendingJump();
            }
        }

        @Override
        public void onNoRefresh() {
            // Handled like onSuccess: the stored columns are shown again and the tabs rebuilt.
            if (isAdded()) {
                tipsHelper.hideLoading();
                dingyueList.clear();
                dingyueList.addAll(DingyueListModel.getDingyueList(getActivity()));
                refreshTabs();
            }
        }
    };

    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Branches on the clicked view id; init attaches this listener to btn_dingyue and
            // iv_new_column_note.
            int id = v.getId();
            if(id == R.id.iv_top_no_network){
                startActivity(new Intent(getActivity(), NoNetworkActivity.class));
            } else if (id == R.id.tv_reload) {
                reloadColumns();
            } else if (id == R.id.btn_dingyue ||
                    id == R.id.iv_new_column_note) {
                Intent intent = new Intent(getActivity(), DingyueActivity.class);
                getActivity().startActivity(intent);
                getActivity().overridePendingTransition(R.anim.slide_in_top, R.anim.scale_out);
                // Opening column management also hides the new-column marker; a later
                // ShowNewColumnEvent makes it visible again.
                newColumnNote.setVisibility(View.GONE);
            }
        }
    };

    /**
     * Builds the top bar from resource flags: news_head shows or hides the bar, isHomeTab picks
     * the title image over the "新闻" text, AvatarOnTheLeft picks which login and search views are
     * used, and has_head_icon and has_news_search decide whether they appear. It reads isHomeTab,
     * so init sets that flag first.
     */
    private void initHeadBar() {
        // applyTopBg and onLoginEvent also use loginService, so this must run before them.
        loginService = RouteServiceManager.provide(LoginService.class,"/user_service/login_util");
        // On the home tab with a header background, the tab strip gets a transparent background;
        // applyTopBg repeats this when the skin has no nav background.
        if(getResources().getBoolean(R.bool.has_news_head_bg) && isHomeTab) {
            findViewById(R.id.news_top_bar).setBackgroundResource(R.mipmap.app_news_head_bg);
            tabLayout = (MySmartTabLayout) findViewById(R.id.fragment_indicaor_tabLayout);
            tabLayout.setBackgroundResource(R.color.transparence);
        }

        topBar = (LinearLayout) findViewById(R.id.top_bar);
        headName = (TextView) topBar.findViewById(R.id.news_head_name);
        if (getResources().getBoolean(R.bool.news_head)) {
            topBar.setVisibility(View.VISIBLE);
            headName = (TextView) topBar.findViewById(R.id.news_head_name);
            headNameImg = (ImageView) topBar.findViewById(R.id.news_head_name_img);
            if(!isHomeTab) {
                headName.setText("新闻");
                headName.setVisibility(View.VISIBLE);
                if (headNameImg != null) {
                    headNameImg.setVisibility(View.GONE);
                }
            }
            if(isHomeTab) {
                headName.setVisibility(View.GONE);
                if (headNameImg != null) {
                    headNameImg.setVisibility(View.VISIBLE);
                }
            }

            // Left-avatar layout uses news_head_login and news_head_search; without has_head_icon
            // the login view is INVISIBLE, so it still takes up space.
            if (getResources().getBoolean(R.bool.AvatarOnTheLeft)) {
                headLogin = (ImageView) topBar.findViewById(R.id.news_head_login);
                if (getResources().getBoolean(R.bool.has_head_icon)) {
                    headLogin.setVisibility(View.VISIBLE);
                    headLogin.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            ARouter.getInstance().build("/user/activityxhncloud").navigation();
                        }
                    });
                    loginService.showAvatar(mContext, headLogin, Color.parseColor("#f3f3f3"), 0);
                } else {
                    headLogin.setVisibility(View.INVISIBLE);
                }
                if (getResources().getBoolean(R.bool.has_news_search)) {
                    headSearch = (ImageView) topBar.findViewById(R.id.news_head_search);
                    headSearch.setVisibility(View.VISIBLE);
                    headSearch.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            //服务化接口实现跳转搜索
                            ARouter.getInstance().build("/xhnsearch/search").navigation();
                        }
                    });
                }
            } else {
                // Right-hand layout uses the news_head_login_l login view and the
                // news_head_search_r search view.
                if (getResources().getBoolean(R.bool.has_head_icon)) {
                    headLogin = (ImageView) topBar.findViewById(R.id.news_head_login_l);
                    headLogin.setVisibility(View.VISIBLE);
                    headLogin.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            ARouter.getInstance().build("/user/activityxhncloud").navigation();
                        }
                    });
                    loginService.showAvatar(mContext, headLogin, Color.parseColor("#f3f3f3"), 0);
                }
                if (getResources().getBoolean(R.bool.has_news_search)) {
                    headSearch = (ImageView) topBar.findViewById(R.id.news_head_search_r);
                    headSearch.setVisibility(View.VISIBLE);

                    headSearch.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            //服务化接口实现跳转搜索
                            ARouter.getInstance().build("/xhnsearch/search").navigation();
                        }
                    });
                    if (!getResources().getBoolean(R.bool.has_head_icon)) {
                        // headLogin is also assigned here while hidden; with neither has_head_icon
                        // nor has_news_search set it stays unassigned in this branch.
                        headLogin = (ImageView) topBar.findViewById(R.id.news_head_login_l);
                        headLogin.setVisibility(View.INVISIBLE);
                    }
                }
            }
        } else {
            topBar.setVisibility(View.GONE);
        }
    }

    /**
     * Clears the one-shot jump in preferences before resolving it, so it is applied at most once.
     * Only an index above 0 moves the pager: 0 and -1 leave it, and the DINGYUE_CHANNEL_ID value
     * opens column management instead.
     */
    private void applyPendingJump() { // 如果有通道跳转，这里进行处理
        String pendingJump = SharedPreferencesTools.getJumpNewsChannel();
        if(!TextUtils.isEmpty(pendingJump)) {
            SharedPreferencesTools.setJumpNewsChannel("");
            int targetIndex = findColumnIndex(pendingJump);
            if(targetIndex > 0) {
                viewPager.setCurrentItem(targetIndex);
            }
        }
    }

    @Override
    public void init() {
        //设置状态栏浸入沉浸属性
        ImmersedStatusbarUtils.initAfterSetContentViewForFragment(getActivity(), findViewById(R.id.top_bar));
        topBar  = (LinearLayout) findViewById(R.id.top_bar);
        dingyueButton =  (ImageView) findViewById(R.id.btn_dingyue);
        tabLayout = (MySmartTabLayout)findViewById(R.id.fragment_indicaor_tabLayout);
        viewPager = (NoScrollViewPager)findViewById(R.id.fragment_indicaor_viewpager);
        newColumnNote = (ImageView) findViewById(R.id.iv_new_column_note);
        newColumnNote.setOnClickListener(clickListener);

        tabLayout.setCustomTabView(R.layout.custom_tab_layout, R.id.custom_tab_title);
        tabLayout.setChangeTitleStyleEnable(true);

        dingyueButton.setOnClickListener(clickListener);

        // An empty stored city, or the value "湖南", is replaced with "长沙" and written back.
        city = SharedPreferencesTools.getCurSelectCity(getActivity());
        if (TextUtils.isEmpty(city)) {
            city = "长沙";
            SharedPreferencesTools.setCurSelectCity(getActivity(), city);
        } else {
            if ("湖南".equals(city)) {
                city = "长沙";
                SharedPreferencesTools.setCurSelectCity(getActivity(), city);
            }
        }

        // The tips helper is attached to the pager, and its refresh action reruns the column load.
        tipsHelper = new DefaultTipsHelper(getContext(), viewPager, new DefaultTipsHelper.RefreshListener() {
            @Override
            public void callRefresh()
            {
                reloadColumns();
            }
        });

        // A missing "index" key reads as 0, so the fragment counts as home; with no arguments at
        // all the static flag keeps whatever an earlier init left.
        Bundle bundle = getArguments();
        if(bundle != null) {
            int index = bundle.getInt("index");
            isHomeTab = index == 0;
        }

        setUmPageTitle("新闻");

        // Order matters: initHeadBar needs isHomeTab set above, reloadColumns needs tipsHelper,
        // and loadTopBg needs the head-bar views and loginService that initHeadBar sets.
        initHeadBar();
        reloadColumns();
        bindRxBus();
        loadTopBg();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int setContentView() {
        return R.layout.cloud_fragment_news_indicator;
    }


    @Override
    public void resetToFirstPage() {
         viewPager.setCurrentItem(0);
    }

    /**
     * Last skin read by loadTopBg; null when none is stored.
     */
    NewsTopBg topBg = null;
    /**
     * With no stored skin nothing is applied, so the layout and head-bar defaults stay in place.
     */
    public void loadTopBg() {
        NewsModel newsModel = new NewsModel(mContext);
        topBg= newsModel.getNewsTopBg();
        if(topBg!=null) {
            applyTopBg(topBg);
        }
    }
    /**
     * Selects the first column whose classid equals id, without animation; an id of 0, an empty
     * list or no match leaves the pager where it is.
     */
    private void selectColumnById(int id) {
        if (dingyueList != null && dingyueList.size() > 0) {
            if (id != 0) {
                for (int i = 0; i < dingyueList.size(); i++) {
                    if (dingyueList.get(i).getClassid() == id) {
                        viewPager.setCurrentItem(i, false);
                        break;
                    }
                }
            }
        }
    }
    @Subscribe
    public void onJumpColumnEvent(final JumpColumnEvent event) {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                selectColumnById(event.getColumnId());
            }
        }, 100);
    }

    @Subscribe
    public void onDingyueChangeEvent(final DingyueChangeEvent event) {
        // refreshTabs posts its position restore with the same 100 ms delay before this post, so
        // the selection below runs after it and wins when the id is found.
        refreshTabs();
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                selectColumnById(event.getColumnId());
            }
        }, 100);
    }

    /**
     * Each empty skin field falls back to a built-in resource. Color fields go through
     * Color.parseColor, which throws IllegalArgumentException on a malformed string; a malformed
     * colour falls back to the default one.
     */
    public void applyTopBg(NewsTopBg topBg) {
        if (!TextUtils.isEmpty(topBg.icon)) {
            ChangeSkinUtil.loadImage(mContext, headNameImg, topBg.icon, R.mipmap.news_head_name);
        } else {
            ChangeSkinUtil.setImageRes(mContext, headNameImg, R.mipmap.news_head_name);
        }

        if (!TextUtils.isEmpty(topBg.iconHeadSearch)) {
            ChangeSkinUtil.loadImage(mContext, headSearch, topBg.iconHeadSearch, R.drawable.search_svg);
        } else {
            ChangeSkinUtil.setImageRes(mContext, headSearch, R.drawable.search_svg);
        }

        if (!TextUtils.isEmpty(topBg.bg_android_nav)) {
            // A skin nav background replaces the header background; without one, the home-tab rule
            // from initHeadBar is applied again, or the bar turns white.
            LinearLayout layout = (LinearLayout) findViewById(R.id.news_top_bar);
            ChangeSkinUtil.loadBackground(mContext, layout, topBg.bg_android_nav, R.mipmap.app_news_head_bg);
        } else {
            if(getResources().getBoolean(R.bool.has_news_head_bg) && isHomeTab) {
                ChangeSkinUtil.setBackground(mContext, findViewById(R.id.news_top_bar), R.mipmap.app_news_head_bg, R.mipmap.app_news_head_bg);
                tabLayout = (MySmartTabLayout) findViewById(R.id.fragment_indicaor_tabLayout);
                tabLayout.setBackgroundResource(R.color.transparence);
            } else {
                findViewById(R.id.news_top_bar).setBackgroundResource(R.color.white);
            }
        }
        if (!TextUtils.isEmpty(topBg.iconHeadColumn)) {
            ChangeSkinUtil.loadImage(mContext, dingyueButton, topBg.iconHeadColumn, R.mipmap.icon_plus);
        } else {
            ChangeSkinUtil.setImageRes(mContext, dingyueButton, R.mipmap.icon_plus);
        }

        if (!TextUtils.isEmpty(topBg.iconHeadUser)) {
            // A skin user icon replaces the avatar; otherwise the avatar is drawn with the same
            // placeholder colour as in initHeadBar.
            loginService.showAvatarIcon(mContext, headLogin, topBg.iconHeadUser);
        } else {
            loginService.showAvatar(mContext, headLogin, Color.parseColor("#f3f3f3"), 0);
        }

        if (!TextUtils.isEmpty(topBg.colorColumnTextNormal)) {
            // ChangeSkinUtil.parseColor is given the default title colour as its fallback.
            headName.setTextColor(ChangeSkinUtil.parseColor(topBg.colorColumnTextNormal, getResources().getColor(R.color.list_item_title_color)));
        } else {
            headName.setTextColor(getResources().getColor(R.color.list_item_title_color));
        }
        // Both tab colours must be set; a partial pair gives the default tab style.
        if (!TextUtils.isEmpty(topBg.colorColumnTextNormal) && !TextUtils.isEmpty(topBg.colorColumnTextSelected)) {
            try {
                tabLayout.setCustomTabView(R.layout.custom_tab_layout, R.id.custom_tab_title, Color.parseColor(topBg.colorColumnTextNormal), Color.parseColor(topBg.colorColumnTextSelected));
            } catch (IllegalArgumentException e) {
                tabLayout.setCustomTabView(R.layout.custom_tab_layout, R.id.custom_tab_title);
            }
        } else {
            tabLayout.setCustomTabView(R.layout.custom_tab_layout, R.id.custom_tab_title);
        }
        // Setting the adapter again rebuilds the tabs, so the tab view just configured also
        // applies to the columns already shown.
        if (adapter != null) {
            viewPager.setAdapter(adapter);
            tabLayout.setViewPager(viewPager);
            adapter.notifyDataSetChanged();
        }

        if (!TextUtils.isEmpty(topBg.colorColumnTextUnderline)) {
            // The underline colour also falls back to tabUnderDeviderColor when parsing fails.
            tabLayout.setSelectedIndicatorColors(ChangeSkinUtil.parseColor(topBg.colorColumnTextUnderline, getResources().getColor(R.color.tabUnderDeviderColor)));
        } else {
            tabLayout.setSelectedIndicatorColors(getResources().getColor(R.color.tabUnderDeviderColor));
        }

    }

    @Subscribe
    public void onShowNewColumnEvent(ShowNewColumnEvent showNewColumnEvent) {
        // Shows the marker for new columns; clicking it or the column button opens column
        // management and hides it.
        newColumnNote.setVisibility(View.VISIBLE);
    }

    @Subscribe
    public void onDisNewColumnEvent(DisNewColumnEvent disNewColumnEvent) {
        newColumnNote.setVisibility(View.GONE);
    }

    @Subscribe
    public void onWebNoScrollEvent(WebNoScrollEvent webNoScrollEvent) {
        // Turns swiping between columns on or off as the event says.
        viewPager.setScrollable(webNoScrollEvent.isScrollable());
    }

    @Subscribe
    public void onJumpNewsChannelEvent(JumpNewsChannelEvent event) {
        final String channelId = event.getChannelId();
        // The column-management id is skipped here, so this handler never opens DingyueActivity;
        // any other id found in the list selects its tab with animation, index 0 included.
        if (!channelId.equals(DINGYUE_CHANNEL_ID)) {
            int selectIndex = findColumnIndex(channelId);
            if(selectIndex >= 0) {
                viewPager.setCurrentItem(selectIndex);
            }
        }
    }

    @Subscribe
    public void onLocationSuccessEvent(LocationSuccessEvent locationSuccessEvent) {
        // Only the first entry of the stored location address is used as the city.
        String locationCity = SharedPreferencesTools.getLocationAddress(getContext())[0];
        String ignoreCity = SharedPreferencesTools.getIgnoreCity(getContext());
        // A located city is looked up only when it is non-empty and differs from the stored ignore
        // city.
        if (!TextUtils.isEmpty(locationCity) && !ignoreCity.equals(locationCity)) {
            Dingyue_list locationDingy = DingyueListModel.findByCity(getContext(), locationCity);
            if (locationDingy != null) {
                if (locationDingy.getFlag() != 1) {
                    locationDingy.getNoLogin();
                }
            }
        }
    }

    @Subscribe
    public void onLoginEvent(LoginEvent loginEvent){
        // Redraws the avatar after a login change, with the same placeholder colour as the head
        // bar.
        loginService.showAvatar(mContext,headLogin, Color.parseColor("#f3f3f3"),0);
    }

    @Subscribe
    public void onNewsTopEvent(NewsTopEvent event){
        // Reads the stored skin again and reapplies it through applyTopBg.
        loadTopBg();
    }
}
