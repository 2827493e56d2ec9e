/*
 * Backs a setup page for sign-on auditing and its alerting. getAuditData reads the site-level
 * SIGNONAUDIT:LEVEL profile and the alert flag of the FORMS_AUDIT_LEVEL row in FND_OAM_METVAL. It
 * turns them into Yes/No states and localized toggle-button labels, and getHeaderData supplies the
 * page title. doUpdateAuditLevel flips the profile and, when alerting is on, logs an alert
 * message; doUpdateAlerting flips the flag. The public database methods borrow a connection and
 * hand it back in a finally block, while isAlertingEnabled works on the caller's connection and
 * may insert the metric row on first use.
 */
package oracle.apps.fnd.oam.servlet.ui.handlers.setup.forms;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.text.MessageFormat;
import java.util.ResourceBundle;

import oracle.apps.fnd.common.AppsLog;
import oracle.apps.fnd.common.Message;
import oracle.apps.fnd.common.ProfileStore;
import oracle.apps.fnd.common.WebAppsContext;
import oracle.apps.fnd.oam.sdk.common.OAMHandler;
import oracle.apps.fnd.oam.sdk.util.BajaUtil;
import oracle.apps.fnd.oam.sdk.util.PageUtil;
import oracle.apps.fnd.oam.sdk.util.logger.Logger;
import oracle.apps.fnd.profiles.Profiles;
import oracle.bali.share.collection.ArrayMap;
import oracle.cabo.servlet.BajaContext;
import oracle.cabo.servlet.Page;
import oracle.cabo.servlet.event.EventResult;
import oracle.cabo.servlet.event.PageEvent;
import oracle.cabo.servlet.ui.BajaRenderingContext;
import oracle.cabo.servlet.ui.UIEventResult;
import oracle.cabo.ui.RenderingContext;
import oracle.cabo.ui.data.DataObject;
import oracle.cabo.ui.data.DictionaryData;

public class AuditSetupHandler extends OAMHandler {

    public static final String RCS_ID="$Header: AuditSetupHandler.java 120.0.12020000.3 2018/01/23 20:44:43 jsmith ship $";
    /**
     * Passed as the module name to log.write when doUpdateAuditLevel raises its alert.
     */
    private final static String CLASS_NAME = "oracle.apps.fnd.oam.servlet.ui.handlers.setup.AuditSetupHandler.java";


    /*****************************************************
     * Creates the DataObject for presenting 
     * the signon audit setup page data.
     ****************************************************
     */
    public static DataObject getAuditData(RenderingContext context, String action, String type) throws Exception {

        // Receives four keys: soaLevel and alertLevel hold "Yes" or "No", and btnAudit and
        // btnAlert hold the matching enable or disable label.
        DictionaryData auditDO = new DictionaryData();
        ResourceBundle rb = ResourceBundle.getBundle("oracle.apps.fnd.oam.resources.OAMResourceBundle",
                    BajaRenderingContext.getBajaContext(context).getLocaleContext().getLocale());

       Logger.println("AuditSetupHandler: getAuditData: getting ProfileStore...",
             0);
       // Starts as null so the finally block only returns a connection that was actually obtained.
       Connection con = null;
       try {

        con = getAppsDatabaseConnection(context);

        Profiles profile = null;
        WebAppsContext ctx = new WebAppsContext(con);
        profile = new Profiles(ctx);

        Logger.println("AuditSetupHandler: getAuditData: getting profile value "
           + "for SIGNONAUDIT:LEVEL",0);

        // Only the site-level value is read, so values set at any other level do not affect what
        // the page shows.
        String SOALevel = profile.getSiteLevelProfile("SIGNONAUDIT:LEVEL");

	// Only an exact "D" counts as audit on; null or any other value takes the else branch, e.g.
	// null gives soaLevel "No" and the ENABLE_AUDIT label.
	if(SOALevel != null  && SOALevel.equals("D") )//Forms Level
        {
	   Logger.println("AuditSetupHandler: getAuditData:" + 
              " SIGNONAUDIT:LEVEL: FORM", 0);

           auditDO.put("soaLevel","Yes");
	   auditDO.put("btnAudit",rb.getString("DISABLE_AUDIT"));
        }
        else
        {
	   Logger.println("AuditSetupHandler: getAuditData:" + 
              " SIGNONAUDIT:LEVEL: NONE/LOGIN/RESP", 0);

           auditDO.put("soaLevel","No");
	   auditDO.put("btnAudit",rb.getString("ENABLE_AUDIT"));
        }

        // Now that Audit level is displayed, its time to check for alerting
        // option

        AuditSetupHandler auditSetup = new AuditSetupHandler();

        // Because isAlertingEnabled may insert the metric row, simply building this page can write
        // to FND_OAM_METVAL.
        String alertStatus = auditSetup.isAlertingEnabled(con);

        Logger.println("AuditSetupHandler: getAuditData:"
                             + " Checking alerting status",0);

        // isAlertingEnabled returns only "Yes" or "No", so this comparison cannot see null.
        if(alertStatus.equals("Yes"))
        {
           Logger.println("AuditSetupHandler: getAuditData: Alerting is enabled",
                                        0);

	   auditDO.put("alertLevel","Yes");
	   auditDO.put("btnAlert",rb.getString("DISABLE_ALERT"));
        }
        else
        {
	   Logger.println("AuditSetupHandler: getAuditData: Alerting is disabled",
                                        0);

           auditDO.put("alertLevel","No");
	   auditDO.put("btnAlert",rb.getString("ENABLE_ALERT"));
        }

	Logger.println("AuditSetupHandler: getAuditData: Returning from getAuditData",
                                        0);

        } catch(Exception exc)
	{
           // The exception is logged and rethrown unchanged; the finally block still returns the
           // connection.
           Logger.stackTrace(exc);
           throw exc;
	} finally
        {
           if(con != null )
           {
             returnAppsDatabaseConnection(context,con);
           }
         }

       return auditDO;
   }   // end getAuditData



   /*****************************************************************
    * Updates the signon audit level to 'Forms' if the present audit
    * level is none otherwise updates the audit level to none
    ****************************************************************
    */
    public static EventResult doUpdateAuditLevel(BajaContext context, Page page, 
                                              PageEvent event) throws Exception
    {

        Logger.println("AuditSetupHandler: doUpdateAuditLevel: Updating Audit Level for "
                           + "FORMS",0);


	 Connection con = null;
         try {
	     con = getAppsDatabaseConnection(context);

	     WebAppsContext ctx = new WebAppsContext(con);
	     // The log and the profile store come from the same context, which is built on the
	     // borrowed connection.
	     AppsLog log = (AppsLog)ctx.getLog();
	     ProfileStore store = ctx.getProfileStore();
	     String alertedStatus = "";   // Default

	     Logger.println("AuditSetupHandler: doUpdateAuditLevel: Checking "
                             + "present AUDIT status...",0);

	     // The toggle direction comes from this request parameter rather than from re-reading the
	     // profile, so whatever state the page last showed decides the outcome.
	     String presentAuditValue = event.getParameter("presentAuditValue");
	     Logger.println("AuditSetupHandler: doUpdateAuditLevel:"
                     + "Present AUDIT status = " + presentAuditValue,
                                       0);

         // The save result only reaches the trace log; the handler returns the same page whether
         // or not the save succeeded.
         boolean isUpdated = false;
	    // "No" saves "D" at SITE level; any other value, including a missing parameter, saves "A".
	    // alertedStatus records which way it went for the alert token.
	    if(presentAuditValue != null && presentAuditValue.equals("No"))
	    {
		    isUpdated = 
                     store.saveSpecificProfile("SIGNONAUDIT:LEVEL",
                                               "D", 
                                               "SITE", null, null);
		    alertedStatus = "FORM";
	    } else
	    {
		    isUpdated =
                     store.saveSpecificProfile("SIGNONAUDIT:LEVEL",
                                               "A", 
                                               "SITE", null, null);
		    alertedStatus = "NONE";
	    }

            /****************************************************************
             * If alerting is enabled, raise an alert for the audit level change
             ***************************************************************
             */

            AuditSetupHandler auditSetup = new AuditSetupHandler();
            // Checked after the profile save, so an alert is raised only once the change has been
            // attempted.
            String alertStatus = auditSetup.isAlertingEnabled(con);

	    if(alertStatus.equals("Yes"))
	    {
            Logger.println("AuditSetupHandler: doUpdateAuditLevel:"
                          + " Alerting is enabled... Raising alert", 
                                                  1);

            /*****************************************************************
             * Sends an alert informing about the change of FORMS audit level
             *****************************************************************
             */
              if(log.isEnabled(AppsLog.UNEXPECTED))
              {
                  Logger.println("AuditSetupHandler: doUpdateAuditLevel:"
                          + " Creating Message object for raising alert ", 
                                                  1);

                  // The alert is built only when the AppsLog accepts the UNEXPECTED level; with
                  // alerting on but that level off, the change goes unreported.
                  Message message = new Message("FND", "FND_OAM_SIGNON_AUDIT_ALERT");
                  // AUDIT_LEVEL receives "FORM" when auditing was switched on and "NONE"
                  // otherwise.
                  message.setToken("AUDIT_LEVEL", alertedStatus,true);
                  log.write(AuditSetupHandler.CLASS_NAME, message,AppsLog.UNEXPECTED);

		  Logger.println("AuditSetupHandler: doUpdateAuditLevel:" 
                     + " An Alert is logged for FORMS AUDIT Setup Change", 
                                                  1);
              }
	   }

         Logger.println("AuditSetupHandler: doUpdateAuditLevel:"
                       + " Returning... isUpdated=" +  isUpdated, 
                                         0);

        } 
          catch(Exception exc) 
	  {
            Logger.stackTrace(exc);
	    throw exc;
         } 
         finally 
         {
           if (con != null) 
           {
              returnAppsDatabaseConnection(context,con);  
           }
         }

      // The handler responds with the same page whichever branch ran.
      return new UIEventResult(page);

    }	// end doUpdateAuditLevel

    
    /*****************************************************************
    * This method is for enabling/disabling alert.
    * It updates the ALERT_ENABLED_FLAG of FND_OAM_METVAL table
    * to Y if the present value is No and vice-versa
    ****************************************************************
    */   
     public static EventResult doUpdateAlerting(BajaContext context, Page page,
                                              PageEvent event) throws Exception
     {
       Connection con = null;
       PreparedStatement pstmt = null;

       try
        {
	   con = getAppsDatabaseConnection(context);

	   WebAppsContext ctx = new WebAppsContext(con);

	   String presentAlertValue = event.getParameter("presentAlertValue");
	   Logger.println("AuditSetupHandler: doUpdateAlerting:"
                         + "Present Alert status = " + presentAlertValue,
                                       0);

         String alertStatusUpdateSQL = null;

         // The flag is set to the opposite of the posted state: a page showing "No" sets 'Y', and
         // any other value sets 'N'.
         if(presentAlertValue.equals("No"))
         {
          alertStatusUpdateSQL = 
           "Update fnd_oam_metval set ALERT_ENABLED_FLAG = 'Y' where " +
           "METRIC_SHORT_NAME='FORMS_AUDIT_LEVEL'";
         }
         else
         {
          alertStatusUpdateSQL = 
           "Update fnd_oam_metval set ALERT_ENABLED_FLAG = 'N' where " +
           "METRIC_SHORT_NAME='FORMS_AUDIT_LEVEL'";
         }

         // The statement text is fixed literals, so no bind variables are set.
         pstmt = con.prepareStatement(alertStatusUpdateSQL);
         Logger.println("AuditSetupHandler: doUpdateAlerting: Alert Update"
                                 + " Query is: " + alertStatusUpdateSQL,
                                            0);

         // Every row with this metric name is updated; if no row exists yet nothing changes, since
         // only isAlertingEnabled creates the row.
         pstmt.executeUpdate();
         Logger.println("AuditSetupHandler: doUpdateAlerting:"
                    + " Alert Value updated",0);
         }
         catch(Exception exc)
         {
            Logger.stackTrace(exc);
            throw exc;
         } finally
         {
            // The statement is closed before the connection is returned, and both happen on
            // success and on failure.
            if(pstmt != null)
               pstmt.close();

           if(con != null )
           {
             returnAppsDatabaseConnection(context,con); 
           }
         }

         // Reached only when no exception escaped the try block.
         Logger.println("AuditSetupHandler: doUpdateAlerting: Returning...",0);

          return new UIEventResult(page);

      }		// end doUpdateAlerting



   /*******************************************************
    * Creates the header for presenting forms audit setup
    * configuration pages. 
    ********************************************************
    */
    public static DataObject getHeaderData(RenderingContext context,
                                       String action,String type)
   {
        final String methodName   = "getHeaderData";
        BajaContext bctx         = BajaRenderingContext.getBajaContext(context);
        // The decoded "target" page property becomes the substitution value in the header text.
        String target = PageUtil.getDecodedPageProperty(bctx,
                                            BajaRenderingContext.getPage(context),
                                            "target");

        
        // Sized for the single "header" entry.
        ArrayMap map = new ArrayMap(1);
        String header = BajaUtil.getResourceBundleString(
            "SETUP_SIGNON_AUDIT",OAMHandler.OAM_RB,bctx);     
        // The resource string is used as a pattern whose first placeholder receives target; a
        // pattern without a placeholder leaves target out.
        MessageFormat messageFormat = new MessageFormat(header);
        Object[] subs = new Object[]{ target };

        map.put("header",messageFormat.format(subs));
        DataObject headDO = new DictionaryData(map);

	return headDO;
  }


   /*******************************************************
    * Whether alerting is enabled or not
    *
    *******************************************************
    */
   private String isAlertingEnabled(Connection con) throws Exception
   {
       // Returns "Yes" when the FORMS_AUDIT_LEVEL row's flag is 'Y' and "No" otherwise; if no row
       // exists, one is inserted with alerting on and "Yes" is returned. The connection belongs to
       // the caller, so only statements and result sets are closed here.
       PreparedStatement pstmt = null;
       ResultSet result = null;
       String alertStatus = null;

        Logger.println("AuditSetupHandler: isAlertingEnabled: Checking"
                       + " whether alerting is enabled",0);
      try
       {
           String get_Alert_Status =
                 "select ALERT_ENABLED_FLAG from FND_OAM_METVAL where "   +
                 "METRIC_SHORT_NAME = :1";

           // The count decides between inserting a fresh row and reading the existing flag.
           String get_Group_Count  =  "select count(*) from FND_OAM_METVAL where "   +
                                                         "METRIC_SHORT_NAME = :1";

           // A new row gets ALERT_ENABLED_FLAG 'Y' and COLLECTION_ENABLED_FLAG 'N', so the first
           // check leaves alerting turned on.
           String insert_Alert_Query = "INSERT into FND_OAM_METVAL" +
	   "(METRIC_SHORT_NAME,"+
	   " GROUP_ID," +
	   " SEQUENCE,"+
	   "ALERT_ENABLED_FLAG," +
	   " COLLECTION_ENABLED_FLAG," +
	   " IS_SUPPORTED, IS_CUSTOMIZED,"+
	   " CREATED_BY,"+
	   "CREATION_DATE,"+
	   " LAST_UPDATED_BY," +
	   " LAST_UPDATE_DATE,"+
	   " LAST_UPDATE_LOGIN)" +
	   "values('FORMS_AUDIT_LEVEL', 0, 0, 'Y', 'N', 'N', 'Y', 0, sysdate," +
	   " 0,sysdate, 0)";

           int groupExistCount = 0;


           pstmt = con.prepareStatement(get_Group_Count);
           pstmt.setString(1,"FORMS_AUDIT_LEVEL");
           result = pstmt.executeQuery();

           // count(*) yields exactly one row, so the loop stores that single count.
           while(result.next())
           {
             groupExistCount = result.getInt(1);  
           }

           // Closed here because both variables are reused for the next statement.
           result.close();
           pstmt.close();

           // For example, a count of 0 inserts the row and returns "Yes" without reading the flag,
           // while a count of 1 or more reads the flag below.
           if( groupExistCount == 0 )
           {
             /*********************************************
              * It means the group doesn't exist in DB.
              * Inserting a new record in table
              ********************************************* 
              */    

              Logger.println("AuditSetupHandler: isAlertingEnabled: Inserting "
                        + "new row into FND_OAM_METVAL table...",0);
             pstmt = con.prepareStatement(insert_Alert_Query);

             pstmt.executeUpdate();
             // The early return still runs the finally block; closing an already closed JDBC
             // statement or result set has no effect.
             pstmt.close();

             // Even for first time, when the group is being inserted, its going
             // to be alerting enables, hence receiving alerts.

             return "Yes";

           }
           else
           {
              /********************************************
               * If the group is available
               **********************************************
               */

             pstmt = con.prepareStatement(get_Alert_Status);
             pstmt.setString(1,"FORMS_AUDIT_LEVEL");

	     result = pstmt.executeQuery(); 

             // With several matching rows only the first flag is read; with none, alertStatus
             // stays null and the result is "No".
             if(result.next())
	     {
                alertStatus = result.getString(1);
	     }
           }
    }
    catch(SQLException exc)
    {
        // Only SQLException is logged here; other exceptions propagate without a trace, though the
        // finally block still closes the resources.
        Logger.stackTrace(exc);
	throw exc;
    } finally
    {
        if( result != null ) 
        { 
          result.close();  
        }

       if(pstmt != null) 
       {
         pstmt.close();
       }

      }   // End of  finally 
      

     // For example, 'Y' gives "Yes", while 'N', any other value or null gives "No".
     return (alertStatus != null  && alertStatus.equals("Y")) ? "Yes" : "No";
  }  // end isAlertingEnabled

}
