/*
 * Fetches a news article's detail, text, support action and cloud leader info through
 * NewsDetailApi and hands results to a BaseCallbackInterface, ending each callback path with
 * onFinish after onSuccess or onFailure. For the detail reply, getDetailData parses JSON into a
 * NewsDetailPackage on the io scheduler and saveNewsDetail writes it to ORM tables. The detail
 * goes to News_detail, and its gallery, image, related-news and comment lists go to child tables.
 * The child-list savers sync stored rows by position: they update rows that differ, create missing
 * ones and delete extras. The getters read those rows back. BaseApplication.sIsXinhunan switches
 * which fields and which comment source are stored.
 */
package cn.com.elrotor.mobile.xhnnews.detail

import android.annotation.SuppressLint
import android.content.Context
import android.text.TextUtils
import android.util.Base64
import cn.com.elrotor.mobile.base.application.BaseApplication
import cn.com.elrotor.mobile.base.model.BaseCallbackInterface
import cn.com.elrotor.mobile.base.model.BaseModel
import cn.com.elrotor.mobile.base.preferencefile.SharedPreferencesTools
import cn.com.elrotor.mobile.base.umeng.Monitor
import cn.com.elrotor.mobile.base.util.GsonUtils
import cn.com.elrotor.mobile.base.util.Logcat
import cn.com.elrotor.mobile.common.db.NewsDBHelper
import cn.com.elrotor.mobile.common.db.tables.Comment
import cn.com.elrotor.mobile.common.db.tables.IMG
import cn.com.elrotor.mobile.common.db.tables.News_detail
import cn.com.elrotor.mobile.common.db.tables.Related_news
import cn.com.elrotor.mobile.common.db.tables.Tuji
import cn.com.elrotor.mobile.network.beans.BaseBean
import cn.com.elrotor.mobile.network.observer.NetworkObserver
import cn.com.elrotor.mobile.xhnnews.detail.api.NewsDetailApi
import cn.com.elrotor.mobile.xhnnews.detail.bean.Adimg
import cn.com.elrotor.mobile.xhnnews.detail.bean.DetailTextBean
import cn.com.elrotor.mobile.xhnnews.detail.bean.NewsDetailPackage
import com.j256.ormlite.dao.RuntimeExceptionDao
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

/**
 * CheckResult is suppressed because the Disposables returned by subscribe in this class are not
 * kept.
 */
@SuppressLint("CheckResult")
class NewsDetailModel: BaseModel() {

    /**
     * The callback receives the News_detail row written to the database, not the raw package.
     */
    fun getDetailData(
        id: String?,
        zt: String?,
        relatedCount: Int,
        callbackInterface: BaseCallbackInterface<Any>,
        classId: String?
    ) {
        NewsDetailApi.getDetailData(id, zt, relatedCount, object : NetworkObserver<Any?>(this) {
            // The reply is cast to String and parsed by Gson on the io scheduler, and
            // NewsDetailModelOnSuccess writes it to the database on that same thread; only the
            // callbacks run on the main thread. A failed cast, a parse error, a JSONException or a
            // null from a map step goes to the Throwable consumer.
            override fun onSuccess(o: Any?) {
                //转换成 NewsDetailPackage 后在后台线程入库
                Observable.just(o).observeOn(Schedulers.io())
                    .map { GsonUtils.fromJson(it as String?, NewsDetailPackage::class.java) }
                    .map(NewsDetailModelOnSuccess(this@NewsDetailModel,id))
                    .observeOn(AndroidSchedulers.mainThread()).subscribe(
                        Consumer<News_detail?> {
                            callbackInterface.onSuccess(it)
                            callbackInterface.onFinish()
                        },
                        // A reply that cannot be converted or stored is reported as a failure.
                        Consumer<Throwable> {
                            callbackInterface.onFailure(BaseBean(0, -1, it.message.toString()))
                            callbackInterface.onFinish()
                        }
                    )
            }

            // Network or server failures are forwarded unchanged, without touching the database.
            override fun onFailure(bean: BaseBean) {
                callbackInterface.onFailure(bean)
                callbackInterface.onFinish()
            }

        },classId)
    }

    /**
     * No storage happens here; the bean is only passed back on the main thread.
     */
    fun loadDetailText(
        id: String,
        zt: String,
        classId: String,
        callbackInterface: BaseCallbackInterface<DetailTextBean?>
    ) {
        NewsDetailApi.getDetailText(
            id,
            zt,
            classId,
            object : NetworkObserver<DetailTextBean>(this) {
                override fun onSuccess(data: DetailTextBean) {
                    // The hop to io is followed straight away by a hop to the main thread, so no
                    // work runs on io and the effect is main-thread delivery.
                    Observable.just(data).observeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(Consumer<DetailTextBean> { detailTextBean ->
                        callbackInterface.onSuccess(detailTextBean)
                        callbackInterface.onFinish()
                    })
                }

                override fun onFailure(error: BaseBean) {
                    // The error is wrapped in a DetailTextBean so the callback keeps its single
                    // bean type.
                    callbackInterface.onFailure(DetailTextBean(error))
                    callbackInterface.onFinish()
                }
            }
        )
    }

    /**
     * Sends a support request for the article and, on success, records it in shared preferences.
     */
    fun supportNews(news: News_detail,callbackInterface: BaseCallbackInterface<BaseBean?>) {
        NewsDetailApi.supportNews(news.ID.toString(), object : NetworkObserver<Any?>(this) {
            override fun onSuccess(o: Any?) {
                // The reply is cast to BaseBean, so any other reply type throws here.
                onSupportSuccess(o as BaseBean?)
            }

            fun onSupportSuccess(rsp: BaseBean?) {
                callbackInterface.onSuccess(rsp)
                // The preference is written after onSuccess returns, so code inside onSuccess
                // still sees the article as not yet supported.
                SharedPreferencesTools.setNewsZan(BaseApplication.INSTANCE, news.ID.toString())
                callbackInterface.onFinish()
            }

            override fun onFailure(bean: BaseBean?) {
                callbackInterface.onFailure(bean)
                callbackInterface.onFinish()
            }

        })
        // This event is sent as soon as the request is issued, whether it later succeeds or fails.
        Monitor.instance().onNewsPaperNetMonitorEvent(
            2,
            news.ID.toString(),
            news.Url
        )
    }

    /**
     * Builds a fresh News_detail from the package, writes child lists, then creates or updates the
     * detail row. Both id and data.getID() must parse as integers, or toInt throws. The existing
     * row is looked up by the id argument, but the new row's key comes from data.getID().
     * Galleries and images are saved before the detail row; related news and comments are saved
     * after it. A JSONException from building the arrays propagates to the caller.
     */
    @Throws(JSONException::class)
    fun saveNewsDetail(newsDetailPackage: NewsDetailPackage,id:String):News_detail{
        val application: Context = BaseApplication.INSTANCE
        val dao: RuntimeExceptionDao<News_detail, Int> =
            NewsDBHelper.getInstance(application).getDBDao(News_detail::class.java)
        val news =
            dao.queryForId(id.toInt())
        val data = newsDetailPackage.getData()
        val newsDetail = News_detail()
        newsDetail.ID = data.getID().toInt()
        // With an empty ClassID, the field keeps News_detail's default.
        if (!TextUtils.isEmpty(data.getClassID())) {
            newsDetail.ClassID = data.getClassID().toInt()
        }
        var relatedArr: JSONArray? = null
        var commentArr: JSONArray? = null
        // Lists are turned back into JSON text and reparsed as JSONArray so the savers can read
        // fields by name.
        if (newsDetailPackage.getRelated() != null) {
            relatedArr = JSONArray(GsonUtils.toJson(newsDetailPackage.getRelated()))
        }

        // With the flag set, comments come from the package level; otherwise they come from inside
        // data.
        if (BaseApplication.sIsXinhunan) {
            if (newsDetailPackage.getComment() != null) {
                commentArr = JSONArray(GsonUtils.toJson(newsDetailPackage.getComment()))
            }
        } else {
            if (data.getComment() != null) {
                commentArr = JSONArray(GsonUtils.toJson(data.getComment()))
            }
        }
        // These five fields are only copied with the flag set; otherwise they keep their defaults.
        if (BaseApplication.sIsXinhunan) {
            newsDetail.desc = data.getDesc()
            newsDetail.flag = data.getFlag()
            newsDetail.ClassStore = data.getClassStore()
            newsDetail.isStore = data.getIsStore()
            newsDetail.Source = data.getSource()
        }
        if (newsDetailPackage.getAdimg() != null) {
            newsDetail.adimg = GsonUtils.toJson(newsDetailPackage.getAdimg())
        }
        newsDetail.title = data.getTitle()
        if (data.getShare_desc() != null) {
            newsDetail.share_desc = data.getShare_desc()
        }
        newsDetail.ParentID = data.getParentID()
        if (data.getParentName() != null) {
            newsDetail.ParentName = data.getParentName()
        }
        // base64解码
        newsDetail.Content = data.getContent()
        // Content arrives Base64-encoded and is stored decoded; for example, "aGk=" becomes "hi".
        // Invalid Base64 makes decode throw.
        newsDetail.Content = String(Base64.decode(newsDetail.Content, Base64.DEFAULT))
        newsDetail.Editor = data.getEditor()
        newsDetail.Author = data.getAuthor()
        newsDetail.PublishTime = data.getPublishTime()
        newsDetail.ClassCn = data.getClassCn()
        newsDetail.absContent = data.getAbsContent()
        newsDetail.Url = data.getUrl()
        // When IsPic is present, pic is kept only if it equals 1; for example, IsPic "0" with a
        // pic drops the pic. When IsPic is absent, any non-empty pic is kept.
        if (BaseApplication.sIsXinhunan) {
            if (data.getIsPic() != null) {
                newsDetail.IsPic = data.getIsPic().toInt()
                if (newsDetail.IsPic == 1) {
                    newsDetail.pic = data.getPic()
                }
            } else if (!TextUtils.isEmpty(data.getPic())) {
                newsDetail.pic = data.getPic()
            }
        } else {
            if (!TextUtils.isEmpty(data.getPic())) {
                newsDetail.pic = data.getPic()
            }
        }
        newsDetail.zt = data.getZt()
        if (data.getVideo() != null) {
            newsDetail.video = GsonUtils.toJson(data.getVideo())
        }
        if (data.getReplynumber() != null) {
            newsDetail.replynumber = data.getReplynumber()
        }
        newsDetail.Hits = data.getHits()
        newsDetail.reply = data.getReply()
        // Gallery rows are written only when tnum parses above zero and a tuji list exists; for
        // example, tnum "3" gives 3 and saves. They are keyed by data.getID().
        if (data.getTnum() != null) {
            newsDetail.tnum = data.getTnum().toInt()
            if (newsDetail.tnum > 0) {
                if (data.getTuji() != null) {
                    saveTujis(
                        application,
                        JSONArray(GsonUtils.toJson(data.getTuji())),
                        data.getID()
                    )
                }
            }
        }
        // Image rows are keyed by the id argument, not by data.getID().
        if (data.getIMG() != null) {
            saveImages(
                application,
                JSONArray(GsonUtils.toJson(data.getIMG())),
                id
            )
        }
        if (data.getAudio() != null) {
            newsDetail.audio = GsonUtils.toJson(data.getAudio())
        }
        newsDetail.zan = data.getSupport()
        newsDetail.isreply = data.getIsreply()
        newsDetail.issupport = data.getIssupport()
        // The row is created when none is found; otherwise it is updated only if News_detail's
        // equals reports a difference.
        if (news == null) {
            dao.create(newsDetail)
        } else if (news != newsDetail) {
            dao.update(newsDetail)
        }
        // Related news and comments are keyed by the stored row's ID as text.
        if (relatedArr != null) {
            saveRelatedNews(
                application,
                relatedArr,
                newsDetail.ID.toString()
            )
        }
        if (commentArr != null) {
            saveComments(application, commentArr, newsDetail.ID.toString())
        }
        return newsDetail
    }

    /**
     * Syncs gallery rows for newsId by list position and returns true if any row was created,
     * updated or deleted. For example, with 5 stored rows and 3 in the reply, rows 0 to 2 are
     * updated where they differ and rows 3 and 4 are deleted. With 2 stored and 4 in the reply,
     * rows 2 and 3 are created. An exception stops the sync, but writes already made stay and the
     * flag so far is returned.
     */
    private fun saveTujis(context: Context, arr: JSONArray, newsId: String): Boolean {
        var obj: JSONObject? = null
        var update = false
        try {
            val dao: RuntimeExceptionDao<Tuji, Int> =
                NewsDBHelper.getInstance(context).getDBDao(Tuji::class.java)
            val tujis = dao.queryForEq("forID", newsId)
            val count = arr.length()
            var i = 0
            while (i < count) {
                obj = arr.getJSONObject(i)
                val tuji = Tuji()
                // ID, Title and ImageUrl are required, and getString throws JSONException if one
                // is missing; Content is optional.
                tuji.TujiID = obj!!.getString("ID")
                tuji.Title = obj.getString("Title")
                tuji.ImageUrl = obj.getString("ImageUrl")
                if (obj.has("Content")) {
                    tuji.Content = obj.getString("Content")
                }
                tuji.forID = newsId
                if (tujis.size <= i) {
                    dao.create(tuji)
                    update = true
                } else if (tujis[i] != tuji) {
                    // Reusing the stored row's key makes update overwrite that row in place.
                    tuji.ID = tujis[i].ID
                    dao.update(tuji)
                    update = true
                }
                i++
            }
            if (tujis.size > arr.length()) {
                var i = arr.length()
                val size = tujis.size
                while (i < size) {
                    dao.delete(tujis[i])
                    update = true
                    i++
                }
            }
        } catch (e: JSONException) {
            Logcat.D(obj!!.toString())
            e.printStackTrace()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return update
    }
    /**
     * Returns the rows whose ForID column equals newsID, in the order the DAO gives them.
     */
    fun getTujiList(newsID: String): MutableList<Tuji> {
        val context: Context = BaseApplication.INSTANCE
        val dao: RuntimeExceptionDao<Tuji, Int> =
            NewsDBHelper.getInstance(context).getDBDao(Tuji::class.java)
        return dao.queryForEq("ForID", newsID)
    }

    /**
     * Uses the same position-based sync as saveTujis. ID, IsAtlas (an int), title, Url and pic are
     * required; ClassID, ClassCn and absContent are optional.
     */
    private fun saveRelatedNews(
        context: Context,
        arr: JSONArray,
        newsId: String
    ): Boolean {
        var update = false
        try {
            val dao: RuntimeExceptionDao<Related_news, Int> = NewsDBHelper.getInstance(context).getDBDao(
                Related_news::class.java)
            val storedRelated = dao.queryForEq("forID", newsId)
            val count = arr.length()
            for (i in 0 until count) {
                val obj = arr.getJSONObject(i)
                val relatedNews = Related_news()
                relatedNews.newsID = obj.getString("ID")
                relatedNews.IsAtlas = obj.getInt("IsAtlas")
                relatedNews.title = obj.getString("title")
                relatedNews.Url = obj.getString("Url")
                relatedNews.pic = obj.getString("pic")
                if (obj.has("ClassID")) {
                    relatedNews.ClassID = obj.getString("ClassID")
                }
                if (obj.has("ClassCn")) {
                    relatedNews.ClassCn = obj.getString("ClassCn")
                }
                if (obj.has("absContent")) {
                    relatedNews.absContent = obj.getString("absContent")
                }
                relatedNews.forID = newsId
                if (storedRelated.size <= i) {
                    dao.create(relatedNews)
                    update = true
                } else if (storedRelated[i] != relatedNews) {
                    relatedNews.ID = storedRelated[i].ID
                    dao.update(relatedNews)
                    update = true
                }
            }

            if (storedRelated.size > arr.length()) {
                for (i in arr.length() until storedRelated.size) {
                    dao.delete(storedRelated[i])
                    update = true
                }
            }
        } catch (e: JSONException) {
            e.printStackTrace()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return update
    }


    /**
     * Reads the rows written by saveRelatedNews for this article.
     */
    fun getRelatedNews(
        context: Context,
        newsID: String
    ): List<Related_news> {
        val dao: RuntimeExceptionDao<Related_news, Int> = NewsDBHelper.getInstance(context).getDBDao(
            Related_news::class.java)
        return dao.queryForEq("forID", newsID)
    }

    /**
     * Parses the adimg JSON text that saveNewsDetail stores. On a JSONException, it returns the
     * items parsed so far, which may be none; ID, pic and url are required for each item.
     */
    fun parseAdimgs(adimg: String): List<Adimg> {
        val arrayList: MutableList<Adimg> = ArrayList()
        try {
            val arr = JSONArray(adimg)
            val count = arr.length()
            for (i in 0 until count) {
                val obj = arr.getJSONObject(i)
                val ad = Adimg()
                ad.id = obj.getString("ID")
                ad.pic = obj.getString("pic")
                ad.url = obj.getString("url")
                arrayList.add(ad)
            }
        } catch (e: JSONException) {
            e.printStackTrace()
        }
        return arrayList
    }

    /**
     * 获取云端领导平台的信息
     */
    fun getCloudLeaderInfo(id: String, callbackInterface:BaseCallbackInterface<Any>) {
        // Nothing is stored here; the parsed data part, which may be null, goes straight to the
        // callback on the observer's thread.
        NewsDetailApi.getCloudLeaderInfo(id, object : NetworkObserver<Any?>(this) {
            override fun onSuccess(o: Any?) {
                //需要转换成咱们自己的数据格式
                val json: String = o.toString()
                val detailPackage: NewsDetailPackage? = GsonUtils.fromJson(json, NewsDetailPackage::class.java)
                val newsDetail = detailPackage?.getData()
                callbackInterface.onSuccess(newsDetail)
                callbackInterface.onFinish()
            }

            override fun onFailure(bean: BaseBean?) {
                callbackInterface.onFailure(bean)
                callbackInterface.onFinish()
            }
        })
    }
    /**
     * Returns null for a null or empty id or when no row matches; otherwise it returns the first
     * match.
     */
    fun getNewsDetailById(id: String): News_detail? {
        if (TextUtils.isEmpty(id)) {
            return null
        }
        val news: List<News_detail> = NewsDBHelper.getInstance(BaseApplication.INSTANCE).getDBDao(
            News_detail::class.java).queryForEq("ID", id)
        return if (!news.isEmpty()) {
            news[0]
        } else null
    }

    /**
     * Uses the same position-based sync, keyed by the NewsID column. Each item is built with
     * parseComment, and the stored dbID is reused when updating.
     */
    private fun saveComments(
        context: Context,
        arr: JSONArray,
        newsId: String
    ): Boolean {
        var update = false
        Logcat.I("newsDetailComment:$arr")
        try {
            val dao: RuntimeExceptionDao<Comment, Int> = NewsDBHelper.getInstance(context).getDBDao(
                Comment::class.java)
            val storedComments = dao.queryForEq("NewsID", newsId)
            val count = arr.length()
            for (i in 0 until count) {
                val obj = arr.getJSONObject(i)
                val comment = parseComment(obj)
                comment.NewsID = newsId
                if (storedComments.size <= i) {
                    dao.create(comment)
                    update = true
                } else if (storedComments[i] != comment) {
                    comment.dbID = storedComments[i].dbID
                    dao.update(comment)
                    update = true
                }
            }
            if (storedComments.size > arr.length()) {
                for (i in arr.length() until storedComments.size) {
                    dao.delete(storedComments[i])
                    update = true
                }
            }
        } catch (e: JSONException) {
            e.printStackTrace()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return update
    }

    /**
     * 解析出单条评论
     */
    private fun parseComment(obj: JSONObject): Comment {
        // id, author, avatar and content are required. dateline falls back to 0 through optLong.
        // upvote, reply_num and reply are optional; reply is kept as raw JSON text for getComments
        // to expand.
        val comment = Comment()
        comment.ID = obj.getString("id")
        comment.UserName = obj.getString("author")
        comment.AddTime = obj.optLong("dateline")
        comment.avatar = obj.getString("avatar")
        comment.Content = obj.getString("content")
        if (obj.has("upvote")) {
            comment.upvote = obj.getInt("upvote")
        }
        if (obj.has("reply_num")) {
            comment.reply_num = obj.getInt("reply_num")
        }
        if (obj.has("reply")) {
            comment.replyStr = obj.getString("reply")
        }
        return comment
    }

    /**
     * Loads the comments for the article and expands each comment's replyStr into its reply list.
     */
    fun getComments(context: Context, newsId: Int): List<Comment>? {
        val dao = NewsDBHelper.getInstance(context).getDBDao(
            Comment::class.java)
        val comments = dao.queryForEq("NewsID", Integer.toString(newsId))
        if (comments != null && comments.size > 0) {
            val count = comments.size

            // 解析回复数据
            for (i in 0 until count) {
                val comment = comments[i]
                if (!TextUtils.isEmpty(comment.replyStr)) {
                    try {
                        // Expansion goes one level deep: nested replies keep their own replyStr
                        // unparsed. A bad array stops expanding that comment at the first failing
                        // item.
                        val arr = JSONArray(comment.replyStr)
                        val count2 = arr.length()
                        for (i2 in 0 until count2) {
                            comment.reply.add(parseComment(arr.getJSONObject(i2)))
                        }
                    } catch (e: JSONException) {
                        e.printStackTrace()
                    }
                }
            }
        }
        return comments
    }




    /**
     * Uses the same position-based sync, keyed by forID. id, width, height and size (ints) and
     * url, type and ref are all required.
     */
    private fun saveImages(
        context: Context,
        arr: JSONArray,
        newsId: String
    ): Boolean {
        var update = false
        try {
            val dao: RuntimeExceptionDao<IMG, Int> =
                NewsDBHelper.getInstance(context).getDBDao(IMG::class.java)
            val images = dao.queryForEq("forID", newsId)
            val count = arr.length()
            for (i in 0 until count) {
                val obj = arr.getJSONObject(i)
                val img = IMG()
                img.IMGID = obj.getInt("id")
                img.width = obj.getInt("width")
                img.height = obj.getInt("height")
                img.size = obj.getInt("size")
                img.url = obj.getString("url")
                img.type = obj.getString("type")
                img.ref = obj.getString("ref")
                img.forID = newsId
                if (images.size <= i) {
                    dao.create(img)
                    update = true
                } else if (images[i] != img) {
                    img.ID = images[i].ID
                    dao.update(img)
                    update = true
                }
            }
            if (images.size > arr.length()) {
                for (i in arr.length() until images.size) {
                    dao.delete(images[i])
                    update = true
                }
            }
        } catch (e: JSONException) {
            e.printStackTrace()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return update
    }


    /**
     * Returns an empty list when the DAO throws IllegalStateException.
     */
    fun getImages(
        context: Context,
        newsID: String
    ): MutableList<IMG> {
        val imgs: MutableList<IMG> = ArrayList()
        try {
            val dao: RuntimeExceptionDao<IMG, Int> = NewsDBHelper.getInstance(context).getDBDao(
                IMG::class.java)
            return dao.queryForEq("forID", newsID)
        } catch (e: IllegalStateException) {
            e.printStackTrace()
        }
        return imgs
    }
}
