/*
 * Offers static calls to format a Timestamp, parse text into one, and convert a date format
 * string; each ends by throwing the unchecked FrameworkException.
 */
package oracle.apps.fnd.oam.patch.uibeans.compat;

import java.sql.Timestamp;
import java.text.ParseException;

//
// Stub: date formatting is not supported, every method throws.
//
public class DateFormat {

  public static final String RCS_ID = "$Header: DateFormat.java 120.0 2005/05/07 10:26:35 devuser1 noship $";

  public static String formatDate(Timestamp timestamp, String format) {
    throw new FrameworkException("DateFormat not supported");
  }

  /**
   * Callers that catch only the declared ParseException will not catch the FrameworkException
   * raised here, because it is unchecked.
   */
  public static Timestamp parseDate(String timestamp, String format) throws ParseException {
    if (true) {
      throw new FrameworkException("DateFormat not supported");
    }
    throw new ParseException("DateFormat not supported", 0);
  }

  public static String convertOracleDateFormat(String format) {
    throw new FrameworkException("DateFormat not supported");
  }

}
