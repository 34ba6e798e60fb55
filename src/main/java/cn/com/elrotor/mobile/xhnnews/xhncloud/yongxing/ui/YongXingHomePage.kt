/*
 * Runs a home-page fragment that combines a top bar (avatar, search, optional newspaper and
 * weather), a horizontal strip of subscribed-channel tabs and an X5 web page inside a
 * pull-to-refresh layout. Boolean and string resources pick the layout variant, and a NewsTopBg
 * skin supplies the images and tab colour. onCreateView inflates the view and gets the login
 * service. onViewCreated wires the views, reads the URL, applies the skin and calls reloadPage,
 * which starts the subscription fetch through DingyueListModel and loads the web page.
 * baseCallback and the web client refresh the tabs, end loading and show errors, while RxBus
 * handlers reapply the avatar or skin.
 */
package cn.com.elrotor.mobile.xhnnews.xhncloud.yongxing.ui

import android.annotation.SuppressLint
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import cn.com.elrotor.mobile.base.fragment.BaseFragment
import cn.com.elrotor.mobile.base.model.NoRefreshCallbackInterface
import cn.com.elrotor.mobile.base.rxbus.RxBus
import cn.com.elrotor.mobile.base.rxbus.Subscribe
import cn.com.elrotor.mobile.base.tips.DefaultTipsHelper
import cn.com.elrotor.mobile.base.util.ImmersedStatusbarUtils
import cn.com.elrotor.mobile.base.widget.MyToast
import cn.com.elrotor.mobile.common.basicdata.welcome.bean.NewsTopBg
import cn.com.elrotor.mobile.common.db.tables.Dingyue_list
import cn.com.elrotor.mobile.common.model.NewsModel
import cn.com.elrotor.mobile.common.router.RouteServiceManager
import cn.com.elrotor.mobile.common.router.loginutil.LoginService
import cn.com.elrotor.mobile.common.router.loginutil.UpdateInfoEvent
import cn.com.elrotor.mobile.common.rxbusevent.JumpNewsChannelEvent
import cn.com.elrotor.mobile.common.rxbusevent.LoginEvent
import cn.com.elrotor.mobile.common.rxbusevent.NewsTopEvent
import cn.com.elrotor.mobile.common.utils.ChangeSkinUtil
import cn.com.elrotor.mobile.common.x5webview.X5WebView
import cn.com.elrotor.mobile.network.beans.BaseBean
import cn.com.elrotor.mobile.xhnnews.R
import cn.com.elrotor.mobile.xhnnews.dingyue.model.DingyueListModel
import cn.com.elrotor.mobile.xhnnews.main.cloudmain.CloudNewsIndicatorFragment
import cn.com.elrotor.mobile.xhnnews.newspaper.NewsPaperActivity
import cn.com.elrotor.mobile.xhnnews.web.javascript.JSObject
import cn.com.elrotor.mobile.xhnnews.xhncloud.yongxing.adapter.YongXingTabLayoutRvAdapter

import com.alibaba.android.arouter.launcher.ARouter
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.tencent.smtt.sdk.WebView

import heweather.com.weathernetsdk.view.SynopticNetworkCustomView

/**
 * Every layout variant is read from resources at the moment each method runs.
 * Fragment.getResources throws IllegalStateException when the fragment is detached, which is why
 * updateTabList and loadDingyueList check isAdded before touching resources.
 */
class YongXingHomePage : BaseFragment() {
    /**
     * Holds the current top-bar skin. onCreateView sets an empty NewsTopBg so the event handlers
     * never read an uninitialized lateinit. loadNewsTop then replaces it with the stored skin, or
     * with another empty one when none is stored.
     */
    private lateinit var newsTop: NewsTopBg
    /**
     * Set only by initWeatherView, which runs only when isShowWeatherView is true; otherwise it
     * stays uninitialized.
     */
    private lateinit var synopticNetworkCustomView: SynopticNetworkCustomView

    /**
     * Obtained in onCreateView from the "/user_service/login_util" route. That runs before
     * onViewCreated, so initTopIcons and applyNewsTopSkin can already load head images through it.
     */
    private lateinit var loginService: LoginService
    /**
     * Created only when has_navigation_layout is true. updateTabList and applyNewsTopSkin touch it
     * only behind that same flag, so the lateinit is never read uninitialized.
     */
    private lateinit var tabAdapter: YongXingTabLayoutRvAdapter
    /**
     * Filled from the "url" argument. While it is empty, reloadPage does nothing: no tab fetch, no
     * web load and no loading state.
     */
    private var pageUrl: String = ""
    /**
     * The same list instance is handed to tabAdapter.setNewData on every update. updateTabList
     * clears and refills it in place, and its size after a failed fetch decides what showError
     * receives.
     */
    private var dingyueList = ArrayList<Dingyue_list>()
    /**
     * Holds whatever the last getDingyueList call returned. onFailure treats a non-empty value as
     * the sign that tabs can still be rebuilt from stored data.
     */
    private var cachedDingyueList = ArrayList<Dingyue_list>()
    private val dingyueListModel = DingyueListModel()

    /**
     * Receives the outcome of each fetch started by loadDingyueList. Success and the no-refresh
     * case both rebuild the tabs from stored data, and onFinish always ends the loading state.
     */
    private val baseCallback: NoRefreshCallbackInterface<BaseBean> =
        object : NoRefreshCallbackInterface<BaseBean> {

            override fun onNoRefresh() {
                updateTabList()
            }

            // Example: the first fetch fails while dingyueList is empty and the last fetch
            // returned three entries. updateTabList then reloads from queryDingyueList; if that
            // yields three items, the size check below passes false to showError. Without a
            // navigation layout, updateTabList does nothing, the list stays empty and true is
            // passed.
            override fun onFailure(cacheAndError: BaseBean) {
                val message = cacheAndError.message
                MyToast.show(activity, message)
                if (dingyueList.size == 0 && cachedDingyueList.size > 0) {
                    updateTabList()
                }
                dingyueList.run {
                    if (size == 0) {
                        showError(true, message)
                    } else {
                        showError(false, message)
                    }
                }
            }

            override fun onSuccess(value: BaseBean) {
                updateTabList()
            }

            override fun onFinish() {
                hideLoading()
            }

        }

    /**
     * The layout only reloads and never pages, so loading more is turned off here.
     */
    private fun setupRefreshLayout() {
        requireView().findViewById<SmartRefreshLayout>(R.id.web_page_smartLayout)?.setBackgroundColor(
            mContext.resources.getColor(
                R.color.refresh_bg_color
            )
        )
        requireView().findViewById<SmartRefreshLayout>(R.id.web_page_smartLayout)?.setEnableLoadMore(false)
        // Pull-to-refresh reloads without the progress indicator; the refresh state is ended later
        // in onPageFinished with finishRefresh.
        requireView().findViewById<SmartRefreshLayout>(R.id.web_page_smartLayout)?.setOnRefreshListener {
            reloadPage(false)
        }
    }

    private fun initTabLayout() {
        // Without has_navigation_layout, the strip stays hidden and tabAdapter is never created.
        if (resources.getBoolean(R.bool.has_navigation_layout)) {
            val navigationLayout =
                requireView().findViewById<RelativeLayout>(R.id.navigation_layout)
            navigationLayout.visibility = View.VISIBLE

            requireView().findViewById<RecyclerView>(R.id.tab_layout_rv).setHasFixedSize(true)
            requireView().findViewById<RecyclerView>(R.id.tab_layout_rv).layoutManager =
                LinearLayoutManager(
                    context,
                    LinearLayoutManager.HORIZONTAL,
                    false
                )
            // Starts with an empty list; updateTabList swaps in dingyueList once stored
            // subscriptions are read.
            tabAdapter = YongXingTabLayoutRvAdapter(
                R.layout.item_yongxing_tablayout_rv,
                ArrayList<Dingyue_list>()
            )

            // Both colour checks can run and the later one wins. Example: with
            // isHappyRedBackground true and navigation_text_color "#FFFFFF", the adapter ends with
            // "#FFFFFF". applyNewsTopSkin sets the colour again once the skin loads.
            if (resources.getBoolean(R.bool.isHappyRedBackground)) {
                tabAdapter.setTextColor("#F9D399")
                tabAdapter.notifyDataSetChanged()
            }

            if (resources.getString(R.string.navigation_text_color).isNotEmpty()) {
                tabAdapter.setTextColor(resources.getString(R.string.navigation_text_color))
                tabAdapter.notifyDataSetChanged()
            }
            // Each tap posts a JumpNewsChannelEvent carrying the tapped entry's classid as text.
            // The subscription button in initTopIcons posts the same event type with
            // DINGYUE_CHANNEL_ID instead.
            tabAdapter.setOnItemClickListener(BaseQuickAdapter.OnItemClickListener { adapter, view, position ->
                val dingyue = adapter.data[position] as Dingyue_list
                RxBus.getDefault().post(
                    JumpNewsChannelEvent(dingyue.classid.toString())
                )
            })

            requireView().findViewById<RecyclerView>(R.id.tab_layout_rv).adapter = tabAdapter
        }
    }

    private fun initTopIcons() {
        // Retrying from the tips view reloads with the progress indicator, unlike pull-to-refresh.
        initTips(requireView().findViewById(R.id.web_page_smartLayout), object :
            DefaultTipsHelper.RefreshListener {
            override fun callRefresh() {
                reloadPage(true)
            }
        })

        // Both avatar slots share one listener and both search slots share another, so the slot
        // left visible by the flags below behaves the same on either side.
        val userCenterOnClickListener = View.OnClickListener {
            ARouter.getInstance().build("/user/activityxhncloud").navigation()
        }
        val searchListener = View.OnClickListener {
            ARouter.getInstance().build("/xhnsearch/search").navigation()
        }

        requireView().findViewById<ImageView>(R.id.common_user_head_iv_l).setOnClickListener(
            userCenterOnClickListener
        )
        requireView().findViewById<ImageView>(R.id.common_user_head_iv_r).setOnClickListener(
            userCenterOnClickListener
        )
        requireView().findViewById<ImageView>(R.id.iv_search_l).setOnClickListener(
            searchListener
        )
        requireView().findViewById<ImageView>(R.id.iv_search_r).setOnClickListener(
            searchListener
        )


        //是否交换头像和搜索
        if (resources.getBoolean(R.bool.AvatarOnTheLeft)) {
            // With AvatarOnTheLeft true the _r avatar is shown, otherwise the _l one.
            // is_search_near_by_avatar puts search in the slot with the same suffix as the avatar,
            // otherwise in the other one. Example: AvatarOnTheLeft false with
            // is_search_near_by_avatar false shows common_user_head_iv_l and iv_search_r.
            requireView().findViewById<ImageView>(R.id.common_user_head_iv_l).visibility =
                View.GONE
            requireView().findViewById<ImageView>(R.id.common_user_head_iv_r).visibility =
                View.VISIBLE

            if (resources.getBoolean(R.bool.is_search_near_by_avatar)) {
                requireView().findViewById<ImageView>(R.id.iv_search_l).visibility = View.GONE
                requireView().findViewById<ImageView>(R.id.iv_search_r).visibility = View.VISIBLE
            } else {
                requireView().findViewById<ImageView>(R.id.iv_search_l).visibility = View.VISIBLE
                requireView().findViewById<ImageView>(R.id.iv_search_r).visibility = View.GONE
            }

        } else {
            requireView().findViewById<ImageView>(R.id.common_user_head_iv_l).visibility =
                View.VISIBLE
            requireView().findViewById<ImageView>(R.id.common_user_head_iv_r).visibility =
                View.GONE

            if (resources.getBoolean(R.bool.is_search_near_by_avatar)) {
                requireView().findViewById<ImageView>(R.id.iv_search_l).visibility = View.VISIBLE
                requireView().findViewById<ImageView>(R.id.iv_search_r).visibility = View.GONE
            } else {
                requireView().findViewById<ImageView>(R.id.iv_search_l).visibility = View.GONE
                requireView().findViewById<ImageView>(R.id.iv_search_r).visibility = View.VISIBLE
            }
        }

        // has_head_icon false hides both avatars whatever the choice above. On a deep background
        // the head loader gets icon_user_head_white instead of 0.
        if (resources.getBoolean(R.bool.has_head_icon)) {
            if (!resources.getBoolean(R.bool.isDeepBackground)) {
                loginService.loadUserHead(mContext, requireView().findViewById(R.id.common_user_head_iv_l), Color.parseColor("#f3f3f3"), 0)
                loginService.loadUserHead(mContext, requireView().findViewById(R.id.common_user_head_iv_r), Color.parseColor("#f3f3f3"), 0)
            }else {
                loginService.loadUserHead(mContext, requireView().findViewById(R.id.common_user_head_iv_l), Color.parseColor("#f3f3f3"), R.mipmap.icon_user_head_white)
                loginService.loadUserHead(mContext, requireView().findViewById(R.id.common_user_head_iv_r), Color.parseColor("#f3f3f3"), R.mipmap.icon_user_head_white)
            }
        }else{
            requireView().findViewById<ImageView>(R.id.common_user_head_iv_l).visibility = View.GONE
            requireView().findViewById<ImageView>(R.id.common_user_head_iv_r).visibility = View.GONE
        }

        // When isDeepBackground and isHappyRedBackground are both true, the happy-red block below
        // runs last, so its search and plus icons are the ones that remain.
        if (resources.getBoolean(R.bool.isDeepBackground)) {
            requireView().findViewById<ImageView>(R.id.iv_search_l)
                .setImageResource(R.mipmap.icon_search_new_white)
            requireView().findViewById<ImageView>(R.id.iv_search_r)
                .setImageResource(R.mipmap.icon_search_new_white)
            requireView().findViewById<ImageView>(R.id.btn_dingyue)
                .setImageResource(R.mipmap.icon_plus_hor)
        }

        if (resources.getBoolean(R.bool.isHappyRedBackground)) {
            requireView().findViewById<ImageView>(R.id.iv_search_l)
                .setImageResource(R.drawable.search_svg)
            requireView().findViewById<ImageView>(R.id.iv_search_r)
                .setImageResource(R.drawable.search_svg)
            requireView().findViewById<ImageView>(R.id.btn_dingyue)
                .setImageResource(R.drawable.ic_plus)
        }
        // In newspaper mode an extra iv_paper_r button opens NewsPaperActivity. The happy-red
        // variant shows the mipmap newspaper image and every other variant the drawable.
        if (resources.getBoolean(R.bool.is_change_avatar_to_newspaper)) {
            requireView().findViewById<ImageView>(R.id.iv_paper_r).visibility = View.VISIBLE


            if (resources.getBoolean(R.bool.isHappyRedBackground)) {
                Glide.with(mContext).load(R.mipmap.icon_newspaper)
                    .into(requireView().findViewById<ImageView>(R.id.iv_paper_r))
            } else {
                Glide.with(mContext).load(R.drawable.newspaper)
                    .into(requireView().findViewById<ImageView>(R.id.iv_paper_r))
            }
            requireView().findViewById<View>(R.id.iv_paper_r).setOnClickListener {
                mContext.startActivity(
                    Intent(
                        mContext,
                        NewsPaperActivity::class.java
                    )
                )
            }
        }

        // Opens the subscription channel through the same event type the tab clicks use.
        requireView().findViewById<ImageView>(R.id.btn_dingyue).setOnClickListener {
            RxBus.getDefault().post(JumpNewsChannelEvent(CloudNewsIndicatorFragment.DINGYUE_CHANNEL_ID))
        }
    }

    /**
     * Starts the subscription fetch and the page load together. Each reports back on its own path,
     * baseCallback through onFinish and the web client through onPageFinished or onReceivedError,
     * and each path hides the loading state.
     */
    private fun reloadPage(showProgress: Boolean) {
        if (!TextUtils.isEmpty(pageUrl)) {
            showLoading(showProgress)
            loadDingyueList()
            requireView().findViewById<X5WebView>(R.id.webView).loadUrl(pageUrl)
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    private fun initWebView() {
        // Page JavaScript reaches JSObject under the name "vmobile"; the object is bound to this
        // same X5WebView instance.
        val jsObject = JSObject(requireView().findViewById<X5WebView>(R.id.webView))
        requireView().findViewById<X5WebView>(R.id.webView).addJavascriptInterface(
            jsObject,
            "vmobile"
        )
        requireView().findViewById<X5WebView>(R.id.webView).requestFocus()
        requireView().findViewById<X5WebView>(R.id.webView).requestFocusFromTouch()

        requireView().findViewById<X5WebView>(R.id.webView)
            .webViewClient = object : X5WebView.MyWebViewClient() {
            override fun onReceivedError(
                webView: WebView?,
                errorCode: Int,
                description: String?,
                failingUrl: String?
            ) {
                super.onReceivedError(webView, errorCode, description, failingUrl)
                // Ends the loading state even while the subscription fetch may still be running.
                hideLoading()
                // Shows the error using the description, even when tabs have already loaded.
                showError(true, description)
            }

            override fun onPageFinished(webView: com.tencent.smtt.sdk.WebView?, url: String?) {
                super.onPageFinished(webView, url)
                hideLoading()
                // The view is first checked through a safe call because requireView throws
                // IllegalStateException if the page finishes after the fragment's view is gone.
                // finishRefresh runs only while a pull-to-refresh is active.
                if (this@YongXingHomePage.view?.findViewById<SmartRefreshLayout>(R.id.web_page_smartLayout) != null) {
                    if (requireView().findViewById<SmartRefreshLayout>(R.id.web_page_smartLayout).isRefreshing) {
                        requireView().findViewById<SmartRefreshLayout>(R.id.web_page_smartLayout)
                            .finishRefresh()
                    }
                }
            }

        }
        requireView().findViewById<X5WebView>(R.id.webView)
            .setWebChromeClient(object :
                X5WebView.MyWebChromeClient(
                    requireView().findViewById<X5WebView>(
                        R.id.webView
                    ), false
                ) {
            })
    }

    /**
     * Rebuilds the tabs from DingyueListModel.queryDingyueList rather than from the fetch result,
     * so the success, no-refresh and failure paths all show what is stored. Clearing first keeps
     * repeated calls from duplicating entries.
     */
    private fun updateTabList() {
        if (isAdded && resources.getBoolean(R.bool.has_navigation_layout)) {
            dingyueList.clear()
            dingyueList.addAll(DingyueListModel.queryDingyueList(activity))
            tabAdapter.setNewData(dingyueList)
        }
    }

    private fun loadNewsTop() {
        // A null skin from NewsModel becomes an empty NewsTopBg, so newsTop is never null when
        // applyNewsTopSkin and the event handlers read it.
        newsTop = NewsModel(context).newsTopBg ?: NewsTopBg()
        applyNewsTopSkin(newsTop)
    }

    private fun adjustTopBarLayout() {
        // The weather view is set up before the app name icon is moved.
        if (resources.getBoolean(R.bool.isShowWeatherView)) {
            initWeatherView()
        }
        if (resources.getBoolean(R.bool.IsNewsNameIconInLeft)) {
            //改变布局参数:
            val layoutParams =
                requireView().findViewById<ImageView>(R.id.icon_app_name).layoutParams as FrameLayout.LayoutParams

            // The cast needs icon_app_name to sit directly in a FrameLayout; its start margin
            // comes from the x10 dimension.
            layoutParams.marginStart = mContext.resources.getDimensionPixelOffset(R.dimen.x10)
            requireView().findViewById<ImageView>(R.id.icon_app_name)
                .setLayoutParams(layoutParams)

            //改变显示方式，使用居左
            requireView().findViewById<ImageView>(R.id.icon_app_name)
                .setScaleType(ImageView.ScaleType.FIT_START)
        }
    }


    private fun initWeatherView() {
        // Only IsNewsNameIconInLeft false together with IsWeatherInLeft true uses the left weather
        // view. Every other combination uses synopticNetworkCustomView_r, so weather never shares
        // the left side with a left-aligned name icon.
        if (!resources.getBoolean(R.bool.IsNewsNameIconInLeft) && resources.getBoolean(R.bool.IsWeatherInLeft)) {
            synopticNetworkCustomView = contentView.findViewById(R.id.synopticNetworkCustomView)
        } else {
            synopticNetworkCustomView = contentView.findViewById(R.id.synopticNetworkCustomView_r)
        }
        synopticNetworkCustomView.visibility = View.VISIBLE
        synopticNetworkCustomView.setViewGravity("center")
        synopticNetworkCustomView.setViewType("vertical")
        synopticNetworkCustomView.setViewPadding(5, 5, 5, 5)
        // White text for the deep background and dark grey otherwise, while the style stays
        // "black" in both cases.
        if (resources.getBoolean(R.bool.isDeepBackground)) {
            synopticNetworkCustomView.setViewTextColor(Color.WHITE)
        } else {
            synopticNetworkCustomView.setViewTextColor(Color.DKGRAY)
        }
        synopticNetworkCustomView.setViewStyle("black")
        synopticNetworkCustomView.show()
    }

    // 加载订阅栏目
    private fun loadDingyueList() {
        // Both checks are needed: isAdded because resources throws when the fragment is detached,
        // and the navigation flag because without a tab strip nothing is fetched. The returned
        // list is kept for onFailure.
        if (isAdded) {
            if (resources.getBoolean(R.bool.has_navigation_layout)) {
                cachedDingyueList = dingyueListModel.getDingyueList(
                    activity,
                    baseCallback
                )
            }
        }
    }

    private fun readUrlArgument() {
        // arguments!! requires the fragment to be created with an arguments bundle, and a missing
        // bundle throws NullPointerException. A missing or null "url" leaves pageUrl empty.
        pageUrl = arguments!!.getString("url", "") ?: ""
    }

    @Suppress("FoldInitializerAndIfToElvis")
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflation and the status-bar setup run only while contentView is null. If it already
        // holds a view, that view is returned unchanged.
        if (contentView == null) {
            contentView =
                inflater.inflate(R.layout.activity_yong_xing_home_page, container, false)
            ImmersedStatusbarUtils.initAfterSetContentViewForFragment(
                activity,
                contentView.findViewById(R.id.top_bar)
            )
            if (resources.getBoolean(R.bool.isDeepBackground)) {
                ImmersedStatusbarUtils.init(activity, false, false, false)
            }
        }


        // Reset to an empty skin on each view creation, before the event handlers can read it;
        // loadNewsTop in onViewCreated replaces it.
        newsTop = NewsTopBg()

        // Must be set here, before onViewCreated, because initTopIcons calls loadUserHead on it.
        loginService =
            RouteServiceManager.provide(LoginService::class.java, "/user_service/login_util")

        return contentView
    }

    /**
     * The order matters. initTopIcons uses the loginService set in onCreateView, and tabAdapter
     * from initTabLayout must exist before loadNewsTop sets its colour. The web client is
     * installed before the first loadUrl, and readUrlArgument must run before reloadPage or the
     * empty URL turns it into a no-op.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initTopIcons()
        adjustTopBarLayout()
        setupRefreshLayout()
        initTabLayout()
        initWebView()
        readUrlArgument()
        bindRxBus()
        loadNewsTop()
        reloadPage(true)
    }

    @Subscribe
    fun onLoginEvent(event: LoginEvent) {
        // When the skin is in use, both avatars get the skin's head image. Otherwise the same
        // default head as in initTopIcons is loaded, with the white icon on a deep background.
        // Unlike applyNewsTopSkin, this choice depends on isUsed, not on whether iconHeadUser is
        // empty.
        if (newsTop.isUsed) {
            loginService.loadHeadIcon(
                context,
                view?.findViewById<ImageView>(R.id.common_user_head_iv_l),
                newsTop.iconHeadUser
            )
            loginService.loadHeadIcon(
                context,
                view?.findViewById<ImageView>(R.id.common_user_head_iv_r),
                newsTop.iconHeadUser
            )
        } else {
            if (!resources.getBoolean(R.bool.isDeepBackground)) {
                loginService.loadUserHead(mContext, view?.findViewById<ImageView>(R.id.common_user_head_iv_l), Color.parseColor("#f3f3f3"), 0)
                loginService.loadUserHead(mContext, view?.findViewById<ImageView>(R.id.common_user_head_iv_r), Color.parseColor("#f3f3f3"), 0)
            }else {
                loginService.loadUserHead(mContext, view?.findViewById<ImageView>(R.id.common_user_head_iv_l), Color.parseColor("#f3f3f3"), R.mipmap.icon_user_head_white)
                loginService.loadUserHead(mContext, view?.findViewById<ImageView>(R.id.common_user_head_iv_r), Color.parseColor("#f3f3f3"), R.mipmap.icon_user_head_white)
            }
        }
    }

    @Subscribe
    fun onUpdateInfoEvent(event: UpdateInfoEvent) {
        // Same avatar choice as onLoginEvent, run on UpdateInfoEvent.
        if (newsTop.isUsed) {
            loginService.loadHeadIcon(
                context,
                view?.findViewById<ImageView>(R.id.common_user_head_iv_l),
                newsTop.iconHeadUser
            )
            loginService.loadHeadIcon(
                context,
                view?.findViewById<ImageView>(R.id.common_user_head_iv_r),
                newsTop.iconHeadUser
            )
        } else {
            if (!resources.getBoolean(R.bool.isDeepBackground)) {
                loginService.loadUserHead(mContext, view?.findViewById<ImageView>(R.id.common_user_head_iv_l), Color.parseColor("#f3f3f3"), 0)
                loginService.loadUserHead(mContext, view?.findViewById<ImageView>(R.id.common_user_head_iv_r), Color.parseColor("#f3f3f3"), 0)
            }else {
                loginService.loadUserHead(mContext, view?.findViewById<ImageView>(R.id.common_user_head_iv_l), Color.parseColor("#f3f3f3"), R.mipmap.icon_user_head_white)
                loginService.loadUserHead(mContext, view?.findViewById<ImageView>(R.id.common_user_head_iv_r), Color.parseColor("#f3f3f3"), R.mipmap.icon_user_head_white)
            }
        }
    }

    @Subscribe
    fun onNewsTopEvent(event: NewsTopEvent) {
        // Reads the stored skin again and reapplies every top-bar image and the tab text colour.
        loadNewsTop()
    }

    /**
     * Each image falls back from the skin URL to a default resource chosen by the background
     * flags. Tab text colour falls back from the skin colour to navigation_text_color, then to the
     * happy-red colour, then to "#000000".
     */
    private fun applyNewsTopSkin(newsTop: NewsTopBg) {
        // Skin images go through ChangeSkinUtil.loadSkinImage with a fallback resource. The app
        // name default is loaded through Glide directly instead of loadDefaultImage.
        if (!TextUtils.isEmpty(newsTop.icon)) {
            ChangeSkinUtil.loadSkinImage(
                context,
                view?.findViewById<ImageView>(R.id.icon_app_name),
                newsTop.icon,
                R.mipmap.news_head_name
            )
        } else {
            Glide.with(this).load(R.mipmap.news_head_name)
                .into(requireView().findViewById<ImageView>(R.id.icon_app_name))
        }
        if (!TextUtils.isEmpty(newsTop.iconHeadSearch)) {
            ChangeSkinUtil.loadSkinImage(
                context,
                view?.findViewById<ImageView>(R.id.iv_search_l),
                newsTop.iconHeadSearch,
                R.drawable.search_svg
            )
            ChangeSkinUtil.loadSkinImage(
                context,
                view?.findViewById<ImageView>(R.id.iv_search_r),
                newsTop.iconHeadSearch,
                R.drawable.search_svg
            )
        } else if (resources.getBoolean(R.bool.isDeepBackground) && !resources.getBoolean(R.bool.isHappyRedBackground)) {
            // The happy-red search icon (search_svg, below) wins over the deep-background one.
            ChangeSkinUtil.loadDefaultImage(
                context,
                view?.findViewById<ImageView>(R.id.iv_search_l),
                R.mipmap.icon_search_new_white
            )
            ChangeSkinUtil.loadDefaultImage(
                context,
                view?.findViewById<ImageView>(R.id.iv_search_r),
                R.mipmap.icon_search_new_white
            )
        } else {
            ChangeSkinUtil.loadDefaultImage(
                context,
                view?.findViewById<ImageView>(R.id.iv_search_l),
                R.drawable.search_svg
            )
            ChangeSkinUtil.loadDefaultImage(
                context,
                view?.findViewById<ImageView>(R.id.iv_search_r),
                R.drawable.search_svg
            )
        }

        // With a tab strip the header background comes from bg_android_nav, without one from
        // bgAndroid; both fall back to app_news_head_bg.
        if (resources.getBoolean(R.bool.has_navigation_layout)) {
            if (!TextUtils.isEmpty(newsTop.bg_android_nav)) {
                ChangeSkinUtil.loadSkinImage(
                    context,
                    view?.findViewById<ImageView>(R.id.news_head_bg),
                    newsTop.bg_android_nav,
                    R.mipmap.app_news_head_bg
                )
            } else {
                ChangeSkinUtil.loadDefaultImage(
                    context,
                    view?.findViewById<ImageView>(R.id.news_head_bg),
                    R.mipmap.app_news_head_bg
                )
            }
            //设置 tab textcolor
            if (resources.getBoolean(R.bool.has_navigation_layout)) {
                // Example: an empty colorColumnTextNormal, an empty navigation_text_color and
                // isHappyRedBackground true give "#F9D399". notifyDataSetChanged then redraws the
                // tabs already shown.
                if (!TextUtils.isEmpty(newsTop.colorColumnTextNormal)) {
                    tabAdapter.setTextColor(newsTop.colorColumnTextNormal)
                } else {
                    if (resources.getString(R.string.navigation_text_color).isNotEmpty()) {
                        tabAdapter.setTextColor(resources.getString(R.string.navigation_text_color))
                    } else if (resources.getBoolean(R.bool.isHappyRedBackground)) {
                        tabAdapter.setTextColor("#F9D399")
                    } else {
                        tabAdapter.setTextColor("#000000")
                    }
                }
                tabAdapter.notifyDataSetChanged()
            }
            // A skin plus icon gets icon_plus_hor as fallback on a deep background and icon_plus
            // otherwise. Without a skin icon, the happy-red ic_plus wins over the deep-background
            // icon, as in initTopIcons.
            if (!TextUtils.isEmpty(newsTop.iconHeadColumn)) {
                if (resources.getBoolean(R.bool.isDeepBackground)) {
                    ChangeSkinUtil.loadSkinImage(
                        context,
                        view?.findViewById<ImageView>(R.id.btn_dingyue),
                        newsTop.iconHeadColumn,
                        R.mipmap.icon_plus_hor
                    )
                } else {
                    ChangeSkinUtil.loadSkinImage(
                        context,
                        view?.findViewById<ImageView>(R.id.btn_dingyue),
                        newsTop.iconHeadColumn,
                        R.mipmap.icon_plus
                    )
                }
            } else if (resources.getBoolean(R.bool.isHappyRedBackground)) {
                ChangeSkinUtil.loadDefaultImage(
                    context,
                    view?.findViewById<ImageView>(R.id.btn_dingyue),
                    R.drawable.ic_plus
                )
            } else {
                if (resources.getBoolean(R.bool.isDeepBackground)) {
                    ChangeSkinUtil.loadDefaultImage(
                        context,
                        view?.findViewById<ImageView>(R.id.btn_dingyue),
                        R.mipmap.icon_plus_hor
                    )
                } else {
                    ChangeSkinUtil.loadDefaultImage(
                        context,
                        view?.findViewById<ImageView>(R.id.btn_dingyue),
                        R.mipmap.icon_plus
                    )
                }
            }
        } else {
            if (!TextUtils.isEmpty(newsTop.bgAndroid)) {
                ChangeSkinUtil.loadSkinImage(
                    context,
                    view?.findViewById<ImageView>(R.id.news_head_bg),
                    newsTop.bgAndroid,
                    R.mipmap.app_news_head_bg
                )
            } else {
                ChangeSkinUtil.loadDefaultImage(
                    context,
                    view?.findViewById<ImageView>(R.id.news_head_bg),
                    R.mipmap.app_news_head_bg
                )
            }
        }
        // In newspaper mode both avatar views show the newspaper image instead of the user's head.
        // The skin image is passed -1 as its fallback resource.
        if (resources.getBoolean(R.bool.is_change_avatar_to_newspaper)) {
            if (!TextUtils.isEmpty(newsTop.icon_head_news_paper)) {
                ChangeSkinUtil.loadSkinImage(
                    context,
                    view?.findViewById<ImageView>(R.id.common_user_head_iv_l),
                    newsTop.icon_head_news_paper,
                    -1
                )

                ChangeSkinUtil.loadSkinImage(
                    context,
                    view?.findViewById<ImageView>(R.id.common_user_head_iv_r),
                    newsTop.icon_head_news_paper,
                    -1
                )
            } else {
                Glide.with(this).load(R.drawable.newspaper)
                    .into(requireView().findViewById<ImageView>(R.id.common_user_head_iv_l))
                Glide.with(this).load(R.drawable.newspaper)
                    .into(requireView().findViewById<ImageView>(R.id.common_user_head_iv_r))
            }
        } else {
            // Outside newspaper mode, the skin's head image is used when set; otherwise the
            // default head is loaded, with the white icon on a deep background.
            if (!TextUtils.isEmpty(newsTop.iconHeadUser)) {
                loginService.loadHeadIcon(
                    context,
                    view?.findViewById<ImageView>(R.id.common_user_head_iv_l),
                    newsTop.iconHeadUser
                )

                loginService.loadHeadIcon(
                    context,
                    view?.findViewById<ImageView>(R.id.common_user_head_iv_r),
                    newsTop.iconHeadUser
                )
            } else if (!resources.getBoolean(R.bool.isDeepBackground)) {
                loginService.loadUserHead(mContext, view?.findViewById<ImageView>(R.id.common_user_head_iv_l), Color.parseColor("#f3f3f3"), 0)
                loginService.loadUserHead(mContext, view?.findViewById<ImageView>(R.id.common_user_head_iv_r), Color.parseColor("#f3f3f3"), 0)
            }else {
                loginService.loadUserHead(mContext, view?.findViewById<ImageView>(R.id.common_user_head_iv_l), Color.parseColor("#f3f3f3"), R.mipmap.icon_user_head_white)
                loginService.loadUserHead(mContext, view?.findViewById<ImageView>(R.id.common_user_head_iv_r), Color.parseColor("#f3f3f3"), R.mipmap.icon_user_head_white)
            }
        }

    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
