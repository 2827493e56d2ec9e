package oracle.apps.fnd.oam.sdk.srvc.common;

import java.text.DateFormat;
import java.util.Date;

import oracle.apps.fnd.common.AppsContext;
import oracle.apps.fnd.common.WebAppsContext;
import oracle.apps.fnd.i18n.util.AppsDateFormatMaskConverter;
import oracle.apps.fnd.oam.sdk.bridge.OAMUserData;
import oracle.apps.fnd.oam.sdk.common.OAMHandler;
import oracle.apps.fnd.oam.sdk.connection.CpConnectInfo;
import oracle.apps.fnd.oam.sdk.util.JavaUtil;
import oracle.apps.fnd.oam.sdk.util.logger.Logger;
import oracle.apps.fnd.util.OracleTimezone;
import oracle.cabo.servlet.BajaContext;

/**
 * Common service implementation based on the Apps session of the user.
 */
public class CommonServiceApps extends CommonService
{
    public static final String RCS_ID="$Header: CommonServiceApps.java 120.5 2010/03/10 00:35:35 asmith ship $";
    public static final String clNm=CommonServiceApps.class.getName();
    public static final String SERVICE_NAME=clNm;
    public static final String OAM_TIME_FORMAT=DEFAULT_TIME_FORMAT;
    /**
     * Session key for the OracleTimezone object built on first conversion.
     */
    public static final String ORACLE_TIME_ZONE=CommonServiceApps.class.getName()+".ORACLE_TIME_ZONE"; 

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
                                            java.sql.Connection conn)
    {
       final String procName=clNm+".convertUserToServerTimezone";
       Date dateToReturn=localeDate;
       try
       {
           // On any failure the input date is returned unconverted and the exception is logged at
           // level 3.
           dateToReturn=getOracleTimeZoneObject(context, connKey).convertUserToServerTimezone(localeDate);
       }catch(Exception e)
       {
          Logger.println(e, 3);
       }
       Logger.println(procName, "InDate="+localeDate+" Return="+dateToReturn,0);
       return dateToReturn;
    }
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
                                            java.sql.Connection conn)
    {
       final String procName=clNm+".convertServerToUserTimezone";
       Date dateToReturn=localeDate;
       try
       {
          // Same fallback as above: the server date is returned as is when conversion fails.
          dateToReturn=getOracleTimeZoneObject(context, connKey).convertServerToUserTimezone(localeDate);
       }catch(Exception e)
       {
          Logger.println(e, 3);
       }

       Logger.println(procName, "InDate="+localeDate+" Return="+dateToReturn,0);
       return dateToReturn;
    }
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
                                                    String connKey ,
                                                    java.sql.Connection conn)
    {
       final String procName=clNm+".convertServerToUserTimezoneString";
       // Convert first, then format, so the string shows user time zone values.
       Date converted=convertServerToUserTimezone(context, localeDate, connKey,conn);
       Logger.println(procName, "InDate="+localeDate+" Converted="+converted,0);
       return formatInUserDateAndTimeFormat(context, converted, connKey,conn);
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
                                                                        String connKey ,
                                                                        java.sql.Connection conn)
    {
       String dateAndTimeString=convertServerToUserTimezoneString(context, localeDate, connKey,conn);
       String dateAndTimeFormat=getUserDateAndTimeFormat(context, connKey,conn);
       String dateFormat=getUserDateFormat(context,connKey,conn);
       String timeFormat=getUserTimeFormat(context,connKey,conn);
       // Converts the date again and formats it with the session date formatter; its length must
       // match the date part of the full string for the cut below.
       String dateOnlyString=OAMHandler.getDateFormatter(context).format(convertServerToUserTimezone(context, localeDate, connKey,conn));
       String timeOnlyString=null;
       String hrAsHH=null; 
       String min=null;
       String sec=null;
       // Requires the time pattern after the date. With the time-first default the split is
       // skipped and hour, minute and second stay null.
       if(dateAndTimeFormat.indexOf(DEFAULT_TIME_FORMAT)>0)
       {
          // Skip the date and the separating space, e.g. "<date> 09:05:07" gives "09:05:07".
          timeOnlyString=dateAndTimeString.substring(dateOnlyString.length()+1).trim();
          hrAsHH=timeOnlyString.substring(0,timeOnlyString.indexOf(":"));
          // Minutes lie between the first and last colon: "09:05:07" gives hour "09", minute "05",
          // second "07".
          min=timeOnlyString.substring(timeOnlyString.indexOf(":")+1, timeOnlyString.lastIndexOf(":"));
          sec=timeOnlyString.substring(timeOnlyString.lastIndexOf(":")+1);
       }

       return new OAMDateTimeInfo(dateAndTimeString, // from formatInUserDateAndTimeFormat(). user full date and time including HH:mm:ss
                                  dateAndTimeFormat,
                                  dateOnlyString, // No time , just date
                                  dateFormat,
                                  timeOnlyString,
                                  timeFormat,
                                  trimLeading0(hrAsHH),
                                  trimLeading0(min),
                                  trimLeading0(sec));   
    }
    /**
     * Removes at most one leading zero: "05" becomes "5", "00" becomes "0", null stays null.
     */
    private static final String trimLeading0(String timeElement)
    {
        String timeElementToReturn=timeElement;
        if(timeElement!=null && timeElement.indexOf("0")==0) timeElementToReturn=timeElement.substring(1);
        return timeElementToReturn;
    }
    public String getUserDateFormat(BajaContext context, String connKey , java.sql.Connection conn)
    {
        String dateFormat=getCpConnectInfo(context, connKey).clientDateFomat;
        // Only null falls back to MM/dd/yyyy; an empty format is returned as is, while
        // getUserDateAndTimeFormat treats empty as missing.
        if(dateFormat==null) dateFormat= super.getUserDateFormat(context, connKey,conn);
        return dateFormat;
    }
    public String getUserTimeFormat(BajaContext context, String connKey , java.sql.Connection conn)
    {
        String format=DEFAULT_TIME_FORMAT;
        // Both branches give HH:mm:ss, since the base getter returns DEFAULT_TIME_FORMAT.
        if (getCpConnectInfo(context, connKey).clientDateFomat == null)
        {
            format=super.getUserTimeFormat(context, connKey,conn);
        }
        return format;
    }
    public String getUserDateAndTimeFormat(BajaContext context, String connKey,java.sql.Connection conn)
    {
       final String procName=clNm+".getUserDateAndTimeFormat";
       String dateFormat=getCpConnectInfo(context, connKey).clientDateFomat;
       // A client format such as dd-MMM-yyyy becomes "dd-MMM-yyyy HH:mm:ss"; a missing one gives
       // the time-first default.
       if(JavaUtil.isNullOrEmpty(dateFormat)) dateFormat=DEAFULT_DATE_FORMAT;
       else  dateFormat=dateFormat+" "+DEFAULT_TIME_FORMAT;
       Logger.println(procName, " Return="+dateFormat, 0);
       return dateFormat;
    }
    /**
     * This method formats the passed in Date object in user date format
     * @param context The BajaContext
     * @param localeDate Server date
     * @param connKey The connetion key
     * @param conn The passed in connection.
     * @return String The date formatted in the user format.
     */
    public String formatInUserDateAndTimeFormat(BajaContext context, 
                                                Date localeDate, 
                                                String connKey,
                                                java.sql.Connection conn)
    {
       final String procName=clNm+".formatInUserDateAndTimeFormat";
       // Pattern comes from the session formatter in OAMHandler, not from
       // getUserDateAndTimeFormat.
       oracle.apps.fnd.i18n.text.AppsDateFormatter  dateFormat=OAMHandler.getDateFormatterWithTime(context);
       String retu=dateFormat.format(localeDate);
       Logger.println(procName, "InDate="+localeDate+" retu="+retu, 0);
       return retu;
    }

    public static String getJavaDateFormat(AppsContext context)
    {
       final String procName=clNm+".getJavaDateFormat(AppsContext)";
       String javaDateFormat=AppsDateFormatMaskConverter.getJavaDateFormat(context);
       Logger.println(procName, "Format from AppsDateFormatMaskConverter="+javaDateFormat, 1);
       // Numeric date language shows months as numbers, so dd-MMM-yyyy becomes dd-MM-yyyy.
       if(context.getNLSLocale().getNLSDateLanguage().equals("NUMERIC DATE LANGUAGE"))
          javaDateFormat= javaDateFormat.replace("MMM", "MM");
       Logger.println(procName, "Converted to ="+javaDateFormat, 1);
       
       return  javaDateFormat;
    }
    public static String getJavaDateFormat(String oracleDateFormat)
    {
       final String procName=clNm+".getJavaDateFormat(oracleDateFormat)";
       // No numeric date language adjustment here, so both log lines print the same value.
       String javaDateFormat=AppsDateFormatMaskConverter.getJavaDateFormat(oracleDateFormat);
       Logger.println(procName, "Format from AppsDateFormatMaskConverter="+javaDateFormat,0);
       Logger.println(procName, "Converted to ="+javaDateFormat,0);
       return  javaDateFormat;
    }
    /**
     * Replaces every non-overlapping match from left to right, e.g. ("DD-MON-YYYY", "MON", "MMM")
     * gives "DD-MMM-YYYY". Null input returns null.
     */
    private static String replaceSpecificString(String oracleDateFormat, String match_t, 
                                         String targetTobeReplaced)
    {
       if(oracleDateFormat==null) return null; 
       StringBuffer sb=new StringBuffer();
       String strRemainingPart=oracleDateFormat;
       int startIndex=0;
       for( ; (startIndex=strRemainingPart.indexOf(match_t)) >=0; )
       {
          sb.append(strRemainingPart.substring(0, startIndex)).append(targetTobeReplaced);
          strRemainingPart=strRemainingPart.substring(startIndex+match_t.length());
       }
       sb.append(strRemainingPart);
       return sb.toString();
    }
     /**
     * Returns the OracleTimezone cached in the session, creating it on first use.
     */
    private OracleTimezone getOracleTimeZoneObject(BajaContext  context,String connKey)
    {
        // One object per session, not per connKey: the first connKey used decides the time zone
        // for later calls.
        OracleTimezone oracleTimeZoneObject=(OracleTimezone)OAMHandler.getSessionObject(context, 
                                                       ORACLE_TIME_ZONE); 
        if(oracleTimeZoneObject==null)
        {
             oracleTimeZoneObject=getCpConnectInfo(context, connKey).getOracleTimezone();
             OAMHandler.setSessionObject(context, ORACLE_TIME_ZONE, 
                                   oracleTimeZoneObject);
        }
        return  oracleTimeZoneObject;
    }
    private CpConnectInfo getCpConnectInfo(BajaContext  context, String connKey)
    {
        // Precondition: the session must hold an OAMUserData under this key before any method here
        // is called.
        OAMUserData userData=(OAMUserData)OAMHandler.getSessionObject(context, 
                                     "oracle.apps.fnd.oam.oamUserData");
        return userData.getOAMLogin().getBridge().getAppsDBCredentials(connKey);          
    }

    public OAMNumberFormatter getOAMNumberFormatter(BajaContext context, 
                                              String connKey , 
                                              java.sql.Connection conn)
    {
        // A new formatter is built on every call from the WebAppsContext of the connection.
        WebAppsContext wac=getCpConnectInfo(context, connKey).onlyInternalUseGetWAC();     
        return new OAMNumberFormatterApps(wac);
    }
    public OAMNumberFormatter getOAMNumberFormatter(BajaContext context, 
                                              String connKey , 
                                              java.sql.Connection conn, 
                                              String pattern)
    {
        WebAppsContext wac=getCpConnectInfo(context, connKey).onlyInternalUseGetWAC();     
        return new OAMNumberFormatterApps(wac,pattern);
    }


    

   
}
