/*
 * getColumnId and getClassId both return the same columnId, which stays 0 until setColumnId is
 * called.
 */
package cn.com.elrotor.mobile.common.rxbusevent;

/**
 * 跳转到新闻tab的某个栏目
 */
public class JumpColumnEvent {
    private int columnId;

    public void setColumnId(int columnId) {
        this.columnId = columnId;
    }

    public int getColumnId() {
        return columnId;
    }

    public int getClassId() {
        return columnId;
    }
}
