/*
 * Shows one topic page: the topic id and image details come from the launching Intent,
 * ZhuantiModel loads the topic, and bindZhuanti fills a RecyclerView header (cover image, banner
 * or inline video, title, description and tag chips) and gives the tag list to the adapter as its
 * rows. Control runs onCreate, initViews, autoRefresh, loadData, the model, then zhuantiCallback,
 * which stores the result in the shared zhuanti field and rebinds. The back, favorite and share
 * buttons stay hidden until a topic is bound. A favorite toggle goes through ShoucangUtil; its
 * reply reaches a static Handler through a Messenger, which updates the icon and posts a
 * FavoritesEvent on RxBus. Lifecycle events are passed on to the video manager service.
 */
package cn.com.elrotor.mobile.xhnnews.zhuanti;

import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Messenger;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ExpandableListView;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.elrotor.mobile.base.activity.BaseSlideBackActivity;
import cn.com.elrotor.mobile.base.animation.ViewVisibleGoneAnimation;
import cn.com.elrotor.mobile.base.model.BaseCallbackInterface;
import cn.com.elrotor.mobile.base.preferencefile.SharedPreferencesTools;
import cn.com.elrotor.mobile.base.rxbus.RxBus;
import cn.com.elrotor.mobile.base.tips.DefaultTipsHelper;
import cn.com.elrotor.mobile.base.tips.TipsHelper;
import cn.com.elrotor.mobile.base.umeng.Monitor;
import cn.com.elrotor.mobile.base.util.CommonTools;
import cn.com.elrotor.mobile.base.util.ImmersedStatusbarUtils;
import cn.com.elrotor.mobile.base.util.Tools;
import cn.com.elrotor.mobile.base.widget.FontTextView;
import cn.com.elrotor.mobile.base.widget.MyToast;
import cn.com.elrotor.mobile.common.beans.VideoPackage;
import cn.com.elrotor.mobile.common.db.ShoucangUtil;
import cn.com.elrotor.mobile.common.db.tables.News_list;
import cn.com.elrotor.mobile.common.db.tables.Shoucang;
import cn.com.elrotor.mobile.common.db.tables.Zhuanti;
import cn.com.elrotor.mobile.common.db.tables.Zhuanti_banner;
import cn.com.elrotor.mobile.common.db.tables.Zhuanti_tag;
import cn.com.elrotor.mobile.common.router.IntentUtil;
import cn.com.elrotor.mobile.common.router.RouteServiceManager;
import cn.com.elrotor.mobile.common.router.video.IVideoManagerService;
import cn.com.elrotor.mobile.common.router.video.IVideoPlayerService;
import cn.com.elrotor.mobile.common.router.video.OnClickShoucangListener;
import cn.com.elrotor.mobile.common.router.video.OnClickVideoBackListener;
import cn.com.elrotor.mobile.common.router.video.OnClickVideoCloseUpListener;
import cn.com.elrotor.mobile.common.router.video.OnClickVideoShareListener;
import cn.com.elrotor.mobile.common.router.video.OnClickVideoSwitchListener;
import cn.com.elrotor.mobile.common.rxbusevent.FavoritesEvent;
import cn.com.elrotor.mobile.common.views.ExpandableTextView;
import cn.com.elrotor.mobile.xhnnews.R;
import cn.com.elrotor.mobile.xhnnews.zhuanti.bean.XhnCloudZhuantiPackage;
import cn.com.elrotor.mobile.xhnnews.zhuanti.bean.Xhn_Zhuanti;
import cn.com.elrotor.mobile.xhnnews.zhuanti.model.ZhuantiModel;

import co.lujun.androidtagview.TagContainerLayout;
import co.lujun.androidtagview.TagView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.bumptech.glide.Glide;
import com.bumptech.glide.util.Util;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.voc.xhn.social_sdk_library.CustomShare;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

@Route(path = "/xhnnews/zhuanti")
public class ZhuantiActivity extends BaseSlideBackActivity implements View.OnClickListener, ExpandableListView.OnChildClickListener {

    /**
     * Starts empty so that the first bind with a non-empty picurl always loads the cover image;
     * later binds reload it only when the URL changes.
     */
    private String picUrl = "";
    /**
     * Current topic; null until the first load returns one, and several branches use that null to
     * tell a first load from a refresh.
     */
    private Zhuanti zhuanti;

    /**
     * The banner view is built with this same list, so updateBanner refills it in place instead of
     * replacing it.
     */
    private ArrayList<Zhuanti_banner> bannerList = new ArrayList<>();
    private SmartRefreshLayout refreshLayout;
    private int screenWidth = 0, imageHeight = 0; // 整个App的屏幕宽，轮播图的高
    private RecyclerView recyclerView;
    private ZhuantiRvAdapter adapter; // RecyclerView 的Adapter
    private FrameLayout videoContainer; // 视频播放容器;
    private LinearLayoutManager layoutManager;

    /**
     * The same list backs the adapter rows, the tag chips and the "more" click, so a tag's chip
     * index, row index and list index all match.
     */
    private List<Zhuanti_tag> tagList = null;
    private ZhuantiModel model;

    private String title, pic;
    /**
     * Local copy of the stored favorite state; toggleFavorite reads it to choose between delete
     * and add, and the two handlers change it only after a successful reply.
     */
    private boolean favorited = false; // 是否已收藏
    private ImageView shoucangButton;  // 收藏图标 按钮
    private String zhuantiId;          // 专题ID号
    private IVideoPlayerService videoPlayerService;

    private FontTextView adTitle;
    private ImageView adImage;
    private ImageView leftButton;
    private ImageView rightButton;
    private RelativeLayout adBanner;
    private ZhuantiBannerView bannerView;
    private ImageButton backToTopButton;
    private View dividerView;
    /**
     * Copied from the Intent and stored as-is in a new favorite record; 0 when the extra is
     * absent.
     */
    private int isBigPic = 0;
    /**
     * Normalized to "" in initViews when the extra is missing, so the favorite record never gets
     * null here.
     */
    private String bigPic = "";
    private View headView;
    /**
     * Origin tag passed through to the model and to ZhuantiMoreActivity; stays "" when the Intent
     * has no "from" extra.
     */
    private String from = "";
    private ExpandableTextView descView;
    private LinearLayout topBar;
    private TipsHelper  tipsHelper;
    /**
     * Looked up once when the activity is created; each lifecycle callback checks it for null
     * before forwarding.
     */
    private IVideoManagerService videoManagerService = RouteServiceManager.provide(IVideoManagerService.class, "/video_manager/service");
    //========================================================================================================================
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_zhuanti);
        ImmersedStatusbarUtils.initAfterSetContentViewForActivity(this, true, false, findViewById(R.id.activity_zhuanti_ll));

        // Built before initViews because initViews starts the auto refresh, whose loadData calls
        // the model.
        this.model = new ZhuantiModel(this.mContext);
        initViews();
        setUmPageTitle("专题-列表"); //友盟页面统计
    }


    @Override
    protected void onDestroy() {
        // Tells the video manager this activity is gone, so it can release any player it holds for
        // it.
        super.onDestroy();
        if (videoManagerService != null) {
            videoManagerService.onActivityDestroy(this);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (videoManagerService != null) {
            videoManagerService.onActivityPause(this);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (videoManagerService != null) {
            videoManagerService.onActivityResume(this);
        }
    }


    private void initViews() {
        // Every value the page needs from its caller is read here; the id must be a numeric
        // string, since loadData parses it with Integer.parseInt.
        zhuantiId = getIntent().getStringExtra("id");
        pic = getIntent().getStringExtra("pic");
        isBigPic = getIntent().getIntExtra("IsBigPic", 0);
        bigPic = getIntent().getStringExtra("BigPic");

        if (getIntent().getExtras().containsKey("from")) { // 判断是否传入了来源
            from = getIntent().getStringExtra("from");
        }

        if (bigPic == null) {
            bigPic = "";
        }
        topBar = findViewById(R.id.zhuanti_top_bar);
        refreshLayout = findViewById(R.id.activity_zhuanti_smartLayout);
        recyclerView = findViewById(R.id.activity_zhuanti_recyclerview);

        leftButton = findViewById(R.id.btn_left);
        leftButton.setOnClickListener(this);
        shoucangButton = findViewById(R.id.btn_shoucang);
        shoucangButton.setOnClickListener(this);
        rightButton = findViewById(R.id.btn_right);
        rightButton.setOnClickListener(this);
        // Share and favorite stay invisible until bindZhuanti shows them, so neither can run
        // before a topic exists; toggleFavorite relies on this when it reads zhuanti.title.
        rightButton.setVisibility(View.INVISIBLE);
        shoucangButton.setVisibility(View.INVISIBLE);
        // Both sizes must be known before initHeadView, which uses them to size the cover image
        // and banner.
        screenWidth = Tools.get_screenWidth(this);             //屏幕宽度
        imageHeight = Tools.get_zhuanti_image_height(this);
        backToTopButton = findViewById(R.id.btn_back_to_top);
        backToTopButton.setOnClickListener(this);
        backToTopButton.setVisibility(View.GONE);
        // Must run before initHeadView, because the header is attached through
        // adapter.addHeaderView and the adapter is created here.
        initRecyclerView();
        initHeadView();
        // Created before autoRefresh so the refresh it starts finds tipsHelper set; the retry
        // action on the tips view reloads the data the same way.
        tipsHelper = new DefaultTipsHelper(this, recyclerView, new DefaultTipsHelper.RefreshListener() {
            @Override
            public void callRefresh() {
                loadData();
            }
        });
        // Starts the first load: the refresh listener set in initRecyclerView calls loadData.
        refreshLayout.autoRefresh();
    }

    /**
     * 更新收藏按钮状态
     */
    private void updateFavoriteState() {
        // The query is keyed by the topic id with "1" as the type argument; the delete call in
        // toggleFavorite passes the same values, so check and removal address the same record.
        if (ShoucangUtil.isStore(this, zhuantiId, "", "1", "") == 1) {
            favorited = true;
            shoucangButton.setImageResource(R.mipmap.btn_shoucang_ok);
        } else {
            favorited = false;
            shoucangButton.setImageResource(R.mipmap.btn_shoucang_no);
        }
    }


    /**
     * 更新轮播图
     */
    private void updateBanner() {
        // An empty or missing banner list falls back to the single cover image; otherwise the
        // banner replaces the image.
        List<Zhuanti_banner> zhuantiBanners = zhuanti.bannerList;
        if (zhuantiBanners == null || zhuantiBanners.isEmpty()) {
            adBanner.setVisibility(View.GONE);
            adImage.setVisibility(View.VISIBLE);
        } else {
            adImage.setVisibility(View.GONE);
            adBanner.setVisibility(View.VISIBLE);
            // Clearing first keeps earlier banners from piling up when a refresh rebinds the same
            // page.
            bannerList.clear();
            bannerList.addAll(zhuanti.bannerList);
            bannerView.setData(bannerList);
            bannerView.refresh();
        }
    }

    private void bindZhuanti() {
        // Does nothing when there is no topic or when called off the main thread, since every step
        // below touches views.
        if (zhuanti != null && Util.isOnMainThread()) {
            rightButton.setVisibility(View.VISIBLE);
            shoucangButton.setVisibility(View.VISIBLE);

            // Skips the image load when a refresh returns the same cover URL.
            if (!zhuanti.picurl.equals(picUrl)) {
                picUrl = zhuanti.picurl;
                CommonTools.loadImageWithoutCenterCrop(mContext, picUrl, adImage, R.drawable.default_pic, R.drawable.default_pic);
            }
            title = zhuanti.title;
            tagList = zhuanti.tagList;
            setupTags();
            if (title != null) adTitle.setText(title);
            setDescription(zhuanti.descriptions);
            // The adapter keeps the list it was given; a new list object from the topic replaces
            // the rows.
            if (adapter != null) adapter.setNewData(tagList);
            dividerView.setVisibility(View.VISIBLE);
            // Re-reads the stored favorite state on each bind, so the icon follows changes made
            // elsewhere.
            updateFavoriteState();
            updateBanner();
            // Runs after updateBanner, so a video header hides adImage even when updateBanner has
            // just made it visible. A video the user closed stays closed, and the player is set up
            // only on the first bind.
            if (zhuanti.headType == 1 && !TextUtils.isEmpty(zhuanti.video) && videoContainer.getTag() == null) {
                videoContainer.setVisibility(View.VISIBLE);
                adImage.setVisibility(View.GONE);
                if (videoPlayerService == null) {
                    initVideoPlayer();
                }
            }
        }
    }


    /**
     * 分享
     */
    private void shareZhuanti() {
        if (zhuanti != null) {
            // Uses the topic's own title, description, link and cover for the share sheet; does
            // nothing before a topic is loaded.
            CustomShare.share(this, zhuanti.title, zhuanti.descriptions, zhuanti.url, zhuanti.picurl);
            // 统计分享事件
            Monitor.instance().onEvent("Categorylist_share");
        }
    }

    private void postFavoritesEvent() {
        // Lets other screens that listen on RxBus learn that the favorites changed; only the two
        // handlers call this, after a successful reply.
        RxBus.getDefault().post(new FavoritesEvent());
    }

    private void setupTags() {
        // With no tags the chip container is left as it was.
        if (tagList != null && tagList.size() > 0) {
            ArrayList<String> tagNameList = new ArrayList<>();
            // Chips are added in tagList order, so a chip's position is also its index in tagList
            // and its row index below the header.
            for (Zhuanti_tag zhuantiTag : tagList) {
                tagNameList.add(zhuantiTag.TagName);
            }
            TagContainerLayout tagContainer = headView.findViewById(R.id.tag_list_id);
            tagContainer.setTheme(-1);
            tagContainer.setTagBorderWidth(0);
            tagContainer.setTagBorderRadius(5);
            tagContainer.setTagBorderColor(Color.rgb(0xdd, 0xdd, 0xdd));
            tagContainer.setTags(tagNameList);
            //添加标签的边框 为0或小于0则不显示
            tagContainer.setBorderRadius(0);
            tagContainer.setBorderColor(Color.WHITE);
            tagContainer.setOnTagClickListener(new TagView.OnTagClickListener() {
                @Override
                public void onTagClick(int position, String text) {
                    // The click position p is passed on to collapseAndScroll, which scrolls to
                    // adapter item p + 1; for example, the third chip (p = 2) brings item 3 to the
                    // top.
                    if (tagList != null && tagList.size() > 0) {
                        // Shown at once, since the jump moves the header out of view; the scroll
                        // listener then hides it again if the first visible item turns out to be
                        // 0.
                        backToTopButton.setVisibility(View.VISIBLE); //点击次级标题 ，返回顶部就出现
                        collapseAndScroll(position);
                    }
                }

                @Override
                public void onTagCrossClick(int position) {
                }

                @Override
                public void onTagLongClick(int position, String text) {
                }
            });
        }
    }


    /**
     * 点击收藏按钮
     */
    private void onFavoriteClick() {
        // Needs a topic id to save or remove; the current user's stored oauth token is read here
        // and passed along.
        if (!TextUtils.isEmpty(zhuantiId)) {
            toggleFavorite(SharedPreferencesTools.getUserInfo(this, "oauth_token"));
            Monitor.instance().onEvent("Categorylist_collect"); //统计收藏事件
        } else {
            MyToast.show(this, "无内容收藏");
        }
    }


    /**
     * Works on a local copy of the id; an empty id shows an error instead of calling the model.
     */
    private void loadData() {
        String id = zhuantiId;
        if (!TextUtils.isEmpty(id)) {
            tipsHelper.showLoading(true);
            // On refresh the return value is ignored and only the callback rebinds; on the first
            // load the model's return value is stored and bound at once, and bindZhuanti does
            // nothing if it is null.
            if (zhuanti != null) {
                model.loadZhuanti(Integer.parseInt(id), zhuantiCallback, from);
            } else {
                zhuanti = model.loadZhuanti(Integer.parseInt(id), zhuantiCallback, from);
                bindZhuanti();
            }
        } else {
            tipsHelper.showError(true, "数据有误！");
        }
    }



    private BaseCallbackInterface<Xhn_Zhuanti> zhuantiCallback = new BaseCallbackInterface<Xhn_Zhuanti>() {
        @Override
        public void onFailure(Xhn_Zhuanti baseData) {
            // Passes true only when nothing has been bound yet; a failed refresh over a page
            // already on screen passes false.
            if (zhuanti == null) {
                tipsHelper.showError(true, baseData.message);
            } else {
                tipsHelper.showError(false, baseData.message);
            }
        }

        @Override
        public void onSuccess(Xhn_Zhuanti baseData) {
            // A reply with no topic shows the empty state and keeps the current zhuanti as it is.
            if (baseData.zhuanti == null) {
                tipsHelper.showEmpty();
            } else {
                tipsHelper.hideEmpty();
                zhuanti = baseData.zhuanti;
                bindZhuanti();
            }
        }

        @Override
        public void onFinish() {
            // Runs after either outcome and stops both the tips loading view and the
            // pull-to-refresh spinner.
            tipsHelper.hideLoading();
            if (refreshLayout.isRefreshing()) {
                refreshLayout.finishRefresh();
            }
            // Load-more is turned off in initRecyclerView, so this branch only matters if it is
            // turned on later.
            if (refreshLayout.isLoading()) {
                refreshLayout.finishLoadMore();
            }
        }
    };

    private BaseCallbackInterface<XhnCloudZhuantiPackage> packageCallback = new BaseCallbackInterface<XhnCloudZhuantiPackage>() {
        @Override
        public void onFailure(XhnCloudZhuantiPackage baseData) {
            if (zhuanti == null) {
                tipsHelper.showError(true, baseData.message);
            } else {
                tipsHelper.showError(false, baseData.message);
            }
        }

        @Override
        public void onSuccess(XhnCloudZhuantiPackage baseData) {
            Zhuanti zhuanti  = baseData.data;
            if (zhuanti == null) {
                tipsHelper.showEmpty();
            } else {
                ZhuantiActivity.this.zhuanti = zhuanti;
                bindZhuanti();
            }
        }

        @Override
        public void onFinish() {
            tipsHelper.hideLoading();
            if (refreshLayout.isRefreshing()) {
                refreshLayout.finishRefresh();
            }
            if (refreshLayout.isLoading()) {
                refreshLayout.finishLoadMore();
            }
        }
    };




    //=================================================上面是获取服务器数据===================================

    private void initHeadView() {
        // Inflated with no parent and attached as the adapter header, so it always sits at adapter
        // position 0.
        headView = LayoutInflater.from(this).inflate(R.layout.zhuanti_head_layout, null);
        adImage = headView.findViewById(R.id.zhuanti_ad_img);
        adBanner = headView.findViewById(R.id.zhuanti_ad_banner);
        adTitle = headView.findViewById(R.id.zhuanti_ad_title);
        dividerView = headView.findViewById(R.id.zhuanti_activity_line_view);
        descView = headView.findViewById(R.id.topic_desc);
        videoContainer = headView.findViewById(R.id.fl_video);
        //动态设置ImageView 的宽高
        ViewGroup.LayoutParams layoutParams = adImage.getLayoutParams();
        layoutParams.width = screenWidth; // 宽度
        layoutParams.height = imageHeight;// 高度
        adImage.setLayoutParams(layoutParams);
        adBanner.setLayoutParams(layoutParams);

        // Built around the member bannerList, which updateBanner refills later.
        bannerView = new ZhuantiBannerView(mContext, bannerList);
        adBanner.addView(bannerView.getView());
        adapter.addHeaderView(headView);
    }


    private void initRecyclerView() {
        // Only pull-to-refresh is used; each pull calls loadData again.
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                loadData();
            }
        });
        // tagList is still null at this point; bindZhuanti passes the real list through
        // setNewData.
        adapter = new ZhuantiRvAdapter(Glide.with(mContext), mContext, R.layout.zhuanti_expandable_parent_item, tagList);
        adapter.openLoadAnimation(BaseQuickAdapter.ALPHAIN);
        recyclerView.setHasFixedSize(true); // recyclerView优化
        recyclerView.setLayoutManager(new LinearLayoutManager(this.mContext)); // 线性布局
        recyclerView.addOnScrollListener(new RecyclerViewListener());  // 监听滚动改变值

        // 二级标题“更多”的点击处理
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public boolean onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Only the "more" button opens the full list for that tag, carrying its name, id
                // and the page's origin.
                if (view.getId() == R.id.zhuanti_expandable_parent_more) {
                    Intent intent = new Intent(mContext, ZhuantiMoreActivity.class);
                    // The callback position is used directly as the tagList index.
                    intent.putExtra("title", tagList.get(position).TagName); //栏目名称
                    intent.putExtra("id", tagList.get(position).TagID);    //栏目ID
                    intent.putExtra("from", from);
                    mContext.startActivity(intent);
                    overridePendingTransition(R.anim.scale_translate_in, R.anim.no_anim);
                }
                CommonTools.setEnableDelay(view); // 点击之后的按钮二次防抖
                return false;
            }
        });
        // Kept in a field for the scroll listener and scrollToPosition; it is the
        // LinearLayoutManager set just above.
        layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
        recyclerView.setAdapter(adapter);
    }

    /**
     * 滚动时控制返回顶部按钮的显示
     */
    public class RecyclerViewListener extends RecyclerView.OnScrollListener {
        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
        }

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            // Position 0 is the header, so any value above 0 means the header has left the top of
            // the list and the button appears.
            int firstVisibleItem = layoutManager.findFirstVisibleItemPosition();
            if (firstVisibleItem > 0) {
                backToTopButton.setVisibility(View.VISIBLE);
            } else {
                backToTopButton.setVisibility(View.GONE);
            }
        }
    }

    /**
     * 初始化 视频播放
     */
    private void initVideoPlayer() {
        // Resolved only once: bindZhuanti calls this only while videoPlayerService is still null.
        videoPlayerService = RouteServiceManager.provide(IVideoPlayerService.class, "/video_player/service");

        if (videoPlayerService != null) {
            // The player is set up, bound to this activity and enabled before its view is added to
            // the header container and given the video.
            videoPlayerService.init(this, videoContainer);
            videoPlayerService.bindActivity(this);
            videoPlayerService.setEnabled(true);
            videoContainer.addView(videoPlayerService.getPlayerView());
            // Builds the video description from the topic's video field and uses the topic title
            // as the video title.
            VideoPackage videoPackage = VideoPackage.parse(zhuanti.video);
            videoPackage.title = zhuanti.title;

            videoPlayerService.setUp(videoPackage, new OnClickVideoShareListener() {
                @Override
                public void onShare() {
                    shareZhuanti();
                }
            }, new OnClickVideoSwitchListener() { // 视频切换监听器
                @Override
                public void onNext() {

                }

                @Override
                public void onPrevious() {

                }
            }, new OnClickVideoBackListener() {

                // 视频返回 按钮点击
                @Override
                public void onBack() {
                    finish();
                }
            }, new OnClickShoucangListener() { // 视频收藏点击

                @Override
                public void onShoucang() {
                    onFavoriteClick();
                }
            }, new OnClickVideoCloseUpListener() {  //视频缩小点击
                @Override
                public void onCloseUp() {
                    // Marks the container as closed by the user; bindZhuanti checks this tag and
                    // will not show the video again on later refreshes.
                    videoContainer.setTag(true);
                    ViewVisibleGoneAnimation.gone(videoContainer);
                    // Shows the top bar, using the action bar height, once the video is hidden.
                    ViewVisibleGoneAnimation.visible(topBar, getResources().getDimensionPixelSize(R.dimen.action_bar_height));
                    videoPlayerService.pause();
                }
            });
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Keeps the screen awake while in landscape and clears the flag on return to portrait;
        // other orientation values leave the flag unchanged.
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        } else if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }
    }

    @Override
    public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
        if (tagList != null && tagList.size() > 0) {
            IntentUtil.navigateWithView(this, this.tagList.get(groupPosition).list.get(childPosition).getRouter(), v);
        }
        return false;
    }


    @Override
    public void onClick(View v) {
        // Each header button is told apart by its view id; ids with no branch are ignored.
        int id = v.getId();
        if (id == R.id.btn_left) {
            finish();
        } else if (id == R.id.btn_shoucang) {
            onFavoriteClick();
        } else if (id == R.id.btn_right) {
            shareZhuanti();
        } else if (id == R.id.btn_back_to_top) {
            // Passes -1 so that, after the +1 header shift in scrollToPosition, the list lands on
            // item 0, the header.
            backToTop(-1);
        }
    }

    private void backToTop(int position) {
        collapseAndScroll(position);
    }


    /**
     * 滚动至指定位置
     *
     * @param position 二级标题的位置，头部视图占第一项
     */
    private void scrollToPosition(int position) {
        // Adds 1 because the header takes item 0; offset 0 puts the target at the very top.
        layoutManager.scrollToPositionWithOffset(position + 1, 0);
    }

    private void setDescription(String description) {
        // An empty or null description hides the view entirely instead of leaving a blank area.
        if (!TextUtils.isEmpty(description)) {
            descView.setText(description, TextView.BufferType.NORMAL);
            descView.setVisibility(View.VISIBLE);
        } else {
            descView.setVisibility(View.GONE);
        }
    }


    //==================================================保存收藏 和添加取消收藏============================================

    private void toggleFavorite(String accessToken) {
        // A topic already saved is removed by id; otherwise a new record is built from the topic
        // and the Intent extras. The result arrives later in one of the two handlers.
        if (this.favorited) {
            Messenger messenger = new Messenger(new DelShoucangHandler(this));
            ShoucangUtil.del_shoucang(this, accessToken, this.zhuantiId, "", "1", messenger);
        } else {
            Shoucang shoucang = new Shoucang();
            shoucang.newsID = this.zhuantiId;
            shoucang.flag = 0;
            shoucang.IsAtlas = 2;
            // 1 when the caller passed a picture, 0 when it did not; the same value feeds the item
            // type below.
            shoucang.IsPic = TextUtils.isEmpty(pic) ? 0 : 1;
            shoucang.pic = this.pic;
            shoucang.PublishTime = 0;
            shoucang.title = this.zhuanti.title;
            shoucang.Url = this.zhuanti.url;
            shoucang.IsBigPic = isBigPic;
            shoucang.BigPic = bigPic;
            shoucang.ClassCn = getIntent().getStringExtra("classCn");
            // Replaces the 0 set a few lines up with the caller's publish time, which also
            // defaults to 0 when the extra is absent.
            shoucang.PublishTime = getIntent().getLongExtra("publishTime", 0);
            shoucang.itemType = News_list.getFavItemType(2, isBigPic, TextUtils.isEmpty(pic) ? 0 : 1);
            // Reads the token again instead of using the parameter; the reply returns through
            // AddShoucangHandler.
            ShoucangUtil.add_shoucang(this, SharedPreferencesTools.getUserInfo(this, "oauth_token"), shoucang,
                    new Messenger(new AddShoucangHandler(this)));
        }
    }

    /**
     * @param position:此位置为 二级标题的position
     */
    private void collapseAndScroll(int position) {
        // Stops any fling in progress first, otherwise the ongoing scroll could carry the list
        // away from the jump target.
        recyclerView.stopScroll();
        scrollToPosition(position);
    }
    //=============================================================================================================

    /**
     * 取消收藏接口 Handler
     */
    private static class DelShoucangHandler extends Handler {
        /**
         * Held weakly so a late reply does not keep a finished activity in memory; every use
         * checks get() for null.
         */
        WeakReference<ZhuantiActivity> activityRef;

        DelShoucangHandler(ZhuantiActivity activity) {
            activityRef = new WeakReference<ZhuantiActivity>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (activityRef.get() != null) {
                // -1 and -99 only show the message; 1 clears the flag, switches the icon, shows
                // the message and broadcasts the change; any other code is ignored.
                switch (msg.arg1) {
                    case -1:
                    case -99:
                        MyToast.show(activityRef.get(), (String) msg.obj);
                        break;
                    case 1:  //取消成功
                        activityRef.get().favorited = false;
                        activityRef.get().shoucangButton.setImageResource(R.mipmap.btn_shoucang_no);
                        MyToast.show(activityRef.get(), (String) msg.obj);
                        activityRef.get().postFavoritesEvent();
                        break;
                }
            }
        }
    }

    /**
     * 添加收藏接口 Handler
     */
    private static class AddShoucangHandler extends Handler {
        WeakReference<ZhuantiActivity> activityRef;

        AddShoucangHandler(ZhuantiActivity activity) {
            activityRef = new WeakReference<ZhuantiActivity>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (activityRef.get() != null) {
                // Same codes as the delete handler, but success marks the topic as saved and
                // switches to the saved icon.
                switch (msg.arg1) {
                    case -1:
                    case -99:
                        MyToast.show(activityRef.get(), (String) msg.obj);
                        break;
                    case 1:
                        activityRef.get().favorited = true;
                        activityRef.get().shoucangButton.setImageResource(R.mipmap.btn_shoucang_ok);
                        MyToast.show(activityRef.get(), (String) msg.obj);
                        activityRef.get().postFavoritesEvent();
                        break;
                }
            }
        }
    }


    /**
     * 加载专题数据的 Handler
     */
    private static class TopicHandler extends Handler {
        WeakReference<ZhuantiActivity> activityRef;

        TopicHandler(ZhuantiActivity activity) {
            activityRef = new WeakReference<ZhuantiActivity>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (activityRef.get() != null) {
                activityRef.get().tipsHelper.hideLoading();
                switch (msg.arg1) {
                    case -1:
                    case -99:
                        if (activityRef.get().zhuanti == null) {
                            activityRef.get().tipsHelper.showError(true, (String) msg.obj);
                        } else {
                            activityRef.get().tipsHelper.showError(false, (String) msg.obj);
                        }
                        break;
                    case 3://返回空
                        activityRef.get().tipsHelper.showEmpty();
                        break;
                    case 1:
                        List<Zhuanti> list = (List<Zhuanti>) msg.getData().getParcelableArrayList("list").get(0);
                        activityRef.get().zhuanti = list.get(0);
                        activityRef.get().bindZhuanti();
                        break;
                }
                if (activityRef.get().refreshLayout.isRefreshing()) {
                    activityRef.get().refreshLayout.finishRefresh();
                }
                if (activityRef.get().refreshLayout.isLoading()) {
                    activityRef.get().refreshLayout.finishLoadMore();
                }

            }
        }
    }

}
