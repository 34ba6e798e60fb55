/*
 * Subscription column row, keyed by the classid the data supplies rather than a generated one. The
 * six columns are private and reached through plain getters and setters, while OrmLite and
 * BaseTable read them by reflection.
 */
package cn.com.elrotor.mobile.common.db.tables;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * 订阅栏目（app/getmenu 的一项）：flag 1 为默认频道，noLogin 1 为已订阅、0 为未订阅，orders 为排列顺序
 */
@DatabaseTable
public class Dingyue_list extends BaseTable {
    /**
     * As an assigned key, classid also counts in BaseTable equality, so rows with different ids
     * never compare equal.
     */
    @DatabaseField(id = true)
    private int classid;
    @DatabaseField
    private String title;
    @DatabaseField
    private String lbo;
    @DatabaseField
    private int flag;
    @DatabaseField
    private int noLogin;
    @DatabaseField
    private int orders;

    public int getClassid() {
        return classid;
    }

    public void setClassid(int classid) {
        this.classid = classid;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getLbo() {
        return lbo;
    }

    public void setLbo(String lbo) {
        this.lbo = lbo;
    }

    public int getFlag() {
        return flag;
    }

    public void setFlag(int flag) {
        this.flag = flag;
    }

    public int getNoLogin() {
        return noLogin;
    }

    public void setNoLogin(int noLogin) {
        this.noLogin = noLogin;
    }

    public int getOrders() {
        return orders;
    }

    public void setOrders(int orders) {
        this.orders = orders;
    }
}
