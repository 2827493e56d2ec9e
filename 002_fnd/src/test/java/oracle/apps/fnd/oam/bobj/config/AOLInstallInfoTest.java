/*
 * Checks that AOLInstallInfo.formatDate, which joins a date with a time of day, keeps a 12:30 time
 * as hour 12 of the day when the result is read back through a Calendar.
 */
package oracle.apps.fnd.oam.bobj.config;

import static org.junit.Assert.assertEquals;

import java.util.Calendar;

import org.junit.Test;

public class AOLInstallInfoTest {

    @Test
    public void keepsTheNoonHour() {
        Calendar c = Calendar.getInstance();
        c.setTime(new AOLInstallInfo().formatDate(java.sql.Date.valueOf("2007-03-15"),
                                                  java.sql.Time.valueOf("12:30:00")));
        assertEquals(12, c.get(Calendar.HOUR_OF_DAY));
    }
}
