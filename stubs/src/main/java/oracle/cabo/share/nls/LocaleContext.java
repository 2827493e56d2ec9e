// Stand-in for the outside class oracle.cabo.share.nls.LocaleContext: only the members this project uses.
package oracle.cabo.share.nls;

import java.text.DecimalFormatSymbols;
import java.util.Locale;
import java.util.TimeZone;

/**
 * The locale settings of a page: the translation and formatting locales, reading direction,
 * time zone and date and number formatting.
 */
public class LocaleContext {
    /** Reading direction values. */
    public static final int LEFT_TO_RIGHT = 1;
    public static final int RIGHT_TO_LEFT = 2;

    protected Locale mTranslationLocale;
    protected Locale mFormattingLocale;
    protected int mReadingDirection;
    protected TimeZone mTimeZone;
    protected DateFormatContext mDateFormatContext;
    protected DecimalFormatContext mDecimalFormatContext;
    protected MutableFirstDayOfWeekContext mFirstDayOfWeekContext;

    public LocaleContext() {
        this(Locale.getDefault());
    }

    public LocaleContext(Locale locale) {
        this(locale, locale);
    }

    public LocaleContext(Locale translationLocale, Locale formattingLocale) {
        mTranslationLocale = (translationLocale == null) ? Locale.getDefault() : translationLocale;
        mFormattingLocale = (formattingLocale == null) ? mTranslationLocale : formattingLocale;
    }

    public Locale getLocale() {
        return mTranslationLocale;
    }

    /** LEFT_TO_RIGHT or RIGHT_TO_LEFT; unless set, taken from the language of the locale. */
    public int getReadingDirection() {
        if (mReadingDirection != 0) {
            return mReadingDirection;
        }
        String lang = mTranslationLocale.getLanguage();
        return ("ar".equals(lang) || "iw".equals(lang) || "he".equals(lang)) ? RIGHT_TO_LEFT : LEFT_TO_RIGHT;
    }

    public TimeZone getTimeZone() {
        return (mTimeZone == null) ? TimeZone.getDefault() : mTimeZone;
    }

    public DateFormatContext getDateFormatContext() {
        return mDateFormatContext;
    }

    /** The number separators; unless set, those of the formatting locale. */
    public DecimalFormatContext getDecimalFormatContext() {
        if (mDecimalFormatContext != null) {
            return mDecimalFormatContext;
        }
        DecimalFormatSymbols symbols = new DecimalFormatSymbols(mFormattingLocale);
        MutableDecimalFormatContext context = new MutableDecimalFormatContext();
        context.setDecimalSeparator(symbols.getDecimalSeparator());
        context.setGroupingSeparator(symbols.getGroupingSeparator());
        return context;
    }
}
