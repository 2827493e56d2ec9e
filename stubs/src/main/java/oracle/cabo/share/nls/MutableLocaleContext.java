// Stand-in for the outside class oracle.cabo.share.nls.MutableLocaleContext: only the members this project uses; plain bodies.
package oracle.cabo.share.nls;

import java.util.Locale;
import java.util.SimpleTimeZone;

public class MutableLocaleContext {
    public MutableLocaleContext() {
    }

    public MutableLocaleContext(Locale uixLocale) {
    }

    public MutableLocaleContext(Locale uixLocale, Locale baseLocale) {
    }

    public Object getDateFormatContext() {
        return null;
    }

    public Object getDecimalFormatContext() {
        return null;
    }

    public void setDateFormatContext(MutableDateFormatContext dateContext) {
    }

    public void setDecimalFormatContext(MutableDecimalFormatContext axContext) {
    }

    public void setFirstDayOfWeekContext(MutableFirstDayOfWeekContext firstDayContext) {
    }

    public void setReadingDirection(int index) {
    }

    public void setTimeZone(SimpleTimeZone simpleTimeZone) {
    }
}
