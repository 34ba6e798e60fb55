/*
 * Turns a BaseRouter item into an ARouter Postcard by switching on its isAtlas code and copying
 * the item's fields into extras for the chosen page, then navigates unless the shared jumpBlocked
 * flag is set. Both navigate and navigateWithView call buildPostcard. Some codes act directly
 * inside buildPostcard instead: they open a URL with an ACTION_VIEW intent, post an RxBus event or
 * record a Monitor event. Those actions happen before jumpBlocked is checked, so the flag does not
 * stop them.
 */
package cn.com.elrotor.mobile.common.router;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;

import androidx.core.app.ActivityOptionsCompat;

import cn.com.elrotor.mobile.base.R;
import cn.com.elrotor.mobile.base.preferencefile.SharedPreferencesTools;
import cn.com.elrotor.mobile.base.router.BaseRouter;
import cn.com.elrotor.mobile.base.rxbus.RxBus;
import cn.com.elrotor.mobile.base.umeng.Monitor;
import cn.com.elrotor.mobile.common.router.xhnnews.NewsRouter;
import cn.com.elrotor.mobile.common.rxbusevent.JumpTabMsgEvent;
import cn.com.elrotor.mobile.common.rxbusevent.JumpXiangWenEvent;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;

import java.util.List;

public class IntentUtil {

    /**
     * Public static switch read by both navigate methods; while it is true they skip navigation(),
     * but the side effects inside buildPostcard still happen.
     */
    public static boolean jumpBlocked = false;
    /**
     * Returns null when context or baseRouter is null, and also for codes that only post an event
     * or open a URL directly, so callers must null-check the result.
     */
    private static Postcard buildPostcard(Context context, BaseRouter baseRouter, View view){
        if (context == null || baseRouter == null) {
            return null;
        }
        Postcard postcard = null;
        // Code 1 opens the gallery page; the int from is sent as a string under serverFrom.
        if (baseRouter.isAtlas == 1) {

            postcard = ARouter.getInstance()
                    .build(NewsRouter.GALLERY_PATH)
                    .withString("title", baseRouter.title)
                    .withString("ID", baseRouter.newsId)
                    .withString("classid", baseRouter.classId)
                    .withString("absContent", baseRouter.absContent)
                    .withString("url", baseRouter.url)
                    .withString("pic", baseRouter.smallPicUrl)
                    .withString("zt", baseRouter.zt)
                    .withInt("IsBigPic", baseRouter.IsBigPic)
                    .withString("BigPic", baseRouter.BigPic)
                    .withString("serverFrom",String.valueOf(baseRouter.from));

        }else if (baseRouter.isAtlas == 2) {

            // Code 2 opens the zhuanti page, sending newsId under the lowercase key id and from as
            // a string.
            postcard = ARouter.getInstance()
                    .build(NewsRouter.ZHUANTI_PATH)
                    .withString("title", baseRouter.title)
                    .withString("pic", baseRouter.smallPicUrl)
                    .withLong("publishTime", baseRouter.publishTime)
                    .withString("classCn", baseRouter.classCn)
                    .withInt("IsBigPic", baseRouter.IsBigPic)
                    .withString("from", String.valueOf(baseRouter.from))
                    .withString("BigPic", baseRouter.BigPic)
                    .withString("id", baseRouter.newsId);
            // Counted as soon as the postcard is built, so the click is recorded even if
            // jumpBlocked later stops navigation.
            Monitor.instance().onEvent("ZHUAN_TI_CLICK");

        }else if (baseRouter.isAtlas == 20) {

            // Code 20 uses a literal path rather than a NewsRouter constant and passes newsId as
            // topic_id.
            postcard = ARouter.getInstance()
                    .build("/xhntopic/detail")
                    .withString("url", baseRouter.url)
                    .withString("topic_id", baseRouter.newsId);

        }else if (baseRouter.isAtlas == 6
                || baseRouter.isAtlas == 7
                || baseRouter.isAtlas == 3
                || baseRouter.isAtlas == 21) {

            // Codes 6, 7, 3 and 21 show a web page; an empty or null url leaves postcard null, so
            // nothing opens.
            if (!TextUtils.isEmpty(baseRouter.url)) {
                boolean intercepted = false;
                // The url is checked against the stored allowed scheme prefixes only when the
                // string resources app_type and appid equal "1" and "7".
                if (
                        context.getString(R.string.app_type).equals("1") && context.getString(R.string.appid).equals("7")
                    ) {
                    List<String> schemeList = SharedPreferencesTools.getAllowScheme(context);
                    if(schemeList!=null) {
                        for (int i = 0; i < schemeList.size(); i++) {
                                if (baseRouter.url.startsWith(schemeList.get(i))) {

                                    // Starts the activity directly from this context and bypasses
                                    // ARouter, so jumpBlocked has no effect on it.
                                    context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(baseRouter.url)));
                                    intercepted = true;
                                    break;
                                }

                        }
                    }
                }
                if (!intercepted) {
                    postcard = ARouter.getInstance()
                            .build(NewsRouter.WEB_PATH)
                            .withString("url", baseRouter.url)
                            .withString("title", baseRouter.title)
                            .withString("content", baseRouter.absContent)
                            .withInt("IsBigPic", baseRouter.IsBigPic)
                            .withLong("publishTime", baseRouter.publishTime)
                            .withString("classCn", baseRouter.classCn)
                            .withString("BigPic", baseRouter.BigPic);
                }

            }
        }else if (baseRouter.isAtlas == 9
                || baseRouter.isAtlas == 10) {

        }else if (baseRouter.isAtlas == 11) {
            // Code 11 only posts a JumpXiangWenEvent for subscribers to handle and returns null.
            RxBus.getDefault().post(new JumpXiangWenEvent());
        }else if (baseRouter.isAtlas == 12
                || baseRouter.isAtlas == 13) {

        }
        else if (baseRouter.isAtlas == 15) {

            // Code 15 picks the page by columnId: 2736 and 2637 each go to their own column page
            // with ParentID, and every other id goes to the secondary column page with classId.
            if (baseRouter.columnId==2736) {
                postcard = ARouter.getInstance()
                        .build(NewsRouter.XIANGYING_COLUMN_PATH)
                        .withString("ParentName", baseRouter.title)
                        .withString("ParentID", String.valueOf(baseRouter.columnId));
            }else if (baseRouter.columnId==2637) {
                postcard = ARouter.getInstance()
                        .build(NewsRouter.XIANGZHENG_COLUMN_PATH)
                        .withString("ParentName", baseRouter.title)
                        .withString("ParentID", String.valueOf(baseRouter.columnId));
            }else {
                postcard = ARouter.getInstance()
                        .build(NewsRouter.SECONDARY_COLUMN_PATH)
                        .withString("title", baseRouter.title)
                        .withString("classId", String.valueOf(baseRouter.classId))
                        .withString("toppic", baseRouter.toppic);
            }

        }
        else if (baseRouter.isAtlas == 16) {

            // Code 16 sends columnId under the classid key, converted to a string.
            postcard = ARouter.getInstance()
                    .build("/zhengwu/tousubaoliao")
                    .withString("title", baseRouter.title)
                    .withString("classid", String.valueOf(baseRouter.columnId));

        }
        else if (baseRouter.isAtlas == 17) {

            postcard = ARouter.getInstance()
                    .build(NewsRouter.XIANGYING_SHOW_PATH)
                    .withString("title", baseRouter.title)
                    .withString("classId", baseRouter.classId)
                    .withInt("columnId", baseRouter.columnId);

        }
        else if (baseRouter.isAtlas == 18) {

            postcard = ARouter.getInstance()
                    .build("/riverchief/area");

        }
        else if (baseRouter.isAtlas == 19) {

            // Code 19 switches the main tab to index 1 only when newsId equals "2"; no postcard is
            // built in either case.
            if (baseRouter.newsId.equals("2")) {
                postJumpTabEvent(1);
            }

        }else {

            // Any code not matched above, including 0, opens the detail page and passes isAtlas
            // itself along; the key spelled channleId carries columnId.
            postcard = ARouter.getInstance()
                    .build(NewsRouter.DETAIL_PATH)
                    .withString("newsID", baseRouter.newsId)
                    .withString("classid", baseRouter.classId)
                    .withString("channleId", String.valueOf(baseRouter.columnId))
                    .withString("title", baseRouter.title)
                    .withString("pic", baseRouter.smallPicUrl)
                    .withString("Url", baseRouter.url)
                    .withString("zt", baseRouter.zt)
                    .withInt("flag", baseRouter.flag)
                    .withInt("isAtlas", baseRouter.isAtlas)
                    .withInt("IsBigPic", baseRouter.IsBigPic)
                    .withString("BigPic", baseRouter.BigPic)
                    .withBoolean("isFromRelated", baseRouter.isFromRelated)
                    .withString("from", String.valueOf(baseRouter.from));

            // Begins the named event while the postcard is being built, so it starts even if
            // navigation is then blocked.
            Monitor.instance().beginEvent("listview_to_contentview", null);
        }
        return postcard;
    }

    /**
     * Has the same null guards as navigate, and adds custom transition options only when a view is
     * given and app_type is neither "1" nor "0".
     */
    public static void navigateWithView(Context context, BaseRouter baseRouter, View view){
        if (context == null || baseRouter == null) {
            return;
        }
        // With no view, or with app_type "1" or "0", it hands off to navigate, so no custom
        // options are set.
        if (view==null || context.getResources().getString(R.string.app_type).equals("1") || context.getResources().getString(R.string.app_type).equals("0")) {
            navigate(context, baseRouter);
            return;
        }

        Postcard postcard = buildPostcard(context,baseRouter,view);
        if (postcard != null && !jumpBlocked) {
            // 设置转场动画
            if (baseRouter != null) {
                // makeCustomAnimation with resource id 0 for both the enter and the exit animation
                // asks for no transition animation.
                postcard.withOptionsCompat(
                        ActivityOptionsCompat.makeCustomAnimation(context, 0, 0)
                ).navigation();
            }
        }
    }

    /**
     * Builds the postcard without a view and calls navigation() unless jumpBlocked is true; a null
     * postcard, from the guards or from event-only codes, is ignored.
     */
    public static void navigate(Context context, BaseRouter baseRouter){
        if (context == null || baseRouter == null) {
            return;
        }
        Postcard postcard = buildPostcard(context,baseRouter,null);
        if (postcard != null && !jumpBlocked) {
            postcard.navigation();
        }
    }

    /**
     * Wraps the tab index in a JumpTabMsgEvent and posts it on the default RxBus; code 19 calls it
     * with index 1.
     */
    public static void postJumpTabEvent(int tabIndex){
        JumpTabMsgEvent jumpMainEvent = new JumpTabMsgEvent();
        jumpMainEvent.setTabIndex(tabIndex);
        RxBus.getDefault().post(jumpMainEvent);
    }
}
