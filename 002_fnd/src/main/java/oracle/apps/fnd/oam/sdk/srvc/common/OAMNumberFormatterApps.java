package oracle.apps.fnd.oam.sdk.srvc.common;

import java.math.BigDecimal;
import java.math.BigInteger;

import oracle.apps.fnd.common.AppsContext;
import oracle.apps.fnd.i18n.text.AppsNumberFormatter;
import oracle.apps.fnd.i18n.text.AppsNumberFormatterContext;

/**
 * Formats and parses through AppsNumberFormatter, so output follows the formatter set up from the
 * AppsContext given to the constructor.
 */
public class OAMNumberFormatterApps implements OAMNumberFormatter
{
    // RCS constant
    public static final String    RCS_ID = "$Header: OAMNumberFormatterApps.java 120.1 2009/11/25 17:31:03 rdoe ship $";

    private AppsNumberFormatter m_AppsNumberFormatter;
    private AppsNumberFormatterContext m_AppsNumberFormatterContext;


    /**
     * Uses the formatter's own defaults from the context; no format mask is set.
     */
    public OAMNumberFormatterApps(AppsContext appsContext) {
        m_AppsNumberFormatter = new AppsNumberFormatter(appsContext);
    }


    /**
     * Applies formatMask to a formatter context before the formatter is built, so every format
     * call uses that mask.
     */
    public OAMNumberFormatterApps(AppsContext appsContext, String formatMask) {
        AppsNumberFormatterContext formatterContext = new AppsNumberFormatterContext(appsContext);
        formatterContext.setFormatMask(formatMask,
                                       11
                                      );
        m_AppsNumberFormatter =
            new AppsNumberFormatter(formatterContext);
    }


    /** Return a string representation of the specified double. */
    public String format(double x) {
        return m_AppsNumberFormatter.format(x);
    }

    /** Return a string representation of the specified long. */
    public String format(long x) {
        return m_AppsNumberFormatter.format(x);
    }

    /** Return a string representation of the specified BigDecimal. */
    public String format(BigDecimal x) {
        return m_AppsNumberFormatter.format(x);
    }
    /** Return a string representation of the specified BigInteger. */
    public String format(BigInteger x) {
        return m_AppsNumberFormatter.format(x);
    }

    /** Return a string representation of the specified Number. */
    public String format(Number x) {
        return m_AppsNumberFormatter.format(x);
    }

    /** Parse the specified string into a Number. */
    public Number parse(String x) {
        // Parsing uses the same formatter as formatting.
        return m_AppsNumberFormatter.parse( x );
    }

}
