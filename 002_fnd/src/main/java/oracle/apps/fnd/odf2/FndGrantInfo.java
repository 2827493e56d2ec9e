/*
 * Grants all privileges on one object owned by the schema user to the apps user, with grant
 * option. When the schema user is SYSTEM the GRANT runs directly on the schema connection;
 * otherwise it is handed to ad_inst.do_apps_ddl over the apps connection. executeGrants picks the
 * path, and it repeats the grant for the object's editioning view when the synonym-EV flag is set
 * and the patching mode is one of two NZDT modes. When getChangeDb is false the grant is only
 * logged. executeGrants records any failure as exit code 1 on the parameters object.
 */
package oracle.apps.fnd.odf2;

import java.sql.Connection;
import java.sql.PreparedStatement;

import oracle.jdbc.OracleCallableStatement;

/**
 * This class is used to grant all privileges on schema objects
 * to the apps user.
 */
public class FndGrantInfo
{
  public static final String RCS_ID = "$Header: FndGrantInfo.java 120.6.12020000.4 2015/01/07 05:42:11 builder1 ship $";
  /**
   * Off by default, so executeGrants grants only the named object until setSynonymEV(true) is
   * called before it.
   */
  private boolean mSynonymEV = false;

  /**
   * Constructor
   */
  public FndGrantInfo() { }

  /**
   * This method is used to grant permissions to apps user.
   * This method handles both shared and n-tier enviroment.
   */
  public void executeGrants(String objName,FndParameters fndParameters) throws Exception
  {
    String patchingMode = null;

    try {
      // Read once and compared case-insensitively against the two NZDT mode names in both branches
      // below.
      patchingMode = fndParameters.getPatchingMode();

      // The comparison ignores case, so a schema user of "system" also takes the direct
      // schema-connection path.
      if (fndParameters.getSchemaUserName().equalsIgnoreCase("SYSTEM"))
      {
        // The base object is always granted first; the editioning-view grant below is an extra
        // step on top of it.
        executeGrantsForSystem(objName,fndParameters);

        FndInitTable initTable        = null;
        String       editionViewName  = null;

        // Granting EV for shared Env
        if ( isSynonymEV() && ("NZDT_DOWNTIME_PATCHING".equalsIgnoreCase(patchingMode) || "NZDT_UPTIME_PATCHING".equalsIgnoreCase(patchingMode)) && 
              (!FndInitTable.isADTable(objName)))
         {
            // Reached only when all three hold: the flag is set, the mode is
            // NZDT_DOWNTIME_PATCHING or NZDT_UPTIME_PATCHING, and FndInitTable.isADTable is false
            // for the object.
            initTable = new FndInitTable();
            editionViewName = getEVName(objName,fndParameters);

            // The view name is checked under the schema user, and no grant is attempted when that
            // object does not exist.
            if (initTable.isObjectExists(fndParameters.getSchemaUserName(),editionViewName,fndParameters))
            {
              executeGrantsForSystem(editionViewName,fndParameters);
            }
         }
      }
      else {
        // Same sequence as the SYSTEM branch, but both grants go through the apps connection.
        executeGrantsNonSystem(objName,fndParameters);

        FndInitTable initTable        = null;
        String       editionViewName  = null;

        // Granting EV for n-tier Env
        if ( isSynonymEV() && ("NZDT_DOWNTIME_PATCHING".equalsIgnoreCase(patchingMode) || "NZDT_UPTIME_PATCHING".equalsIgnoreCase(patchingMode)) && 
              (!FndInitTable.isADTable(objName)))
         {
            initTable = new FndInitTable();
            editionViewName = getEVName(objName,fndParameters);

            if (initTable.isObjectExists(fndParameters.getSchemaUserName(),editionViewName,fndParameters))
            {
              executeGrantsNonSystem(editionViewName,fndParameters);
            }
         }
      }
    }
    catch(Exception e)
    {
     // Any exception from the grants or the view lookup ends here; the remaining steps are skipped
     // (a failed getEVName means no view grant), and only exit code 1 records the failure.
     fndParameters.setExitCode(1);
    }
  }

  /**
   * This method is used to grant privileges to apps user
   * for n-tier environment, doing this from apps connection.
   */
  public void executeGrantsNonSystem(String objName,FndParameters fndParameters) throws Exception
  {
    OracleCallableStatement oCalleableStatement = null;
    Connection               appsConnection      = fndParameters.getAppsConnection();
    
    // The schema name and the whole GRANT text are passed as binds to ad_inst.do_apps_ddl.
    String                  sqlMode             = "begin  ad_inst.do_apps_ddl(:1,:2); end;";
    // Built by concatenation; for example, schema XX, object T and apps user APPS give "GRANT ALL
    // ON XX.T TO APPS WITH GRANT OPTION".
    String                  grantSQL            = "GRANT ALL ON "+ fndParameters.getSchemaUserName()
                                                  +"." + objName + " TO "+ fndParameters.getAppsUserName()+" WITH GRANT OPTION";

    try
    {
      oCalleableStatement = (OracleCallableStatement) appsConnection.prepareCall(sqlMode);
      oCalleableStatement.setString(1,fndParameters.getSchemaUserName());
      oCalleableStatement.setString(2,grantSQL);

      // In log-only mode the call is still prepared and bound, but it is never executed.
      if (!fndParameters.getChangeDb())
      {
        fndParameters.addLogMessages("Grants on " + objName + " to " + fndParameters.getAppsUserName());
        fndParameters.addLogMessages(grantSQL);
      }
      else {
        fndParameters.addLogMessages("Executing grants on " + objName + " to " + fndParameters.getAppsUserName());
        fndParameters.addLogMessages(grantSQL);
        oCalleableStatement.execute();
      }
    }
    catch(Exception e)
    {
      fndParameters.addLogMessages("Exception occured : " + e.getMessage(),"Exception");
      fndParameters.addLogMessages(e.toString(),"Exception");
      // The exception is logged and not rethrown; callers see the failure only through exit code
      // 1.
      fndParameters.setExitCode(1);
    }
    finally
    {
      if (oCalleableStatement != null)
         oCalleableStatement.close();
    }
  }

  /**
   * This method is used to grant privileges to apps user
   * from schema connection for shared environment.
   */
  public void executeGrantsForSystem(String objName,FndParameters fndParameters) throws Exception
  {
    PreparedStatement pStmt              = null;
    Connection        oSchemaConnection  = fndParameters.getSchemaConnection();
    // Same GRANT text as the n-tier path, but it is run as a plain statement on the schema
    // connection with no wrapper procedure.
    String            grantSQL           = "GRANT ALL ON "+ fndParameters.getSchemaUserName()
                                            +"." + objName + " TO "+ fndParameters.getAppsUserName()+" WITH GRANT OPTION";
    try
    {
      pStmt = oSchemaConnection.prepareStatement(grantSQL);

      if (!fndParameters.getChangeDb())
      {
        fndParameters.addLogMessages("Grants on " + objName + " to " + fndParameters.getAppsUserName());
        fndParameters.addLogMessages(grantSQL);
      }
      else {
        fndParameters.addLogMessages("Executing grants on " + objName + " to " + fndParameters.getAppsUserName());
        fndParameters.addLogMessages(grantSQL);
        pStmt.execute();
      }
    }
    catch(Exception e)
    {
      fndParameters.addLogMessages("Exception occured : " + e.getMessage(),"Exception");
      fndParameters.addLogMessages(e.toString(),"Exception");
      // As in the n-tier method, the failure is recorded only as exit code 1.
      fndParameters.setExitCode(1);
    }
    finally
    {
      if (pStmt != null)
        pStmt.close();
    }
  }

  /**
   * This method will set the synonym EV flag, this flag decides whether we have to grant
   * permissions for the EV's created in shared environment
   */
  public void setSynonymEV(boolean synonymEV) 
  {
    this.mSynonymEV = synonymEV;
  }

  /**
   * This method will return the synonym EV flag
   */
  public boolean isSynonymEV()
  {
    return mSynonymEV;
  }

  /**
   * Asks AD_ZD_TABLE.EV_VIEW over the apps connection for the editioning-view name of objectName.
   * Unlike the grant methods, it logs failures and rethrows them, and executeGrants then turns
   * them into exit code 1.
   */
  private String getEVName(String objectName, FndParameters fndParameters) throws Exception
  {
     String revisedName                  = "";
     OracleCallableStatement cStmt       = null;
     Connection              oAppsCon    = fndParameters.getAppsConnection();
     String                  getEviewStr = "begin :1 := AD_ZD_TABLE.EV_VIEW(:2); end;";

     try 
     { 
        cStmt = (OracleCallableStatement) oAppsCon.prepareCall(getEviewStr);
        cStmt.setString(2, objectName);
        cStmt.registerOutParameter(1,java.sql.Types.VARCHAR);
        cStmt.execute();
        revisedName = cStmt.getString(1);

        return revisedName;
     }
     catch(Exception e)
     {
      fndParameters.addLogMessages("Exception occured while getting revised Index name","Exception");
      fndParameters.addLogMessages(e.getMessage(),"Exception");

      throw e;
     }
     finally
     {
      if (cStmt != null)
       cStmt.close();
     }
  }
}
