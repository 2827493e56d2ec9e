/*
 * The application Calendar's Timestamp conversions must keep instants before the epoch, and adding
 * nanoseconds must carry into the milliseconds.
 */
package oracle.apps.fnd.i18n.common.util;

import static org.junit.Assert.assertEquals;

import java.sql.Timestamp;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

import org.junit.Test;

public class CalendarTest {

    private static Calendar utc() {
        return Calendar.getInstance(TimeZone.getTimeZone("UTC"), Locale.US);
    }

    @Test
    public void keepsTheInstantOfTimestampsBefore1970() {
        Calendar cal = utc();
        // A negative instant with a part-second remainder must come back unchanged, both through
        // getTimestamp and through setTimestamp and getTimeInMillis.
        cal.setTime(new Date(-500));
        assertEquals(-500, cal.getTimestamp().getTime());

        cal.setTimestamp(new Timestamp(-1500));
        assertEquals(-1500, cal.getTimeInMillis());
    }

    @Test
    public void addsNanosecondsToTheSubSecondPart() {
        Calendar cal = utc();
        Timestamp ts = new Timestamp(1000);
        ts.setNanos(123456789);
        cal.setTimestamp(ts);

        // 1000 ns is one microsecond, so the nanos go from 123456789 to 123457789. getTime
        // includes the millisecond part of the nanos and stays at 1123.
        cal.add(Calendar.NANOSECOND, 1000);

        Timestamp sum = cal.getTimestamp();
        assertEquals(1123, sum.getTime());
        assertEquals(123457789, sum.getNanos());
    }
}
