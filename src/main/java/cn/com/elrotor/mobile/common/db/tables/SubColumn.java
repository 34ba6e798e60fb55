/*
 * Sub-column row keyed by the assigned class_id; only the id and the name have getters, and orders
 * has no accessor in this class.
 */
package cn.com.elrotor.mobile.common.db.tables;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * 子栏目（news/getcate 的一项），按 orders 排列
 */
@DatabaseTable
public class SubColumn {
    @DatabaseField(id = true)
    private int class_id;
    @DatabaseField
    private String class_name;
    @DatabaseField
    private int orders;

    public int getClass_id() {
        return class_id;
    }

    public String getClass_name() {
        return class_name;
    }
}
