// Stand-in for the app maker's framework (stark.common.basic, not served): date helpers.
package stark.common.basic.utils;

import java.util.Calendar;
import java.util.Date;

public class TimeUtil {

    /** The number of days in the month that holds the date. */
    public static int getDaysOfMonth(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        return calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
    }
}
