package oracle.apps.fnd.oam.sdk.srvc.common;

import java.text.SimpleDateFormat;
import java.util.Date;

import javax.servlet.ServletConfig;

import oracle.apps.fnd.oam.sdk.srvc.Service;
import oracle.apps.fnd.oam.sdk.util.logger.Logger;
import oracle.cabo.servlet.BajaContext;

/**
 * Common service for user time zone conversion and date, time and number formatting.
 */
public abstract class CommonService implements Service
{
    public static final String RCS_ID="$Header: CommonService.java 120.2 2009/11/25 17:24:12 asmith ship $";
    /**
     * Static, so it names CommonService even when a subclass runs; subclasses hide it with their
     * own clNm.
     */
    public static final String clNm=CommonService.class.getName();
    public static final String SERVICE_NAME=clNm;
    /**
     * 24 hour clock with two digits per field, e.g. 09:05:07; subclasses split it on ':' and rely
     * on this fixed shape.
     */
    public static final String DEFAULT_TIME_FORMAT="HH:mm:ss";
    /**
     * Month, day, year with two, two and four digits, always 10 characters.
     */
    public static final String DEAFULT_ONLY_DATE_FORMAT="MM/dd/yyyy";
    /**
     * Time comes first: the combined pattern is HH:mm:ss MM/dd/yyyy. CommonServiceBase cuts the
     * time from the front of the string and depends on this order.
     */
    public static final String DEAFULT_DATE_FORMAT=DEFAULT_TIME_FORMAT+" "+DEAFULT_ONLY_DATE_FORMAT;
    /**
     * Built from the class name so it differs from the key of the same name in CommonServiceBase.
     */
    public static final String USER_DATE_FORMAT_KEY=CommonService.class.getName()+".USER_DATE_FORMAT_KEY"; 

    /**
     * No setup is needed by default; subclasses override when they must read configuration.
     */
    public void initialize(ServletConfig servletConfig) throws Exception {}


    /**
     * Nothing to release by default.
     */
    public void cleanup() {}
   /**
     * Convert date from From User Time Zone to server time Zone 
     * @param context The BajaContext
     * @param localeDate  user date
     * @param connKey The connetion key
     * @param conn The passed in connection.
     * @return Date Date in Server Time ZOne.
     */
    public abstract Date convertUserToServerTimezone(BajaContext context, Date localeDate, String connKey , java.sql.Connection conn );
    /**
     * Convert date from From Server Time ZOne to User Zone
     * @param context The BajaContext
     * @param localeDate Server date
     * @param connKey The connetion key
     * @param conn The passed in connection.
     * @return Date Date in User Time ZOne.
     */
    public abstract Date convertServerToUserTimezone(BajaContext context, Date localeDate, String connKey , java.sql.Connection conn);
    /**
     * Convert date from From Server Time ZOne to User Zone
     * @param context The BajaContext
     * @param localeDate Server date
     * @param connKey The connetion key
     * @param conn The passed in connection.
     * @return String Server Date Converted to user time zone.
     */
    public abstract String convertServerToUserTimezoneString(BajaContext context, Date localeDate, String connKey , java.sql.Connection conn);
    /**
     * Convert date from From Server Time ZOne to User Zone
     * @param context The BajaContext
     * @param localeDate Server date
     * @param connKey The connetion key
     * @param conn The passed in connection.
     * @return String Server Date information wrapped around as OAMDateTimeInfo obj.
     */
    public  abstract OAMDateTimeInfo convertServerToUserTimezoneAsOAMDateTimeInfo(BajaContext context, 
                                                                         Date localeDate, 
                                                                         String connKey , 
                                                                         java.sql.Connection conn);
    /**
     * This method could be useful to get user's date and time format for this session
     * @param context The BajaContext
     * @param connKey The connetion key
     * @param conn The passed in connection.
     * @return String Default User Format for the Session of the user.
     */
    public String getUserDateAndTimeFormat(BajaContext context, String connKey , java.sql.Connection conn){return DEAFULT_DATE_FORMAT;}
    /**
     * This method could be useful to get user's date format for this session
     * @param context The BajaContext
     * @param connKey The connetion key
     * @param conn The passed in connection.
     * @return String Default User Format for the Session of the user.
     */
    public String getUserDateFormat(BajaContext context, String connKey , java.sql.Connection conn){return DEAFULT_ONLY_DATE_FORMAT;}
    /**
     * This method could be useful to get user's time format for this session
     * @param context The BajaContext
     * @param connKey The connetion key
     * @param conn The passed in connection.
     * @return String Default User Format for the Session of the user.
     */
    public String getUserTimeFormat(BajaContext context, String connKey , java.sql.Connection conn){return DEFAULT_TIME_FORMAT;}
    /**
     * This method formats the passed in Date object in user date format
     * @param context The BajaContext
     * @param localeDate Server date
     * @param connKey The connetion key
     * @param conn The passed in connection.
     * @return String The date formatted in the user format.
     */
    public abstract String formatInUserDateAndTimeFormat(BajaContext context, 
                                                         Date localeDate, 
                                                         String connKey , 
                                                         java.sql.Connection conn);
    /**
     * This method returns OAMNumberFormatter with session on locale and user site preference for formatting number
     * @param context The BajaContext
     * @param connKey The connetion key
     * @param conn The passed in connection.
     * @return oracle.apps.fnd.oam.sdk.srvc.common.OAMNumberFormatter 
     */
    public abstract OAMNumberFormatter getOAMNumberFormatter(BajaContext context, 
                                                             String connKey , 
                                                             java.sql.Connection conn);
    /**
     * This method returns OAMNumberFormatter with session on locale and user site preference for formatting number
     * @param context The BajaContext
     * @param connKey The connetion key
     * @param conn The passed in connection.
     * @param pattern The number pattern.
     * @return oracle.apps.fnd.oam.sdk.srvc.common.OAMNumberFormatter 
     */
    public abstract OAMNumberFormatter getOAMNumberFormatter(BajaContext context, 
                                                             String connKey , 
                                                             java.sql.Connection conn,
                                                             String pattern);


    public static void main(String[] args) throws Exception
    {
       // Logs the date-only pattern at level 3, then checks that the combined pattern is accepted
       // by SimpleDateFormat.
       Logger.println("DEAFULT_ONLY_DATE_FORMAT="+DEAFULT_ONLY_DATE_FORMAT, 3);
       SimpleDateFormat  dateFormat=new SimpleDateFormat(DEAFULT_DATE_FORMAT);
       String userDate=dateFormat.format(new Date());
    }



}
