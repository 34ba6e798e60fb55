/*
 * Keeps the news columns in the local Dingyue_list table, where noLogin 1 marks a subscribed
 * column, flag 1 a default column and orders the position. loadDingyueList returns the stored
 * subscribed columns and also fetches the server menu. It merges that menu through saveMenu, which
 * keeps each column's subscription choice and order, and reports the outcome through the callback.
 * Subscription changes go through updateDingyue, which refuses to unsubscribe a default column or
 * to drop below five. Menu and order saves pass through write(), which keeps default columns
 * subscribed.
 */
package cn.com.elrotor.mobile.xhnnews.dingyue.model;

import android.content.Context;

import cn.com.elrotor.mobile.base.model.BaseModel;
import cn.com.elrotor.mobile.base.model.NoRefreshCallbackInterface;
import cn.com.elrotor.mobile.common.db.NewsDBHelper;
import cn.com.elrotor.mobile.common.db.tables.Dingyue_list;
import cn.com.elrotor.mobile.network.base.BaseNetworkApi;
import cn.com.elrotor.mobile.network.beans.BaseBean;
import cn.com.elrotor.mobile.network.observer.NetworkObserver;
import cn.com.elrotor.mobile.network.xhncloud.ApixhncloudApi;
import cn.com.elrotor.mobile.xhnnews.api.QxrmtApiInterface;
import cn.com.elrotor.mobile.xhnnews.api.beans.DingyueListBean;

import com.j256.ormlite.dao.RuntimeExceptionDao;
import com.j256.ormlite.stmt.SelectArg;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 订阅栏目：app/getmenu 的栏目存在 Dingyue_list 表，已订阅的按 orders 排列
 */
public class DingyueListModel extends BaseModel {
    /** 至少保留的订阅栏目数 */
    private static final int MIN_DINGYUE = 5;
    /** 取不到栏目时用的默认频道：classid、名称 */
    private static final String[][] DEFAULT_CHANNELS = {{"2", "要闻"}, {"5", "乡镇"}};

    /**
     * 立即返回本地已订阅的栏目（没有时为默认频道），再向服务器取栏目：
     * 有变化时存入并 onSuccess，没有变化时 onNoRefresh，失败时 onFailure，最后 onFinish
     */
    public ArrayList<Dingyue_list> loadDingyueList(Context context, final NoRefreshCallbackInterface<BaseBean> callback) {
        // Only the application context is captured in the observer, which saves the menu when the
        // response arrives.
        final Context application = context.getApplicationContext();
        ApixhncloudApi.getService(QxrmtApiInterface.class).getMenu(ApixhncloudApi.getCommonParams())
                .compose(BaseNetworkApi.applySchedulers(new NetworkObserver<DingyueListBean>(this) {
                    @Override
                    public void onSuccess(DingyueListBean bean) {
                        if (saveMenu(application, bean.data)) {
                            callback.onSuccess(bean);
                        } else {
                            callback.onNoRefresh();
                        }
                    }

                    @Override
                    public void onFailure(BaseBean baseBean) {
                        callback.onFailure(baseBean);
                    }

                    @Override
                    public void onFinish() {
                        callback.onFinish();
                    }
                }));
        // The returned list comes from the table, not from this request's response.
        ArrayList<Dingyue_list> list = queryDingyueList(context);
        // An empty result yields the two built-in default columns.
        return list.isEmpty() ? getDefultDingYueList() : list;
    }

    public ArrayList<Dingyue_list> getDingyueList(Context context, NoRefreshCallbackInterface<BaseBean> callback) {
        return loadDingyueList(context, callback);
    }

    /**
     * 存入服务器的栏目：已有的栏目保留用户的订阅选择和顺序，新栏目排在后面，服务器没有了的栏目删除。
     * 返回是否有变化；空的栏目表不覆盖本地
     */
    private static boolean saveMenu(Context context, List<Dingyue_list> menu) {
        // A null or empty menu counts as no change and leaves the stored columns untouched.
        if (menu == null || menu.isEmpty()) {
            return false;
        }
        RuntimeExceptionDao<Dingyue_list, Integer> dao = getDao(context);
        Map<Integer, Dingyue_list> stored = new HashMap<>();
        for (Dingyue_list row : dao.queryForAll()) {
            stored.put(row.getClassid(), row);
        }
        // New columns are numbered after the stored ones: with 3 stored rows, a new column at menu
        // index 4 gets orders 3 + 4 = 7.
        int next = stored.size();
        boolean changed = false;
        for (int i = 0; i < menu.size(); i++) {
            Dingyue_list row = menu.get(i);
            // Removing matched rows leaves stored holding only the columns the server no longer
            // lists.
            Dingyue_list old = stored.remove(row.getClassid());
            if (old == null) {
                row.setOrders(next + i);
            } else {
                row.setOrders(old.getOrders());
                // A known column keeps the user's order and subscription rather than the server's.
                row.setNoLogin(old.getNoLogin());
            }
            // The |= operator keeps every row written even after a change has been found.
            changed |= write(dao, row, old);
        }
        // Columns absent from the menu are deleted, and each counts as a change.
        for (Dingyue_list gone : stored.values()) {
            dao.delete(gone);
            changed = true;
        }
        return changed;
    }

    /** 默认频道总是订阅的；内容变了才写入 */
    private static boolean write(RuntimeExceptionDao<Dingyue_list, Integer> dao, Dingyue_list row, Dingyue_list old) {
        // Set before the comparison, so a default column is stored as subscribed whatever noLogin
        // it arrived with.
        if (row.getFlag() == 1) {
            row.setNoLogin(1);
        }
        // Unchanged rows, compared by Dingyue_list.equals against the stored copy, are not
        // rewritten; a null old never matches.
        if (row.equals(old)) {
            return false;
        }
        dao.createOrUpdate(row);
        return true;
    }

    /**
     * 已订阅的栏目，按 orders 排列
     */
    public static ArrayList<Dingyue_list> queryDingyueList(Context context) {
        try {
            // SelectArg binds the value as a query parameter; a SQL error is printed and yields an
            // empty list.
            return new ArrayList<>(getDao(context).queryBuilder().orderBy("orders", true)
                    .where().eq("noLogin", new SelectArg(1)).query());
        } catch (SQLException e) {
            e.printStackTrace();
            return new ArrayList<>();
        }
    }

    public static ArrayList<Dingyue_list> getDingyueList(Context context) {
        return queryDingyueList(context);
    }

    public static Dingyue_list getDingyue(Context context, int classid) {
        return getDao(context).queryForId(classid);
    }

    /**
     * 保存订阅状态：1 成功，0 失败（默认频道不能取消订阅），-1 取消后订阅栏目将少于五个
     */
    public static int updateDingyue(Context context, Dingyue_list dingyue) {
        // Only an unsubscribe is checked; subscribing is saved directly.
        if (dingyue.getNoLogin() == 0) {
            if (dingyue.getFlag() == 1) {
                return 0;
            }
            // Counts subscribed rows other than this one: with 5 subscribed including this column,
            // remain is 4 and the call returns -1.
            int remain = 0;
            for (Dingyue_list row : queryDingyueList(context)) {
                if (row.getClassid() != dingyue.getClassid()) {
                    remain++;
                }
            }
            if (remain < MIN_DINGYUE) {
                return -1;
            }
        }
        // Returns 1 only when the database reports a changed row; a save that changes nothing
        // returns 0.
        return getDao(context).createOrUpdate(dingyue).getNumLinesChanged() > 0 ? 1 : 0;
    }

    /**
     * 保存订阅栏目的顺序：list 依次为已订阅，others（可为 null）排在后面为未订阅
     */
    public static void saveDingyueList(Context context, List<Dingyue_list> list, List<Dingyue_list> others) {
        RuntimeExceptionDao<Dingyue_list, Integer> dao = getDao(context);
        // A copy, so the caller's list is not extended with others.
        List<Dingyue_list> all = new ArrayList<>(list);
        if (others != null) {
            all.addAll(others);
        }
        for (int i = 0; i < all.size(); i++) {
            Dingyue_list row = all.get(i);
            row.setOrders(i);
            // With 3 subscribed and 2 others, orders become 0 to 4 and noLogin becomes 1, 1, 1, 0,
            // 0; write() still forces default columns to 1.
            row.setNoLogin(i < list.size() ? 1 : 0);
            write(dao, row, dao.queryForId(row.getClassid()));
        }
    }

    /**
     * 没有任何栏目时用的默认频道
     */
    public static ArrayList<Dingyue_list> getDefultDingYueList() {
        ArrayList<Dingyue_list> list = new ArrayList<>();
        for (String[] channel : DEFAULT_CHANNELS) {
            Dingyue_list row = new Dingyue_list();
            row.setClassid(Integer.parseInt(channel[0]));
            row.setTitle(channel[1]);
            row.setFlag(1);
            row.setNoLogin(1);
            // orders follows list position: 0 for the first default and 1 for the second.
            row.setOrders(list.size());
            list.add(row);
        }
        return list;
    }

    /**
     * 名称为该城市的栏目，没有时为 null
     */
    public static Dingyue_list findByCity(Context context, String city) {
        try {
            // The first column whose title equals the city exactly; null when none matches or the
            // query fails.
            return getDao(context).queryBuilder().where().eq("title", new SelectArg(city)).queryForFirst();
        } catch (SQLException e) {
            e.printStackTrace();
            return null;
        }
    }

    public static Dingyue_list getCityColumn(Context context, String city) {
        return findByCity(context, city);
    }

    private static RuntimeExceptionDao<Dingyue_list, Integer> getDao(Context context) {
        return NewsDBHelper.getInstance(context).getDBDao(Dingyue_list.class);
    }
}
