/*
 * Turns amounts into text and back for a currency, using the context's numeric characters.
 * Formatting builds a new DecimalFormat on each call; its number of decimals comes from
 * getPrecision, which reads FND_CURRENCIES once per code and keeps the result in a table shared by
 * all contexts. Parsing needs no precision and only maps the separators. The OANLSServices
 * arguments, and the currency code when parsing, do not change any result.
 */
package oracle.apps.fnd.common;

import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Hashtable;

import oracle.apps.fnd.framework.OANLSServices;

/**
 * Formats and reads amounts of a currency: with the number of decimals the currency has
 * (FND_CURRENCIES.PRECISION) and the decimal and group characters of the context's
 * NLS_NUMERIC_CHARACTERS (decimal first, e.g. ".,").
 */
public class CurrencyHelper
{
  public static final String RCS_ID = "$Header: CurrencyHelper.java 120.0 2005/05/07 09:27:50 appldev ship $";
  public static final boolean RCS_ID_RECORDED =
         VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.common");

  private static final String SQL_PRECISION =
    "select precision from fnd_currencies where currency_code = ?";

  /** Precision of each currency read, by code. */
  private static final Hashtable s_precision = new Hashtable();

  private CurrencyHelper()
  {
  }

  /** The number of decimals of the currency; -1 when it is not known. */
  static int getPrecision(AppsContext ctx, String currencyCode)
  {
    if (currencyCode == null)
      return -1;
    Integer p = (Integer) s_precision.get(currencyCode);
    if (p != null)
      return p.intValue();
    Connection conn = ctx.getJDBCConnection();
    if (conn == null)
      return -1;
    PreparedStatement ps = null;
    ResultSet rs = null;
    try
    {
      ps = conn.prepareStatement(SQL_PRECISION);
      ps.setString(1, currencyCode);
      rs = ps.executeQuery();
      int prec = -1;
      if (rs.next())
      {
        prec = rs.getInt(1);
        if (rs.wasNull())
          prec = -1;
      }
      // A code with no row, or with a null precision, is stored as -1, so it is not queried again.
      // A failed query stores nothing and is retried on the next call.
      s_precision.put(currencyCode, new Integer(prec));
      return prec;
    }
    catch (SQLException e)
    {
      ctx.sqlFailed(e, "CurrencyHelper.getPrecision");
      return -1;
    }
    finally
    {
      AppsContext.close(rs);
      AppsContext.close(ps);
    }
  }

  private static char[] numericChars(AppsContext ctx)
  {
    String nc = ctx.getNLSNumericCharacters();
    // Settings with fewer than two characters fall back to a point as the decimal character and a
    // comma as the group character.
    if (nc == null || nc.length() < 2)
      nc = ".,";
    return new char[] { nc.charAt(0), nc.charAt(1) };
  }

  private static DecimalFormat format(AppsContext ctx, String currencyCode)
  {
    char[] nc = numericChars(ctx);
    DecimalFormatSymbols sym = new DecimalFormatSymbols();
    sym.setDecimalSeparator(nc[0]);
    sym.setGroupingSeparator(nc[1]);
    // Set explicitly so that negative amounts always print with '-', whatever the default locale's
    // symbols are.
    sym.setMinusSign('-');
    int prec = getPrecision(ctx, currencyCode);
    StringBuffer pattern = new StringBuffer("#,##0");
    // Example: precision 2 gives the pattern "#,##0.00", so 1234.5 formats as "1,234.50" with ".,"
    // characters. Precision 0 gives "#,##0", and 2.5 rounds half up to "3".
    if (prec > 0)
    {
      pattern.append('.');
      for (int i = 0; i < prec; i++)
        pattern.append('0');
    }
    else if (prec < 0)
      pattern.append(".##########");
    DecimalFormat df = new DecimalFormat(pattern.toString(), sym);
    df.setRoundingMode(java.math.RoundingMode.HALF_UP);
    return df;
  }

  /** The amount formatted for the currency. */
  public static String getFormattedNumericValue(AppsContext ctx, String currencyCode, double value)
  {
    return format(ctx, currencyCode).format(value);
  }

  public static String getFormattedNumericValue(OANLSServices nls, AppsContext ctx,
                                                String currencyCode, double value)
    throws SQLException
  {
    return getFormattedNumericValue(ctx, currencyCode, value);
  }

  public static String getFormattedNumericValue(OANLSServices nls, AppsContext ctx,
                                                String currencyCode, BigDecimal value)
    throws SQLException
  {
    // A null amount gives null rather than a formatted zero.
    return value == null ? null : format(ctx, currencyCode).format(value);
  }

  /**
   * The amount a text stands for: group characters and blanks are dropped, the decimal
   * character read as the decimal point.
   * @throws NumberFormatException when the text is not an amount
   */
  public static BigDecimal getBigDecimalValue(OANLSServices nls, AppsContext ctx, String text,
                                              String currencyCode)
  {
    if (text == null || text.trim().length() == 0)
      return null;
    char[] nc = numericChars(ctx);
    StringBuffer sb = new StringBuffer(text.length());
    for (int i = 0; i < text.length(); i++)
    {
      char c = text.charAt(i);
      // Example with "," as decimal and "." as group: " 1.234,56" drops the blank and the '.',
      // turns ',' into '.', and gives 1234.56. A minus sign and digits pass through unchanged, and
      // any other character makes BigDecimal throw.
      if (c == nc[1] || Character.isWhitespace(c))
        continue;
      sb.append(c == nc[0] ? '.' : c);
    }
    return new BigDecimal(sb.toString());
  }

  public static double getNumericValue(OANLSServices nls, AppsContext ctx, String text,
                                       String currencyCode)
  {
    BigDecimal bd = getBigDecimalValue(nls, ctx, text, currencyCode);
    // Blank or null text is an error here, whereas getBigDecimalValue returns null for it.
    if (bd == null)
      throw new NumberFormatException("No amount in \"" + text + "\"");
    return bd.doubleValue();
  }

  public static double getNumericValue(AppsContext ctx, String text, String currencyCode)
  {
    return getNumericValue(null, ctx, text, currencyCode);
  }
}
