package calendar.view;

import android.content.Context;
import android.util.MonthDisplayHelper;

import java.util.Calendar;
import java.util.Locale;

/**
 * Clase de utilidad con algunos metodos para calcular la fecha.
 * <p>
 */
public class CalendarUtils {

    /***
     * Obtener una configuración regional con el contexto local.
     */
    public static Locale getLocale(Context context) {
        return context.getResources().getConfiguration().locale;
    }

    /**
     * Obtener una instancia de Calendario.
     */
    public static Calendar getCalendar(Context context) {
        return Calendar.getInstance(getLocale(context));
    }

    /**
     * Calcule el número de semanas que hay en el mes.
     * @param month 月份递增0
     * @return 一个月的显示行数 for MonthDisplayHelper
     */
    public static int getNumberOfWeeks(int year, int month, int startWeekDay) {
        Calendar calendar = Calendar.getInstance();
        calendar.set(year, month, 1);
        MonthDisplayHelper helper = new MonthDisplayHelper(year, month, startWeekDay);
        return helper.getRowOf(calendar.getActualMaximum(Calendar.DAY_OF_MONTH)) + 1;
    }

    /**
     * devolver Next <Month, year>, MonthDisplayHelper the month offsets are starting at 0 (January) on Calendar; so, if month = 11 (December), the year needs to be incremented.
     * @param month 月份递增0
     */
    public static void getNextMonth(int year, int month, int[] monYear) {
        int mon = (month == Calendar.DECEMBER) ? Calendar.JANUARY : month + 1;
        int y = (month == Calendar.DECEMBER) ? (year + 1) : year;
        monYear[0] = y;
        monYear[1] = mon;
    }

    /**
     * Return to the last months <month, year>, MonthDisplayHelper the month offsets are starting at 0 (January) on Calendar; so, if month = 0 (January), the year needs to be minus.
     * @param month 月份递增0
     * @param monYear 返回的上月
     */
    public static void getPreviousMonth(int year, int month, int[] monYear) {
        int mon = (month == Calendar.JANUARY) ? Calendar.DECEMBER : month - 1;
        int y = (month == Calendar.JANUARY) ? year - 1 : year;
        monYear[0] = y;
        monYear[1] = mon;
    }

    /**
     * @param month1 月份递增0
     * @param month2 月份递增0
     * @return delta number of months
     */
    public static int getMonthsBetween(int year1, int month1, int year2, int month2) {
        return 12 * (year2 - year1) + (month2 - month1);
    }
}
