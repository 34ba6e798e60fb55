/*
 * Applies a new top-bar skin configuration to the news top bar, redrawing only the parts whose
 * settings differ from the previous configuration. On construction, computeChanges compares
 * newsTopConfig with newsTopConfigOld into one flag per part, and the fragment becomes the tab
 * callback. updateView then checks each flag. For a changed part it loads the configured image or
 * colour, or restores the bundled default when the new value is null or empty. Without an old
 * configuration every flag is true, so every part is redrawn. The flags are fixed at construction,
 * so each call to updateView repeats the same updates.
 */
package cn.com.elrotor.mobile.xhnnews.main.widget

import android.content.Context
import android.graphics.drawable.Drawable
import android.os.PowerManager
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import cn.com.elrotor.mobile.base.widget.smarttablayout.MySmartTabLayout
import cn.com.elrotor.mobile.common.basicdata.welcome.bean.NewsTopBg
import cn.com.elrotor.mobile.common.utils.ChangeSkinUtil
import cn.com.elrotor.mobile.xhnnews.R
import cn.com.elrotor.mobile.xhnnews.main.NewsIndicatorFragment
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition

class UpdateNewsTop(
    var mContext: Context, private var newsTopConfigOld: NewsTopBg?, private var newsTopConfig: NewsTopBg
    , var fragment: NewsIndicatorFragment
) {
    /**
     * Each flag is true when its field or fields differ from the old configuration, or when there
     * is no old configuration; all are set once in computeChanges.
     */
    private var bgChanged: Boolean = false//false代表值没变
    private var iconChanged: Boolean = false
    private var searchIconChanged: Boolean = false
    private var columnIconChanged: Boolean = false
    private var colorTextChanged: Boolean = false
    private var underlineChanged: Boolean = false
    private var audioColorChanged: Boolean = false
    private var paperIconChanged: Boolean = false
    private var publishChanged: Boolean = false
    /**
     * Assigned from fragment in init, so NewsIndicatorFragment must implement this interface for
     * the assignment to compile.
     */
    private var tabInterface: UpdateTabInterface? = null;

    /**
     * Receives tab text colours and either redraws the tabs at once or is told a redraw is
     * pending.
     */
    interface UpdateTabInterface {
        fun setTabColors(normalColor: String, selectedColor: String)
        fun setPendingRefresh(value: Boolean)
        fun refreshTabs()
    }


    init {
        computeChanges()
        tabInterface = this.fragment;
    }

    /**
     * Comparison uses !=, so two equal strings or two nulls count as unchanged, while null against
     * "" counts as changed. colorTextChanged and publishChanged each combine two fields, so a
     * change in either one sets the flag.
     */
    private fun computeChanges() {
        //判断新旧对象是否为空，为空则等同于旧对象没有这个字段
        bgChanged = (newsTopConfigOld == null || newsTopConfig.bgAndroid != newsTopConfigOld!!.bgAndroid)
        iconChanged = (newsTopConfigOld == null || newsTopConfig.iconAndroid != newsTopConfigOld!!.iconAndroid)
        searchIconChanged =
            (newsTopConfigOld == null || newsTopConfig.iconHeadSearch != newsTopConfigOld!!.iconHeadSearch)
        columnIconChanged =
            (newsTopConfigOld == null || newsTopConfig.iconHeadColumn != newsTopConfigOld!!.iconHeadColumn)
        colorTextChanged =
            (newsTopConfigOld == null || newsTopConfig.colorColumnTextNormal != newsTopConfigOld!!.colorColumnTextNormal
                    || newsTopConfig.colorColumnTextSelected != newsTopConfigOld!!.colorColumnTextSelected)
        underlineChanged =
            (newsTopConfigOld == null || newsTopConfig.colorColumnTextUnderline != newsTopConfigOld!!.colorColumnTextUnderline)
        audioColorChanged =
            (newsTopConfigOld == null || newsTopConfig.colorHeadAudioPlay != newsTopConfigOld!!.colorHeadAudioPlay)
        paperIconChanged =
            (newsTopConfigOld == null || newsTopConfig.icon_head_news_paper != newsTopConfigOld!!.icon_head_news_paper)
        publishChanged =
            (newsTopConfigOld == null || newsTopConfig.news_top_publish != newsTopConfigOld!!.news_top_publish
                    || newsTopConfig.news_top_publish_close != newsTopConfigOld!!.news_top_publish_close)
    }

    /**
     * Views are looked up by id inside newsTopBar, so the passed view must contain all eight ids.
     */
    fun updateView(newsTopBar: View) {
        val ivTopTitle = newsTopBar.findViewById<ImageView>(R.id.iv_top_title)
        val ivSearch = newsTopBar.findViewById<ImageView>(R.id.btnSearch)
        val ivDingyue = newsTopBar.findViewById<ImageView>(R.id.btnSubscribe)
        val tabLayout = newsTopBar.findViewById<MySmartTabLayout>(R.id.mTabLayout)
        val tabLayoutShadow = newsTopBar.findViewById<View>(R.id.dingyue_tablayout_shadow)
        val ivPaper = newsTopBar.findViewById<ImageView>(R.id.btnPaper)
        val ivPublish = newsTopBar.findViewById<ImageView>(R.id.iv_publish)
        val ivPublishClose = newsTopBar.findViewById<ImageView>(R.id.iv_publish_close)

        if (bgChanged) {
            if (!TextUtils.isEmpty(newsTopConfig.bgAndroid)) {
                // The background arrives asynchronously in onResourceReady, but the shadow is
                // hidden at once, before the image is loaded.
                Glide.with(mContext).load(newsTopConfig.bgAndroid)
                    .into(object : SimpleTarget<Drawable>() {
                        override fun onResourceReady(
                            resource: Drawable,
                            transition: Transition<in Drawable>?
                        ) {
                            newsTopBar.background = resource
                        }
                    })
                tabLayoutShadow.visibility = View.GONE
            } else {
                newsTopBar.setBackgroundResource(R.mipmap.news_top_bg)
                tabLayoutShadow.visibility = View.VISIBLE
            }
        }

        if (iconChanged) {
            if (!TextUtils.isEmpty(newsTopConfig.iconAndroid)) {
                // The bundled title image shows while the remote icon loads and stays if nothing
                // replaces it.
                Glide.with(mContext).load(newsTopConfig.iconAndroid)
                    .apply(RequestOptions().placeholder(R.drawable.news_top_title))
                    .into(ivTopTitle)
            } else {
                ivTopTitle.setImageResource(R.drawable.news_top_title)
            }

        }

        if (searchIconChanged) {
            if (!TextUtils.isEmpty(newsTopConfig.iconHeadSearch)) {
                Glide.with(mContext).load(newsTopConfig.iconHeadSearch)
                    .apply(RequestOptions().placeholder(R.mipmap.icon_search)).into(ivSearch)
            } else {
                ivSearch.setImageResource(R.mipmap.icon_search)
            }

        }

        if (columnIconChanged) {
            if (!TextUtils.isEmpty(newsTopConfig.iconHeadColumn)) {
                Glide.with(mContext).load(newsTopConfig.iconHeadColumn)
                    .apply(RequestOptions().placeholder(R.mipmap.icon_plus)).into(ivDingyue)
            } else {
                ivDingyue.setImageResource(R.mipmap.icon_plus)
            }
        }

        if (colorTextChanged) {
            // Both colours must be non-empty, which also makes the !! below non-null; if only one
            // is set, the default tab view is used instead.
            if (!TextUtils.isEmpty(newsTopConfig.colorColumnTextNormal) && !TextUtils.isEmpty(newsTopConfig.colorColumnTextSelected)) {

                tabInterface?.setTabColors(
                    newsTopConfig.colorColumnTextNormal!!,
                    newsTopConfig.colorColumnTextSelected!!
                )

                // When the screen is off, the tabs are not redrawn now; the pending flag leaves
                // the redraw to whichever code reads it.
                val powerManager = mContext.getSystemService(Context.POWER_SERVICE) as PowerManager

                //检测当前设备屏幕是否在亮的状态
                if (powerManager.isScreenOn) {
                    tabInterface?.refreshTabs()
                } else {
                    tabInterface?.setPendingRefresh(true)
                }

            } else {
                //设默认的tabLayout
                tabLayout.setCustomTabView(R.layout.custom_tab_layout, R.id.custom_tab_title)
            }
        }

        if (underlineChanged) {
            //修改下划线
            if (!TextUtils.isEmpty(newsTopConfig.colorColumnTextUnderline)) {
                // A string Color.parseColor cannot read, such as one without a leading '#', gives the
                // default colour.
                tabLayout.setSelectedIndicatorColors(
                    ChangeSkinUtil.parseColor(
                        newsTopConfig.colorColumnTextUnderline,
                        mContext.resources.getColor(R.color.tabUnderDeviderColor)
                    )
                )
            } else {
                // An empty underline colour uses the resource colour directly, without parsing.
                tabLayout.setSelectedIndicatorColors(mContext.resources.getColor(R.color.tabUnderDeviderColor))
            }
        }


        if (paperIconChanged) {
            if (!TextUtils.isEmpty(newsTopConfig.icon_head_news_paper)) {
                Glide.with(mContext).load(newsTopConfig.icon_head_news_paper).into(ivPaper)
            } else {
                // Unlike the icons above, the default is also loaded through Glide, so it replaces
                // any earlier Glide request on ivPaper.
                Glide.with(mContext).load(R.drawable.newspaper).into(ivPaper)
            }
        }

        if (publishChanged) {
            // Only news_top_publish picks the branch, so when it is non-empty
            // news_top_publish_close is loaded whatever its value, and both icons switch together.
            if (!TextUtils.isEmpty(newsTopConfig.news_top_publish)) {
                Glide.with(mContext).load(newsTopConfig.news_top_publish).into(ivPublish)
                Glide.with(mContext).load(newsTopConfig.news_top_publish_close).into(ivPublishClose)
            } else {
                Glide.with(mContext).load(R.mipmap.news_indicator_publish).into(ivPublish)
                Glide.with(mContext).load(R.mipmap.news_indicator_publish_close)
                    .into(ivPublishClose)
            }
        }
    }
}
