/*
 * Turns workflow attribute values into display strings and reads date values back from pages.
 * Number formatting and plain date formatting with a mask run a PL/SQL to_char block through a
 * callable statement on the caller's transaction. Client-time-zone formatting and the two
 * page-side readers use OANLSServices instead, after AppsDateFormatMaskConverter turns the Oracle
 * date mask into a Java mask. All methods are static and share no state, so each one gets its
 * transaction or page context as an argument. getDateValue reads a date field bean, while
 * getDateValueFromParam parses a raw string and can shift it from the user's time zone to the
 * server's.
 */
package oracle.apps.fnd.wf.builder.webui;

import java.sql.CallableStatement;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.sql.Types;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OAException;
import oracle.apps.fnd.framework.OAFwkConstants;
import oracle.apps.fnd.framework.OANLSServices;
import oracle.apps.fnd.framework.server.OADBTransaction;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.beans.message.OAMessageDateFieldBean;
import oracle.apps.fnd.i18n.util.AppsDateFormatMaskConverter;
import oracle.jdbc.OracleCallableStatement;
import oracle.sql.DATE;

/**
 * Utility class for convert oracle.jbo.domain attr to formatted string 
 *
 */
public class Attribute {
  public static final String RCS_ID = "$Header: Attribute.java 120.0.12020000.1 2019/03/29 10:00:36 devuser noship $";
  /**
   * Evaluated once when the class initializes, registering the header string with VersionInfo.
   */
  public static final boolean RCS_ID_RECORDED = 
    VersionInfo.recordClassVersion(RCS_ID, "%packagename%");

  public Attribute() {
    super();
  }


  /**
   * Formats a number in the database with to_char and the given mask. trim removes the leading
   * blank that Oracle number formats reserve for a sign. attrValue is dereferenced on every path,
   * so it must not be null; with a null mask the result is the number's plain toString.
   */
  public static String getNumberDisplayValue(String displayFormat,
                                             oracle.jbo.domain.Number attrValue, 
                                             OADBTransaction txn) {

    CallableStatement cst = null;  
    String displayValue = null;
    if (displayFormat == null)
      return attrValue.toString();
    
    // Bind 1 is the VARCHAR result, bind 2 the number as a BigDecimal and bind 3 the format mask.
    cst = txn.createCallableStatement(" begin :1 := trim(to_char(:2, :3)); end; ", OADBTransaction.DEFAULT);
    try {
      cst.registerOutParameter(1, Types.VARCHAR);
      cst.setBigDecimal(2, attrValue.bigDecimalValue());
      cst.setString(3, displayFormat);
      cst.execute();
      displayValue = cst.getString(1);
      cst.close();
      cst = null;
    } catch (SQLException sqle) {
      // Closing is best effort and any error from it is swallowed, so the SQLException that gets
      // wrapped is always the original one.
      try {
         cst.close();
      } catch (Exception e) {
         //do nothing.
      }
      // The method declares no checked exceptions, so the SQLException goes out wrapped in the
      // unchecked OAException.
      throw OAException.wrapperException(sqle);
    }
    return displayValue;
  }
  
  /**
   * Formats a date with to_char in the database. A null or blank mask skips the database and uses
   * the user's default NLS date format. Unlike the number version, the result is not trimmed, so
   * any padding the mask produces stays in it.
   */
  public static String getDateDisplayValue(String displayFormat, 
                                                oracle.jbo.domain.Date attrValue,
                                                OADBTransaction txn) {
    OracleCallableStatement cst = null;
    String displayValue = null;

    if (displayFormat == null || "".equals(displayFormat.trim())) 
      return txn.getOANLSServices().dateToString(attrValue);

    cst = (OracleCallableStatement)txn.createCallableStatement(" begin :1 := to_char(:2, :3); end; ", OADBTransaction.DEFAULT); 
    try {
      // The value goes through a Timestamp into an oracle.sql.DATE so that the time of day is
      // bound along with the date.
      Timestamp ts = attrValue.timestampValue();
      cst.registerOutParameter(1, Types.VARCHAR);
      cst.setDATE(2, new DATE(ts));
      cst.setString(3, displayFormat);
      cst.execute();
      displayValue = cst.getString(1);
      cst.close();
      cst = null;
    } catch(SQLException sqle) {
      try {
         cst.close();
      } catch (Exception e) {
         //do nothing.
      }
      throw OAException.wrapperException(sqle);      
    }
    return displayValue;
  }
 /**
  * Formats a date for the client with a Java mask and calendar, optionally shifting it from the
  * server's time zone to clientTmeZone. A null attrValue gives "" rather than an exception. When a
  * mask is given, convertTimezone is unboxed, so it must not be null then.
  */
 public static String getClientTZDateDisplayValue(oracle.jbo.domain.Date attrValue,
                        String displayFormat,
                        String calendarId, 
                        String clientTmeZone,
                        Boolean convertTimezone,
                        OADBTransaction txn) {
    
    final String ctx = "oracle.apps.fnd.wf.builder.webui.Attribute.getClientTZDateDisplayValue";
    
    String displayValue = null;
    
    OANLSServices oanlsServices = txn.getOANLSServices();
    
    if (attrValue != null) {
      if (displayFormat == null || "".equals(displayFormat.trim())) {
        // Return the Date String based on default format and CalendarID
        displayValue = oanlsServices.dateToString(attrValue);        
      } else {
        /* Convert the date on the fly based on input parameters 
        To handle the format mask in AK Region, dates needs to Oracle Date Format(SQL Date format)
        But we need Java Date Format mask to use OANLS services, hence we need to convert date format
        and pass it to getDisplayValue method
        */
        String javaDateFormat = 
             oracle.apps.fnd.i18n.util.AppsDateFormatMaskConverter.getJavaDateFormat(displayFormat);

        // The JBO Timestamp is rebuilt by parsing the text form of the date's java.sql.Timestamp,
        // and both branches below format from it.
        oracle.jbo.domain.Timestamp timestamp = null;
        java.util.Date convertedDate = null;
      
        // Create a JBO Timestamp object based on the Timestamp of Date
        timestamp = oracle.jbo.domain.Timestamp.toTimestamp(attrValue.timestampValue().toString());
        // Shifts from the server's time zone code to the client zone given by the caller, then
        // formats with the converted Java mask and the given calendar.
        if (convertTimezone) {
          try {
            
            convertedDate = oanlsServices.convertTimezone(timestamp.dateValue(),
                                                          oanlsServices.getServerTimeZoneCode(),
                                                          clientTmeZone);
                                                     
            // Get the string representation of the Date value from Timestamp
            displayValue = oanlsServices.dateToString(convertedDate, javaDateFormat, 
                                             calendarId);
           
            // Diagnostics are written only when STATEMENT logging is enabled on the transaction.
            if(txn.isLoggingEnabled(OAFwkConstants.STATEMENT)){
             txn.writeDiagnostics(ctx,"Date time: "+convertedDate+" [TIMEZONE: "+clientTmeZone+"]",OAFwkConstants.STATEMENT);
             
             txn.writeDiagnostics(ctx,"Display Date time: "+displayValue+" [FORMAT: "+
                                  javaDateFormat+", CALENDAR: "+calendarId+"]",OAFwkConstants.STATEMENT);
            }
          }
          catch(Exception e) {
            // Fall back to the unconverted date
            try {
              // If conversion or formatting fails, the same value is formatted without any zone
              // shift, so the caller still gets a string, but in server time.
              displayValue = oanlsServices.dateToString(timestamp.dateValue(), javaDateFormat, 
                                               calendarId);
            }
            catch(Exception e1) { 
                if(txn.isLoggingEnabled(OAFwkConstants.STATEMENT)){
                 txn.writeDiagnostics(ctx,"Error Occurred while converting timestamp to string "+e1.getMessage(),OAFwkConstants.STATEMENT);
                }
                // Only a failure of the unconverted formatting as well is logged and rethrown as
                // an OAException.
                throw OAException.wrapperException(e1);
            }            
          }
        }
        else {
          try
          {
           // No zone shift is asked for, so the stored value is formatted as is with the Java mask
           // and calendar.
           displayValue = oanlsServices.dateToString(timestamp.dateValue(), javaDateFormat, 
                                            calendarId);
          }
          catch(Exception excep) {
            if(txn.isLoggingEnabled(OAFwkConstants.STATEMENT)){
                 txn.writeDiagnostics(ctx,"Error Occurred while converting date to string "+excep.getMessage(),OAFwkConstants.STATEMENT);
                }
            throw OAException.wrapperException(excep);
          }           
        }
      }
    } else {
      displayValue = "";
    }
    return displayValue;      
        
  }
  
  /**
   * Reads the current value of a date field bean as a string; a null value gives "". Only the item
   * type DATE (ignoring case) is reformatted. A String value is parsed with the user's mask and
   * calendar and then formatted again with calendar argument 0, and a java.sql.Timestamp is
   * formatted directly. Any other item type or value class is returned through toString.
   */
  public static String getDateValue (String itemTypeInternalName,
                               String displayFormat,
                               OAPageContext pc,
                               OAMessageDateFieldBean field)
    { 

    String ctx = "oracle.apps.fnd.wf.builder.webui.Attribute.getDateValue";
    String dateValue = "";
    Object oValue = field.getValue(pc);
    
    if (pc.isLoggingEnabled(OAFwkConstants.STATEMENT)) {
      pc.writeDiagnostics(ctx,"field.getValue(pageContext): "+oValue,OAFwkConstants.STATEMENT);
    }
    
    if (oValue != null) {
      if ("DATE".equalsIgnoreCase(itemTypeInternalName)) {
        OANLSServices oanlsServices = pc.getOANLSServices();
        
        if (displayFormat == null || "".equals(displayFormat.trim()))
        {
          // A blank mask falls back to the user's Oracle date format, so the converter always gets
          // a mask.
          displayFormat = oanlsServices.getUserOracleDateFormat();
        }

        String calendarId     = oanlsServices.getUserCalendar();
        String javaDateFormat = 
             AppsDateFormatMaskConverter.getJavaDateFormat(displayFormat);

        if (oValue instanceof String) {
          if (pc.isLoggingEnabled(OAFwkConstants.STATEMENT)) {
            pc.writeDiagnostics(ctx,"This is java.lang.String instance.",OAFwkConstants.STATEMENT);
          }
          // Convert dates using the correct format string and calendar type
          oValue = oanlsServices.stringToDate((String)oValue, javaDateFormat, calendarId);
          // stringToDate yields a date that is cast to java.util.Date here. The same Java mask is
          // reused, but the calendar argument is 0, not calendarId.
          oValue = oanlsServices.dateToString((java.util.Date)oValue, javaDateFormat,0);          
        } 
        else if (oValue instanceof java.sql.Timestamp) {
          if (pc.isLoggingEnabled(OAFwkConstants.STATEMENT)) {
            pc.writeDiagnostics(ctx,"This is java.sql.Timestamp.",OAFwkConstants.STATEMENT);
          }
          oValue = oanlsServices.dateToString((java.util.Date)oValue, javaDateFormat,0);
        } 
      }
      
      // On the DATE paths this toString is called on the String just formatted, and on all other
      // paths on the raw field value.
      dateValue = oValue.toString();      
    }

    return dateValue;
  }

  /**
   * Converts a date string typed in the user's format to the server's time zone. If the item type
   * is not DATE, or convertTimezone is false, the input string is returned unchanged, and a null
   * input gives "". convertTimezone is unboxed on the DATE path, so it must not be null there.
   */
  public static String getDateValueFromParam(String itemTypeInternalName,
                                             String displayFormat, 
                                             Boolean convertTimezone,
                                             OAPageContext pc,
                                             String value)
    { 
    String ctx = "oracle.apps.fnd.wf.builder.webui.Attribute.getDateValueFromParam";
    String dateValue = "";
    // Starting from the input means every path that skips conversion returns exactly what was
    // passed in.
    String serverDateTime = value;
    
    if (pc.isLoggingEnabled(OAFwkConstants.STATEMENT)) {
      pc.writeDiagnostics(ctx,"value: "+value,OAFwkConstants.STATEMENT);
    }
    
    if (value != null) {
      if ("DATE".equalsIgnoreCase(itemTypeInternalName)) {
        OANLSServices oanlsServices = pc.getOANLSServices();
        
        if (displayFormat == null || "".equals(displayFormat.trim()))
        {
          displayFormat = oanlsServices.getUserOracleDateFormat();
        }
        
        String userTimeZone   = oanlsServices.getUserTimeZoneCode();
        String calendarId     = oanlsServices.getUserCalendar();
        String javaDateFormat = AppsDateFormatMaskConverter.getJavaDateFormat(displayFormat);
        boolean isNumeric     = oanlsServices.isNumericDateLanguage();
        
        Timestamp oracleDT    = null;
        java.util.Date utilDT = null;
        java.sql.Date sqlDT   = null;
        
        // ----------------------------------------------------------------------
        // Convert dates using the correct format string and calendar type
        // ----------------------------------------------------------------------
        sqlDT = oanlsServices.stringToDate(value, javaDateFormat, calendarId);
          
        if (pc.isLoggingEnabled(OAFwkConstants.STATEMENT)) {
          String msg = "[isNumeric: " + isNumeric + "]," +
                       "[FORMAT: " + displayFormat + "],"  +
                       "[javaFormat: " + javaDateFormat + "]," +
                       "[CALENDAR: " + calendarId + "]," +
                       "[userDate: " + sqlDT  + "],";
          pc.writeDiagnostics(ctx, msg, OAFwkConstants.STATEMENT);
        }

        if (convertTimezone) {
          // Convert dates to server time zone and get back the string value 
          oracleDT = new Timestamp(sqlDT.getTime());
          try {
            // Converts from the user's time zone to the server's, the reverse of the direction in
            // getClientTZDateDisplayValue.
            utilDT = oanlsServices.convertTimezone(oracleDT, userTimeZone,
                                                   oanlsServices.getServerTimeZoneCode());
          } catch (Exception e3) {
            // A failed conversion is logged at EXCEPTION level instead of being rethrown.
            if (pc.isLoggingEnabled(OAFwkConstants.EXCEPTION)) {
              String msg =  "OANLSServices.convertTimezone() failed: " +
                            "[userDateTimeStamp: " + oracleDT.toString() + "]," +
                            "[USER TIMEZONE CODE: " + userTimeZone + "]," +
                            "[SERVER TIMEZONE CODE: " + oanlsServices.getServerTimeZoneCode() + "]";
              pc.writeDiagnostics(ctx, msg, OAFwkConstants.EXCEPTION);

            }
          }

          // Formats the converted value with the same Java mask and calendar, so the result keeps
          // the format the user entered.
          serverDateTime = oanlsServices.dateToString(utilDT, javaDateFormat, calendarId);
        
          if (pc.isLoggingEnabled(OAFwkConstants.STATEMENT)) {
            String msg = "[TYPE: " + itemTypeInternalName + "],"        +
                         "[FORMAT: " + displayFormat + "],"             +
                         "[CALENDAR: " + calendarId + "],"              +
                         "[USER TIMEZONE CODE: " + userTimeZone + "]," +
                         "[SERVER TIMEZONE CODE: " + 
                          oanlsServices.getServerTimeZoneCode() + "]," +
                         "[userDateTimeStamp: " + oracleDT.toString() + "]," +
                         "[serverDateTime: " + serverDateTime + "]";
        
            pc.writeDiagnostics(ctx, msg, OAFwkConstants.STATEMENT);
          }
          
        }
          
      }
      
      dateValue = serverDateTime.toString();      
    }

    // The final value is logged even when it is the "" returned for a null input.
    if (pc.isLoggingEnabled(OAFwkConstants.STATEMENT)) {
      pc.writeDiagnostics(ctx,"dateValue: "+dateValue,OAFwkConstants.STATEMENT);
    }

    return dateValue;
  }
  
}
