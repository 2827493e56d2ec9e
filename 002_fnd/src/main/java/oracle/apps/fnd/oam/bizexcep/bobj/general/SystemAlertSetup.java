/*
 * Caches the site-level profile settings for logging and system alerts. retrive reads them from
 * the database into fields, and the is/get methods answer from those fields without querying
 * again. Each update method writes a profile only when the new value differs from the cached one,
 * then refreshes that one field. Call retrive first: before it, logging counts as disabled and
 * both maximums are -1.
 */
package oracle.apps.fnd.oam.bizexcep.bobj.general;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;

import oracle.apps.fnd.oam.sdk.util.CpDbQuery;
import oracle.apps.fnd.oam.sdk.util.CpUtil;
import oracle.apps.fnd.oam.sdk.util.JavaUtil;
import oracle.apps.fnd.oam.sdk.util.logger.Logger;

/**
 * Thie class represents overall set for parameteres representing System setup for
 * Logging, System Alerts, and Occurrences per Alert
 */

public class SystemAlertSetup
{
   public static final String RCS_ID="$Header: SystemAlertSetup.java 120.4 2008/01/10 14:41:31 devuser ship $";

   protected boolean mIsLoggingEnabled = false;
   protected String mIsLoggingEnabledCode = null;
   protected boolean mIsSystemAlertEnabledP = false;
   /**
    * Overwritten by every retrive call, so this starting true matters only before the first one.
    */
   protected boolean mIsSystemAlertEnabledAll = true;
   protected String mSystemAlertLevelCode = null;
   protected String mSystemAlertLevelValue = null;
   protected int mMaxSystemAlertCounts = -1;
   protected int mMaxOccurancePerAlertCounts = -1;
   protected int mSystemAlertCounts = -1;

   public SystemAlertSetup() {
   }
   
   public void updateMaxOccurancesPerAlert(Connection con, int value)
         throws SQLException
   {
   	// Before retrive the cached -1 differs from any value except -1, so the profile is written.
   	if (mMaxOccurancePerAlertCounts != value) 
			{
   		 CpUtil.setSiteLevelProfileOptionValue(con, "OAM_MAX_OCCURRENCES_PER_ALERT", String.valueOf(value));
   		 mMaxOccurancePerAlertCounts = value;
   	  }
   } 
   
   public void updateMaxSystemAlerts(Connection con, int value)
	   throws SQLException
	{
		if (mMaxSystemAlertCounts != value) 
			{
				CpUtil.setSiteLevelProfileOptionValue(con, "OAM_MAX_SYSTEM_ALERT", String.valueOf(value));
				mMaxSystemAlertCounts = value;
			}		
   }
      
   public void updateSystemAlertLevelCode(Connection con, String level) 
      throws SQLException
	{
		if (!JavaUtil.areEqual(getSystemAlertLevelCode(), level)) 
			{
				CpUtil.setSiteLevelProfileOptionValue(con, "OAM_ENABLE_SYSTEM_ALERT", level);
				// Only the code is refreshed here; the enabled flags keep the values set by the
				// last retrive until it runs again.
				mSystemAlertLevelCode = level;
		  }	 
   }
   
   public void retrive(Connection con) throws SQLException
   {
      mIsLoggingEnabledCode = CpDbQuery.getProfileOptionValue(con, "AFLOG_ENABLED");
      if ("Y".equals(mIsLoggingEnabledCode))
         mIsLoggingEnabled = true;
      mSystemAlertLevelCode = CpDbQuery.getProfileOptionValue(con, "OAM_ENABLE_SYSTEM_ALERT");
      // "00_NONE" turns both flags off. Any other value, null included, enables alerts, and only
      // "30_WARNING" also sets all severities. For example, null gives enabled true and all
      // severities false.
      if ("00_NONE".equals(mSystemAlertLevelCode)) {
         mIsSystemAlertEnabledP = false;
         mIsSystemAlertEnabledAll = false;
      }
      else {
         mIsSystemAlertEnabledP = true;
         if ("30_WARNING".equals(mSystemAlertLevelCode)) {
            mIsSystemAlertEnabledAll = true;
         }
         else {
            mIsSystemAlertEnabledAll = false;
         }
      }   
      String value = CpDbQuery.getProfileOptionValue(con, "OAM_MAX_SYSTEM_ALERT");
      // An absent profile keeps the previous count, and non-numeric text makes Integer.parseInt
      // throw NumberFormatException.
      if (value != null)
         mMaxSystemAlertCounts = Integer.parseInt(value);
      value = CpDbQuery.getProfileOptionValue(con, "OAM_MAX_OCCURRENCES_PER_ALERT");
      if (value != null)
			mMaxOccurancePerAlertCounts = Integer.parseInt(value);
   }

   public boolean isSystemAlertEnabled(int systemAlertCount)
   {
      boolean status = false;
      // All three conditions must hold. With a maximum of 10, a count of 9 gives true and a count
      // of 10 gives false.
      if (mIsLoggingEnabled && mIsSystemAlertEnabledP
            && (systemAlertCount < mMaxSystemAlertCounts))
         status = true;
      return status;
   }

   public boolean isLoggingEnabled() {
      return (mIsLoggingEnabled);
   }
   
   public boolean isSystemAlertEnabled() {
      return (mIsSystemAlertEnabledP);
   }
   
   public boolean isSystemAlertEnabledAllSev() {
      return (mIsSystemAlertEnabledAll);
   }
   
   public boolean isSystemAlertEnabledCritical() {
      // Only the exact code "10_CRITICAL" counts; null or any other level returns false.
      if ("10_CRITICAL".equals(mSystemAlertLevelCode))
         return true;
      return false;
   }
   
   public boolean isMaxSystemAlertCounts(int systemAlertCount) {
      // The exact complement of the count test above: a count of 10 with a maximum of 10 gives
      // true. Before retrive the maximum is -1, so every non-negative count gives true.
      return (systemAlertCount >= mMaxSystemAlertCounts);
   }
       
   public int getMaxOccurancesPerAlert () {
   	  return mMaxOccurancePerAlertCounts;
   }
   
   public int getMaxSystemAlerts () {
   	  return mMaxSystemAlertCounts;
   }
   
   public String getSystemAlertLevelCode() {
      return mSystemAlertLevelCode;
   }

   /**
    * Loads the settings once over a direct driver connection; any exception is printed through
    * Logger and not rethrown.
    */
   public static void main(String args[])
   {
      String url = "jdbc:oracle:thin:@dbhost.example:1525:oamdev";
      try {
         Class.forName("oracle.jdbc.OracleDriver");
         Connection con = DriverManager.getConnection(url, "<username>", "<password>");
         SystemAlertSetup sys = new SystemAlertSetup();
         sys.retrive(con);
         con.close();
      }
      catch (Exception e) {
         Logger.print_stack_trace(e);
      }
   }
}
