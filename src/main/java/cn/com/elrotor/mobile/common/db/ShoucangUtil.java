/*
 * Keeps favorites in step between the server and the local Shoucang table. add_shoucang and
 * del_shoucang build a form from the common API params plus token and id, post it through
 * ShoucangApi, and hand over a ReplyObserver whose save() updates the local table only after the
 * server accepts. Local rows are matched by newsID, and add removes any existing rows for that id
 * before inserting, so repeated adds keep one row. The callbacks hold only the application
 * context.
 */
package cn.com.elrotor.mobile.common.db;

import android.content.Context;
import android.os.Message;
import android.os.Messenger;
import android.os.RemoteException;

import cn.com.elrotor.mobile.common.db.tables.Shoucang;
import cn.com.elrotor.mobile.network.base.BaseNetworkApi;
import cn.com.elrotor.mobile.network.beans.BaseBean;
import cn.com.elrotor.mobile.network.observer.NetworkObserver;
import cn.com.elrotor.mobile.network.xhncloud.ApixhncloudApi;

import com.j256.ormlite.dao.RuntimeExceptionDao;
import com.j256.ormlite.stmt.DeleteBuilder;
import com.j256.ormlite.stmt.SelectArg;

import io.reactivex.Observable;

import java.sql.SQLException;
import java.util.HashMap;
import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * 收藏：在服务器上按用户 token 添加、取消，成功后存在本地 Shoucang 表。
 * 结果发给 messenger：arg1 为 1 成功、-1 服务器拒绝、-99 网络失败，obj 为提示文字
 */
public class ShoucangUtil {

    /**
     * Retrofit interface; both endpoints post form-encoded fields and return a BaseBean, with
     * paths resolved against the service that ApixhncloudApi.getService builds.
     */
    interface ShoucangApi {
        @FormUrlEncoded
        @POST("favorite/add")
        Observable<BaseBean> add(@FieldMap Map<String, String> params);

        @FormUrlEncoded
        @POST("favorite/delete")
        Observable<BaseBean> delete(@FieldMap Map<String, String> params);
    }

    /**
     * 本地是否收藏了 newsID：1 是，0 否
     */
    public static int isStore(Context context, String newsID, String classID, String type, String zt) {
        try {
            // Counts rows whose newsID matches, bound as a SelectArg parameter; any count above
            // zero gives 1, and a SQL error is logged and reported as 0.
            return dao(context).queryBuilder().where().eq("newsID", new SelectArg(newsID)).countOf() > 0 ? 1 : 0;
        } catch (SQLException e) {
            e.printStackTrace();
            return 0;
        }
    }

    public static void add_shoucang(Context context, String token, final Shoucang shoucang, Messenger messenger) {
        final Context application = context.getApplicationContext();
        // Optional fields are added only when non-null, so a favorite with no pic sends no pic
        // field.
        Map<String, String> params = params(token, shoucang.newsID);
        put(params, "title", shoucang.title);
        put(params, "url", shoucang.Url);
        put(params, "pic", shoucang.pic);
        // Numeric fields go as decimal text, e.g. IsAtlas 1 becomes "1".
        put(params, "IsAtlas", String.valueOf(shoucang.IsAtlas));
        put(params, "ClassCn", shoucang.ClassCn);
        put(params, "PublishTime", String.valueOf(shoucang.PublishTime));
        ApixhncloudApi.getService(ShoucangApi.class).add(params)
                .compose(BaseNetworkApi.applySchedulers(new ReplyObserver(messenger, "收藏成功") {
                    @Override
                    void save() {
                        // Delete before create so re-adding the same newsID replaces the old row
                        // rather than adding a second one.
                        delete(application, shoucang.newsID);
                        dao(application).create(shoucang);
                    }
                }));
    }

    public static void del_shoucang(Context context, String token, final String newsID, String classID, String type, Messenger messenger) {
        final Context application = context.getApplicationContext();
        Map<String, String> params = params(token, newsID);
        put(params, "classid", classID);
        put(params, "type", type);
        ApixhncloudApi.getService(ShoucangApi.class).delete(params)
                .compose(BaseNetworkApi.applySchedulers(new ReplyObserver(messenger, "取消收藏成功") {
                    @Override
                    void save() {
                        // Removes every local row for newsID; a SQL error is only logged, and the
                        // success reply still follows.
                        delete(application, newsID);
                    }
                }));
    }

    /**
     * Token and id are skipped when null, like every other field, via put.
     */
    private static Map<String, String> params(String token, String newsID) {
        Map<String, String> params = ApixhncloudApi.getCommonParams();
        put(params, "token", token);
        put(params, "id", newsID);
        return params;
    }

    /** FieldMap 不收 null */
    private static void put(Map<String, String> params, String key, String value) {
        if (value != null) {
            params.put(key, value);
        }
    }

    private static void delete(Context context, String newsID) {
        try {
            DeleteBuilder<Shoucang, Integer> builder = dao(context).deleteBuilder();
            builder.where().eq("newsID", new SelectArg(newsID));
            builder.delete();
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    private static RuntimeExceptionDao<Shoucang, Integer> dao(Context context) {
        return NewsDBHelper.getInstance(context).getDBDao(Shoucang.class);
    }

    /** 成功时先存本地再回复 1，失败回复 -1 或 -99 */
    private abstract static class ReplyObserver extends NetworkObserver<BaseBean> {
        private final Messenger messenger;
        private final String successText;

        ReplyObserver(Messenger messenger, String successText) {
            super(null);
            this.messenger = messenger;
            this.successText = successText;
        }

        abstract void save();

        @Override
        public void onSuccess(BaseBean bean) {
            // save runs first, so a receiver that gets arg1 1 can read the already updated table.
            save();
            reply(1, successText);
        }

        @Override
        public void onFailure(BaseBean bean) {
            // The server's own message is forwarded as the text.
            reply(-1, bean.message);
        }

        @Override
        public void onError(Throwable e) {
            // Any throwable gets the same fixed text; the error itself isn't passed on.
            reply(-99, "网络连接失败，请稍后重试");
        }

        private void reply(int code, String text) {
            // Message.obtain reuses a pooled message; a RemoteException from send is only logged,
            // so the caller gets no reply in that case.
            Message message = Message.obtain();
            message.arg1 = code;
            message.obj = text;
            try {
                messenger.send(message);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
    }
}
