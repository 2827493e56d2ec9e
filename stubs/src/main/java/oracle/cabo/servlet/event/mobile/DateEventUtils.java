// Stand-in for the outside class oracle.cabo.servlet.event.mobile.DateEventUtils: only the members this project uses; plain bodies.
package oracle.cabo.servlet.event.mobile;

import java.util.Date;
import java.util.Hashtable;
import oracle.cabo.share.nls.LocaleContext;

public class DateEventUtils {
    public DateEventUtils() {
    }

    public static Date convertStringToDate(Hashtable parameters, LocaleContext localeContext) {
        return null;
    }

    public static String getCalendarForwardURL(Hashtable parameters, String url, Object object, long dateToPassToPicker) {
        return null;
    }
}
