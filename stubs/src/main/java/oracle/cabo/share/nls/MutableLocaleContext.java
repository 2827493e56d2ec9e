// Stand-in for the outside class oracle.cabo.share.nls.MutableLocaleContext: only the members this project uses.
package oracle.cabo.share.nls;

import java.util.Locale;
import java.util.TimeZone;

public class MutableLocaleContext extends LocaleContext {
    public MutableLocaleContext() {
    }

    public MutableLocaleContext(Locale locale) {
        super(locale);
    }

    public MutableLocaleContext(Locale translationLocale, Locale formattingLocale) {
        super(translationLocale, formattingLocale);
    }

    public void setReadingDirection(int direction) {
        mReadingDirection = direction;
    }

    public void setTimeZone(TimeZone timeZone) {
        mTimeZone = timeZone;
    }

    public void setDateFormatContext(DateFormatContext context) {
        mDateFormatContext = context;
    }

    public void setDecimalFormatContext(DecimalFormatContext context) {
        mDecimalFormatContext = context;
    }

    public void setFirstDayOfWeekContext(MutableFirstDayOfWeekContext context) {
        mFirstDayOfWeekContext = context;
    }
}
