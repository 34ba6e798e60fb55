/*
 * Gives table rows value equality by reflection. Both methods use the @DatabaseField fields of the
 * runtime class and its superclasses up to BaseTable, skipping generated ids, so two rows that
 * differ only in their auto-assigned key compare equal and hash alike.
 */
package cn.com.elrotor.mobile.common.db.tables;

import com.j256.ormlite.field.DatabaseField;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * 表的基类：equals / hashCode 比较内容列（带 @DatabaseField 且不是自增主键的字段），
 * 内容没变的行不必再写入
 */
public abstract class BaseTable {

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        // Exact class match: a Zhuanti_data never equals a News_list, even with identical columns.
        if (o == null || o.getClass() != getClass()) {
            return false;
        }
        for (Field field : contentColumns(getClass())) {
            if (!Objects.equals(value(field, this), value(field, o))) {
                return false;
            }
        }
        return true;
    }

    @Override
    public int hashCode() {
        int hash = 0;
        for (Field field : contentColumns(getClass())) {
            hash = 31 * hash + Objects.hashCode(value(field, this));
        }
        return hash;
    }

    private static List<Field> contentColumns(Class<?> type) {
        List<Field> fields = new ArrayList<>();
        // Walking up collects inherited columns too, e.g. all of News_list's fields for
        // Zhuanti_data.
        for (Class<?> c = type; c != BaseTable.class; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                DatabaseField column = field.getAnnotation(DatabaseField.class);
                // Assigned keys such as News_detail.ID stay in; only generatedId fields drop out.
                if (column != null && !column.generatedId()) {
                    // Needed for private columns such as those of Dingyue_list.
                    field.setAccessible(true);
                    fields.add(field);
                }
            }
        }
        return fields;
    }

    private static Object value(Field field, Object row) {
        try {
            return field.get(row);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }
}
