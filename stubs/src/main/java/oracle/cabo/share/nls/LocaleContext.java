// Stand-in for the outside class oracle.cabo.share.nls.LocaleContext: only the members this project uses; plain bodies.
package oracle.cabo.share.nls;

import java.text.DecimalFormatSymbols;
import java.util.Locale;

public class LocaleContext extends MutableLocaleContext {
    public LocaleContext() {
    }

    public LocaleContext(Locale locale) {
    }

    public DateFormatContext getDateFormatContext() {
        return null;
    }

    public DecimalFormatSymbols getDecimalFormatContext() {
        return null;
    }

    public Locale getLocale() {
        return null;
    }

    public int getReadingDirection() {
        return 0;
    }
}
