package oracle.apps.fnd.oam.sdk.launchMode.restricted;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.sql.Time;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Hashtable;

import oracle.apps.fnd.common.Message;
import oracle.apps.fnd.common.WebAppsContext;
import oracle.apps.fnd.oam.sdk.util.DateFormatUtil;
import oracle.apps.fnd.oam.sdk.util.JavaUtil;
import oracle.apps.fnd.oam.sdk.util.logger.Logger;
import oracle.apps.fnd.util.OracleTimezone;

/**
 * This is the main class that provides the Utility methods to deal with the Restricted Mode Information.
 * 
 */
public class OAMRestrictedModeUtil 
{
    public static final String RCS_ID="$Header: OAMRestrictedModeUtil.java 120.4.12020000.2 2012/07/02 22:48:42 devuser ship $";

    // Object for caching. 
    private static final Hashtable mCache = new Hashtable();
    /**
     * This cache is separate from mCache. clearCache never empties it and nothing in this class
     * removes its entry, so the maintenance-mode result is fetched once and then reused.
     */
    private static final Hashtable mAppsModeCache = new Hashtable();


    // Constants.
    public static final String FND = "FND";
    public static final String PROF_OAM_RM_WARNING_START_TIME =
        "OAM_RM_WARNING_START_TIME";
    public static final String PROF_ICX_DATE_FORMAT_MASK = 
        "ICX_DATE_FORMAT_MASK";
    // Warning Msg Name
    public static final String MSG_OAM_RM_HEADER = "OAM_RM_HEADER";
    public static final String MSG_OAM_RM_START_TIME = "OAM_RM_START_TIME";
    public static final String MSG_OAM_RM_EXP_END_TIME = 
        "OAM_RM_EXP_END_TIME";
    public static final String MSG_OAM_RM_CONTACT_INFO = 
        "OAM_RM_CONTACT_INFO";
    public static final String MSG_OAM_RM_CURRENT_STATUS = 
        "OAM_RM_CURRENT_STATUS";
    public static final String MSG_OAM_RM_DEFAULT_WARNING = 
        "OAM_RM_DEFAULT_WARNING";
    public static final String MSG_OAM_RM_DEFAULT_DOWNTIME = 
        "OAM_RM_DEFAULT_DOWNTIME";
    public static final String TKN_START_TIME = "START_TIME";
    public static final String TKN_EXP_END_TIME = "EXP_END_TIME";
    public static final String TKN_CONTACT_INFO = "CONTACT_INFO";

    /* End of Constants. */


    /**
     * This is the main entry API to be called by OA Pages. It gives the 
     * suitable warning message. It returns null if none applicable. 
     * 
     * @param context WebAppsContext
     * @return WarningInfo returns null if warning not applicable, else
     *           returns the relevant WarningInfo
     * @throws SQLException
     */
    public static WarningInfo getWarningMessage(WebAppsContext context) throws SQLException
    {
        WarningInfo ret = null;

        // check if any of the pre-requisites of AppsMode is set.
        ret = getAppsSystemModeMessage(context,APP_MODE_MAINTENANCE);
        if(ret != null){
            return ret;
        }

        /* Start of Restricted Mode Downtime logic */
        String wrngSDateStr = context.getProfileStore().getProfile(PROF_OAM_RM_WARNING_START_TIME);
        // Only whether the profile is non-empty matters; its value is never parsed. When it is
        // empty, only the cache is dropped. When it is set but no row qualifies, the site profile
        // is blanked too, so later requests skip the table until it is set again.
        if (!JavaUtil.isNullOrEmpty(wrngSDateStr)){
            debugPrint("Restricted Mode Profile was set to " + wrngSDateStr);
            // profile is set. check if in data is available & it is in warning time.
            if (isRestrModeDataAvailable(context)){
                debugPrint("Restricted Mode Data available");
                if (isWarningTimePeriod(context) ){
                    debugPrint("Is in warning period");
                    ret = getWarningInfo(context);
                } else {
                    debugPrint("Not in warning period");
                    // no warning. 
                }
            } else {
                // no data. need to unset the profile
                clearCacheAndProfile(context);
                debugPrint("Profile was set but Restricted Mode data not available. Cleared cache and profile.");
            }

        } else {
            // profile no set, no message needs to be displayed.
            // clear cache also for safe in case data got deleted from table.
            // only the cache is cleared here, the profile is left as is.
            clearCache();
            debugPrint("Profile was not set. Cleared Cache.");
        }
                    
        /* End of Restricted Mode Downtime logic */

        // return the message
        return ret;
    }


    /**
     * Private method to remove restricted Mode data cache and profile.
     * 
     * @param context WebAppsContext.
     */
    private static void clearCacheAndProfile(WebAppsContext context)
    {
        clearCache();
        // The empty value is saved at SITE level. The setProfile call below does the same for this
        // context's runtime profile store.
        context.getProfileStore().saveSpecificProfile(PROF_OAM_RM_WARNING_START_TIME,
                                                      "", "SITE", null, null);
        // also unset in runtime.
        context.getProfileStore().setProfile(PROF_OAM_RM_WARNING_START_TIME, "");

    }


    /**
     * Checks if eligible RestrMode data is available
     * in the fnd_oam_restr_modes table
     * 
     * @param context WebAppsContext
     * @return true if available, false otherwise.
     * @throws SQLException
     * 
     */
    private static boolean isRestrModeDataAvailable(WebAppsContext context)
                                                    throws SQLException
    {
        int restrModeId = getRestrModeId(context);
        // Both the -1 sentinel and an id of 0 count as no data.
        return (restrModeId > 0);

    }

    /**
     * Method checks if we are in warning time period 
     * sysdate is betwn warning_start_date & expected_end_date inclusive
     * 
     * @param context WebAppsContext
     * @return true if in warning period, false otherwise 
     * @throws SQLException
     * 
     */
    private static boolean isWarningTimePeriod(WebAppsContext context) throws SQLException
    {
        Date warningSDate = null, expectedEDate = null, currSDate = null;

        boolean ret = false;

        warningSDate = getWarningStartDate(context);
        expectedEDate = getExpectedEndDate(context);
        // Server time is derived from the JVM clock plus a cached offset, so no query runs here
        // after the first call.
        currSDate = getCurrentServerDate(context);

        // If any of the three dates is missing, the result is false and nothing is cleared.
        if (warningSDate != null && expectedEDate != null &&
            currSDate != null){
            
            // The window is inclusive at both ends. Once server time is past the end, the profile
            // and cache are cleared, so the next request stops at the profile check. Before the
            // warning start, false is returned and nothing is cleared.
            if (JavaUtil.compare(warningSDate,currSDate) <= 0 
                && JavaUtil.compare(currSDate,expectedEDate) <= 0){
                ret = true;
            }else if (JavaUtil.compare(currSDate , expectedEDate) > 0){
                // we have gone over expected end date.  need to unset profile
                clearCacheAndProfile(context);
                debugPrint("Current Server Time passed Expected End Date, clearning profile and cache.");
            }
        }

        return ret;
    }

    
    /**
     * Gives the relevant warning start date
     *  
     * @param context WebAppsContext
     * @return Date warning date, null if not found
     * @throws SQLException
     * 
     */
    private static Date getWarningStartDate(WebAppsContext context) throws SQLException
    {
        // A miss runs the full fetch, which also refreshes the id and the end date for the same
        // row.
        Date ret = (Date) getCachedObject(CKEY_WARNING_START_DATE);
        if (ret == null){
            // not set. fetch relevant information. 
            fetchNextDowntimeInfoMin(context);
            ret = (Date) getCachedObject(CKEY_WARNING_START_DATE);
        }

        return ret;
    }

    /**
     * Gives the relevant expected end date
     * 
     * 
     * @param context WebAppsContext
     * @return Date date of expected end date, null not found
     * @throws SQLException
     * 
     */
    private static Date getExpectedEndDate(WebAppsContext context) throws SQLException
    {
        Date ret = (Date) getCachedObject(CKEY_EXPECTED_END_DATE);
        if (ret == null){
            // not set. fetch relevant information. 
            fetchNextDowntimeInfoMin(context);
            ret = (Date) getCachedObject(CKEY_EXPECTED_END_DATE);
        }

        return ret;
    }

    /**
     * Method For getting the Relevant Id of Restricted Mode data.
     * 
     * @param context WebAppsContext
     * @return id of the row, -1 if none found.
     * @throws SQLException
     */
    private static int getRestrModeId(WebAppsContext context) throws SQLException
    {
        Integer idInt = null;

        idInt = (Integer) getCachedObject(CKEY_RESTR_MODE_ID);
        // When no row qualifies nothing is cached, so every call re-runs the query until the table
        // holds a qualifying row.
        if (idInt == null){
            // not set. fetch relevant information. 
            fetchNextDowntimeInfoMin(context);
            idInt = (Integer) getCachedObject(CKEY_RESTR_MODE_ID);
        }
        int id = -1;
        if ( idInt != null){
            id = idInt.intValue();
        }
        
        return id;
    }

    /**
     * Method as the name indicates gives the current DB server date.
     * Method also stores the diff b/w JVM Time and DB Server Time in
     * the cache for future use.
     * 
     * @param context WebAppsContext
     * @return Date JVM time associated with Current Server Date.  
     * 
     * @throws SQLException
     */
    private static Date getCurrentServerDate(WebAppsContext context) throws SQLException
    {
        Long diffInMsObj = null;
        long diffInMs;  // diff in millisecs. b/w Oracle DB & OA JVM Time

        diffInMsObj = (Long) getCachedObject(CKEY_MT_SERVER_DIFF);
        if (diffInMsObj == null){
            diffInMs = JavaUtil.getJVMtoDBTimeDiff(context.getJDBCConnection());
            diffInMsObj = null;
            diffInMsObj = new Long(diffInMs);
            setCachedObject(CKEY_MT_SERVER_DIFF, diffInMsObj);
        }
                                      
        // The cached difference is JVM time minus DB time, so subtracting it gives the DB clock as
        // of now. For example, a JVM clock at 12:00:05 with a diff of 5000 ms gives 12:00:00. The
        // diff is measured once and reused until clearCache empties mCache.
        long currentJVMTime = (Calendar.getInstance()).getTime().getTime();
        long jvmServerTime = currentJVMTime;
        if (diffInMsObj != null){
            jvmServerTime = currentJVMTime - diffInMsObj.longValue();
        }
    
        return new Date(jvmServerTime);
    }

    
    /**
     * Gets The <b>Next Most Applicable restr_mode_id</b> from the <b>FND_OAM_RESTR_MODES</b>
     * database table.
     * 
     * <br> Selects the earliest starting submitted row whose expected_end_date is still ahead.
     * <br> Also stores/updates the warning_start_date & expected_end_date values in cache.
     * 
     * @param context WebAppsContext Object.
     * @throws SQLException
     */
    private static void fetchNextDowntimeInfoMin(WebAppsContext context) throws SQLException
    {
        int iRestrModeId = -1;

        // When warning_start_date is null, the second column falls back to one day after
        // expected_end_date. The warning start then lies after the end, so the window check in
        // isWarningTimePeriod can never pass for that row. For example, an end of 10:00 on day D
        // gives a warning start of 10:00 on day D+1. The row still counts as present, so the
        // profile stays set. Only status 'S' rows whose end is still ahead of DB sysdate qualify,
        // and of those only the earliest start_date is read.
        String sql_cursor = 
          " Select restr_mode_id, nvl(warning_start_date, expected_end_date+1), " +
          " expected_end_date " +
          " from fnd_oam_restr_modes " +
          " where sysdate < expected_end_date " +
          " and status = 'S' " +
          " order by start_date asc ";

        Date warningSDate = null;
        Date expectedEDate = null;

        Connection conn = context.getJDBCConnection();
        if (conn == null){ 
            debugPrint("Null connection from webapps context!");
        }

        Statement stmnt = null;

        try
        {
            stmnt = conn.createStatement();

            ResultSet rs = stmnt.executeQuery(sql_cursor);

            if ( rs.next())
            {
                iRestrModeId = rs.getInt(1);

                java.sql.Date temp_date = rs.getDate(2);
                java.sql.Time temp_time = rs.getTime(2);
                warningSDate = null;
                // A date is built only when both its date and time parts are non-null. A date that
                // stays null is not cached, and the next getter miss queries again.
                if(temp_date != null && temp_time != null){
                    warningSDate = DateFormatUtil.formatDate(temp_date, temp_time);
                }

                temp_date = rs.getDate(3);
                temp_time = rs.getTime(3);
                expectedEDate = null;
                if(temp_date != null && temp_time != null){
                    expectedEDate = DateFormatUtil.formatDate(temp_date, temp_time);
                }

                // The id is cached whenever a row is found, even when a date is null.
                setCachedObject(CKEY_RESTR_MODE_ID, new Integer(iRestrModeId));
                // cache the dates as well.
                if (warningSDate != null){
                    setCachedObject(CKEY_WARNING_START_DATE, warningSDate);
                }
                if (expectedEDate != null){
                    setCachedObject(CKEY_EXPECTED_END_DATE, expectedEDate);
                }
            }

            rs.close();
            stmnt.close();
            // Nulling the reference keeps the finally block from closing the statement a second
            // time. On the error path, closing the statement also closes its ResultSet.
            stmnt = null;
        }
        catch (SQLException sqlexcp)
        {
            throw sqlexcp;
        }
        finally
        {
            try
            {
                if (stmnt != null)
                    stmnt.close();
            }
            catch (SQLException sqlexcp)
            {
                // ignore
            }
        }



    }


    /**
     * Method gets the warning message related to the Restricted Mode.
     * The message is taken from the named message if set, else from the
     * custom warning text, else the default warning message is used.
     * Also gives the start time, expected end time and contact info.
     * 
     * @param context WebAppsContext
     * @return WarningInfo Info for suitable warning to be displayed. 
     * 
     * @throws SQLException
     */
    private static WarningInfo getWarningInfo(WebAppsContext context) throws SQLException
    {
        WarningInfo wi = null;
        // This uses the row chosen by fetchNextDowntimeInfoMin, reached through its cached id.
        RestrModeBase base = getRestrModeBaseObj(context);
        if (base != null){
            // format dates according to the tiem zone & lang preferences.
            OracleTimezone oatz = new OracleTimezone(context);

            SimpleDateFormat dateF = getUserDateFormat(context);
            // The text shows start_date, the downtime start, not warning_start_date. A null date
            // yields null here, and createMessageText turns it into an empty token value.
            String sdate = createMessageText(context, MSG_OAM_RM_START_TIME, TKN_START_TIME, convertServerToUserTimezoneString(oatz, base.get_start_date(), dateF));
            String edate = createMessageText(context, MSG_OAM_RM_EXP_END_TIME, TKN_EXP_END_TIME, convertServerToUserTimezoneString(oatz, base.get_expected_end_date(), dateF));
            //common for short & long. 
            String contactInfo = base.get_contact_info();
            String contactMsg = "";
            if ( !JavaUtil.isNullOrEmpty(contactInfo) ){
                contactMsg = createMessageText(context, MSG_OAM_RM_CONTACT_INFO, TKN_CONTACT_INFO, contactInfo);
            }

            String warningMsg = base.get_warning_msg();
            String warningMsgName = base.get_warning_msg_name();
            String message = ""; //common to all
            // Precedence is the named FND message, then the literal warning text, then the default
            // message.
            if ( !JavaUtil.isNullOrEmpty(warningMsgName)){
                message = createMessageText(context, warningMsgName, null, null);
            }else if ( !JavaUtil.isNullOrEmpty(warningMsg)){
                message = warningMsg;
            }else{
                message = createMessageText(context, MSG_OAM_RM_DEFAULT_WARNING, null, null);
            }
            // The final text is the chosen message, two spaces, and then the formatted start-time
            // message.
            warningMsg = message + "  " + sdate;

            wi = new WarningInfo(sdate, edate, contactMsg, warningMsg);
        }
        return wi;
    }

    /**
     * Method helps in generating the message resource related string. 
     * 
     * @param context WebAppsContext
     * @param name String
     * @param tknName String
     * @param tknValStr String
     * @return String message text. 
     */
    private static String createMessageText(WebAppsContext context, String name, String tknName, String tknValStr)
    {
        Message warningMsg = new Message(FND, name);
        // The token is set only when a name is given; a null or empty value becomes an empty
        // string.
        if ( !JavaUtil.isNullOrEmpty(tknName)) {
            warningMsg.setToken(tknName, 
                            JavaUtil.isNullOrEmpty(tknValStr)? "" :tknValStr, true);
        }

        String msgString = warningMsg.getMessageText(context.getResourceStore());

        return msgString;
    }


    /**
     * Method uses thin wrapper to the time zone class. 
     * Converts the server date/time to the java Date in user timezone.
     * Returns Java date object.
     * 
     * @param oatz OracleTimezone
     * @param serverDate Date
     * @return Date
     * @throws SQLException
     */
    private static Date convertServerToUserTimezone(OracleTimezone oatz, 
                                                    Date serverDate) throws SQLException
    {
        Date ret = null;
        if (serverDate != null){
            ret = oatz.convertServerToUserTimezone(serverDate);
        }

        return ret;
    }


    /**
     * Method is similar to above one but takes care of java date to String 
     * conversion. 
     * 
     * @param oatz OracleTimezone
     * @param serverDate Date
     * @param df SimpleDateFormat
     * @return String
     * @throws SQLException
     * 
     */
    private static String convertServerToUserTimezoneString(OracleTimezone oatz, 
                                                            Date serverDate, 
                                                            SimpleDateFormat df) throws SQLException
    {
        String ret = null;
        if (serverDate != null){
            ret = df.format(convertServerToUserTimezone(oatz, serverDate));
        }

        return ret;
    }


    /**
     * This Method Returns <b>Java's simple date format</b> for the user. <br>
     * The user's date mask is taken from the ICX_DATE_FORMAT_MASK profile and
     * the time part is appended. <br>
     * If user's date language is numeric date language the month is shown as number.
     * 
     * @param context WebAppsContext
     * @return SimpleDateFormat user specific
     */
    private static SimpleDateFormat getUserDateFormat(WebAppsContext context)
    {
      String dateMask = context.getProfileStore().getProfile(PROF_ICX_DATE_FORMAT_MASK);
      String javaDateFormat = null;
      
      // The fixed fallback already uses Java letters, so the replacements below leave it
      // unchanged.
      if (JavaUtil.isNullOrEmpty(dateMask) ){
          javaDateFormat = "HH:mm:ss MM/dd/yyyy"; //static mask
      }else{
          javaDateFormat = dateMask + " HH:mm:ss";
      }

      // if user date language is numeric date language, replace MON by MM
      if ( context.getNLSLocale().getNLSDateLanguage().equals("NUMERIC DATE LANGUAGE") ){
          javaDateFormat = JavaUtil.replace(javaDateFormat, "MON", "MM");
      }

      // now convert the FND way of date format mask to java way
      javaDateFormat = JavaUtil.replace(javaDateFormat, "MON", "MMM"); /* always convert this 1st */
      javaDateFormat = JavaUtil.replace(javaDateFormat, "RRRR", "yyyy");
      javaDateFormat = JavaUtil.replace(javaDateFormat, "YYYY", "yyyy");
      javaDateFormat = JavaUtil.replace(javaDateFormat, "DD", "dd");
        
      // end converting format masks. 
        
      debugPrint("User Date Format: " + javaDateFormat);

      return new SimpleDateFormat(javaDateFormat);
    }


    /**
     * Helper method returns the Restricted Mode Base class having the necessary
     * relevant data.
     * 
     * @param context WebAppsContext
     * @return cached or freshly fetched RestrModeBase, null if none found
     * @throws SQLException
     */
    private static RestrModeBase getRestrModeBaseObj(WebAppsContext context) throws SQLException
    {
        RestrModeBase base = 
            (RestrModeBase) getCachedObject(CKEY_RESTR_MODE_BASE_OBJ);

        // A null result is not cached, so it is fetched again on the next call.
        if (base == null){
            base = fetchRestrMode(context);
            if (base != null){
                setCachedObject(CKEY_RESTR_MODE_BASE_OBJ, base);
            }
        }

        return base;
    }


    /**
     * Gets data for the relevant Restr Mode row
     * and returns it in a Restricted Mode Hiearchy Root class.
     * 
     * 
     * @param context WebAppsContext
     * @return relevant RestrModeBase Data or null
     * @throws SQLException
     */
    private static RestrModeBase fetchRestrMode(WebAppsContext context) throws SQLException
    {
        String sql_cursor = 
            " Select restr_mode_id, status, warning_start_date, start_date, " +
            " expected_end_date, actual_end_date, contact_info, " +
            " warning_msg, warning_msg_name " +
            " from fnd_oam_restr_modes " +
            " where restr_mode_id = :1 ";

        int base_restr_mode_id = -1;
        String base_status = null;
        Date base_warning_start_date = null;
        Date base_start_date = null;
        Date base_expected_end_date = null;
        Date base_actual_end_date = null;
        String base_contact_info = null;
        String base_warning_msg = null;
        String base_warning_msg_name = null;

        RestrModeBase restrModeBase = null;


        // The row is looked up by the cached id, so it matches the row whose window was checked.
        // This query does not filter on status or dates.
        base_restr_mode_id = getRestrModeId(context);

        Connection conn = context.getJDBCConnection();

        PreparedStatement prepStmnt = null;
        try
        {
            prepStmnt = conn.prepareStatement(sql_cursor);
            prepStmnt.setInt(1, base_restr_mode_id);
            ResultSet rs = prepStmnt.executeQuery();

            if ( rs.next())
            {
                // note column alias not used. explicitly positional.
                base_restr_mode_id = rs.getInt(1);
                base_status = rs.getString(2);

                java.sql.Date temp_date = rs.getDate(3);
                java.sql.Time temp_time = rs.getTime(3);
                base_warning_start_date = null;
                if(temp_date != null && temp_time != null){
                    base_warning_start_date = DateFormatUtil.formatDate(temp_date, temp_time);
                }

                temp_date = rs.getDate(4);
                temp_time = rs.getTime(4);
                base_start_date = null;
                if(temp_date != null && temp_time != null){
                    base_start_date = DateFormatUtil.formatDate(temp_date, temp_time);
                }

                temp_date = rs.getDate(5);
                temp_time = rs.getTime(5);
                base_expected_end_date = null;
                if(temp_date != null && temp_time != null ){
                    base_expected_end_date = DateFormatUtil.formatDate(temp_date, temp_time);
                }

                temp_date = rs.getDate(6);
                temp_time = rs.getTime(6);
                base_actual_end_date = null;
                if(temp_date != null && temp_time != null ){
                    base_actual_end_date = DateFormatUtil.formatDate(temp_date, temp_time);
                }

                base_contact_info = rs.getString(7);
                base_warning_msg = rs.getString(8);
                base_warning_msg_name = rs.getString(9);

                restrModeBase = new RestrModeBase();
                restrModeBase.set_restr_mode_id(base_restr_mode_id);
                restrModeBase.set_status(base_status);
                restrModeBase.set_warning_start_date(base_warning_start_date);
                restrModeBase.set_start_date(base_start_date);
                restrModeBase.set_expected_end_date(base_expected_end_date);
                restrModeBase.set_actual_end_date(base_actual_end_date);
                restrModeBase.set_contact_info(base_contact_info);
                restrModeBase.set_warning_msg(base_warning_msg);
                restrModeBase.set_warning_msg_name(base_warning_msg_name);
            }

            rs.close();
            prepStmnt.close();
            prepStmnt = null;

        }
        catch (SQLException sqlexcp)
        {
            throw sqlexcp;
        }
        finally
        {
            try
            {
                if (prepStmnt != null)
                    prepStmnt.close();
            }
            catch (SQLException sqlexcp)
            {
            }
        }

        return restrModeBase;
    }


    /**
     * Clears the cached Restricted Mode data.
     */
    public static void clearCache()
    {
        mCache.clear();
    }

    /**
     * mCache is static and shared by every caller in the JVM. Hashtable synchronizes each single
     * call, but a miss followed by a fetch is not atomic, so two callers may both query and the
     * later put wins.
     */
    private static Object getCachedObject(String nameStr)
    {
        return mCache.get(nameStr);
    }

    private static void setCachedObject(String nameStr, Object obj)
    {
        mCache.put(nameStr, obj);
    }

/* Private stuff comes in this section. For helper needs. */

    private static boolean DEBUG = false;
    private static final String clNm = 
        "oracle.apps.fnd.oam.sdk.launchMode.restricted.OAMRestrictedModeUtil";

    // Cache Keys
    private static final String CKEY_RESTR_MODE_ID = 
        clNm + "CKEY_RESTR_MODE_ID";
    private static final String CKEY_MT_SERVER_DIFF = 
        clNm + "CKEY_MT_SERVER_DIFF";
    private static final String CKEY_WARNING_START_DATE = 
        clNm + "CKEY_WARNING_START_DATE";
    private static final String CKEY_EXPECTED_END_DATE = 
        clNm + "CKEY_EXPECTED_END_DATE";
    private static final String CKEY_RESTR_MODE_BASE_OBJ = 
        clNm + "CKEY_RESTR_MODE_BASE_OBJ";

    // Service level constants
    private static final int APP_MODE_MAINTENANCE = 0;



    
    /*
     * Helper methods start below.
     */
    private static void debugPrint(WarningInfo wi)
    {
        if (wi == null){
            debugPrint("Null Warning Info");
        }else{
            debugPrint("Found Warning Info: ");
            String str = wi.toString();
            debugPrint(str);
        }
    }

    /**
     * Method for debug printing needs. ALWAYS SET DEBUG FALSE IN CHECKIN VERSION.
     * @param msg String message string to be printed.
     */
    private static void debugPrint(String msg)
    {
        // Messages go through Logger only when DEBUG is true.
        if (DEBUG){
            Logger.systemOutPrintln("DBG: " + msg);
        }
    }

    /**
     * This deletes the given row and commits.
     */
    private static void testDeleteRestrMode(Connection conn, int id) throws SQLException
    {
        String sql_delete = 
            " Delete from fnd_oam_restr_modes where restr_mode_id = :1 ";

        PreparedStatement pstmnt = null;
        try
        {
            pstmnt = conn.prepareStatement(sql_delete);
            pstmnt.setInt(1, id);
            pstmnt.execute();
            conn.commit();
        }
        catch (SQLException sqlexcp)
        {
            throw sqlexcp;
        }
        finally
        {
            try
            {
                pstmnt.close();
            }
            catch (Exception sqlex)
            {
            }
        }

    }

    /**
     * This creates a status 'S' row whose warning began a day ago, with the start in two days and
     * the end in three, so it falls inside the warning window at once. It commits before returning
     * the sequence id, or -1 if none was read.
     */
    private static int testCreateRestrMode(Connection conn) throws SQLException
    {
        int id = -1;

        String sql_nextval = 
            " Select FND_OAM_RESTR_MODE_S.nextval from dual";

        Statement stmnt = null;
        try
        {
            stmnt = conn.createStatement();
            ResultSet rs = stmnt.executeQuery(sql_nextval);
            if (rs.next()){
                id = rs.getInt(1);
            }
            rs.close();

        }
        catch (SQLException sqlexcp)
        {
            throw sqlexcp;
        }
        finally
        {
            try
            {
                stmnt.close();
            }
            catch (Exception sqlex)
            {
            }
        }

        String sql_insert = 
            " Insert into fnd_oam_restr_modes ( " + 
            "restr_mode_id, status, warning_start_date, " + 
            "start_date, expected_end_date, " + 
            "actual_end_date, contact_info, " + 
            "status_url, warning_msg, warning_msg_name, " + 
            "downtime_msg, downtime_msg_name, " + 
            "created_by, creation_date, " + 
            "last_updated_by, last_update_date, last_update_login) values (  " + 
            ":1, 'S', sysdate-1, " + 
            "sysdate+2, sysdate+3, " + 
            "null, '12345@downtime.example',  " + 
            "null, 'Test warning message ', null, " + 
            "null, null, " + 
            "0, sysdate, " + 
            "0, sysdate, 0) ";

        PreparedStatement pstmnt = null;
        try
        {
            pstmnt = conn.prepareStatement(sql_insert);
            pstmnt.setInt(1, id);

            pstmnt.execute();

        }
        catch (SQLException sqlexcp)
        {
            throw sqlexcp;
        }
        finally
        {
            try
            {
                pstmnt.close();
            }
            catch (Exception sqlex)
            {
            }
        }
        conn.commit();
        return id;
    }

    
    /**
     * Apps Mode Warning Message.
     *  
     * @param context WebAppsContext
     * @param mode apps system mode to check
     * @return WarningInfo for the mode, null if none applicable
     */
    private static WarningInfo getAppsSystemModeMessage(WebAppsContext context, int mode) throws SQLException
    {
        WarningInfo ret = null;
        
        // Only APP_MODE_MAINTENANCE is handled; any other mode yields null.
        switch (mode){
        case APP_MODE_MAINTENANCE:
            ret = getAppsSystemModeMaintenanceMsg(context);
            break;
        }
        return ret;
    }

    /**
     * Method generates the Maintenance Mode warning. 
     * It uses local application cache to limit round
     * trips. Returns warning info if in maintenance mode.
     * 
     * @param context WebAppsContext
     * @return WarningInfo maintenance warning, null if not in maintenance mode
     */
    private static WarningInfo getAppsSystemModeMaintenanceMsg(WebAppsContext context) throws SQLException
    {
        WarningInfo wi = null;
        String cacheKey = "APP_MAINT_MODE_CACHE_KEY";
        Boolean inMaintMode = null;
        inMaintMode = (Boolean) mAppsModeCache.get(cacheKey);
        if (inMaintMode == null){
            // not set. fetch relevant information. 
            inMaintMode = (new AppsModeUtil()).isInMaintenanceMode(context.getJDBCConnection());
            // The result stays cached for as long as mAppsModeCache holds it.
            mAppsModeCache.put(cacheKey, new Boolean(inMaintMode));
        }
        if (inMaintMode.booleanValue()){
            String warningMsg = createMessageText(context, "OAM_APP_MODE_MAINT_WARNING_MSG", null, null);
            wi = new WarningInfo(null, null, null, warningMsg);
        }
        return wi;
    }


    /**
     * This runs against a live database. The cases are an initial call, then a profile set with no
     * matching data (the first call clears it and the second finds it empty), then a created row
     * that gives a warning on both calls with the second served from cache, and finally cleanup.
     * Output appears only when DEBUG is true, and exceptions are ignored.
     */
    public static void main(String args[])
    {

        Connection conn = null;
        String jdbcConnStr = 
            "jdbc:oracle:thin:@dbhost.example:1521:oamdev";
        String user = "apps";
        String passwd = "<password>";

        try
        {
            Class.forName("oracle.jdbc.OracleDriver");
            conn = DriverManager.getConnection(jdbcConnStr, user, passwd);
            WebAppsContext c = new WebAppsContext(conn);
            debugPrint("Session Id: " + c.getSessionId());

            debugPrint("Test Case 1:");
            debugPrint(OAMRestrictedModeUtil.getWarningMessage(c));

            if (conn == null){ debugPrint("Orignal Connection is null!");}

            debugPrint("Test Case 2:");
            // set profile
            c.getProfileStore().saveSpecificProfile(PROF_OAM_RM_WARNING_START_TIME,
                                                    "blah", "SITE", null, null); // data not there
            debugPrint(OAMRestrictedModeUtil.getWarningMessage(c));
            debugPrint(OAMRestrictedModeUtil.getWarningMessage(c));
            if (conn == null){ debugPrint("Orignal Connection is null!");}
            int testRow = -1;
            testRow = testCreateRestrMode(conn);
            debugPrint("Created test Data: " + String.valueOf(testRow));

            // set profile again
            c.getProfileStore().saveSpecificProfile(PROF_OAM_RM_WARNING_START_TIME,
                                                    "blah", "SITE", null, null);
            debugPrint(OAMRestrictedModeUtil.getWarningMessage(c));
            debugPrint(OAMRestrictedModeUtil.getWarningMessage(c));

            // unset profile
            c.getProfileStore().saveSpecificProfile(PROF_OAM_RM_WARNING_START_TIME,
                                                    "", "SITE", null, null);
            debugPrint("Unset profile value");
            testDeleteRestrMode(conn, testRow);
            debugPrint("Deleted test data: " + String.valueOf(testRow));

            conn.close();
            debugPrint("done");
        }
        catch (Exception e)
        {

        }

    }

}
