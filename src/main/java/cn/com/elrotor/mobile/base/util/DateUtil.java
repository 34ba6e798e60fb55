/*
 * Compares two yyyy-MM-dd strings by their parsed times. Equal dates give false, for example
 * ("2020-01-02", "2020-01-02"), while ("2020-01-01", "2020-01-02") gives true.
 */
package cn.com.elrotor.mobile.base.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 日期比较
 */
public class DateUtil {

    /**
     * 两个 yyyy-MM-dd 日期，第二个晚于第一个时为 true；无法解析时为 false
     */
    public static boolean isDate2Bigger(String date1, String date2) {
        // A new formatter per call means no state is shared between threads. A null argument
        // throws NullPointerException, which is caught as false.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
        try {
            Date first = format.parse(date1);
            Date second = format.parse(date2);
            return first.getTime() < second.getTime();
        } catch (ParseException | NullPointerException e) {
            return false;
        }
    }
}
