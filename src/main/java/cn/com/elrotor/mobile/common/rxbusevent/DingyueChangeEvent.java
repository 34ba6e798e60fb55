/*
 * getClassId and getColumnId both return the same classid, which stays 0 until setClassid is
 * called.
 */
package cn.com.elrotor.mobile.common.rxbusevent;

/**
 * 订阅栏目已变化，带上要选中的栏目id（没有时为0）
 */
public class DingyueChangeEvent {
    private int classid;

    public void setClassid(int classid) {
        this.classid = classid;
    }

    public int getClassId() {
        return classid;
    }

    public int getColumnId() {
        return classid;
    }
}
