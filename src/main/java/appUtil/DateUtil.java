/*
 * Formats dates for display: weekday names from Chinese, English or a third table, month-day
 * strings with Chinese suffixes, and one fixed timestamp pattern. Every method shares a single
 * static Calendar.
 */
package appUtil;

import com.welbedor.xbwawa.Common;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class DateUtil {
    private static final int WEEKDAYS = 7;
    /**
     * Index 0 is Sunday, matching Calendar.DAY_OF_WEEK minus one, since SUNDAY is 1.
     */
    private static final String[] WEEK_zh = {"周日", "周一", "周二", "周三", "周四", "周五", "周六"};
    private static final String[] WEEK_en = {"sun", "mon", "tue", "wed", "thu", "fri", "sat"};
    private static final String[] WEEK_th = {"sun", "mon", "tue", "wed", "thu", "fri", "sat"};
    private static final Calendar calendar = Calendar.getInstance();

    public static String getWeekDay(Date date,String language) {
        calendar.setTime(date);
        int dayOfWeek = calendar.get(Calendar.DAY_OF_WEEK);
        // The range check guards the array index. For example, Wednesday gives DAY_OF_WEEK 4,
        // which becomes index 3 and returns "wed" in English.
        if (dayOfWeek < 1 || dayOfWeek > WEEKDAYS) {
            return null;
        }else {
            // A null or unrecognized language falls back to the English table.
            if(language == null){
                return WEEK_en[dayOfWeek-1];
            }
            if(language.equals("zh")){
                return WEEK_zh[dayOfWeek - 1];
            }else if(language.equals("th")){
                return WEEK_th[dayOfWeek-1];
            }else {
                return WEEK_en[dayOfWeek-1];
            }
        }

    }

    /**
     * For example, the fifth day of March gives MONTH 2, so the result is 3月5日.
     */
    public static String getMothkDay(Date date) {
        calendar.setTime(date);
        // Calendar.MONTH is zero-based
        return (calendar.get(Calendar.MONTH) + 1) + "月"+calendar.get(Calendar.DAY_OF_MONTH)+"日";
    }

    /**
     * Only limit 0 has a pattern, with a two-digit year and a 24-hour clock; any other limit
     * returns null.
     */
    public  static  String getDateFormat(Date date,int limit){
        switch (limit){
            case 0:
                return new SimpleDateFormat("yy-MM-dd HH:mm:ss").format(date);
            default:
                    return null;
        }
    }
    /**
     * time is epoch milliseconds as a decimal string; a non-numeric value makes Long.valueOf throw
     * NumberFormatException.
     */
    public static String getMinutes(String time) throws NumberFormatException{
        long nowMillis = calendar.getTimeInMillis();
        Date now = new Date(nowMillis);
        long timeMillis=Long.valueOf(time);
        Date date = new Date(timeMillis);
        int isToday;
        isToday = -1;
        // Within the same year and month, isToday is the difference between weekday numbers, and 0
        // selects the 今天 prefix.
        if(date.getYear() == now.getYear() && date.getMonth() == now.getMonth()){
            isToday = now.getDay() - date.getDay();
        }
        String day = isToday == 0 ? "今天" : "";
        String time1;
        // The prefixed short form is used only when Common.dateFormat1 of the time also equals
        // Common.getTime1(); otherwise Common.dateFormat formats the time.
        if(day.equals("今天") && Common.dateFormat1(time).equals(Common.getTime1())){
            //时间
            time1 = day+Common.dateFormat2(time);
        }else {
            time1 = Common.dateFormat(time);
        }
        return time1;
    }
}
