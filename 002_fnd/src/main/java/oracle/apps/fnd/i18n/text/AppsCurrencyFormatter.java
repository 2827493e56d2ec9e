package oracle.apps.fnd.i18n.text;

import java.math.BigDecimal;
import java.sql.CallableStatement;
import java.sql.Connection;
import java.sql.SQLException;
import java.util.Hashtable;
import java.util.Locale;

import oracle.apps.fnd.common.AppsContext;
import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.i18n.common.text.NumberFormatter;
import oracle.apps.fnd.i18n.util.SessionInfo;

/**
 * This class provides an easy way to format a currency value
 * into a string corresponding to a current user's locale.
 * It eliminates all taks to get a currency format mask out of
 * a currency code.
 * <p>
 * USD $100 in Japanese:
 * <pre>
 * 	 $100.00
 * </pre>
 * USD $100 in German(Germany and some other countries):
 * <pre>
 *   100,00
 * </pre>
 * JPY 100 in Japanese:
 * <pre>
 * 	 100
 * </pre>
 * <p>
 */
public class AppsCurrencyFormatter
{
  public static final String RCS_ID =
    "$Header: AppsCurrencyFormatter.java 120.2 2008/01/23 22:56:29 devuser ship $";

  public static final boolean RCS_ID_RECORDED =
                              VersionInfo.recordClassVersion(RCS_ID,
                                                             "oracle.apps.fnd.i18n.text");

  private static Hashtable m_CachedCurrencyInfo = new Hashtable();

  private static final int CACHE_SIZE = 100;

  private static Hashtable m_CachedNumberFormatter =
                           new Hashtable(CACHE_SIZE);

  /**
   * Creates an instance. It is not recommended to instanciate this class.
   */
  public AppsCurrencyFormatter()
  {
  }

  /**
   * Formats a double value and applyes a precision for a specified 
   * currency code.
   *
   * @param context AppsContext to get a session locale.
   * @param number a double value to be formatted.
   * @param currencyCode a currency code.
   */
  public static String format(AppsContext context, double number,
                              String currencyCode)
  {
    return format(context, new Double(number), 0, currencyCode);
  }

  /**
   * Formats a double value and applies a specified scale and a precision.
   * 
   * @param context AppsContext to get a session locale.
   * @param number a double value to be formatted.
   * @param scale a scale applied.
   * @param currencyCode a currency code.
   */  
  public static String format(AppsContext context, double number, int scale,
                              String currencyCode)
  {
    return format(context, new Double(number), scale, currencyCode);
  }

  /**
   * Formats a BigDecimal value and applies a precision for a specified 
   * currency code.
   *
   * @param context AppsContext to get a session locale.
   * @param number a BigDecimal value to be formatted.
   * @param currencyCode a currency code.
   */
  public static String format(AppsContext context, BigDecimal number,
                              String currencyCode)
  {
    return format(context, number, 0, currencyCode);
  }

  /**
   * Formats a BigDecimal value and applies a specified scale and a precision.
   * 
   * @param context AppsContext to get a session locale.
   * @param number a BigDecimal value to be formatted.
   * @param scale a scale applied.
   * @param currencyCode a currency code.
   */  
  public static String format(AppsContext context, BigDecimal number,
                              int scale, String currencyCode)
  {
    // The cast is required: without it this call would resolve to this same BigDecimal overload
    // and recurse without end.
    return format(context, (Number)number, scale, currencyCode);
  }

  /**
   * Formats a Number object and applies a precision for a specified 
   * currency code.
   *
   * @param context AppsContext to get a session locale.
   * @param number a Number object to be formatted.
   * @param currencyCode a currency code.
   */
  public static String format(AppsContext context, Number number,
                              String currencyCode)
  {
    return format(context, number, 0, currencyCode);
  }

  /**
   * Formats a Number object and applies a precision
   * and a scale for a specified 
   * currency code.
   *
   * @param context AppsContext to get a session locale.
   * @param number a Number object to be formatted.
   * @param scale a scale applied.
   * @param currencyCode a currency code.
   *
   */
  public static String format(AppsContext context, Number number, int scale,
                              String currencyCode)
  {
    Hashtable currInfo = getCurrencyInfo(context, currencyCode);
    // Null when the currency lookup returned no mask or failed.
    String formatMask = (String)currInfo.get("formatMask");

    NumberFormatter numFormatter;
    String numericCharacters = SessionInfo.getNumericCharacters(context);
    // The session's numeric characters must hold at least two characters, and the first two are
    // passed on in order.
    char numChars[] = new char[2];
    numChars[0] = numericCharacters.charAt(0);
    numChars[1] = numericCharacters.charAt(1);    
    
    numFormatter = getNumberFormatter(SessionInfo.getUserLocale(context));

    // The formatter is cached per locale and shared by all callers. A nonzero scale is set on it
    // under its lock, together with the format call. A scale of 0 skips setScale and leaves
    // whatever scale the instance last had.
    if (scale == 0)
      return numFormatter.format(number, 10, formatMask, numChars);
    else
      synchronized(numFormatter)
      {
        numFormatter.setScale(scale);
        return numFormatter.format(number, 10, formatMask, numChars);
      }
  }

  /*****************************************************************
   * Gets additional currency information for a specified currency code
   * from FND_CURRENCY package.
   *****************************************************************/
  private static Hashtable getCurrencyInfo(AppsContext context,
                                           String currencyCode)
  {
    Hashtable currInfo;

    currInfo = (Hashtable)m_CachedCurrencyInfo.get(currencyCode);
    // Results are cached per currency code for the life of the class, regardless of locale. When
    // the call fails, the empty or partly filled table is still cached, so the lookup is not
    // retried.
    if (currInfo == null)
    {
      currInfo = new Hashtable();
      Connection conn = context.getJDBCConnection();
      // Without a connection an empty table is returned and nothing is cached, so a later call
      // tries again.
      if (conn == null)
        return currInfo;
      CallableStatement cstmt = null;
      try
      {
        // Binds :2 and :3 both take the currency code, while :1 and :4 to :6 are outputs read
        // after execute.
        cstmt =
          conn.prepareCall(" begin " +
                           " :1 := FND_CURRENCY.GET_FORMAT_MASK(:2, 64); " +
                           " FND_CURRENCY.GET_INFO(:3, :4, :5, :6); " +
                           " end; ");

        cstmt.registerOutParameter(1, java.sql.Types.VARCHAR);

        cstmt.setString(2, currencyCode);
        cstmt.setString(3, currencyCode);

        cstmt.registerOutParameter(4, java.sql.Types.NUMERIC);
        cstmt.registerOutParameter(5, java.sql.Types.NUMERIC);
        cstmt.registerOutParameter(6, java.sql.Types.NUMERIC);
        cstmt.execute();
        currInfo.put("formatMask", cstmt.getString(1));
        // Per JDBC, getInt and getDouble return 0 for SQL NULL, so missing values are stored as
        // "0" or "0.0". Only the format mask is read in this class.
        currInfo.put("precision", Integer.toString(cstmt.getInt(4)));
        currInfo.put("exPrecision", Integer.toString(cstmt.getInt(5)));
        currInfo.put("minorUnit", Double.toString(cstmt.getDouble(6)));
      }
      catch (SQLException sqle)
      {}
      finally
      {
        try
        {
          cstmt.close();
          context.releaseJDBCConnection();
        }
        catch (Exception e)
        {}
      }

      m_CachedCurrencyInfo.put(currencyCode, currInfo);
    }

    return currInfo;
  }

  /*****************************************************************
   * Gets a suitable formatter for a corresponding locale. It lokks up in the
   * cache table first and creates a new instance and puts it into the
   * the cache table at the last.
   *****************************************************************/
  private static NumberFormatter getNumberFormatter(Locale locale)
  {
    NumberFormatter f;
    // Keyed by the Locale object itself, so the JVM default zone plays no part here.
    f = (NumberFormatter)m_CachedNumberFormatter.get(locale);

    if (f == null)
    {
      f = NumberFormatter.getInstance(locale);
      m_CachedNumberFormatter.put(locale, f);
    }
    return f;
  }

}
