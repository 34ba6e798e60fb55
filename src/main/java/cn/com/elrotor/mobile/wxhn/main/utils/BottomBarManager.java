/*
 * Builds the bottom navigation bar and the fragment for each tab, and switches between those
 * fragments. H5 mode, read from a boolean resource, takes the tab list from the remote app config;
 * otherwise the list comes from resource arrays. loadTabConfig fills the static tabClasses and
 * tabTitles arrays, plus tabTypes in H5 mode, and then rebuildTabs creates the fragments, the bar
 * items and the personal-center badge item. Fragments, bar items and these arrays all share the
 * same index. The constructor registers the manager on RxBus, and its @Subscribe handlers select
 * tabs by searching tabClasses or tabTypes, so loadTabConfig must run before any event arrives.
 * unregisterBus ends the subscription.
 */
package cn.com.elrotor.mobile.wxhn.main.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import cn.com.elrotor.loginutil.R;
import cn.com.elrotor.mobile.base.application.BaseApplication;
import cn.com.elrotor.mobile.base.preferencefile.SharedPreferencesTools;
import cn.com.elrotor.mobile.base.rxbus.RxBus;
import cn.com.elrotor.mobile.base.rxbus.Subscribe;
import cn.com.elrotor.mobile.base.util.Logcat;
import cn.com.elrotor.mobile.base.util.Tools;
import cn.com.elrotor.mobile.base.widget.bottombar.BottomBarItem;
import cn.com.elrotor.mobile.base.widget.bottombar.BottomBarLayout;
import cn.com.elrotor.mobile.common.basicdata.xhncloudappconfig.XhnCloudAppConfigInstance;
import cn.com.elrotor.mobile.common.beans.XhnCloudAppConfigBean;
import cn.com.elrotor.mobile.common.router.xhnmedia.JumpToMediaTabIndexEvent;
import cn.com.elrotor.mobile.common.router.xhnmedia.XhnmediaRouter;
import cn.com.elrotor.mobile.common.rxbusevent.JumpColumnEvent;
import cn.com.elrotor.mobile.common.rxbusevent.JumpMediaEvent;
import cn.com.elrotor.mobile.common.rxbusevent.JumpNewsChannelEvent;
import cn.com.elrotor.mobile.common.rxbusevent.JumpServiceEvent;
import cn.com.elrotor.mobile.common.rxbusevent.JumpTabMsgEvent;
import cn.com.elrotor.mobile.common.rxbusevent.JumpToLocalEvent;
import cn.com.elrotor.mobile.common.rxbusevent.JumpWatchTVEvent;
import cn.com.elrotor.mobile.common.rxbusevent.JumpWitnessHomeEvent;
import cn.com.elrotor.mobile.common.rxbusevent.JumpZhengWuEvent;
import cn.com.elrotor.mobile.common.rxbusevent.MessageEvent;
import cn.com.elrotor.mobile.common.rxbusevent.XhnCloudAppConfigEvent;
import cn.com.elrotor.mobile.network.base.BaseNetworkApi;
import cn.com.elrotor.mobile.network.xhncloud.ApixhncloudApi;
import cn.com.elrotor.mobile.xhnnews.dingyue.DingyueActivity;
import cn.com.elrotor.mobile.xhnnews.main.NewsIndicatorFragment;
import cn.com.elrotor.mobile.xhnnews.main.cloudmain.CloudNewsIndicatorFragment;
import cn.com.elrotor.mobile.xhnnews.web.ServiceFragment;
import cn.com.elrotor.mobile.xhnnews.xhncloud.yongxing.ui.YongXingHomePage;

import com.alibaba.android.arouter.launcher.ARouter;

import java.util.ArrayList;
import java.util.List;

public class BottomBarManager {
    public static final int DEFAULT_TAB_INDEX = 0;
    /**
     * Static, so every instance shares the same tab classes and titles, and the latest
     * loadTabConfig call overwrites them for all.
     */
    private static Class[] tabClasses;
    private static String[] tabTitles;
    /**
     * Set only by setupPersonalCenterItem, and only when sIsXinhunan is true and a
     * PersonalCenterFragment tab exists; handleMessageEvent reads it under the same flag.
     */
    private BottomBarItem myItem;
    private Context context;
    private FragmentManager fragmentManager;
    /**
     * Cleared and refilled on each rebuild; getFragments returns this same list object.
     */
    private List<Fragment> fragments = new ArrayList<>();
    private BottomBarLayout bottomBar;
    private boolean isH5Mode;
    private int[] tabTypes;
    /**
     * The tab list that was last applied. loadTabConfig compares a new list against it to decide
     * whether a rebuild is needed.
     */
    private List<XhnCloudAppConfigBean.Tab> tabConfigs;

    public BottomBarManager(Context context, BottomBarLayout bottomBar, FragmentManager fragmentManager) {

        this.fragmentManager = fragmentManager;
        this.context = context;
        this.bottomBar = bottomBar;
        // Read once, so one manager stays in a single mode for its whole life.
        this.isH5Mode = context.getResources().getBoolean(R.bool.isH5Model);

        // Lets the @Subscribe methods below receive events until unregisterBus is called.
        RxBus.getDefault().register(this);
    }

    /**
     * 更新个人中心tab的未读数和提示点
     */
    private void handleMessageEvent(MessageEvent event) {
        if (BaseApplication.sIsXinhunan) {
            // A positive count shows the number. For zero or less, the count is cleared and the
            // dot is shown or hidden according to showNotify; for example, unreadNum 3 shows 3
            // whatever showNotify holds.
            if (event.unreadNum > 0) {
                myItem.setUnreadNum(event.unreadNum);
            } else {
                myItem.setUnreadNum(0);
                if (event.showNotify) {
                    myItem.showNotify();
                } else {
                    myItem.hideNotify();
                }
            }
        }
    }

    private int[] getTabTypes() {
        return tabTypes;
    }

    /**
     * The order matters. setupPersonalCenterItem scans the fragments and then reads the bar item
     * at the same index, so fragments and items must both be rebuilt first.
     */
    private void rebuildTabs() {
        // 1. 重新创建fragment
        createFragments();
        // 2. 刷新导航
        addBottomItems();
        // 3. 设置个人中心消息
        setupPersonalCenterItem();
    }

    private void addBottomItems() {
        // 清空再重建
        if (bottomBar.getChildCount() > 0) {
            // Items are removed from the last index down, so each removal leaves the indices still
            // to be removed unchanged.
            for (int i = bottomBar.getChildCount() - 1; i >= 0; i--) {
                bottomBar.removeItem(i);
            }
        }

        // 重新加iTab
        for (int i = 0; i < tabClasses.length; i++) {
            BottomBarItem item = createTabItem(i);
            bottomBar.addItem(item);
        }

        // init is called once, after every item has been added.
        bottomBar.init();
    }

    private void setupPersonalCenterItem() {
        if (BaseApplication.sIsXinhunan) {
            for (int i = 0; i < fragments.size(); i++) {
                // Matches the class name as a substring; if several tabs match, the last one
                // becomes myItem.
                if (fragments.get(i).getClass().getName().contains("PersonalCenterFragment")) {
                    myItem = bottomBar.getBottomItem(i);
                    myItem.setUnreadNumThreshold(9);
                }
            }
        }
    }

    //创建Tab
    private void createFragments() {
        fragments.clear();
        FragmentTransaction transaction;
        // Every fragment the FragmentManager holds is removed in one transaction, including any
        // that this class did not create.
        if (fragmentManager != null && fragmentManager.getFragments().size() > 0) {
            transaction = fragmentManager.beginTransaction();
            for (Fragment fragment :
                    fragmentManager.getFragments()) {
                transaction.remove(fragment);
            }
            transaction.commit();
        }
        try {
            for (int i = 0; i < tabClasses.length; i++) {
                // A tab class must have an accessible no-argument constructor. If instantiation
                // fails, the catch below ends the loop, and fragments holds only the tabs created
                // before the failure.
                Fragment fragment = (Fragment) tabClasses[i].newInstance();
                Bundle bundle = new Bundle();
                bundle.putString("title", tabTitles[i]);
                bundle.putInt("index", i);
                if (isH5Mode) {
                    // In H5 mode, both "type" and the page parameter of the URL carry the tab id,
                    // not its position.
                    bundle.putInt("type", tabTypes[i]);
                    // Only the first tab's URL depends on BaseNetworkApi.isFormalEnvironment(). Every other tab
                    // always uses the https host.
                    if (i == 0) {
                        if (!BaseNetworkApi.isFormalEnvironment()) {
                            bundle.putString("url", "http://dev.portal.example/app/?page=" + tabTypes[i] + "&appid=" + context
                                    .getResources()
                                    .getString(cn.com.elrotor.mobile.video.R.string.appid));
                        } else {
                            bundle.putString("url", "https://h5.portal.example/app/?page=" + tabTypes[i] + "&appid=" + context
                                    .getResources()
                                    .getString(cn.com.elrotor.mobile.video.R.string.appid));
                        }
                    } else {
                        bundle.putString("url", "https://h5.portal.example/app/?page=" + tabTypes[i] + "&appid=" + context
                                .getResources()
                                .getString(cn.com.elrotor.mobile.video.R.string.appid));
                    }
                } else {
                    // ServiceFragment tabs pick their arguments by position. With appid "28",
                    // index 2 is marked isDingzhi and titled 政务. Otherwise index 3 gets the 问政
                    // title and isShowMyTousu false.
                    if (tabClasses[i].getName().equals(ServiceFragment.class.getName())) {
                        if (context.getResources().getString(cn.com.elrotor.mobile.video.R.string.appid).equals("28") && i == 2) {
                            bundle.putBoolean("isDingzhi", true);
                            bundle.putString("title", "政务");
                        } else if (i == 3) {
                            bundle.putString("title", "问政");
                            bundle.putBoolean("isShowMyTousu", false);
                        }
                        // This check runs after the branch above, so when the configured
                        // WenZhengFragmentIndex equals i, its title and url replace whatever was
                        // set there; -1 disables it.
                        if (context.getResources().getInteger(R.integer.WenZhengFragmentIndex) != -1
                                && context.getResources().getInteger(R.integer.WenZhengFragmentIndex) == i) {
                            //配置文件指定问政fragment所在的位置
                            bundle.putString("title", context.getResources().getString(R.string.ServiceFragmentTitle));
                            bundle.putString("url", context.getResources().getString(R.string.wenzhengurl));
                        }
                    }
                    if (tabClasses[i].getName().equals(YongXingHomePage.class.getName())) {
                        // The formal environment builds the url from ApixhncloudApi's base URL;
                        // any other environment uses the dev host.
                        if (BaseNetworkApi.isFormalEnvironment()) {
                            bundle.putString("url", ApixhncloudApi.getInstance().getBaseUrl() + "special/index?appid=" + context.getResources().getString(cn.com.elrotor.mobile.video.R.string.appid));
                        } else {
                            bundle.putString("url", "http://dev.portal.example/app/?appid=" + context.getResources().getString(cn.com.elrotor.mobile.video.R.string.appid));
                        }
                    }
                }
                // Arguments are set before the fragment is added to any transaction.
                fragment.setArguments(bundle);
                fragments.add(fragment);
            }
        } catch (IllegalAccessException | InstantiationException e) {
            e.printStackTrace();
        }
    }


    /**
     * Both indexes are positions in fragments.
     */
    public void switchFragment(int lastIndex, int currentIndex) {

        FragmentTransaction transaction = fragmentManager.beginTransaction();

        // The first visit to a tab adds its fragment to fl_content, and hides the previous one
        // only when lastIndex is 0 or more, so -1 can be passed for the first display. Later
        // visits hide and show, and that path requires lastIndex to be a valid position.
        if (!fragments.get(currentIndex).isAdded()) {
            if (lastIndex >= 0) {
                transaction.hide(fragments.get(lastIndex));
            }
            transaction.add(com.evnedor.wxhn.activity.R.id.fl_content, fragments.get(currentIndex));
            Logcat.D("transaction.add-" + fragments.get(currentIndex).getClass().getSimpleName());
        } else {
            transaction.hide(fragments.get(lastIndex)).show(fragments.get(currentIndex));
            Logcat.D("transaction.hide-" + fragments.get(lastIndex).getClass().getSimpleName());
            Logcat.D("transaction.show-" + fragments.get(currentIndex).getClass().getSimpleName());
        }
        transaction.commit();
    }

    public List<Fragment> getFragments() {
        return fragments;
    }

    public String[] getTabTitles() {
        return tabTitles;
    }

    public void loadTabConfig() {
        // The H5 path uses the remote tabs and falls back to the five local defaults, all shown,
        // when the config or its tab list is missing or empty.
        if (isH5Mode) {
            List<XhnCloudAppConfigBean.Tab> tabList;
            XhnCloudAppConfigBean.AppConfigData data = XhnCloudAppConfigInstance.getInstance().getAppConfigData();
            if (data == null || data.tabs == null || data.tabs.size() <= 0) {
                tabList = new ArrayList<>();
                // 本地默认的配置列表
                for (int i = 0; i < AppThemeUtil.tabIds.length; i++) {
                    // Tab is an inner class, so an outer XhnCloudAppConfigBean instance is created
                    // just to build each Tab.
                    XhnCloudAppConfigBean.Tab newLocalTab = new XhnCloudAppConfigBean().new Tab();
                    newLocalTab.id = AppThemeUtil.tabIds[i];
                    newLocalTab.name = AppThemeUtil.tabNames[i];
                    newLocalTab.is_show = true;
                    tabList.add(newLocalTab);
                }
            } else {
                tabList = data.tabs;
            }
            // 比较当前config配置是否有变化
            boolean differ = false;
            // Compares the lists element by element using Tab.equals, up to the longer length.
            // Example: five old tabs against six new ones reach i = 5, where the old size check
            // sets differ.
            if (tabConfigs != null && tabConfigs.size() > 0) {
                int max = Math.max(tabConfigs.size(), tabList.size());
                for (int i = 0; i < max; i++) {
                    if (tabConfigs.size() < i + 1 || tabList.size() < i + 1) {
                        differ = true;
                        break;
                    }
                    // 有一个不同就直接刷
                    if (!tabConfigs.get(i).equals(tabList.get(i))) {
                        differ = true;
                        break;
                    }
                }
            } else {
                // With no earlier config, for example on the first call, the bar is always built.
                differ = true;
            }

            // 导航键有变化的情况下，再刷新
            if (differ) {
                tabConfigs = tabList;

                List<Integer> tabIds = new ArrayList<>();
                List<Boolean> tabH5Modes = new ArrayList<>();
                List<String> tabNames = new ArrayList<>();
                // Hidden tabs are dropped and the rest close up. Example: ids 1 to 5 with tab 3
                // hidden give tabTypes [1, 2, 4, 5], so a tab's position can differ from its id.
                for (XhnCloudAppConfigBean.Tab tab : tabList) {
                    if (tab.is_show) {
                        tabIds.add(tab.id);
                        tabH5Modes.add(tab.is_h5);
                        tabNames.add(tab.name);
                    }
                }
                tabTypes = new int[tabIds.size()];
                tabClasses = new Class[tabIds.size()];
                tabTitles = new String[tabIds.size()];
                for (int i = 0; i < tabIds.size(); i++) {
                    tabTypes[i] = tabIds.get(i);
                    // Each shown tab's own is_h5 flag selects its fragment class through
                    // AppThemeUtil.getTabClass.
                    tabClasses[i] = AppThemeUtil.getTabClass(tabIds.get(i), tabH5Modes.get(i));
                    tabTitles[i] = tabNames.get(i);
                }
                // 刷新tab bar
                rebuildTabs();
            }
        } else {
            // In non-H5 mode, tabTypes is never set here, which is why the handlers read
            // getTabTypes only when isH5Mode is true. This path rebuilds on every call.
            tabClasses = Tools.getPackageNameArrayToRes(context, R.array.tab_package_list);
            tabTitles = context.getResources().getStringArray(R.array.tab_name_list);
            // With app_type "1", every NewsIndicatorFragment tab is replaced by
            // CloudNewsIndicatorFragment.
            if (context.getString(cn.com.elrotor.mobile.video.R.string.app_type).equals("1")) {
                for (int i = 0; i < tabClasses.length; i++) {
                    if (tabClasses[i].getName().equals(NewsIndicatorFragment.class.getName())) {
                        tabClasses[i] = CloudNewsIndicatorFragment.class;
                    }
                }
            }
            rebuildTabs();
        }
    }

    private void jumpToMediaTab(int index) {
        if (BaseApplication.sIsXinhunan) {
            for (int i = 0; i < getTabClasses().length; i++) {
                // For each tab whose class name contains MediaFragment: if its fragment has not
                // been added yet, the index is stored in XhnmediaRouter.pendingIndex; otherwise it
                // is sent at once as a JumpToMediaTabIndexEvent. Either way, that tab is then
                // selected.
                if (getTabClasses()[i].getName().contains("MediaFragment")) {
                    if (!getFragments().get(i).isAdded()) {
                        XhnmediaRouter.pendingIndex = index;
                    } else {
                        RxBus.getDefault().post(new JumpToMediaTabIndexEvent(index));
                    }
                    bottomBar.setCurrentItem(i);
                }
            }
        }
    }

    private BottomBarItem createTabItem(int i) {
        // H5 mode looks icons up by tab id, and native mode by position; either lookup can return
        // -1 when no icon exists.
        final int icon = isH5Mode ? AppThemeUtil.getXhnCloudIcon(tabTypes[i]) : AppThemeUtil.getNormalIcon(i);
        final int selectIcon = isH5Mode ? AppThemeUtil.getXhnCloudSelectedIcon(tabTypes[i]) : AppThemeUtil.getSelectedIcon(i);
        return new BottomBarItem.Builder(context)
                .titleNormalColor(R.color.tab_text_color)
                .titleSelectedColor(R.color.tab_text_color_focus)
                .titleTextSize(context.getResources().getDimensionPixelSize(com.evnedor.wxhn.activity.R.dimen.tab_text_size)) //单位 px
                .iconWidth(context.getResources().getDimensionPixelSize(com.evnedor.wxhn.activity.R.dimen.tab_icon_width))
                .iconHeight(context.getResources().getDimensionPixelSize(com.evnedor.wxhn.activity.R.dimen.tab_icon_height))
                .marginTop(2)
                .create(icon, selectIcon, tabTitles[i]);
    }

    public Class[] getTabClasses() {
        return tabClasses;
    }

    public void unregisterBus() {
        RxBus.getDefault().unRegister(this);
    }

    @Subscribe
    public void onJumpNewsChannel(JumpNewsChannelEvent event) {

        // The subscription channel opens DingyueActivity instead of a tab; this casts context to
        // Activity, so the manager must have been built with an Activity.
        if (CloudNewsIndicatorFragment.DINGYUE_CHANNEL_ID.equals(event.getChannelId())) {
            Intent intent = new Intent(context, DingyueActivity.class);
            context.startActivity(intent);
            ((Activity) context).overridePendingTransition(R.anim.slide_in_top, R.anim.scale_out);
            return;
        }

        for (int i = 0; i < getTabClasses().length; i++) {
            if (getTabClasses()[i].getName().contains("CloudNewsIndicatorFragment")) {
                // The channel id is stored before the tab is selected and the column event is
                // posted. Integer.parseInt throws for a non-numeric id.
                SharedPreferencesTools.setJumpNewsChannel(event.getChannelId());
                bottomBar.setCurrentItem(i);
                JumpColumnEvent jumpColumn = new JumpColumnEvent();
                jumpColumn.setColumnId(Integer.parseInt(event.getChannelId()));
                RxBus.getDefault().post(jumpColumn);
            }
        }
    }

    @Subscribe
    public void onJumpWatchTV(JumpWatchTVEvent event) {

        for (int i = 0; i < getTabClasses().length; i++) {
            // The first matching tab is selected and the loop returns; with no match nothing
            // happens. Native mode matches by class name, and H5 mode by tab id.
            if (!isH5Mode) {
                if (getTabClasses()[i].getName().contains("WatchTvFragment")) {
                    bottomBar.setCurrentItem(i);
                    return;
                }
            } else {
                if (getTabTypes()[i] == AppThemeUtil.TAB_TV) {
                    bottomBar.setCurrentItem(i);
                    return;
                }
            }

        }
    }

    @Subscribe
    public void onJumpService(JumpServiceEvent event) {

        for (int i = 0; i < getTabClasses().length; i++) {
            if (!isH5Mode) {
                if (getTabClasses()[i].getName().contains("ServiceFragment")) {
                    SharedPreferencesTools.setJumpServices(true);
                    bottomBar.setCurrentItem(i);
                    return;
                }
            } else {
                if (getTabTypes()[i] == AppThemeUtil.TAB_SERVICE) {
                    bottomBar.setCurrentItem(i);
                    return;
                }
            }
        }
        // Reached only when no tab matches, and opens the complaint route titled 服务 instead.
        ARouter.getInstance().build("/zhengwu/mycomplaint").withBoolean("isNeedUid", false).withString("title", "服务").navigation();
    }

    @Subscribe
    public void onJumpZhengWu(JumpZhengWuEvent event) {
        for (int i = 0; i < getTabClasses().length; i++) {
            if (!isH5Mode) {
                // Native mode matches by class name, H5 mode by TAB_ZHENGWU, and the first match
                // is selected.
                if (getTabClasses()[i].getName().contains("WZFragment") || getTabClasses()[i].getName().contains("XZZWZFragment")) {
                    SharedPreferencesTools.setJumpServices(true);
                    bottomBar.setCurrentItem(i);
                    return;
                }

            } else {
                if (getTabTypes()[i] == AppThemeUtil.TAB_ZHENGWU) {
                    bottomBar.setCurrentItem(i);
                    return;
                }
            }

        }
        // The fallback route opens only for appid "47"; any other app does nothing when no tab
        // matches.
        if (context.getResources().getString(cn.com.elrotor.mobile.video.R.string.appid).equals("47")) {
            ARouter.getInstance().build("/zhengwu/mycomplaint").withString("title", "政务").navigation();
        }
    }

    @Subscribe
    public void onJumpTab(JumpTabMsgEvent event) {
        // The index from the event is passed to the bar unchanged.
        bottomBar.setCurrentItem(event.getTabIndex());
    }

    @Subscribe
    public void onJumpToLocal(JumpToLocalEvent event) {
        for (int i = 0; i < getTabClasses().length; i++) {
            // The loop does not return, so when several tabs match, each is selected in turn and
            // the last one ends up current.
            if (getTabClasses()[i].getName().contains("LocalHomeFragment")) {
                bottomBar.setCurrentItem(i);
            }
        }
    }

    @Subscribe
    public void onXhnCloudAppConfig(XhnCloudAppConfigEvent event) {
        // In H5 mode, loadTabConfig rebuilds the bar only when the new tab list differs from
        // tabConfigs.
        if (isH5Mode) {
            // 配置更新后重新加载tab
            loadTabConfig();
        }
    }

    @Subscribe
    public void onMessage(MessageEvent event) {
        handleMessageEvent(event);
    }

    @Subscribe
    public void onJumpWitnessHome(JumpWitnessHomeEvent event) {
        jumpToMediaTab(0);
    }

    @Subscribe
    public void onJumpMedia(JumpMediaEvent event) {
        jumpToMediaTab(event.getIndex());
    }
}
