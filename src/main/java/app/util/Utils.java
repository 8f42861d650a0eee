package app.util;

/**
 * Display names of weekdays and class sections; AppUtils.getWeekdayNumber and
 * AppUtils.getSectionNumber turn them back into numbers.
 */
public final class Utils {

    private Utils() {
    }

    /**
     * 1 to 7 give "周一" to "周日"; any other value gives "错误".
     */
    public static String getDayOfWeek(int day) {
        switch (day) {
            case 1: return "周一";
            case 2: return "周二";
            case 3: return "周三";
            case 4: return "周四";
            case 5: return "周五";
            case 6: return "周六";
            case 7: return "周日";
            default: return "错误";
        }
    }

    /**
     * Section 1 to 6 each covers two periods, e.g. 3 gives "第5-6节"; any other value gives "错误".
     */
    public static String getSectionName(int section) {
        switch (section) {
            case 1: return "第1-2节";
            case 2: return "第3-4节";
            case 3: return "第5-6节";
            case 4: return "第7-8节";
            case 5: return "第9-10节";
            case 6: return "第11-12节";
            default: return "错误";
        }
    }
}
