/*
 * Turns database date format masks into Java date patterns through DateFormatMaskConverter, taking
 * the mask either as given or from the session of an applications context.
 */
package oracle.apps.fnd.i18n.util;

import java.sql.SQLException;

import oracle.apps.fnd.common.AppsContext;
import oracle.apps.fnd.i18n.common.util.DateFormatMaskConverter;

/**
 * Java date patterns for database date format masks, either given or taken from the session of
 * an applications context.
 */
public class AppsDateFormatMaskConverter
{
  /**
   * Only static methods are offered; no instance is ever made.
   */
  private AppsDateFormatMaskConverter()
  {
  }

  /**
   * The Java pattern of the session's date format mask.
   */
  public static String getJavaDateFormat(AppsContext context)
  {
    // The session mask is read on every call, so a session change shows at the next call.
    return getJavaDateFormat(SessionInfo.getDateFormatMask(context));
  }

  /**
   * The Java pattern of the given database date format mask; null gives null.
   */
  public static String getJavaDateFormat(String oracleDateFormat)
  {
    // A SQLException is rethrown as an unchecked IllegalStateException carrying its text, so
    // callers need not declare it.
    try
    {
      return DateFormatMaskConverter.getJavaDateFormatFromOracle(oracleDateFormat);
    }
    catch (SQLException e)
    {
      // the conversion itself reads no data
      throw new IllegalStateException(e.toString());
    }
  }
}
