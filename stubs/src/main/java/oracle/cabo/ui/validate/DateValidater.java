// Stand-in for the outside class oracle.cabo.ui.validate.DateValidater: only the members this project uses.
package oracle.cabo.ui.validate;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import oracle.cabo.share.nls.LocaleContext;

/**
 * Formats dates with a primary pattern and parses them with the primary pattern, then the
 * secondary one.
 */
public class DateValidater extends BaseClientValidater implements Formatter {
    private static final String DEFAULT_PATTERN = "yyyy-MM-dd";

    private final String mPrimaryPattern;
    private final String mSecondaryPattern;

    public DateValidater() {
        this(DEFAULT_PATTERN, null);
    }

    public DateValidater(String pattern) {
        this(pattern, null);
    }

    public DateValidater(String primaryPattern, String secondaryPattern) {
        mPrimaryPattern = (primaryPattern == null) ? DEFAULT_PATTERN : primaryPattern;
        mSecondaryPattern = secondaryPattern;
    }

    public String formatObject(Object value, LocaleContext context) {
        if (!(value instanceof Date)) {
            return (value == null) ? null : value.toString();
        }
        return new SimpleDateFormat(mPrimaryPattern, localeOf(context)).format((Date) value);
    }

    public Object parseString(String text, LocaleContext context) throws ParseException {
        if (text == null || text.trim().length() == 0) {
            return null;
        }
        SimpleDateFormat primary = new SimpleDateFormat(mPrimaryPattern, localeOf(context));
        primary.setLenient(false);
        try {
            return primary.parse(text.trim());
        } catch (ParseException e) {
            if (mSecondaryPattern == null) {
                throw e;
            }
            SimpleDateFormat secondary = new SimpleDateFormat(mSecondaryPattern, localeOf(context));
            secondary.setLenient(false);
            return secondary.parse(text.trim());
        }
    }
}
