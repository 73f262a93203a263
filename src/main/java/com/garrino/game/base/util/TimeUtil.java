/*
 * Formats dates and weekdays in GMT+08:00 and decides whether now falls in the allowed play
 * window. isValidPlayTime returns true only on Friday, Saturday or Sunday between 20:00:00 and
 * 20:59:59 inclusive. It uses getWeek for logging and isBetweenDate for the clock comparison.
 * getNow formats in the device's default zone, unlike the other methods.
 */
package com.garrino.game.base.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

public class TimeUtil {
    public static String getTodayString(){
        Calendar calendar = Calendar.getInstance(TimeZone.getTimeZone("GMT+08:00"));//设置时区
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");//设置当前时间的格式，为年-月-日
        df.setTimeZone(calendar.getTimeZone());
        // Gives, for example, "2024-03-08".
        return df.format(calendar.getTime());//获取当前日期
    }

    public static String getMonthString(){
        Calendar calendar = Calendar.getInstance(TimeZone.getTimeZone("GMT+08:00"));//设置时区
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM");//设置当前时间的格式，为年-月
        df.setTimeZone(calendar.getTimeZone());
        return df.format(calendar.getTime());//获取当前日期
    }

    public static boolean isValidPlayTime() {
        // 获取当前日期(公历)
        Calendar cal = Calendar.getInstance(TimeZone.getTimeZone("GMT+08:00"));
        // DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday, so the check below allows Sunday,
        // Friday and Saturday.
        int week = cal.get(Calendar.DAY_OF_WEEK);
        Debug.print("今天是: "+getWeek());
        if (week == 1 || week == 6 || week == 7) {
            try {
                SimpleDateFormat df = new SimpleDateFormat("HH:mm:ss");
                // The clock time is GMT+08:00, like the weekday above.
                df.setTimeZone(cal.getTimeZone());
                // Formatting and then reparsing with the same "HH:mm:ss" formatter drops the date,
                // so all three Dates share one day and only clock time is compared. For example,
                // 20:30:00 lies between the bounds and gives true.
                String nowStr = df.format(new Date());
                Debug.print("nowStr: "+nowStr);
                boolean flag = isBetweenDate(df.parse(nowStr), df.parse("20:00:00"), df.parse("20:59:59"));
                Debug.print("是否在时间段里: "+flag);
                return flag;
            } catch (ParseException ex) {
                Debug.print("解析异常: "+ex.getMessage());
                // A parse failure counts as outside the window.
                return false;
            }
        }
        return false;
    }

    /**
     * @return 当前时间
     */
    public static String getNow() {
        SimpleDateFormat df = new SimpleDateFormat("HH:mm:ss");
        Date curDate = new Date();
        return df.format(curDate);
    }

    /**
     * 获取当前星期数
     */
    public static String getWeek() {
        Calendar cal = Calendar.getInstance(TimeZone.getTimeZone("GMT+08:00"));
        int week = cal.get(Calendar.DAY_OF_WEEK);
        String[] days = new String[]{"星期日", "星期一", "星期二", "星期三", "星期四", "星期五", "星期六"};
        // Index week - 1 maps Sunday (1) to slot 0.
        return days[week - 1];
    }

    /**
     * 判断时间是否在时间段内
     *
     * @param date           当前时间
     */
    private static boolean isBetweenDate(Date date, Date dateStart, Date dataEnd) {
        // after and before are strict, so this equality check makes both endpoints count as
        // inside.
        if (date.getTime() == dateStart.getTime() || date.getTime() == dataEnd.getTime()) {
            return true;
        }

        Calendar c = Calendar.getInstance();
        c.setTime(date);


        Calendar beginTime = Calendar.getInstance();
        beginTime.setTime(dateStart);

        Calendar endTime = Calendar.getInstance();
        endTime.setTime(dataEnd);

        // The comparison is on instants, so the default zone of these Calendars does not affect
        // the result.
        if (c.after(beginTime) && c.before(endTime)) {
            return true;
        } else {
            return false;
        }
    }

}
