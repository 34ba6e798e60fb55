/*
 * Opens the local SQLite news database through OrmLite, with one helper per application context.
 * When the database file is first created it builds every table listed in TABLES. getDBDao hands
 * out RuntimeExceptionDao objects with Integer ids, so callers such as ShoucangUtil get DAOs that
 * wrap SQL errors in unchecked exceptions.
 */
package cn.com.elrotor.mobile.common.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import cn.com.elrotor.mobile.common.db.tables.Comment;
import cn.com.elrotor.mobile.common.db.tables.Dingyue_list;
import cn.com.elrotor.mobile.common.db.tables.IMG;
import cn.com.elrotor.mobile.common.db.tables.News_detail;
import cn.com.elrotor.mobile.common.db.tables.News_list;
import cn.com.elrotor.mobile.common.db.tables.Related_news;
import cn.com.elrotor.mobile.common.db.tables.Shoucang;
import cn.com.elrotor.mobile.common.db.tables.SubColumn;
import cn.com.elrotor.mobile.common.db.tables.Tuji;
import cn.com.elrotor.mobile.common.db.tables.Zhuanti;

import com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper;
import com.j256.ormlite.dao.RuntimeExceptionDao;
import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.table.TableUtils;

import java.sql.SQLException;

/**
 * 本地数据库：新闻、专题、订阅栏目、子栏目、收藏等表
 */
public class NewsDBHelper extends OrmLiteSqliteOpenHelper {
    private static final String DB_NAME = "xhn_news.db";
    private static final int DB_VERSION = 1;
    /**
     * Tables are created in this order only when the database file is first made; since onUpgrade
     * does nothing, a class added here reaches existing installs only with a higher DB_VERSION and
     * upgrade code.
     */
    private static final Class<?>[] TABLES = {News_detail.class, Comment.class, IMG.class, Related_news.class,
            Tuji.class, News_list.class, Zhuanti.class, Shoucang.class, SubColumn.class, Dingyue_list.class};

    private static NewsDBHelper instance;
    private final Context context;

    private NewsDBHelper(Context context) {
        super(context, DB_NAME, null, DB_VERSION);
        this.context = context;
    }

    /**
     * 每个应用一个实例（应用对象换了时重新打开）
     */
    public static synchronized NewsDBHelper getInstance(Context context) {
        Context application = context.getApplicationContext();
        // Compared by reference: a call with a different application context replaces the cached
        // helper, otherwise every caller shares one helper.
        if (instance == null || instance.context != application) {
            instance = new NewsDBHelper(application);
        }
        return instance;
    }

    @Override
    public void onCreate(SQLiteDatabase database, ConnectionSource connectionSource) {
        try {
            for (Class<?> table : TABLES) {
                TableUtils.createTable(connectionSource, table);
            }
        } catch (SQLException e) {
            // Wrapping the checked SQLException aborts creation at the first table that fails.
            throw new IllegalStateException(e);
        }
    }

    /**
     * 只有第一版，没有要升级的表
     */
    @Override
    public void onUpgrade(SQLiteDatabase database, ConnectionSource connectionSource, int oldVersion, int newVersion) {
    }

    /**
     * The id type is fixed to Integer, which matches the int primary key every table class in
     * TABLES declares.
     */
    public <T> RuntimeExceptionDao<T, Integer> getDBDao(Class<T> table) {
        return getRuntimeExceptionDao(table);
    }
}
