package oracle.apps.fnd.oam.sdk.srvc.common;

import java.text.SimpleDateFormat;
import java.util.Date;

import javax.servlet.ServletConfig;

import oracle.cabo.servlet.BajaContext;

/**
 * Common service implementation that uses the default formats and no time zone conversion.
 */
public class CommonServiceBase extends CommonService
{
    public static final String RCS_ID="$Header: CommonServiceBase.java 120.1 2009/11/25 17:25:10 asmith ship $";
    public static final String clNm=CommonServiceBase.class.getName();
    public static final String SERVICE_NAME=clNm;

    /**
     * No setup or cleanup is needed for the default formats.
     */
    public void initialize(ServletConfig servletConfig) throws Exception {}
    public void cleanup() {}
   /**
     * Convert date from From User Time Zone to server time Zone 
     * @param context The BajaContext
     * @param localeDate  user date
     * @param connKey The connetion key
     * @param conn The passed in connection.
     * @return Date Date in Server Time ZOne.
     */
    public Date convertUserToServerTimezone(BajaContext context, 
                                            Date localeDate, 
                                            String connKey,
                                            java.sql.Connection conn){return localeDate;}
    /**
     * Convert date from From Server Time ZOne to User Zone
     * @param context The BajaContext
     * @param localeDate Server date
     * @param connKey The connetion key
     * @param conn The passed in connection.
     * @return Date Date in User Time ZOne.
     */
    public Date convertServerToUserTimezone(BajaContext context, 
                                            Date localeDate, 
                                            String connKey,
                                            java.sql.Connection conn){return localeDate;  }
    /**
     * Convert date from From Server Time ZOne to User Zone
     * @param context The BajaContext
     * @param localeDate Server date
     * @param connKey The connetion key
     * @param conn The passed in connection.
     * @return String Server Date Converted to user time zone.
     */
    public String convertServerToUserTimezoneString(BajaContext context, 
                                                    Date localeDate, 
                                                    String connKey,
                                                    java.sql.Connection conn)
    {
        // No time zone conversion: the server date is formatted as is in HH:mm:ss MM/dd/yyyy.
        return formatInUserDateAndTimeFormat(context, localeDate, connKey, conn);
    }
    /**
     * Convert date from From Server Time ZOne to User Zone
     * @param context The BajaContext
     * @param localeDate Server date
     * @param connKey The connetion key
     * @param conn The passed in connection.
     * @return String Server Date information wrapped around as OAMDateTimeInfo obj.
     */
    public OAMDateTimeInfo convertServerToUserTimezoneAsOAMDateTimeInfo(BajaContext context, 
                                                                        Date localeDate, 
                                                                        String connKey,
                                                                        java.sql.Connection conn)
    {
       String dateAndTimeString=convertServerToUserTimezoneString(context, localeDate, connKey,conn);
       String dateAndTimeFormat=getUserDateAndTimeFormat(context, connKey,conn);
       String dateFormat=getUserDateFormat(context,connKey,conn);
       String timeFormat=getUserTimeFormat(context,connKey,conn);
       // Formats the unconverted date with MM/dd/yyyy, consistent with the identity conversion
       // above.
       String dateOnlyString=new SimpleDateFormat(dateFormat).format(localeDate);
       String timeOnlyString=null;
       String hrAsHH=null; 
       String min=null;
       String sec=null;
       // Unlike the Apps version, index 0 is accepted, because the default pattern starts with the
       // time.
       if(dateAndTimeFormat.indexOf(DEFAULT_TIME_FORMAT)>=0)
       {
          // The first timeFormat.length() characters (8) are the time: "09:05:07 <date>" gives
          // "09:05:07".
          timeOnlyString=dateAndTimeString.substring(0,timeFormat.length()).trim();
          hrAsHH=timeOnlyString.substring(0,timeOnlyString.indexOf(":"));
          // Minutes lie between the first and last colon; hour, minute and second keep two digits
          // until trimLeading0.
          min=timeOnlyString.substring(timeOnlyString.indexOf(":")+1, timeOnlyString.lastIndexOf(":"));
          sec=timeOnlyString.substring(timeOnlyString.lastIndexOf(":")+1);
       }
       
       return new OAMDateTimeInfo(dateAndTimeString, // from formatInUserDateAndTimeFormat(). user full date and time including HH:mm:ss
                                  dateAndTimeFormat,  // getUserDateAndTimeFormat()
                                  dateOnlyString, // No time , just date
                                  dateFormat,
                                  timeOnlyString,
                                  timeFormat,
                                  trimLeading0(hrAsHH),
                                  trimLeading0(min),
                                  trimLeading0(sec));   
    }
    /**
     * This method formats the passed in Date object in user date format
     * @param context The BajaContext
     * @param localeDate Server date
     * @param connKey The connetion key
     * @param conn The passed in connection.
     * @return String The date formatted in the default format.
     */
    public String formatInUserDateAndTimeFormat(BajaContext context, 
                                                Date localeDate, 
                                                String connKey,
                                                java.sql.Connection conn)
    {
       // Uses the single formatter built with the combined default pattern in this instance.
       synchronized(_dateFormat)
       {
          return _dateFormat.format(localeDate);
       }
    }
    /**
     * Expects a non-null element and removes at most one leading zero, e.g. "07" becomes "7".
     */
    protected static final String trimLeading0(String timeElement)
    {
        String timeElementToReturn=timeElement;
        if(timeElement.indexOf("0")==0) timeElementToReturn=timeElement.substring(1);
        return timeElementToReturn;
    }
    public OAMNumberFormatter getOAMNumberFormatter(BajaContext context, 
                                              String connKey,
                                              java.sql.Connection conn)
    {
       return new OAMNumberFormatterBase();
    }
    public OAMNumberFormatter getOAMNumberFormatter(BajaContext context, 
                                              String connKey,
                                              java.sql.Connection conn, 
                                              String pattern)
    {
       // The pattern is not applied; the same base formatter as the overload above is returned.
       return new OAMNumberFormatterBase();
    }

    /**
     * Created once per service instance with HH:mm:ss MM/dd/yyyy.
     */
    private SimpleDateFormat _dateFormat=new SimpleDateFormat(DEAFULT_DATE_FORMAT);
    public static final String USER_DATE_FORMAT_KEY=CommonServiceBase.class.getName()+".USER_DATE_FORMAT_KEY"; 


   
}
