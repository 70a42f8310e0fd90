package cn.telvalix.saasdriver.huawei.widget;

import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/**
 * Date text checks and the current month, in the forms the screens use.
 */
public class DateUtils {
    /**
     * Whether the text is a whole "yyyy-MM-dd" date; null is not.
     */
    public static boolean isYMDForm(String time) {
        return isForm(time, "yyyy-MM-dd");
    }

    public static boolean isYMDHMForm(String time) {
        return isForm(time, "yyyy-MM-dd HH:mm");
    }

    /**
     * The month number, 1 to 12.
     */
    public static String getCurrentMonth() {
        return String.valueOf(Calendar.getInstance().get(Calendar.MONTH) + 1);
    }

    /**
     * "yyyy-M", as the task list builds it when a month is picked.
     */
    public static String getCurrentYM() {
        return String.format("%s-%s", Calendar.getInstance().get(Calendar.YEAR), getCurrentMonth());
    }

    private static boolean isForm(String time, String pattern) {
        if (time == null) {
            return false;
        }
        SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.CHINA);
        format.setLenient(false);
        ParsePosition position = new ParsePosition(0);
        return format.parse(time, position) != null && position.getIndex() == time.length();
    }
}
