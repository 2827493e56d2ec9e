/*
 * Date-time variant of DateFormat. Stored values, bounds, validation and range SQL keep the
 * canonical handling inherited from the parent, while display text, user input parsing and display
 * SQL use AppsDateTimeFormatter and fnd_date.date_to_displayDT.
 */
package oracle.apps.fnd.flexj;

import java.sql.Timestamp;
import java.util.Date;

import oracle.apps.fnd.common.AppsContext;
import oracle.apps.fnd.common.ErrorStack;
import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.i18n.text.AppsDateFormatter;
import oracle.apps.fnd.i18n.text.AppsDateTimeFormatter;

class DateTimeFormat extends DateFormat
{
  public static final String RCS_ID=
    "$Header: DateTimeFormat.java 120.0.12020000.2 2015/03/02 11:02:07 builder ship $";
  public static final boolean RCS_ID_RECORDED = 
    VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.flexj");

  DateTimeFormat(String minValue, String maxValue,
                 String vsName, ErrorStack errorStack, AppsContext appsContext)
      throws ValueSetException
  {
    super(minValue, maxValue, vsName, errorStack, appsContext);
  }
  
  public String toDisplay(String val)
  {
      String result = val;
      Date tmpDate = AppsDateFormatter.parseCanonical(val);
      if (tmpDate != null)
      {
          result = AppsDateTimeFormatter.format(getAppsContext(), tmpDate);
      }

      return result;
  }
  
  /**
   * User input parses to a Timestamp, which is a Date, so the parent's canonical formatter writes
   * the stored form. Failures record FLEX-INVALID DATE with the user's date-time mask example.
   */
  public String toValue(String val, ErrorStack errorStack)
  {
      String result = null;
      Timestamp tmpTime;
      
      tmpTime = AppsDateTimeFormatter.parse(getAppsContext(), val);
      if (tmpTime != null)
      {
          result = AppsDateFormatter.formatCanonical(tmpTime);
      }
      else
      {
          errorStack.addMessage("FND", "FLEX-INVALID DATE");
          errorStack.addToken("DATE", val);
          errorStack.addToken("FORMAT", AppsDateTimeFormatter.getDateTimeFormatMaskExample(getAppsContext()));
      }
      return result;    
  }
  
  public String getDisplaySQL(TableColumn col)
  {
      String retVal = null;

      if (col.getType() == 2)
      {
          retVal = "fnd_date.date_to_displayDT(" + col.getName() + ") ";
      }
      else
      {
          retVal = "fnd_date.date_to_displayDT(fnd_date.canonical_to_date(" + col.getName()
                  + ")) ";
      }

      return retVal;
  }
}
