/*
 * Static helpers for the PAT pages. InitializeDateFormat loads the user's date masks and the
 * environment name into static fields. Other methods hide or redirect global buttons, set table
 * column formats, fill blank date ranges and day counts on a PatInfo, and read and save profile
 * values for a configuration page. InitializeDateFormat should run before the date methods,
 * because they put getDateMask() into their SQL through patStaticBindingReplacement.
 * configProcessRequest gives the radio buttons their names and values, and processConfigApply
 * reads the same names and values back as request parameters. The static fields are shared by
 * every caller in the JVM.
 */
package oracle.apps.fnd.oam.pat.util;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Vector;

import oracle.apps.fnd.common.AppsContext;
import oracle.apps.fnd.common.AppsProfileStore;
import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OAApplicationModule;
import oracle.apps.fnd.framework.OAException;
import oracle.apps.fnd.framework.OANLSServices;
import oracle.apps.fnd.framework.server.OADBTransaction;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.framework.webui.beans.form.OADefaultShuttleBean;
import oracle.apps.fnd.framework.webui.beans.layout.OAPageLayoutBean;
import oracle.apps.fnd.framework.webui.beans.message.OAMessageRadioButtonBean;
import oracle.apps.fnd.framework.webui.beans.nav.OAButtonBean;
import oracle.apps.fnd.framework.webui.beans.nav.OAGlobalButtonBarBean;
import oracle.apps.fnd.framework.webui.beans.nav.OAGlobalButtonBean;
import oracle.apps.fnd.framework.webui.beans.table.OATableBean;
import oracle.cabo.ui.data.DataObjectList;
import oracle.cabo.ui.data.DictionaryData;

/**
 * The PatUtil class is a utility class for PAT util classes. The
 * methods which are used in the pages are kept here. It also holds
 * the date format mask and the environment name.
 *
 */
public class PatUtil 
{
  /**
   * Version header string; the line below registers it with VersionInfo.
   */
  public static final String RCS_ID = "$Header: PatUtil.java 120.16.12020000.2 2021/03/03 01:23:05 jdoe ship $";
  /**
   * The registration runs once, when the class is loaded, because a static initializer calls
   * VersionInfo.recordClassVersion.
   */
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "%packagename%");



  //holds the date format status
  static private boolean   dateFormatStatus = false;

  //holds the seeded date format
  static private String dateMask = "";

  //holds java date format
  static private String javaDateMask = "";

  //holds the name of the environment
  static private String envName = "";

    /**
    * Returns the dateformat status
    */
   public static boolean getDateFormatStatus()
   {
       return dateFormatStatus;
   }

   /**
    * Returns the seeded date format mask
    */
   public static String getDateMask()
   {
       return dateMask;
   }

  /**
   * Returns the environment name
   */
  public static String getEnvironmentName()
  {
      return envName;
  }

  /**
   * Returns the java date format mask
   */
  public static String getJavaDateMask()
  {
      return javaDateMask;
   }

   /**
     * This method populates the static variables
     * holding the date masks and the environment name
     */
    public static void InitializeDateFormat(OAPageContext ctx, OAWebBean wbean)
    {
        // Every exception in the try block below is caught and ignored, so a failure leaves the
        // static fields with whatever values they already had.
        OAApplicationModule am=null;
        Statement stmt = null;
        ResultSet rset = null;


            // The application module's database transaction supplies both the connection for the
            // profile store and the statements for the queries.
            am = ctx.getApplicationModule(wbean);


        try{
            // This statement is only used to reach the JDBC connection that builds the
            // AppsContext, and through it the profile store.
            stmt = am.getOADBTransaction().createStatement(10);
             AppsContext apps = new AppsContext(stmt.getConnection());
            AppsProfileStore profileStore = new AppsProfileStore(apps);

            // Set before the profile lookup, so javaDateMask is updated even when the profile is
            // null.
            javaDateMask = (new OANLSServices(am.getOADBTransaction())).getUserJavaDateFormat();


            String profileDateMask = profileStore.getProfile("ICX_DATE_FORMAT_MASK");

            // A null profile leaves dateMask unchanged and dateFormatStatus false, so a later call
            // to configProcessRequest tries again.
            if(null != profileDateMask)
            {
                dateMask = profileDateMask;
                dateFormatStatus = true;
            }
            // The first statement is closed before the variable is reused for the name query. The
            // finally block only sees the second one.
            stmt.close();

            String Name_Query =  "SELECT applications_system_name FROM fnd_product_groups";
            stmt = am.getOADBTransaction().createStatement(1);
            rset = stmt.executeQuery(Name_Query);
            // Only the first row is read. If the table is empty, envName keeps its previous value.
            if(rset.next())
                 envName =  rset.getString(1);
        }
        catch(Exception e)
        {
        }
        finally{
              // The statement is closed before the result set. Any exception here, such as a null
              // reference when an earlier step failed, is swallowed.
              try{
                    stmt.close();
                    rset.close();
                  }
                  catch (Exception e){}
        }
     }
     /*
     Hides the standard global buttons and passes their destinations to the PAT buttons:

     ICX_RETURN_TO_PORTAL ---> OAM_PAT_HOME
     ICX_LOGOUT ---> OAM_PAT_LOGOUT
     ICX_USER_PREFERENCES, ICX_DIAGNOSTICS and OAM_PAT_HELP are hidden.
     The environment name is appended to the page title.
     */

    public static void generateGlobalButtons(OAPageContext ctx)
    {

      // Works on the current page's layout bean. It hides the standard buttons and copies their
      // destinations onto the PAT buttons.
      OAPageLayoutBean rootBean = ctx.getPageLayoutBean();

      // The layout is prepared for rendering before its global button bar is read, and the lookups
      // below run against that prepared bar.
      rootBean.prepareForRendering(ctx);

      OAGlobalButtonBarBean globalButtons = (OAGlobalButtonBarBean)rootBean.getGlobalButtons();

      OAGlobalButtonBean returnToPortalGB    		= (OAGlobalButtonBean)globalButtons.findIndexedChildRecursive("ICX_RETURN_TO_PORTAL");
      OAGlobalButtonBean logoutGB            		= (OAGlobalButtonBean)globalButtons.findIndexedChildRecursive("ICX_LOGOUT");
      OAGlobalButtonBean userPreferencesGB   		= (OAGlobalButtonBean)globalButtons.findIndexedChildRecursive("ICX_USER_PREFERENCES");
      OAGlobalButtonBean diagnosticsGB       		= (OAGlobalButtonBean)globalButtons.findIndexedChildRecursive("ICX_DIAGNOSTICS");
      OAGlobalButtonBean patLogoutButton  =  (OAGlobalButtonBean)globalButtons.findIndexedChildRecursive("OAM_PAT_LOGOUT");
      OAGlobalButtonBean patHelpButton  =  (OAGlobalButtonBean)globalButtons.findIndexedChildRecursive("OAM_PAT_HELP");
      OAGlobalButtonBean patHomeButton  = (OAGlobalButtonBean)globalButtons.findIndexedChildRecursive("OAM_PAT_HOME");

       // Each lookup may return null when the button is absent, so every step checks for null and
       // skips a button that is missing.
       if(returnToPortalGB != null )
         returnToPortalGB.setRendered(false);

       // The logout destination is copied only when the standard logout button exists. Without it,
       // OAM_PAT_LOGOUT keeps its own destination.
       if(logoutGB != null)
       {
         logoutGB.setRendered(false);
         if(patLogoutButton != null)
         {
          patLogoutButton.setDestination(logoutGB.getDestination());
         }
       }

       if(userPreferencesGB != null)
         userPreferencesGB.setRendered(false);

       if(diagnosticsGB != null)
         diagnosticsGB.setRendered(false);


     if(patHelpButton != null)
       patHelpButton.setRendered(false);

       // The home destination needs both buttons. It is read from ICX_RETURN_TO_PORTAL, which was
       // hidden above, not removed.
       if(patHomeButton != null && returnToPortalGB != null)
       {
         patHomeButton.setDestination(returnToPortalGB.getDestination());
         
       }
       
 				// For example, a title of "Activity" with envName "PROD" becomes "Activity :
 				// PROD". Each call appends the suffix again.
 				ctx.getPageLayoutBean().setTitle(ctx.getPageLayoutBean().getTitle()+" : "+getEnvironmentName());
  }

    /**
   * This method aligns columns of Classic Table content.
   * An alignment of 0 right-aligns the column, 1 centers it.
   */
  public static void alignClassicTableColumns(
         OAPageContext       pageContext,
         OATableBean         tableBean,
         String arrColumnIds[],
         int    arrAlignment[])
  {
    // A null table bean is ignored. arrAlignment must have at least as many entries as
    // arrColumnIds, because the two arrays are read in step by index.
    if ( tableBean == null )
    {
      return;
    }

    // Column formats are read after preparing the table for rendering, and each one is picked by
    // the child index of its column id.
    tableBean.prepareForRendering(pageContext);
    DataObjectList columnFormats = tableBean.getColumnFormats();

    String      sColumnId;
    DictionaryData columnFormat;
    int           columnAlignment = 0;

    // set the data format of each column
    for (int iColumnCount = 0; iColumnCount < arrColumnIds.length; iColumnCount++)
    {
      // For example, ids {"Count","Open"} with alignments {0,1} give Count numberFormat and Open
      // iconButtonFormat.
      sColumnId = arrColumnIds[iColumnCount];
      columnAlignment = arrAlignment[iColumnCount];

      // findChildIndex turns the column id into its position among the table's children. That same
      // position selects the DictionaryData entry in the column format list.
      columnFormat = (DictionaryData)columnFormats.getItem(
       pageContext.findChildIndex(tableBean, sColumnId) );

       switch(columnAlignment)
      {
       case 0:
        columnFormat.put("columnDataFormat", "numberFormat");
        break;

      case 1:
        columnFormat.put("columnDataFormat", "iconButtonFormat");
        break;

      // An alignment other than 0 or 1 leaves the column's format untouched.
      default:
      }
    }
  }



  /*
  Populates the fromDate and toDate in PatInfo.Populates from and to dates with
  last weeks dates in case both are blank.
  If only one date is specified the other is selected depending upon the
  the date available in the DB.If no dates are available sysdate is used
  for the blank value
  */
  public static void populateDefaultDateLogicInSession(PatInfo patInfo,OADBTransaction txn)
  {

      // Every branch formats dates with the static dateMask, bound into the SQL text as :0. If
      // both dates are already set, no branch runs and PatInfo is not changed.
      Statement stmt = null;
      ResultSet rset = null;
      String query ="";
      Vector bindVector = new Vector();
      // Only one value is bound, so only the :0 placeholders are replaced.
      bindVector.add(PatUtil.getDateMask());

      //both dates blank---Fetch dates with last week
      if(patInfo.getFromDate().equals("")  &   patInfo.getToDate().equals("")  )
      {
          try
          {

              // Both to_char calls contain :0, and the vector replacement fills every occurrence.
              // With a mask of DD-MM-YYYY the query becomes to_char(sysdate-7,'DD-MM-YYYY').
              query = "select to_char(sysdate-7,':0') , to_char(sysdate,':0')from dual";
              query=PatUtil.patStaticBindingReplacement(query,bindVector);

              stmt = txn.createStatement(10);

              rset = stmt.executeQuery(query);

              // If the row is missing or the query fails, both dates stay blank.
              if(rset.next())
              {
                  patInfo.setFromDate(rset.getString(1));
                  patInfo.setToDate(rset.getString(2));
              }
          }
          catch(Exception e)
          {
          }
          finally{
                // Exceptions while closing are swallowed, so the method never throws from here.
                try{
                      rset.close();
                      stmt.close();
                    }
                    catch (Exception e){}
          }

      }
      //FROM date  Blank, TO DATE Exists
      else if(patInfo.getFromDate().equals("") )
      {
          try{
              // Ordering by day ascending and keeping rownum 1 gives the earliest activity day as
              // the default From date.
              query = "select to_char(day,':0') from (select * from JTF_PF_ALL_ACTIVITY_VL order by day asc) where rownum=1";
              query=PatUtil.patStaticBindingReplacement(query,bindVector);

              stmt = txn.createStatement(10);
              rset = stmt.executeQuery(query);
              // When the activity view has no rows, today's date is used as the From date.
              if(rset.next())
              {
                 patInfo.setFromDate(rset.getString(1));
              }
              else
              {
                  query = "select to_char(sysdate,':0')from dual";
                  query=PatUtil.patStaticBindingReplacement(query,bindVector);
                  // The first statement and result set are closed before the variables are
                  // reassigned for the fallback query, so they are not left open.
                  if(null != stmt)
                      stmt.close();
                  if(null != rset)
                      rset.close();
                  stmt = txn.createStatement(10);

                  rset = stmt.executeQuery(query);
                  if(rset.next())
                  {
                      patInfo.setFromDate(rset.getString(1));
                  }
              }

              }
              catch(Exception e)
              {
              }
              finally{
                    // The null checks allow for a failure that happened before either resource was
                    // created.
                    try{
                        if(null != stmt)
                                        stmt.close();
                         if(null != rset)
                                         rset.close();
                        }
                        catch (Exception e){}
                 }
      }
      else if( patInfo.getToDate().equals("")  )
      {
          try
          {            
              // Descending order with rownum 1 gives the latest activity day as the default To
              // date.
              query = "select to_char(day,':0') from (select * from JTF_PF_ALL_ACTIVITY_VL order by day desc) where rownum=1";
              query=PatUtil.patStaticBindingReplacement(query,bindVector);
              stmt = txn.createStatement(10);

              rset = stmt.executeQuery(query);

              // When there is no activity row, today's date is used as the To date.
              if(rset.next())
              {
                  patInfo.setToDate(rset.getString(1));
              }
              else
              {
                  // Fallback query that returns today's date in the same mask.
                  query = "select to_char(sysdate,':0')from dual";
                  query=PatUtil.patStaticBindingReplacement(query,bindVector);

                  if(null != stmt)
                      stmt.close();
                  if(null != rset)
                      rset.close();

                  stmt = txn.createStatement(10);

                  rset = stmt.executeQuery(query);
                  if(rset.next())
                  {
                      patInfo.setToDate(rset.getString(1));
                  }

              }

          }
          catch(Exception e)
          {
          }
          finally{
                try{
                      if(null != stmt)
                          stmt.close();
                      if(null != rset)
                          rset.close();
                    }
                    catch (Exception e){}
          }
      }

  }

  /*
   * Fills blank from and to dates and returns the number of days
   * between them, or -1 if it cannot be determined
   */
  public static int getDateDiffereenceForGraph(PatInfo patInfo,OADBTransaction txn)
  {
      // Returns -1 unless a day count is obtained. Like populateDefaultDateLogicInSession, it also
      // writes filled-in dates back into patInfo.
      int result = -1;
      String from_date = null, to_date = null;
      String query = "";
      // The same mask formats the dates produced by to_char and parses them again in the to_date
      // difference below, so the round trip stays consistent.
      String dateMask =getDateMask();
      Vector bindingsVector = new Vector();
      bindingsVector.add(dateMask);

      //both dates blank---Fetch dates with last week
      if(patInfo.getFromDate().equals("")  &   patInfo.getToDate().equals("")  )
      {
          Statement stmt = null;
          ResultSet rset = null;
          try
          {
              // With both dates blank, the range is fixed at the last seven days and the result is
              // set to 7 without a subtraction query.
              query = "select to_char(sysdate-7,':0') , to_char(sysdate,':0')from dual";
              query=PatUtil.patStaticBindingReplacement(query,bindingsVector);
              String uselessUnreadVariable = "";
              stmt = txn.createStatement(1);
              rset = stmt.executeQuery(query);
              if(rset.next())
              {
                  patInfo.setFromDate(rset.getString(1));
                  patInfo.setToDate(rset.getString(2));
                  // The result is 7 only when the row is read. Otherwise it stays -1 and the dates
                  // stay blank.
                  result = 7;
              }
          }
          catch(Exception e)
          {
          }
          finally{
                try{
                      rset.close();
                      stmt.close();
                    }
                    catch (Exception e){}
          }
      }
      else
      {
          // Blank dates here are filled from jtf_pf_app_summ, not from the activity view used by
          // populateDefaultDateLogicInSession.
          if( patInfo.getFromDate().equals("") )
          {
              Statement stmt = null;
              ResultSet rset = null;
              try{
                  // Earliest summary day. If the table is empty, from_date stays null.
                  query = "select to_char(day,':0') from (select * from jtf_pf_app_summ order by day asc) where rownum=1";
                  query=PatUtil.patStaticBindingReplacement(query,bindingsVector);
                  String uselessUnreadVariable = "";
                  stmt = txn.createStatement(1);
                  rset = stmt.executeQuery(query);
                  if(rset.next())
                  {
                      from_date = rset.getString(1);
                      patInfo.setFromDate(from_date);
                  }
              }
              catch(Exception e)
              {
              }
              finally{
                    try{
                          rset.close();
                          stmt.close();
                        }
                        catch (Exception e){}
              }
          }
          else
          {
          // A From date that was already supplied is used as given. It must match dateMask, or the
          // to_date below fails and the result stays -1.
          from_date = patInfo.getFromDate();
          }

          if( patInfo.getToDate().equals("") )
          {
              Statement stmt = null;
              ResultSet rset = null;
              try{
                  // Latest summary day, used as the To date when none was given.
                  query = "select to_char(day,':0') from (select * from jtf_pf_app_summ order by day desc) where rownum=1";
                  query=PatUtil.patStaticBindingReplacement(query,bindingsVector);
                  String uselessUnreadVariable = "";
                  stmt = txn.createStatement(1);
                  rset = stmt.executeQuery(query);
                  if(rset.next())
                  {
                      to_date = rset.getString(1);
                      patInfo.setToDate(to_date);
                  }
              }
              catch(Exception e)
              {
              }
              finally{
                    try{
                          rset.close();
                          stmt.close();
                        }
                        catch (Exception e){}
              }
          }
          else
         {
             to_date = patInfo.getToDate();
         }

         // Both dates are bound as parameters and parsed with dateMask. The database returns the
         // date difference in days.
         PreparedStatement stmt = null;
         ResultSet rset = null;
         query = "SELECT to_date(:1,:2) - to_date(:3,:4) from dual";

         try{
         // For example, from 01-03-2020 to 08-03-2020 gives "7", so the result is 7. A null
         // difference keeps -1, and text that is not an integer throws and is caught.
         stmt = txn.createPreparedStatement(query,1);
         stmt.setString(1,to_date);
         stmt.setString(2,dateMask);
         stmt.setString(3,from_date);
         stmt.setString(4,dateMask);
         rset = stmt.executeQuery();
         if(rset.next())
         {
            String d = rset.getString(1);
            if(d != null)
              result = Integer.parseInt(d);
         }
         }
         catch(Exception e)
         {
        }
       finally{
                 try{
                    rset.close();
                    stmt.close();
                    }
                   catch (Exception e){}
            }
      }
      // Returns 7, a database-computed day count, or -1 on a missing row or any exception.
      return result;
  }


/*
* Returns the profile applications that are not in the shuttle list.
*/
  public static ArrayList getItemsToBeRemoved(String[] strProfileApps,String[] strJspApps)
 {
     // Shuttle values are put into a hash map, so each profile application is checked with one
     // lookup. A null array counts as empty.
     HashMap hmProfileApplications=new HashMap();
     ArrayList itemsToBeRemoved=new ArrayList();
     if(strJspApps != null)
      {
         for(int i=0;i<strJspApps.length;i++)
         hmProfileApplications.put(strJspApps[i],strJspApps[i]);
    }
     if(strProfileApps != null)
     {
     for(int i=0;i<strProfileApps.length;i++)
     {
       // Each profile application without a shuttle entry is added in profile order. For example,
       // profile {A,B} with shuttle {B,C} gives [A]. A repeated entry is added once for each
       // repeat.
       if(hmProfileApplications.get(strProfileApps[i]) == null)
         itemsToBeRemoved.add(strProfileApps[i]);
     }
   }
     return itemsToBeRemoved;
 }
 /*
 * Returns the shuttle applications that are not in the profile list.
 */
 public static ArrayList getItemsToBeAdded(String[] strProfileApps,String[] strJspApps)
 {
     // This is the mirror of getItemsToBeRemoved: profile {A,B} with shuttle {B,C} gives [C]. A
     // null array counts as empty, and the result is never null.
     HashMap hmProfileApplications=new HashMap();
     ArrayList itemsToBeAdded=new ArrayList();
     if(strProfileApps != null)
     {
         for(int i=0;i<strProfileApps.length;i++)
         hmProfileApplications.put(strProfileApps[i],strProfileApps[i]);
   }
     if(strJspApps != null)
     {
     for(int i=0;i<strJspApps.length;i++)
     {
       if(hmProfileApplications.get(strJspApps[i]) == null)
         itemsToBeAdded.add(strJspApps[i]);
     }
   }
     return itemsToBeAdded;
  }

 /**
  * Closes the statement it is given in the finally block, so the caller must not use that
  * statement afterwards.
  */
 public static ArrayList getItemsFromProfileTable(Statement stmt)
 {
     // Selects the names of applications whose JTF_PF_ENABLED profile value is 'false' at level_id
     // 10002, matched on level_value as the application id.
     String query ="SELECT application_name FROM fnd_application_vl " + "WHERE application_id IN (" + "SELECT v.level_value " + "FROM fnd_profile_option_values v ," + " fnd_profile_options p " + "WHERE v.profile_option_value = 'false' " + "AND v.application_id = p.application_id " + " AND v.level_id = 10002 " + "AND p.profile_option_name = 'JTF_PF_ENABLED')";
     ArrayList proFileItems = new ArrayList();
     ResultSet resultSet = null;
     try{
         // If the query fails partway, the names already read are still returned. With no matches,
         // an empty list is returned.
         resultSet = stmt.executeQuery(query);

         while(resultSet.next())
         {
             proFileItems.add(resultSet.getString(1));
         }
     }
     catch( Exception exc )
     {

     }
     finally{
           try{
                 resultSet.close();
                 stmt.close();
               }
               catch (Exception e){}
     }
     return proFileItems;

 }
/*
* Saves the configuration chosen on the page into the profiles.
*/
 public static void processConfigApply(OAPageContext ctx,OAWebBean wbean)
 {
     // Any failure while building the profile store is swallowed, and the code below uses
     // profileStore as it stands.
     AppsProfileStore profileStore = null;
     // Cleared when FormAccess is fa2, so the form group choice is not saved and SIGNONAUDIT:LEVEL
     // stays A.
     int formLevelSet = 1;
     OAApplicationModule am=null;
     Statement stmt = null;

        try{
        am = ctx.getApplicationModule(wbean);

            stmt = am.getOADBTransaction().createStatement(10);
            AppsContext apps = new AppsContext(stmt.getConnection());

             profileStore = new AppsProfileStore(apps);

        }
        catch(Exception e)
        {
        }

        // These parameter names and values are the ones configProcessRequest gives the radio
        // buttons. A missing or unmatched value saves nothing for that group.
        String webAccess = ctx.getParameter("WebAccess");
        String formAccess = ctx.getParameter("FormAccess");
        String webGroup = ctx.getParameter("WebGroup");
        String formGroup = ctx.getParameter("FormGroup");

        if("wa1".equals(webAccess))
            profileStore.saveSpecificProfile("JTF_PF_MASTER_ENABLED","true","SITE",null,null);
        else if("wa2".equals(webAccess))
            profileStore.saveSpecificProfile("JTF_PF_MASTER_ENABLED","false","SITE",null,null);
        // fa1 writes B first. A form group choice made below then overwrites it with B, C or D.
        if("fa1".equals(formAccess))
            profileStore.saveSpecificProfile("SIGNONAUDIT:LEVEL","B","SITE",null,null);
        else if("fa2".equals(formAccess))
        {
            profileStore.saveSpecificProfile("SIGNONAUDIT:LEVEL","A","SITE",null,null);
             formLevelSet = 0;
        }
        // Each web group choice stores its matching JTF_PF_LEVEL value at site level. The four
        // values line up with the checks in configProcessRequest.
        if("wg1".equals(webGroup))
           profileStore.saveSpecificProfile("JTF_PF_LEVEL", "22", "SITE", null, null);
        else if("wg2".equals(webGroup))
           profileStore.saveSpecificProfile("JTF_PF_LEVEL", "118", "SITE", null, null);
        else if("wg3".equals(webGroup))
           profileStore.saveSpecificProfile("JTF_PF_LEVEL", "254", "SITE", null, null);
        else if("wg4".equals(webGroup))
           profileStore.saveSpecificProfile("JTF_PF_LEVEL", "126", "SITE", null, null);

        if(formLevelSet != 0)
        {
            if("fg1".equals(formGroup))
              profileStore.saveSpecificProfile("SIGNONAUDIT:LEVEL","B","SITE",null,null);
              else if("fg2".equals(formGroup))
                profileStore.saveSpecificProfile("SIGNONAUDIT:LEVEL","C","SITE",null,null);
              else if("fg3".equals(formGroup))
                profileStore.saveSpecificProfile("SIGNONAUDIT:LEVEL","D","SITE",null,null);

        }


       // The shuttle's leading list holds the applications that should end up with JTF_PF_ENABLED
       // set to false.
       OADefaultShuttleBean root = (OADefaultShuttleBean)wbean.findChildRecursive("ConfigShuttle");
       String[] strJspApplications = root.getLeadingListOptionValues(ctx,root);
       Statement stmt1 = null;
       // getItemsFromProfileTable closes stmt1 itself, so the close in the cleanup block below
       // only repeats that.
       stmt1 = am.getOADBTransaction().createStatement(100);
       ArrayList proFileItems = getItemsFromProfileTable(stmt1);
       // The list is copied into an array, because the comparison helpers take arrays.
       String[] strProfileApplications = new String[proFileItems.size()];
           for(int i=0;i<proFileItems.size();i++)
            strProfileApplications[i]=(String)proFileItems.get(i);
        // Both differences come from the same two arrays. Applications on both sides, or on
        // neither, are not touched.
        ArrayList itemsToBeRemoved = getItemsToBeRemoved(strProfileApplications,strJspApplications);
        ArrayList itemsToBeAdded = getItemsToBeAdded(strProfileApplications,strJspApplications);


        if(itemsToBeAdded != null )
       {
       String appId = null;

       // Each name is turned into an application id with a bound query, then JTF_PF_ENABLED=false
       // is saved at APPL level for that id. A failure for one name only skips that name.
       for(int i = 0; i < itemsToBeAdded.size(); i++)
        {
           PreparedStatement pStmt = null;
           ResultSet rs = null;
           try
           {

               String appName = (String)itemsToBeAdded.get(i);
               Vector bindVector = new Vector();
               bindVector.add(appName);
                           String query = "select application_id from  fnd_application_vl where application_name = :1";
                          pStmt = am.getOADBTransaction().createPreparedStatement(query,1);
                          pStmt.setString(1,appName);
                           rs = pStmt.executeQuery();
               if( rs.next() )
	       {
                       appId = rs.getString(1);
               }
               profileStore.saveSpecificProfile("JTF_PF_ENABLED","false","APPL",appId,null);

           }
           catch( Exception exc )
           {
           }
           finally{
                 try{
                       rs.close();
                       pStmt.close();
                     }
                     catch (Exception e){}
           }
        }
       }
       // getItemsToBeRemoved always returns a list, so this block, with its commit and
       // confirmation, runs on every apply that gets this far.
       if(itemsToBeRemoved != null )
       {
          String appId = null;
          for(int i = 0; i < itemsToBeRemoved.size(); i++)
          {
             PreparedStatement pStmt = null;
             ResultSet rs = null;
             try
             {
               String appName = (String)itemsToBeRemoved.get(i);
               Vector bindVector = new Vector();
               bindVector.add(appName);
               String query="select application_id from  fnd_application_vl where application_name = :1";

                pStmt = am.getOADBTransaction().createPreparedStatement(query,1);
                pStmt.setString(1,appName);
                rs = pStmt.executeQuery();
               if( rs.next() )
               {
                       appId = rs.getString(1);
               }
                // Applications that left the leading list get JTF_PF_ENABLED set back to true at
                // APPL level.
                profileStore.saveSpecificProfile("JTF_PF_ENABLED","true","APPL",appId,null);

             }
             catch( Exception exc )
            {

            }
            finally{
                  try{
                        rs.close();
                        pStmt.close();
                      }
                      catch (Exception e){}
            }
          }
          // One commit covers all the site-level and APPL-level profile saves made above.
          am.getOADBTransaction().commit();
           ctx.putDialogMessage(new OAException("FND","OAM_PAT_CONFIG_CONFIRM",null,OAException.CONFIRMATION,null));
       }
                        // Closes both statements. stmt is null if getting the application module
                        // failed, and that exception is swallowed here.
                        try{
                              
                              if(null != stmt1)
                              stmt1.close();
                              stmt.close();
                            }
                            catch (Exception e){}




 }
 /*
 Configuration Process Request method
 */
 public static void configProcessRequest( OAPageContext ctx,OAWebBean wbean)
 {
          // Runs when the configuration page is built. It names the radio buttons, sets their
          // values and selects the ones that match the current profiles, which is the state
          // processConfigApply reads on submit.
          AppsProfileStore profileStore = null;

         OAApplicationModule am = ctx.getApplicationModule(wbean);
          Statement   stmt = null;
          stmt = am.getOADBTransaction().createStatement(10);

           try{


            AppsContext apps = new AppsContext(stmt.getConnection());

            profileStore = new AppsProfileStore(apps);

          }
          catch(Exception e)
          {
          }

         // The cancel button returns to the page that PatInfo recorded as last visited. Without
         // one, it goes to the OAM_LM_OVERVIEW function.
         OAButtonBean cancelButton = (OAButtonBean)wbean.findChildRecursive("Cancel");
         if(null != cancelButton)
          {
              // PatInfo is created on first use and kept in the transient session under
              // PatInformation. The static date settings are loaded once, until a mask is found.
              PatInfo patInfo = (PatInfo) ctx.getTransientSessionValue("PatInformation");

              if(patInfo == null)
              {
                  if(!PatUtil.getDateFormatStatus())
                PatUtil.InitializeDateFormat(ctx,wbean);

                  patInfo = new PatInfo();

                  ctx.putTransientSessionValue("PatInformation",patInfo );
               }
                String redirectURLPage = patInfo.getPreviousAccessedPageURL();

              String LCstrDestination = "OA.jsp?OAFunc=OAM_LM_OVERVIEW";

            // A non-null, non-empty page gives "OA.jsp?page=" plus that page. The evaluation uses
            // & and does not short-circuit, but the equals call on a literal is null-safe.
            if( null != redirectURLPage &  !"".equals(redirectURLPage) )
             {
                    LCstrDestination = "OA.jsp?page=" + redirectURLPage;
                    cancelButton.setDestination(LCstrDestination);
            }
            else
            {

                     cancelButton.setDestination(LCstrDestination);
            }
        }

     // Giving both buttons the same name makes them one radio group. Its submitted value, wa1 or
     // wa2, is what processConfigApply compares.
     OAMessageRadioButtonBean wYes = (OAMessageRadioButtonBean)wbean.findChildRecursive("WebAccessYes");
     wYes.setName("WebAccess");
     wYes.setValue("wa1");

     OAMessageRadioButtonBean wNo = (OAMessageRadioButtonBean)wbean.findChildRecursive("WebAccessNo");
     wNo.setName("WebAccess");
     wNo.setValue("wa2");

     // Any JTF_PF_MASTER_ENABLED value other than "true", including null, selects No.
     String enableProfile = profileStore.getProfile("JTF_PF_MASTER_ENABLED");
     if("true".equals(enableProfile))
          wYes.setSelected(true);
          else
             wNo.setSelected(true);

     OAMessageRadioButtonBean fYes = (OAMessageRadioButtonBean)wbean.findChildRecursive("FormAccessYes");
     fYes.setName("FormAccess");
     fYes.setValue("fa1");

     OAMessageRadioButtonBean fNo = (OAMessageRadioButtonBean)wbean.findChildRecursive("FormAccessNo");
     fNo.setName("FormAccess");
     fNo.setValue("fa2");

     // formProfile drives both form radio groups: A selects No for form access, and any other
     // value selects Yes.
     String formProfile = profileStore.getProfile("SIGNONAUDIT:LEVEL");
     if("A".equals(formProfile))
           fNo.setSelected(true);
           else
             fYes.setSelected(true);



     // The four web group buttons share the WebGroup name. Their values wg1 to wg4 map to the
     // JTF_PF_LEVEL values checked below.
     OAMessageRadioButtonBean r1 = (OAMessageRadioButtonBean)wbean.findChildRecursive("Web1");
     r1.setName("WebGroup");
     r1.setValue("wg1");

     OAMessageRadioButtonBean r2 = (OAMessageRadioButtonBean)wbean.findChildRecursive("Web2");
     r2.setName("WebGroup");
     r2.setValue("wg2");

     OAMessageRadioButtonBean r3 = (OAMessageRadioButtonBean)wbean.findChildRecursive("Web3");
     r3.setName("WebGroup");
     r3.setValue("wg3");

     OAMessageRadioButtonBean r4 = (OAMessageRadioButtonBean)wbean.findChildRecursive("Web4");
     r4.setName("WebGroup");
     r4.setValue("wg4");

     // If JTF_PF_LEVEL matches none of the four values, no web group button is selected.
     enableProfile = profileStore.getProfile("JTF_PF_LEVEL");
     if("22".equals(enableProfile))
           r1.setSelected(true);
           else if("118".equals(enableProfile))
             r2.setSelected(true);
             else if("254".equals(enableProfile))
             r3.setSelected(true);
             else if("126".equals(enableProfile))
             r4.setSelected(true);

     OAMessageRadioButtonBean t1 = (OAMessageRadioButtonBean)wbean.findChildRecursive("Form1");
     t1.setName("FormGroup");
     t1.setValue("fg1");

     OAMessageRadioButtonBean t2 = (OAMessageRadioButtonBean)wbean.findChildRecursive("Form2");
     t2.setName("FormGroup");
     t2.setValue("fg2");

     OAMessageRadioButtonBean t3 = (OAMessageRadioButtonBean)wbean.findChildRecursive("Form3");
     t3.setName("FormGroup");
     t3.setValue("fg3");

     // A, or any value other than B, C or D, leaves every form group button unselected.
     if("B".equals(formProfile))
       t1.setSelected(true);
       else if("C".equals(formProfile))
         t2.setSelected(true);
         else if("D".equals(formProfile))
         t3.setSelected(true);

    // Closes the statement that was only used to build the profile store. Errors are ignored.
    try
    {
      stmt.close();
    }catch(Exception e){}

 }

 /**
   *   Replaces the first occurrence of a static bind variable with the actual value.
   *   Two characters are replaced at the found position.
   *   @param  sql    -  SQL query containing static bind variables
   *   @param  identifier - Static Bind variable string
   *   @param  substitutionValue  - Value with which the identifier will be replaced
   *   @return modifiedSql   -    Modified Query with actual value substituted, or the original query
   * */
  public static String patStaticBindingReplacement(String sql, String identifier, String substitutionValue)
  {
          // The input is returned unchanged when sql or identifier is null or empty, when the
          // value is null, or on any exception.
          String modifiedSQL = sql;
          StringBuffer sbuf;
          try
          {
            if (sql == null || "".equals(sql) || identifier == null || "".equals(identifier) ||
            substitutionValue == null)
          {
                   return modifiedSQL;
             }
             sbuf = new StringBuffer(sql);
            String id = identifier;
            // Only the first occurrence is replaced, and always two characters starting where the
            // identifier begins.
            int i = sbuf.indexOf(id);
            if(i !=-1)
            {
            // For example, sql "where x = :1" with identifier ":1" and value "'A'" becomes "where
            // x = 'A'".
            sbuf.replace(i,(i+2),substitutionValue);
            modifiedSQL = new String(sbuf);
            }
          }
          catch(Exception se)
          {
          }
          return modifiedSQL;
  }

  /**
   *   Replaces the static bind variables :0, :1, ... with the values at the
   *   same index of the vector. Two characters are replaced at each found position.
   *   @param  sql    -  SQL query containing static bind variables
   *   @param  substitutionVector - values for the bind variables, in bind variable order
   *   @return     Modified Query with actual values substituted, or the original query
   * */
  public static String patStaticBindingReplacement(String sql, Vector substitutionVector)
  {

          String modifiedSQL = sql;
          StringBuffer sbuf;
          try
          {

          // The SQL is returned unchanged when it is null or empty, when the vector is null or
          // empty, or when an element is not a String and the cast fails.
          if (sql == null || "".equals(sql) || substitutionVector == null || substitutionVector.size() <= 0)
          {
                  return modifiedSQL;
          }

          sbuf = new StringBuffer(sql);

          // Index n of the vector fills every ":n". For example, "to_char(sysdate-7,':0'),
          // to_char(sysdate,':0')" with one mask value replaces both occurrences.
          for(int vec=0; vec<substitutionVector.size(); vec++)
          {
                  String id = ":" + vec;

                  int i = sbuf.indexOf(id);
                 if(i !=-1)
                 {
            // replace every occurrence of the bind variable with the actual value
                         sbuf.replace(i,(i+2),(String)substitutionVector.get(vec));
                         // After the first replacement the loop searches from the start again and
                         // replaces each remaining occurrence, until indexOf returns -1.
                         int j = 1;
                         while(j != 0)
                         {
                             i = sbuf.indexOf(id);
                             if(i !=-1)
                                 sbuf.replace(i,(i+2),(String)substitutionVector.get(vec));
                             else
                                 j = 0;

                         }

                 }

          }

          modifiedSQL = new String(sbuf);
          }

          catch(Exception se)
          {
          }
          // Returns the substituted SQL, or the original text if an exception stopped the
          // substitution before this point.
          return(modifiedSQL);
  }
}
