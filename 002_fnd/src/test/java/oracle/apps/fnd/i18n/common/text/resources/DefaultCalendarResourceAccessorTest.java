/*
 * For the US locale, the LONG time mask must put the seconds field before the trailing AM/PM
 * marker.
 */
package oracle.apps.fnd.i18n.common.text.resources;

import static org.junit.Assert.assertEquals;

import java.util.Locale;

import org.junit.Test;

public class DefaultCalendarResourceAccessorTest {

    @Test
    public void putsTheSecondsBeforeATrailingAmPmMarker() {
        // The base bundle: 12-hour time, one-digit hours, the marker after the time.
        assertEquals("h:mm:ss a",
                     CalendarResourceAccessor.getTimeFormatMask(CalendarResourceAccessor.LONG, Locale.US));
    }
}
