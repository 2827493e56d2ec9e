/*
 * Entry point that applies one XDF file. main passes its arguments to applyXDF, which builds the
 * shared FndParameters holding the connection, mode and log, writes a header and calls doOdfCmp.
 * doOdfCmp first sets the patching mode from the database editions, then dispatches on the mode
 * string to one of the FndInit comparers and returns its status; other classes such as FndViewData
 * read that patching mode back. Status 0 means success and 1 means failure. The log is flushed and
 * the connection closed in applyXDF's finally block whatever the outcome.
 */
package oracle.apps.fnd.odf2;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

import oracle.apps.fnd.odf2.aw.FndAWIntDef;
import oracle.apps.fnd.odf2.aw.FndInitAWFin;
import oracle.jdbc.OracleCallableStatement;

/**
 *  This class implements the FndXdfIntf classes. This class searches for the
 *  given mode specified by the user and calls appropriate Init classes for the
 *  comparision.
 */

public class FndXdfCmp implements FndXdfIntf {

    // Class variabled used for checkin purpose 
    public static final String RCS_ID = "$Header: FndXdfCmp.java 120.8.12020000.4 2015/04/16 13:12:37 devuser2 ship $";
    
    //edition related constants
    public static final String DEFAULT_EDITION = "DEFAULT_EDITION";
    /**
     * These are the editionType values getEditionName accepts, compared without regard to case.
     */
    public static final String RUN_EDITION = "RUN";
    public static final String PATCH_EDITION = "PATCH";
    public static final String CURRENT_EDITION = "CURRENT";
  
  /**
   * Sets the patching mode from the connected database edition and runs
   * the comparison for the requested mode.
   * @param args
   * @param xdfParam
   * @return exit status
   * @throws Exception
   */
  public int doOdfCmp(String[] args, FndParameters xdfParam) throws Exception {

    try {
      
      String currentEdition = "", runEdition = "", patchEdition = "";

      // checking the edition of the database
      if (xdfParam.isUserEditionEnabled(getAPPSUserName("U", xdfParam))) {

        // For an edition-enabled user, the run edition is the DEFAULT_EDITION database property,
        // the patch edition is its child edition, and the current edition comes from the session.
        currentEdition = getEditionName(CURRENT_EDITION, xdfParam);
        runEdition = getEditionName(RUN_EDITION, xdfParam);
        patchEdition = getEditionName(PATCH_EDITION, xdfParam);

        // A session in the run edition means downtime patching and one in the patch edition means
        // uptime patching, which makes FndViewData send the extra Y argument. Any other edition
        // throws, and the catch below turns that into status 1.
        if (currentEdition.equalsIgnoreCase(runEdition))
          xdfParam.setPatchingMode("NZDT_DOWNTIME_PATCHING");
        else if (currentEdition.equalsIgnoreCase(patchEdition)) {
          xdfParam.setPatchingMode("NZDT_UPTIME_PATCHING");
        } else {
          throw new Exception("Connected to db edition other than RUN and PATCH");
        }

        //setting writeErrorsToDB flag
        xdfParam.setWriteErrorLogsToDB(true);
      } else {
          // Users without editions get classic downtime patching, and database error logging is
          // not switched on for them.
          xdfParam.setPatchingMode("CLASSIC_DOWNTIME_PATCHING");
      }

      // Modes are matched case-sensitively, and "awfin" and "aw" share one comparer. A mode that
      // matches nothing runs no comparison and falls through to return 0.
      if ("table".equals(xdfParam.getMode())) {     // mode = table
        return new FndInitTable().doCmpTable(args, xdfParam);
      } else if ("view".equals(xdfParam.getMode())) { // mode = view
        return new FndInitView().doCmpView(args, xdfParam);
      } else if ("context".equals(xdfParam.getMode())) { // mode = context (FND_CONTEXT)
        return new FndInitContext().doCmpContext(args, xdfParam);
      }else if ("synonym".equals(xdfParam.getMode())){
          return new FndInitSynonym().doCmpSynonym(args,xdfParam);          
      }else if ("mview".equals(xdfParam.getMode())){
          return new FndInitMView().doCmpMView(args,xdfParam);                    
      }else if ("index".equals(xdfParam.getMode())){
          return new FndInitIndex().doCmpIndex(args,xdfParam);                              
      }else if ("mviewlog".equals(xdfParam.getMode())){
          return new FndInitMVLog().doCmpMVLog(args,xdfParam);                            
      }else if ("trigger".equals(xdfParam.getMode())){
          return new FndInitTrigger().doCmpTrigger(args,xdfParam);                                      
      }else if ("sequence".equals(xdfParam.getMode())){
          return new FndInitSequence().doCmpSequence(args,xdfParam);                                                
      }else if ("comment".equals(xdfParam.getMode())){
          return new FndInitComment().doCmpComment(args,xdfParam);                                                
      }else if ("qtable".equals(xdfParam.getMode())){
          return new FndInitQtable().doCmpQtable(args,xdfParam);                                                          
      }else if ("type".equals(xdfParam.getMode())){
          return new FndInitType().doCmpType(args,xdfParam);                                                          
      }else if ("queue".equals(xdfParam.getMode())){
          return new FndInitQueue().doCmpQueue(args,xdfParam);                                                                      
      } else if ("policy".equals(xdfParam.getMode())){
          return new FndInitPolicy().doCmpPolicy(args, xdfParam);
      } else if ("all".equals(xdfParam.getMode())) {
          return new FndInitAll().doCmpAll(args, xdfParam);
      } else if ("awfin".equals(xdfParam.getMode())  || "aw".equals(xdfParam.getMode())) {
         return new FndInitAWFin().doAWCmp(args, xdfParam);   
      } else if ("awload".equals(xdfParam.getMode())) {
         return new FndAWIntDef().populateTable(args, xdfParam);   
      }
  
    } catch (Exception ex) {
        // Any exception from the edition checks or a comparer is logged; database error logging is
        // turned off, the exit code is set to 1 and 1 is returned.
        xdfParam.addLogMessages("Exception occured :" + ex.getMessage(),
                                "Exception");
        xdfParam.setWriteErrorLogsToDB(false);
        xdfParam.setExitCode(1); // set the error code here
        return 1;
    }  
    //BEFORE RETURNING WE MAKE THE FLAG FALSE  
    xdfParam.setWriteErrorLogsToDB(false);
    // Reached only when no mode matched, because each dispatch returns from inside the try without
    // passing the flag reset above.
    return 0;
  }


    /**
     * Runs with a null connection and exits the JVM with the status applyXDF returns.
     */
    public static void main(String[] args)  throws Exception
     {
        FndXdfCmp cmpMain = new FndXdfCmp();        // main class
        int exitStatus = 0;                       // return status

        exitStatus = cmpMain.applyXDF(args, null);

        System.exit(exitStatus);
    }

  //applyXDF accepts the connection object
    public int applyXDF(String[] args, Connection inConn)
    {
        int exitStatus = 0;
        FndParameters xdfParam = null; // input parameters

        try
        {
            // If this constructor throws, xdfParam stays null and the catch below prints to
            // standard output because no log exists yet.
            xdfParam =
                    new FndParameters(args, inConn);

            xdfParam.addLogMessages("");
            xdfParam.addLogMessages("XDF file application started. Current time is: " +
                                    FndObjectInfo.getTime());
            // Parser setup and the database version lookup both happen before any comparison
            // begins.
            FndXdfParse.initXdfParse();

            xdfParam.getDbVersion(xdfParam.getAppsConnection()); 
            xdfParam.addLogMessages("");
            xdfParam.addLogMessages("================================================================================");
            xdfParam.addLogMessages("Applying XDF file : "+xdfParam.getXmlFile());
            xdfParam.addLogMessages("================================================================================");               

                // doOdfCmp catches its own exceptions and returns 1, so the catch below mainly
                // covers parameter setup, parser initialisation and the version lookup.
                exitStatus = doOdfCmp(args, xdfParam); // executing the process
            }

        catch(Exception ex)
        {
            if (xdfParam != null)
            {
                xdfParam.addLogMessages("Exception occured : " +
                                        ex.getMessage(), "Exception");
            }
            else
            {
                System.out.println("Exception occured " + ex.getMessage());
            }
            exitStatus = 1;
        }
        finally
        {
            if (xdfParam != null)
            {
                try {
                // Flushing comes before closing the connection; an error in either step changes
                // the status to 1, even after a successful run.
                xdfParam.flushMessages();         // flush the logged messages
                xdfParam.closeConnection();
                } catch (Exception e) {
                    exitStatus = 1;
                }
                xdfParam = null;
            }
        }

        return exitStatus;
    }
    
    
    /**
     * used to get the APPS user Name for a given flag.
     * 
     * @param readOnlyFlag flag to determine the read only user
     * @throws Exception
     */
    private String getAPPSUserName(String readOnlyFlag, FndParameters xdfParam)
        throws Exception {
        // Stays "" when no fnd_oracle_userid row has the given flag; doOdfCmp passes "U" and hands
        // the result to isUserEditionEnabled. With several matching rows, the first one returned
        // is used.
        String appsUserName = "";
        StringBuffer getSql = new StringBuffer("SELECT oracle_username");
        getSql.append(" FROM fnd_oracle_userid");
        getSql.append(" WHERE read_only_flag= :1 ");

        PreparedStatement getPstmt = null;
        ResultSet localResut = null;

        try {
            getPstmt =
                    xdfParam.getAppsConnection().prepareStatement(getSql.toString());
            getPstmt.setString(1, readOnlyFlag);
            localResut =
                    getPstmt.executeQuery(); // get the apps user name based on the flag
            if (localResut.next()) {
                appsUserName = localResut.getString(1); 
            }
        } catch (Exception e) {
            xdfParam.addLogMessages("Exception occured while getting the APPS user Name",
                                    "Exception");
            xdfParam.addLogMessages(e.getMessage(), "Exception");
            StringWriter errorString = new StringWriter();
            e.printStackTrace(new PrintWriter(errorString));
            xdfParam.addLogMessages(errorString.toString(),
                                    "Exception");
            // The error is logged with its stack trace and rethrown, and doOdfCmp turns it into
            // status 1; the finally block closes the result set and statement.
            throw e;
        } finally {
            if (localResut != null) {
                localResut.close();
            }
            if (getPstmt != null) {
                getPstmt.close();
            }
        }
        return appsUserName;
    }    
        
        
    /**
     * returns the name the edition based on the edition type
     * @param editionType
     * @param xdfParam
     * @return edition name
     * @throws Exception
     */
    private String getEditionName(String editionType, FndParameters xdfParam)
        throws Exception {
        // Every call first reads the DEFAULT_EDITION property, even for the CURRENT type, which
        // does not use it.
        StringBuffer getSql =
            new StringBuffer("SELECT property_value FROM database_properties ");
        getSql.append(" WHERE  property_name = :1 ");
        PreparedStatement getPstmt = null;
        ResultSet localResult = null;
        String defEdition = "";
        String editionName = "";

        try {
            getPstmt =
                    xdfParam.getAppsConnection().prepareStatement(getSql.toString());
            getPstmt.setString(1, DEFAULT_EDITION);
            localResult = getPstmt.executeQuery();
            if (localResult.next())
                defEdition = localResult.getString(1);

            // The result set and statement are closed and set to null, so the variables can be
            // reused below and the finally block does not close them twice.
            if (localResult != null)
                localResult.close();
            localResult = null;
            if (getPstmt != null)
                getPstmt.close();
            getPstmt = null;

            // The type check comes after the property query, so a blank type still runs that query
            // before throwing. A type other than RUN, PATCH or CURRENT returns "" without error.
            if (editionType == null || "".equalsIgnoreCase(editionType)) {
                throw new Exception("Invalid edition type passed while getting edition name");
            } else if (RUN_EDITION.equalsIgnoreCase(editionType)) {
                //if it is Run then it is a default edition
                editionName = defEdition;
            } else if (PATCH_EDITION.equalsIgnoreCase(editionType)) {
                // The patch edition is the first edition whose parent is the default edition; with
                // none, "" is returned, which doOdfCmp can only match if the current edition is
                // also empty.
                StringBuffer getEditionSql =
                    new StringBuffer("SELECT edition_name FROM  all_editions ");
                getEditionSql.append(" WHERE  parent_edition_name = :1 ");
                //getting patch edition
                getPstmt =
                        xdfParam.getAppsConnection().prepareStatement(getEditionSql.toString());
                getPstmt.setString(1, defEdition);
                localResult = getPstmt.executeQuery();
                if (localResult.next())
                    editionName = localResult.getString(1);
                else
                    editionName = "";

                if (localResult != null)
                    localResult.close();
                localResult = null;
                if (getPstmt != null)
                    getPstmt.close();
                getPstmt = null;

            } else if (CURRENT_EDITION.equalsIgnoreCase(editionType)) {
                //get Current edition
                StringBuffer getEditionSql =
                    new StringBuffer("SELECT Sys_Context('Userenv', 'Current_Edition_Name') FROM dual");

                // CURRENT reads the session's edition name from the USERENV context through dual.
                getPstmt =
                        xdfParam.getAppsConnection().prepareStatement(getEditionSql.toString());
                localResult = getPstmt.executeQuery();
                if (localResult.next())
                    editionName = localResult.getString(1);

                if (localResult != null)
                    localResult.close();
                localResult = null;
                if (getPstmt != null)
                    getPstmt.close();
                getPstmt = null;
            }
        } catch (Exception e) {
            xdfParam.addLogMessages("Exception occured while getting edition name",
                                    "Exception");
            xdfParam.addLogMessages(e.getMessage(), "Exception");
            StringWriter errorString = new StringWriter();
            e.printStackTrace(new PrintWriter(errorString));
            xdfParam.addLogMessages(errorString.toString(),
                                    "Exception");
            throw e;
        } finally {
            if (localResult != null)
                localResult.close();
            if (getPstmt != null)
                getPstmt.close();
        }
        return editionName;
    }    
       

    /**
     * Prepares the AOL tables for  seed data patching.
     * @param objectOwner
     */
    private void prepareAOLTables(String objectOwner,
                                  FndParameters xdfParam) throws Exception {
        OracleCallableStatement ocstmt = null;
        try {
            // Runs AD_ZD_SEED.PREPARE for the given owner as an anonymous PL/SQL block.
            ocstmt =
                    (OracleCallableStatement)xdfParam.getAppsConnection().prepareCall("BEGIN AD_ZD_SEED.PREPARE(:1); END;");
            ocstmt.setString(1, objectOwner);
            ocstmt.execute();
        } catch (SQLException e) {
            // SQL failures also log the database error code. Both catch branches log and return
            // normally, so the caller never sees a failed prepare.
            xdfParam.addLogMessages("Exception occured while preparing the AOL tables",
                                    "Exception");
            xdfParam.addLogMessages("Error code is " + e.getErrorCode(),
                                    "Exception");
            xdfParam.addLogMessages( e.getMessage(),
                                    "Exception");
            StringWriter errorString = new StringWriter();
            e.printStackTrace(new PrintWriter(errorString));
            xdfParam.addLogMessages(errorString.toString(),
                                    "Exception");
            return;
        } catch (Exception e) {
            xdfParam.addLogMessages("Exception occured while preparing the AOL tables",
                                    "Exception");
            xdfParam.addLogMessages( e.getMessage(),
                                    "Exception");
            StringWriter errorString = new StringWriter();
            e.printStackTrace(new PrintWriter(errorString));
            xdfParam.addLogMessages(errorString.toString(),
                                    "Exception");
            return;
        } finally {
            if (ocstmt != null) {
                ocstmt.close();
            }
        }
    }

}
