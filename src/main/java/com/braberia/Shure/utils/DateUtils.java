/*
 * Formats and parses dates with SimpleDateFormat in the device's default locale and time zone,
 * building a new formatter on each call. Also does simple day and second arithmetic with Calendar.
 * getToday's yyyy-MM-dd string serves as the per-day key that AppUtils.checkSignSuccess reads.
 */
package com.braberia.Shure.utils;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

/**
 * 日期处理工具类
 */
public class DateUtils {

    public static String	DATE_PATTERN	= "yyyy-MM-dd";
    public static String	DATE_TIME_PATTERN	= "yyyy-MM-dd HH:mm:ss";


    /**
     * 获取当前系统日期字符串
     *
     * @return
     */
    public static String getToday() {
        return formatNow(DATE_PATTERN);
    }

    public static Date now(){
        return new GregorianCalendar().getTime();
    }

    /**
     * Negative days move backward, and the month and year roll over as needed: 3 days after the
     * 30th of a 31-day month is the 2nd of the next month.
     */
    public static Date addDays(Date date,int days){
        Calendar calendar = new GregorianCalendar();
        calendar.setTime(date);
        calendar.add(Calendar.DAY_OF_MONTH, days);
        return calendar.getTime();
    }

    /**
     * 解析日期，将字符串的日期数据，转换为相应格式的日期
     *
     * @param datestr
     * @param pattern
     * @return 解析失败时返回 null
     */
    public static Date parseDate(String datestr, String pattern)  {
        DateFormat sdf = new SimpleDateFormat(pattern);
        Date d = null;
        try {
            d = sdf.parse(datestr);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return d;
    }


    /**
     * 取得两个Date相差的秒数
     *
     * @param one
     * @param two
     * @return
     */
    public static long diffSeconds(Date one, Date two) {
        long second = 0;
        long time1 = one.getTime();
        long time2 = two.getTime();
        // Positive when one is later than two; integer division truncates toward zero, so 2,500 ms
        // gives 2 and -2,500 ms gives -2.
        second = (time1-time2)/1000;
        return second;
    }


    /**
     * 取得两个日期字符串相差的天数
     *
     * @param startDay
     * @param endDay
     * @return
     */
    public static int daysBetween(String startDay, String endDay) {
        DateFormat sdf = new SimpleDateFormat(DATE_TIME_PATTERN);
        long between_days = 0;
        try {
            // Both days are read as midnight in the default time zone. The millisecond difference
            // is divided by 86,400,000 and truncated to whole days, so three days later gives 3
            // and reversed arguments give -3. A parse failure leaves 0.
            Date d1 = sdf.parse(startDay + " 00:00:00");
            Date d2 = sdf.parse(endDay + " 00:00:00");
            long time1 = d1.getTime();
            long time2 = d2.getTime();
            long diff = time2 - time1;
            between_days = diff / (1000 * 60 * 60 * 24);

        } catch (ParseException e) {
            e.printStackTrace();
        }
        return (int) between_days;
    }

    /**
     * 取得指定日期所在月的第一天
     *
     * @return
     */
    public static Date firstDayOfMonth(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        // Only the day field changes, so the input's time of day is kept.
        calendar.set(Calendar.DAY_OF_MONTH, calendar.getActualMinimum(Calendar.DAY_OF_MONTH));
        return calendar.getTime();
    }

    /**
     * 使用指定格式格式化当前日期
     *
     * @param s
     * @return
     */
    public static String formatNow(String s) {
        return formatDate(new Date(), s);
    }

    /**
     * 使用用户格式格式化日期
     *
     * @param date 日期
     * @param pattern 日期格式
     * @return
     */
    public static String formatDate(Date date, String pattern) {
        // A new formatter is made on each call, so no instance is shared between threads.
        SimpleDateFormat l_SimpleDateFormat = new SimpleDateFormat(pattern);
        return l_SimpleDateFormat.format(date);
    }

    /**
     * 使用预设格式格式化日期
     *
     * @param date
     * @return
     */
    public static String formatDateTime(Date date) {
        return formatDate(date, DATE_TIME_PATTERN);
    }

    // getToday under the ButterKnife-era callers' name
    public static String getCurrentDate() {
        return getToday();
    }
}
