/*
 * Writes numbers out as check amounts, with letter case and integer and decimal styles held by the
 * instance. Both factories build a DefaultCheckNumberFormatter, and the locale-only factory uses
 * initial capitals. The currency overload looks up the currency's precision and then hands off to
 * the abstract precision overload.
 */
package oracle.apps.fnd.i18n.common.text;

import java.math.BigDecimal;
import java.util.Locale;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.i18n.common.util.FormatMaskUtil;

public abstract class CheckNumberFormatter
{
    public static final String RCS_ID =
        "$Header: CheckNumberFormatter.java 120.1.12020000.1 2012/06/30 07:24:53 appldev ship $";
    public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.i18n.common.text");

    public static final int CASE_INIT_CAP = 10;
    public static final int CASE_UPPER    = 20;
    public static final int CASE_LOWER    = 30;

    /**
     * Case used by getInstance(Locale) when the caller gives none.
     */
    private static final int CASE_DEFAULT = CASE_INIT_CAP;

    /**
     * The two fraction codes share the 10s, and words, number and not-shown styles follow in steps
     * of 10. The integer styles start at 100, so decimal and integer codes never overlap.
     */
    public static final int DECIMAL_STYLE_FRACTION1   = 10;
    public static final int DECIMAL_STYLE_FRACTION2   = 11;
    public static final int DECIMAL_STYLE_WORDS       = 20;
    public static final int DECIMAL_STYLE_NUMBER      = 30;
    public static final int DECIMAL_STYLE_NOT_SHOWN   = 40;


    public static final int INTEGER_STYLE_WORDS       = 100;
    public static final int INTEGER_STYLE_NOT_SHOWN   = 200;

    public static CheckNumberFormatter getInstance(Locale locale)
    {
        return new DefaultCheckNumberFormatter(locale, CASE_DEFAULT);
    }


    public static CheckNumberFormatter getInstance(Locale locale, int charCase)
    {
        return new DefaultCheckNumberFormatter(locale, charCase);
    }

    public String format(BigDecimal num, String currencyISOCode)
    {
        // The decimal precision is looked up from the ISO currency code, so callers of this
        // overload never pass it themselves.
        int precision = FormatMaskUtil.getCurrencyPrecision(currencyISOCode);
        return format(num, precision);
    }

    public abstract String format(BigDecimal nums, int precision);


    public abstract void  setIntegerStyle (int style);
    public abstract void  setDecimalStyle (int style);
    public abstract void  setRoundingMode (int mode);
}
