/*
 * Loads the sub-column list for a column in two ways at once. loadSubColumns returns the locally
 * stored rows right away, ordered by "orders" ascending, and also starts a network request for
 * fresh categories. When the request succeeds, saveSubColumns replaces the whole stored table with
 * the response before the caller's callback gets it. The context stored on the model is shared by
 * both steps, because saveSubColumns runs later, inside the network callback.
 */
package cn.com.elrotor.mobile.xhnnews.column.subcolumn;

import android.content.Context;

import cn.com.elrotor.mobile.base.model.BaseCallbackInterface;
import cn.com.elrotor.mobile.base.model.BaseModel;
import cn.com.elrotor.mobile.common.beans.subcolumn.SubColumnPackage;
import cn.com.elrotor.mobile.common.db.NewsDBHelper;
import cn.com.elrotor.mobile.common.db.tables.SubColumn;
import cn.com.elrotor.mobile.network.base.BaseNetworkApi;
import cn.com.elrotor.mobile.network.beans.BaseBean;
import cn.com.elrotor.mobile.network.observer.NetworkObserver;
import cn.com.elrotor.mobile.network.xhncloud.ApixhncloudApi;
import cn.com.elrotor.mobile.xhnnews.api.QxrmtApiInterface;

import com.j256.ormlite.dao.RuntimeExceptionDao;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 栏目model
 */
public class SubColumnModel extends BaseModel {
    /**
     * 获取子栏目
     *
     * @param callback 网络请求回调
     * @param class_id 栏目id
     * @return 本地缓存的子栏目
     */
    public ArrayList<SubColumn> loadSubColumns(Context context, final BaseCallbackInterface<SubColumnPackage> callback, String class_id) {
        // A null context returns null and starts no request, so callers that read the returned
        // list must pass a real context.
        if (context == null) {
            return null;
        }
        // Kept for saveSubColumns, which runs only after the response arrives.
        this.context = context;
        RuntimeExceptionDao subColumnDao = NewsDBHelper.getInstance(context).getDBDao(SubColumn.class);
        ArrayList<SubColumn> dbSubColumns = null;
        try {
            // The list is created before the query, so a SQLException still returns an empty list
            // rather than null.
            dbSubColumns = new ArrayList<>();
            dbSubColumns.addAll(subColumnDao.queryBuilder().orderBy("orders", true).query());
        } catch (SQLException e) {
            e.printStackTrace();
        }

        // The shared request parameters plus the requested classid.
        Map<String, String> map = ApixhncloudApi.getCommonParams();
        map.put("classid", class_id);
        ApixhncloudApi.getService(QxrmtApiInterface.class).getSubColumnCategories(map)
                .compose(BaseNetworkApi.applySchedulers(new NetworkObserver<SubColumnPackage>(this) {
                    @Override
                    public void onSuccess(SubColumnPackage subColumnPackage) {
                        // The cache is rewritten before the callback runs, so anything reading the
                        // database from inside the callback sees the new rows.
                        saveSubColumns(subColumnPackage.datas);
                        callback.onSuccess(subColumnPackage);
                    }

                    @Override
                    public void onFailure(BaseBean baseBean) {
                        // Failures are wrapped in a SubColumnPackage so the callback has a single
                        // result type.
                        callback.onFailure(new SubColumnPackage(baseBean));
                    }

                    @Override
                    public void onFinish() {
                        callback.onFinish();
                    }

                }));
        // Returned before the network answers; the fresh data reaches the caller only through the
        // callback.
        return dbSubColumns;
    }

    private void saveSubColumns(List<SubColumn> subColumns) {
        // A null or empty response keeps the old cache instead of clearing it.
        if (subColumns == null || subColumns.isEmpty()) {
            return;
        }
        RuntimeExceptionDao subColumnDao = NewsDBHelper.getInstance(context).getDBDao(SubColumn.class);
        // Every stored row is removed, not just the rows for this classid, and then each received
        // row is inserted in response order.
        List<SubColumn> dbSubColumns = subColumnDao.queryForAll();
        subColumnDao.delete(dbSubColumns);
        for (int i = 0; i < subColumns.size(); i++) {
            subColumnDao.create(subColumns.get(i));
        }
    }
}
