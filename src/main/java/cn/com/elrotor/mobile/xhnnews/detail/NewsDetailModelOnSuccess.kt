/*
 * Wraps saveNewsDetail as an RxJava Function so that getDetailData runs the database write in its
 * io-scheduler map step; a null id makes apply throw.
 */
package cn.com.elrotor.mobile.xhnnews.detail

import cn.com.elrotor.mobile.common.db.tables.News_detail
import cn.com.elrotor.mobile.xhnnews.detail.bean.NewsDetailPackage
import io.reactivex.functions.Function
import org.json.JSONException

internal class NewsDetailModelOnSuccess(private val model: NewsDetailModel, private val id: String?) :Function<NewsDetailPackage, News_detail> {
    @Throws(JSONException::class)
    override fun apply(detailPackage: NewsDetailPackage): News_detail {
        //保存到数据库
        return model.saveNewsDetail(detailPackage,id!!)
    }
}
