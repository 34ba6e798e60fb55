/*
 * Runs the home news screen: a ViewPager of subscribed news columns with a tab strip, top-bar
 * buttons, a publish popup, and an activity banner with its dialog. init wires the buttons, builds
 * the presenter, tips helper and popup, sets the current city, starts loadData and calls
 * bindRxBus. The column-list callback rebuilds the pager through setupViewPager. The presenter
 * answers through showNewsTop, showHuodong and setTabColors. Location and list data arrive
 * separately, and checkLocationCity acts only once both locationReady and dataReady are set; the
 * city dialog it may open calls back into insertCityColumn. Bus handlers select tabs by class id
 * after a 100 ms delay, and the shared currentIndex carries the selected tab across pager
 * rebuilds.
 */
package cn.com.elrotor.mobile.xhnnews.main

import android.annotation.SuppressLint
import android.app.Activity
import android.content.DialogInterface
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.os.Handler
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.animation.ScaleAnimation
import android.widget.FrameLayout
import android.widget.PopupWindow

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager

import cn.com.elrotor.mobile.base.model.NoRefreshCallbackInterface
import cn.com.elrotor.mobile.base.preferencefile.SharedPreferencesTools
import cn.com.elrotor.mobile.base.rxbus.RxBus
import cn.com.elrotor.mobile.base.rxbus.Subscribe
import cn.com.elrotor.mobile.base.tips.DefaultTipsHelper
import cn.com.elrotor.mobile.base.tips.NoNetworkActivity
import cn.com.elrotor.mobile.base.tips.TipsHelper
import cn.com.elrotor.mobile.base.umeng.Monitor
import cn.com.elrotor.mobile.base.util.CommonTools
import cn.com.elrotor.mobile.base.util.DateUtil
import cn.com.elrotor.mobile.base.util.GsonUtils
import cn.com.elrotor.mobile.base.util.ImmersedStatusbarUtils
import cn.com.elrotor.mobile.base.util.Logcat
import cn.com.elrotor.mobile.base.widget.MatomoTracker
import cn.com.elrotor.mobile.base.widget.MyToast
import cn.com.elrotor.mobile.common.basicdata.welcome.WelcomeInstance
import cn.com.elrotor.mobile.common.basicdata.welcome.bean.NewsTopBg
import cn.com.elrotor.mobile.common.basicdata.welcome.bean.Publish
import cn.com.elrotor.mobile.common.beans.Huodong
import cn.com.elrotor.mobile.common.db.tables.Dingyue_list
import cn.com.elrotor.mobile.common.livedata.ChangeCityColumnLiveData
import cn.com.elrotor.mobile.common.router.IntentUtil
import cn.com.elrotor.mobile.common.rxbusevent.AiRefreshButtonUpdateEvent
import cn.com.elrotor.mobile.common.rxbusevent.DingyueChangeEvent
import cn.com.elrotor.mobile.common.rxbusevent.DisNewColumnEvent
import cn.com.elrotor.mobile.common.rxbusevent.HuodongEvent
import cn.com.elrotor.mobile.common.rxbusevent.JumpColumnEvent
import cn.com.elrotor.mobile.common.rxbusevent.JumpXiangWenEvent
import cn.com.elrotor.mobile.common.rxbusevent.LocationSuccessEvent
import cn.com.elrotor.mobile.common.rxbusevent.NewsTopEvent
import cn.com.elrotor.mobile.common.rxbusevent.ShowNewColumnEvent
import cn.com.elrotor.mobile.network.beans.BaseBean
import cn.com.elrotor.mobile.xhnnews.R
import cn.com.elrotor.mobile.xhnnews.column.ColumnActivity
import cn.com.elrotor.mobile.xhnnews.dingyue.DingyueActivity
import cn.com.elrotor.mobile.xhnnews.dingyue.NewsIndicatorAdapter
import cn.com.elrotor.mobile.xhnnews.dingyue.model.DingyueListModel
import cn.com.elrotor.mobile.xhnnews.main.widget.BaseNewsIndicatorFragment
import cn.com.elrotor.mobile.xhnnews.main.widget.CityDingyueDialog
import cn.com.elrotor.mobile.xhnnews.main.widget.HotspotDialog
import cn.com.elrotor.mobile.xhnnews.main.widget.UpdateNewsTop
import cn.com.elrotor.mobile.xhnnews.main.widget.commonpop.CommonPopupWindow
import cn.com.elrotor.mobile.xhnnews.main.widget.commonpop.PublishRvAdapter
import cn.com.elrotor.mobile.xhnnews.newslist.NewsCategoryFragment
import cn.com.elrotor.mobile.xhnnews.newspaper.NewsPaperActivity

import com.alibaba.android.arouter.launcher.ARouter
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition
import com.chad.library.adapter.base.BaseQuickAdapter
import com.google.gson.reflect.TypeToken

import java.text.SimpleDateFormat
import java.util.Date

import kotlinx.android.synthetic.main.fragment_news_indicator.*
import org.jetbrains.anko.startActivity
import org.json.JSONException

/**
 * Acts as the NewsContract view for NewsPresenter, as the callback target for CityDingyueDialog
 * and UpdateNewsTop, and as the click listener for its own top-bar buttons.
 */
class NewsIndicatorFragment : BaseNewsIndicatorFragment<NewsPresenter>(), NewsContract.View, CityDingyueDialog.CityDingyueInterface, UpdateNewsTop.UpdateTabInterface,View.OnClickListener {

    private lateinit var tipsHelper: TipsHelper
    private var adapter: NewsIndicatorAdapter? = null
    private lateinit var publishPopupWindow: CommonPopupWindow
    /**
     * Pixel width read once in initPublishPop; it both sizes the popup and shifts it left in
     * showPublishPopup.
     */
    private var publishPopupWidth = 0
    /**
     * Set by onLocationChanged and, together with dataReady, gates checkLocationCity, so the city
     * check waits for whichever of the two arrives last.
     */
    private var locationReady = false
    private var dataReady = false
    private var cityDingyueDialog: CityDingyueDialog? = null
    private lateinit var updateNewsTop: UpdateNewsTop
    private var lastNewsTopBg: NewsTopBg? = null
    private var huodong: Huodong? = null
    /**
     * Cleared by showHuodong when a stored activity date exists and DateUtil.isDate2Bigger(date,
     * nowDate) returns false; it is never set back to true within this fragment.
     */
    private var hotspotDialogAllowed = true
    /**
     * Colour strings stored by setTabColors and parsed only in refreshTabs.
     */
    private var colorNormal: String? = null
    private var colorSelected: String? = null
    /**
     * Set through setPendingRefresh and consumed once in onResume, so a tab restyle requested
     * while the fragment is paused runs when it comes back.
     */
    private var needsRefresh = false
    private var dingyueListModel: DingyueListModel? = DingyueListModel()
    /**
     * True only after a failed list load falls back to the default column list; while true,
     * btnSubscribe stays disabled.
     */
    private var subscribeLocked = false

    companion object {
        /**
         * Lives in the companion object, so every instance shares it; onPageSelected writes it,
         * and setupViewPager reads it to restore the selection after rebuilding the adapter.
         */
        var currentIndex = 0;
    }

    /**
     * Fallback entries for the publish popup when no publish data is stored; each entry carries
     * the URL that the item click hands to the web route.
     */
    private fun createPublishList(): ArrayList<Publish> {
        val list = ArrayList<Publish>()
        list.add(Publish("投诉", "0", "xhnscheme://openComplaintsPage"))
        list.add(Publish("目击者视频", "1", "xhnscheme://openWitnessSubmitPage"))
        list.add(Publish("摄影大赛", "2", "xhnscheme://openXiangYingSubmitPage"))
        return list
    }

    /**
     * setupViewPager runs right after the list request is made, so a list that DingyueListModel
     * already stores fills the pager without waiting for the callback. The tips helper's refresh
     * and the reload button both call this method again.
     */
    private fun loadData() {
        dingyueListModel!!.loadDingyueList(activity, dingyueCallback)
        setupViewPager()
        presenter.loadNewsTop()
        presenter.loadHuodong()
    }

    /**
     * The same ArrayList is handed to each NewsIndicatorAdapter and is edited in place by
     * setupViewPager and insertCityColumn. Only onFailure replaces it with a new list.
     */
    private var dingyueList = ArrayList<Dingyue_list>()
    /**
     * Each handler returns early when the fragment is no longer added, because the synthetic view
     * references and activity it touches would not be available.
     */
    private val dingyueCallback = object : NoRefreshCallbackInterface<BaseBean> {
        override fun onFailure(cacheAndError: BaseBean) {
            if (!isAdded) {
                return
            }
            tipsHelper.hideLoading()
            MyToast.show(activity, cacheAndError.message as String)
            // The default list is used only when nothing was loaded before. setupViewPager still
            // replaces it if DingyueListModel has a non-empty stored list.
            if (dingyueList.size == 0) {
                dingyueList = DingyueListModel.getDefultDingYueList()
                subscribeLocked = true
                setupViewPager()
            }

            // The first argument is true only when even the default list left the pager empty.
            if (dingyueList.size == 0) {
                tipsHelper.showError(true, cacheAndError.message as String)
            } else {
                tipsHelper.showError(false, cacheAndError.message as String)
            }
            // Mirrors subscribeLocked: the button is off after the default-list fallback and back
            // on after any later success.
            btnSubscribe.isEnabled = !subscribeLocked
        }

        override fun onSuccess(value: BaseBean) {
            if (!isAdded) {
                return
            }
            tipsHelper.hideLoading()
            // Clears the fallback lock and rebuilds the tabs. setDataReady then lets
            // checkLocationCity run if the location has already arrived.
            subscribeLocked = false
            setupViewPager()
            setDataReady(true)
            btnSubscribe.isEnabled = !subscribeLocked
        }

        override fun onFinish() {
            if (!isAdded) {
                return
            }
            // In big-screen mode the pager jumps to index 3, the same position where
            // insertCityColumn places a city column. The size check skips this when no columns are
            // present.
            if (SharedPreferencesTools.getXhnBigScreenModeEnable() && dingyueList.size > 0)
                fragment_indicaor_viewpager.currentItem = 3
        }

        // Handled the same way as onSuccess.
        override fun onNoRefresh() {
            if (!isAdded) {
                return
            }
            tipsHelper.hideLoading()
            subscribeLocked = false
            setupViewPager()
            setDataReady(true)
            btnSubscribe.isEnabled = !subscribeLocked
        }
    }

    /**
     * The presenter must exist before loadData, which calls presenter.loadNewsTop and loadHuodong.
     * The tips helper's retry action simply reruns loadData.
     */
    private fun initPresenterAndTips() {
        presenter = NewsPresenter(context, this)
        tipsHelper = DefaultTipsHelper(mContext, fragment_indicaor_viewpager, object : DefaultTipsHelper.RefreshListener {
            override fun callRefresh() {
                loadData()
            }
        })
    }

    /**
     * A district is passed only when the selected city equals entry 0 of the stored location
     * address; the district is then entry 4 of that address, otherwise an empty district is set.
     * This also seeds the live-data value that onLocationChanged later reads with !!.
     */
    private fun initCurrentCity() {
        var district = ""
        if (SharedPreferencesTools.getLocalCurSelectCity(activity!!) == SharedPreferencesTools.getLocationAddress(activity!!)[0]) {
            district = SharedPreferencesTools.getLocationAddress(activity!!)[4]
        }
        ChangeCityColumnLiveData.getInstance().setCityAndDistrict(SharedPreferencesTools.getLocalCurSelectCity(activity!!), district)
    }

    /**
     * Builds the popup once. Its bindView prefers publish entries stored as JSON and falls back to
     * createPublishList; isDefault tells the adapter which of the two it received.
     */
    private fun initPublishPop() {
        publishPopupWidth = mContext.resources.getDimensionPixelOffset(R.dimen.x120)
        publishPopupWindow = CommonPopupWindow.Builder(mContext)
                .setView(R.layout.publish_pop_layout)
                .setWidthAndHeight(publishPopupWidth, ViewGroup.LayoutParams.WRAP_CONTENT)
                .setAnimationStyle(R.style.publish_pop_anim_style)
                .setViewInterface(object : CommonPopupWindow.ViewInterface {
                    override fun bindView(view: View, layoutResId: Int) {
                        var isDefault: Boolean
                        var list: List<Publish>
                        val data = SharedPreferencesTools.getPublishData()
                        if (!TextUtils.isEmpty(data)) {
                            list = GsonUtils.fromLocalJson(data, object : TypeToken<List<Publish>>() {}.type)
                            isDefault = false
                        } else {
                            list = createPublishList()
                            isDefault = true
                        }
                        val recyclerView = view.findViewById<RecyclerView>(R.id.publish_recyclerview)
                        val adapter = PublishRvAdapter(R.layout.item_publish_pop_layout, list, isDefault)
                        recyclerView.setHasFixedSize(true)
                        recyclerView.layoutManager = LinearLayoutManager(mContext)
                        adapter.setOnItemClickListener(object : BaseQuickAdapter.OnItemClickListener {
                            // Opens the tapped entry's URL through the /xhnnews/web route, closes
                            // the popup, and passes the clicked item view to
                            // CommonTools.setEnableDelay.
                            override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View?, position: Int) {
                                ARouter.getInstance()
                                        .build("/xhnnews/web")
                                        .withString("url", (adapter.data[position] as Publish).url)
                                        .navigation()
                                publishPopupWindow.dismiss()
                                CommonTools.setEnableDelay(view)
                            }

                        })
                        recyclerView.adapter = adapter
                    }
                })
                .setOutsideTouchable(true)
                .create()
        // showPublishPopup switches btnPublish to child 1, and this listener switches it back to 0
        // however the popup is closed, including an outside touch.
        publishPopupWindow.setOnDismissListener(object : PopupWindow.OnDismissListener {
            override fun onDismiss() {
                btnPublish.displayedChild = 0
            }
        })
    }

    private fun setupViewPager() {
        // The list is rebuilt from DingyueListModel's stored list on every call; an empty stored
        // list keeps the tabs shown, such as the default list set after a failed load. The same
        // ArrayList instance is kept because the adapter holds it.
        val stored = DingyueListModel.getDingyueList(context)
        if (stored.size > 0) {
            dingyueList.clear()
            dingyueList.addAll(stored)
        }
        if (dingyueList.size > 0) {

            // Both branches build a new adapter over the same list. Only the first build sets the
            // offscreen limit, measures the pager and adds the page-change listener, so repeated
            // calls do not stack listeners.
            if (adapter != null) {
                adapter = NewsIndicatorAdapter(context, childFragmentManager, dingyueList, arguments?.getString("title"))
                fragment_indicaor_viewpager.adapter = adapter
                mTabLayout.setViewPager(fragment_indicaor_viewpager)
            } else {
                adapter = NewsIndicatorAdapter(context, childFragmentManager, dingyueList, arguments?.getString("title"))
                fragment_indicaor_viewpager.adapter = adapter
                // With the lazy-loading preference on, up to 5 pages on each side of the current
                // one are kept alive.
                if (SharedPreferencesTools.isLazyLoadingEnabled()) {
                    fragment_indicaor_viewpager.offscreenPageLimit = 5
                }
                mTabLayout.setViewPager(fragment_indicaor_viewpager)
                fragment_indicaor_viewpager.measure(View.MeasureSpec.AT_MOST, View.MeasureSpec.AT_MOST)


                fragment_indicaor_viewpager!!.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
                    override fun onPageScrollStateChanged(state: Int) {
                        Logcat.I("onPageScrollStateChanged:" + state.toString() + "---")
                    }


                    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
                        Logcat.I("onPageScrolled:" + position.toString() + "---" + positionOffset.toString() + "---" + positionOffsetPixels.toString())
                    }

                    // Records the selection in the shared currentIndex and reports the column to
                    // both analytics calls. AiRefreshButtonUpdateEvent(false, false) is posted
                    // unless the page is a NewsCategoryFragment whose classid WelcomeInstance
                    // marks as an AI-refresh column.
                    override fun onPageSelected(position: Int) {
                        Logcat.I("onPageSelected:" + position.toString() + "---")
                        currentIndex = position;
                        Monitor.instance().onEvent(dingyueList[currentIndex].getClassid().toString())
                        MatomoTracker.trackNewsList(dingyueList[currentIndex].getTitle(), dingyueList[currentIndex].getClassid().toString() + "", "")
                        val page = adapter?.getPage(fragment_indicaor_viewpager.currentItem)
                        if (page is NewsCategoryFragment) {
                            if (WelcomeInstance.getInstance(context).isAiRefreshColumn(dingyueList[currentIndex].getClassid().toString())) {
                                return
                            }
                        }
                        RxBus.getDefault()
                                .post(AiRefreshButtonUpdateEvent(false, false))

                    }

                })


            }
            // The range check is needed because currentIndex is shared and can come from an
            // earlier, longer list.
            if (currentIndex < dingyueList.size && currentIndex >= 0) {
                Monitor.instance().onEvent(dingyueList[currentIndex].getClassid().toString())
            }

            // Restores the selection 100 ms after the adapter is set. With 5 tabs and currentIndex
            // 7, the index is past the end, so tab 4 is selected (animated by default). With
            // currentIndex 2, tab 2 is selected without animation.
            Handler().postDelayed(object : Runnable {
                override fun run() {
                    if (currentIndex > (dingyueList.size - 1)) {
                        fragment_indicaor_viewpager?.setCurrentItem(dingyueList.size - 1)
                    } else {
                        fragment_indicaor_viewpager?.setCurrentItem(currentIndex, false)
                    }
                }
            }, 100)
        }
    }

    /**
     * The preference is written true only by showHuodongBanner when a bgImg exists. The view then
     * scales from 0 to full size around its centre over 400 ms as it is made visible.
     */
    private fun showHotspotAnimation() {
        if (SharedPreferencesTools.isShowHuodong(context!!)) {
            val animation = ScaleAnimation(0f, 1f, 0f, 1f, ScaleAnimation.RELATIVE_TO_SELF, 0.5f, ScaleAnimation.RELATIVE_TO_SELF, 0.5f)
            animation.setDuration(400)
            if (framgnet_indicator_hotspot != null) {
                framgnet_indicator_hotspot.startAnimation(animation)
                framgnet_indicator_hotspot.visibility = View.VISIBLE
            }
        }
    }

    /**
     * x = loc[0] - publishPopupWidth + btnPublish.width + x2, which lines the popup's right edge
     * up with the button's right edge plus x2. For example, a button at 900 px, 60 px wide, a 240
     * px popup and x2 of 2 px give x = 722, so the popup's right edge sits at 962. y places the
     * popup directly under the button.
     */
    private fun showPublishPopup() {
        val loc = IntArray(2)
        btnPublish.getLocationOnScreen(loc)
        btnPublish.displayedChild = 1
        publishPopupWindow.showAtLocation(this.contentView, Gravity.TOP or Gravity.LEFT,
                loc[0] - publishPopupWidth + btnPublish.width + mContext.resources.getDimensionPixelOffset(R.dimen.x2),
                loc[1] + btnPublish.height)
    }

    @Synchronized
    private fun checkLocationCity() {
        if (mContext != null && locationReady && dataReady) {
            val locationCity = SharedPreferencesTools.getLocationAddress(mContext)[0]
            if (!TextUtils.isEmpty(locationCity)) {
                val column = DingyueListModel.getCityColumn(mContext, locationCity)
                if (column != null) {
                    var showedDialog = false
                    if (column.getFlag() != 1) {
                        if (column.noLogin != 1 || (dingyueList.size > 3 && dingyueList[3].title != locationCity)) {
                            if (SharedPreferencesTools.getIgnoreCity(mContext) != locationCity) {
                                showCityDingyueDialog(locationCity, column, true, column.noLogin != 1)
                                showedDialog = true;
                            }
                        }
                    }

                    if (!showedDialog) {
                        if (locationCity != SharedPreferencesTools.getLocalCurSelectCity(activity!!)) {
                            if (locationCity != SharedPreferencesTools.getIgnoreCity(activity!!)) {
                                showCityDingyueDialog(locationCity, null, false, false)
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Called from onDestroy so the city dialog's window is not left open after the fragment goes
     * away.
     */
    private fun dismissCityDialog() {
        cityDingyueDialog?.apply {
            if (isShowing) {
                dismiss()
            }
        }
    }

    /**
     * Order matters here: the presenter must exist before loadData, and initCurrentCity must seed
     * ChangeCityColumnLiveData before any location event reaches onLocationChanged. bindRxBus
     * comes last, after the views and data it touches are set up.
     */
    override fun init() {
        ImmersedStatusbarUtils.initAfterSetContentViewForFragment(activity, top_bar)
        btnSubscribe.setOnClickListener(this)
        btnSearch.setOnClickListener(this)
        btnPublish.setOnClickListener(this)
        btnPaper.setOnClickListener(this)

        mTabLayout.setCustomTabView(R.layout.custom_tab_layout, R.id.custom_tab_title)
        mTabLayout.setChangeTitleStyleEnable(true)

        iv_new_column_note.setOnClickListener(this)
        initPresenterAndTips()
        initPublishPop()
        initCurrentCity()
        loadData()
        bindRxBus()
    }

    /**
     * Every click, in any branch, ends with CommonTools.setEnableDelay on the clicked view. The
     * subscribe branch casts mContext to Activity to set the open transition, then hides the
     * new-column note.
     */
    override fun onClick(view: View) {
        when (view.id) {
            R.id.iv_top_no_network -> {
                mContext?.apply {
                    startActivity<NoNetworkActivity>()
                }
            }
            R.id.tv_reload -> {
                loadData()
            }
            R.id.btnSearch -> {
                ARouter.getInstance()
                        .build("/xhnsearch/search")
                        .navigation()
            }

            R.id.iv_new_column_note, R.id.btnSubscribe -> {
                mContext.startActivity<DingyueActivity>()
                (mContext as Activity).overridePendingTransition(R.anim.slide_in_top, R.anim.scale_out)
                iv_new_column_note?.visibility = View.GONE
                Monitor.instance().onEvent("homepage_channel_subscription")
            }
            R.id.btnPaper -> {
                mContext.startActivity<NewsPaperActivity>()
            }
            R.id.btnPublish -> {
                showPublishPopup()
            }
        }
        CommonTools.setEnableDelay(view)
    }

    override fun onDestroy() {
        super.onDestroy()
        dismissCityDialog()
    }

    /**
     * Passes the hidden state to the current page through userVisibleHint, so the visible column
     * knows when the whole fragment is hidden or shown again.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)

        val page = adapter?.getPage(fragment_indicaor_viewpager.currentItem)
        if (page != null) {
            adapter!!.getPage(fragment_indicaor_viewpager.currentItem).userVisibleHint = !hidden
        }
    }

    override fun onResume() {
        super.onResume()
        if (needsRefresh) {
            refreshTabs()
            needsRefresh = false
        }
    }

    override fun setContentView(): Int {
        return R.layout.fragment_news_indicator
    }

    override fun refreshTabs() {
        // Color.parseColor needs both colours to have been set through setTabColors before this
        // runs; a colour it cannot read gives the default tab layout.
        try {
            // Parsing either colour fails with IllegalArgumentException when the string is not a
            // colour the platform can read.
            mTabLayout.setCustomTabView(R.layout.custom_tab_layout, R.id.custom_tab_title, Color.parseColor(colorNormal), Color.parseColor(colorSelected))
        } catch (e: IllegalArgumentException) {
            mTabLayout.setCustomTabView(R.layout.custom_tab_layout, R.id.custom_tab_title)
        }
        // Setting the adapter again and calling setViewPager again rebuilds the tab views, so the
        // new tab style takes effect.
        adapter?.apply {
            fragment_indicaor_viewpager.adapter = adapter
            adapter!!.notifyDataSetChanged()
            mTabLayout.setViewPager(fragment_indicaor_viewpager)
        }
    }

    override fun resetToFirstPage() {
        fragment_indicaor_viewpager.setCurrentItem(0)
    }

    /**
     * A classId of 0 selects nothing. Otherwise the first matching column is selected without
     * animation, and the return ends the method. For example, with classids [5, 12, 30] and
     * classId 12, tab 1 is chosen.
     */
    private fun selectTabByClassId(classId: Int) {
        if (dingyueList.size > 0) {
            if (classId == 0)
                return
            dingyueList.forEachIndexed { i, dingyue ->
                if (dingyue.classid == classId) {
                    fragment_indicaor_viewpager!!.setCurrentItem(i, false)
                    return
                }
            }
        }
    }

    /**
     * When the selected city is the located city but the live data holds a different district, the
     * district is updated to entry 4 of the location address. The !! relies on initCurrentCity
     * having set a value.
     */
    private fun onLocationChanged(success: Boolean) {
        locationReady = success
        if (locationReady) {
            if (SharedPreferencesTools.getLocalCurSelectCity(activity!!) == SharedPreferencesTools.getLocationAddress(mContext)[0]) {
                val district = ChangeCityColumnLiveData.getInstance().value!!.district
                //同城区县不一致更新选中的区县名称
                if (district != SharedPreferencesTools.getLocationAddress(activity!!)[4]) {
                    ChangeCityColumnLiveData.getInstance().setCityAndDistrict(SharedPreferencesTools.getLocalCurSelectCity(activity!!),
                            SharedPreferencesTools.getLocationAddress(activity!!)[4])
                }
            }
            checkLocationCity()
        }
    }

    override fun setPendingRefresh(refresh: Boolean) {
        needsRefresh = refresh
    }

    /**
     * Public entry used by the list callback; setting it true is the data half of the gate in
     * checkLocationCity.
     */
    fun setDataReady(ready: Boolean) {
        dataReady = ready
        if (dataReady) {
            checkLocationCity()
        }
    }

    /**
     * Handles three cases. If both images are empty, the entry is hidden, the preference is
     * cleared and the method returns, so no dialog opens. If only bgImg is empty, the entry is
     * hidden and the preference is cleared, but the dialog step still runs. If bgImg is present,
     * it is loaded into the entry, sized to fit and made clickable.
     */
    @SuppressLint("CheckResult")
    private fun showHuodongBanner(huodong: Huodong?, nowDate: String) {
        if (huodong !== null) {
            this.huodong = huodong

            if (TextUtils.isEmpty(huodong.bgImg) && TextUtils.isEmpty(huodong.bannerImg)) {
                SharedPreferencesTools.setShowHuodong(context!!, false)
                framgnet_indicator_hotspot.visibility = View.GONE
                return
            } else if (TextUtils.isEmpty(huodong.bgImg)) {
                framgnet_indicator_hotspot.visibility = View.GONE
                SharedPreferencesTools.setShowHuodong(context!!, false)
            } else {
                SharedPreferencesTools.setShowHuodong(context!!, true)
                val options = RequestOptions()
                options.placeholder(R.drawable.default_pic)
                options.error(R.drawable.default_pic)
                options.centerCrop()

                // Glide.with(this) ties this load to the fragment's lifecycle. The null-safe view
                // calls cover callbacks that arrive after the view is gone.
                Glide.with(this)
                        .asBitmap()
                        .load(huodong.bgImg)
                        .apply(options)
                        .into(object : SimpleTarget<Bitmap>() {
                            override fun onLoadStarted(placeholder: Drawable?) {
                                framgnet_indicator_hotspot?.setImageDrawable(placeholder)
                            }

                            override fun onLoadFailed(errorDrawable: Drawable?) {
                                framgnet_indicator_hotspot?.setImageDrawable(errorDrawable)
                            }

                            override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                                framgnet_indicator_hotspot?.apply {
                                    val params = layoutParams as FrameLayout.LayoutParams
                                    var width = resource.width
                                    var height = resource.height
                                    // The image's own pixel size goes in, and the two returned
                                    // values become the view's width and height.
                                    var size = HotspotDialog.computeFittedSize(mContext, width.toDouble(), height.toDouble())
                                    params.width = size[0].toInt()
                                    params.height = size[1].toInt()

                                    layoutParams = params
                                    setImageBitmap(resource)
                                }
                            }

                        })

                if (framgnet_indicator_hotspot != null) {
                    framgnet_indicator_hotspot.setOnClickListener(object : View.OnClickListener {
                        override fun onClick(v: View) {
                            IntentUtil.navigate(mContext, huodong.getJumpUrl())
                        }
                    })
                }
            }

            //当日活动如果没有显示过的话显示活动弹框
            if (!TextUtils.isEmpty(huodong.bannerImg) && hotspotDialogAllowed) {
                val hotspotDialog = object : HotspotDialog(mContext) {
                    override fun onHotspotClick() {
                        IntentUtil.navigate(mContext, huodong.getJumpUrl())
                        this.dismiss()
                    }
                }
                hotspotDialog.setOnDismissListener(object : DialogInterface.OnDismissListener {
                    override fun onDismiss(dialog: DialogInterface?) {
                        showHotspotAnimation()
                    }
                })

                // The dialog opens only once the banner bitmap arrives, and only then is today's
                // date stored for showHuodong to compare on the next call. This target handles no
                // failure, so a failed load shows no dialog and stores no date. When the dialog
                // closes, the entry animation runs.
                Glide.with(mContext.applicationContext)
                        .asBitmap()
                        .load(huodong.bannerImg)
                        .into(object : SimpleTarget<Bitmap>() {
                            override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                                if (mContext != null) {
                                    hotspotDialog.showBitmap(resource)
                                    SharedPreferencesTools.setHuodongDate(mContext, nowDate)
                                }
                            }
                        })
            } else {
                showHotspotAnimation()
            }
        }
    }

    /**
     * Bus handler; with an empty list the delayed task does nothing.
     */
    @Subscribe
    fun onJumpXiangWen(event: JumpXiangWenEvent) {
        Handler().postDelayed(object : Runnable {
            override fun run() {
                if (dingyueList.size > 0) {
                    // This selects the first tab whose classid is CLASS_ID_XIANGWEN, without
                    // animation. The return exits run().
                    dingyueList.forEachIndexed { i, dingyue ->
                        if (dingyue.classid == ColumnActivity.CLASS_ID_XIANGWEN) {
                            fragment_indicaor_viewpager!!.setCurrentItem(i, false)
                            return
                        }
                    }
                }
            }
        }, 100)
    }

    /**
     * Bus handler that forwards the event's class id to selectTabByClassId after 100 ms.
     */
    @Subscribe
    fun onJumpColumn(event: JumpColumnEvent) {
        Handler().postDelayed(object : Runnable {
            override fun run() {
                selectTabByClassId(event.getClassId())
            }
        }, 100)
    }

    /**
     * Rebuilds first so a newly added column exists before it is selected. The selection task is
     * posted after setupViewPager's own 100 ms restore task, so it runs later and the chosen tab
     * wins over the restored index.
     */
    @Subscribe
    fun onDingyueChange(event: DingyueChangeEvent) {
        setupViewPager()
        Handler().postDelayed(object : Runnable {
            override fun run() {
                selectTabByClassId(event.getClassId())
            }
        }, 100)
    }

    @Subscribe
    fun onShowNewColumn(event: ShowNewColumnEvent) {
        iv_new_column_note?.visibility = View.VISIBLE
    }

    @Subscribe
    fun onDisNewColumn(event: DisNewColumnEvent) {
        iv_new_column_note?.visibility = View.GONE
    }

    @Subscribe
    fun onLocationSuccess(event: LocationSuccessEvent) {
        onLocationChanged(true)
    }

    /**
     * Bus handlers that ask the presenter to reload the activity data or the top-bar style; the
     * results come back through showHuodong and showNewsTop.
     */
    @Subscribe
    @Throws(JSONException::class)
    fun onHuodongEvent(event: HuodongEvent) {
        presenter?.apply {
            loadHuodong()
        }
    }

    @Subscribe
    fun onNewsTopEvent(event: NewsTopEvent) {
        presenter?.apply {
            loadNewsTop()
        }
    }

    /**
     * Acts only when the list has more than 3 entries. For a non-origin city, the first entry with
     * the same title is removed and the column is inserted at index 3, so a 6-entry list stays at
     * 6. For the origin city, noLogin is set to 1 and nothing is removed, so a 6-entry list grows
     * to 7. The adapter is notified and the edited list is saved.
     */
    override fun insertCityColumn(dingyue_list: Dingyue_list?, originCity: Boolean) {
        if (dingyueList.size > 3 && dingyue_list != null) {
            if (!originCity) {
                for (i in 0 until dingyueList.size) {
                    if (dingyueList[i].title == dingyue_list.title) {
                        dingyueList.removeAt(i)
                        break
                    }
                }
            } else {
                dingyue_list.noLogin = 1
            }
            dingyueList.add(3, dingyue_list)
            adapter?.notifyDataSetChanged()
            DingyueListModel.saveDingyueList(mContext, dingyueList, null)
        }
    }

    /**
     * Ignores an empty city name and any call while a dialog is already showing. Otherwise a new
     * dialog is built each time, with this fragment as the callback that receives
     * insertCityColumn.
     */
    private fun showCityDingyueDialog(cityName: String, dingyue: Dingyue_list?, fromLocation: Boolean, originCity: Boolean) {
        if (!TextUtils.isEmpty(cityName)) {
            if (cityDingyueDialog != null && cityDingyueDialog!!.isShowing) {
                return
            }
            cityDingyueDialog = CityDingyueDialog(mContext, 3, this)
            cityDingyueDialog?.setCityData(cityName, dingyue, fromLocation, originCity)
            cityDingyueDialog?.show()

        }
    }

    /**
     * UpdateNewsTop gets the previous config together with the new one. The new config is then
     * kept as the previous config for the next call.
     */
    override fun showNewsTop(newsTopConfig: NewsTopBg) {
        updateNewsTop = UpdateNewsTop(mContext, lastNewsTopBg, newsTopConfig, this)
        updateNewsTop.updateView(news_top_bar)
        lastNewsTopBg = newsTopConfig
    }

    @SuppressLint("SimpleDateFormat")
    override fun showHuodong(huodong: Huodong?) {
        if (huodong != null) {
            if (huodong != this.huodong) {
                val format = SimpleDateFormat("yyyy-MM-dd")
                val nowDate = format.format(Date())

                val date = SharedPreferencesTools.getHuodongDate(mContext)
                if (!TextUtils.isEmpty(date) && !DateUtil.isDate2Bigger(date, nowDate)) {
                    hotspotDialogAllowed = false
                }
                showHuodongBanner(huodong, nowDate)
            }
        }
    }

    /**
     * Only stores the colours; the tabs change when refreshTabs runs, directly or through
     * setPendingRefresh and onResume.
     */
    override fun setTabColors(color_normal: String, color_selected: String) {
        colorNormal = color_normal
        colorSelected = color_selected
    }
}
