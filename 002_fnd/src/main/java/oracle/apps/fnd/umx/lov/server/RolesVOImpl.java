/*
 * View object implementation that supplies the bind values for a role list, keyed to the current
 * user's admin privileges. setDefaultParameters runs once per database transaction. It picks a
 * privilege type from the source page, asks allRoles whether the user holds an all-roles admin
 * grant, caches both as transaction values and binds six where-clause parameters. setRoleType
 * rebuilds the same six positions from a role category and search text and reuses the cached
 * values. allRoles runs a direct JDBC query on the transaction's connection.
 */
package oracle.apps.fnd.umx.lov.server;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OAException;
import oracle.apps.fnd.framework.OAFwkConstants;
import oracle.apps.fnd.framework.server.OADBTransaction;
import oracle.apps.fnd.framework.server.OADBTransactionImpl;
import oracle.apps.fnd.framework.server.OAViewObjectImpl;

// ---------------------------------------------------------------------------
// ---    Overview:     This view object is used to fetch list of roles
// ---------------------------------------------------------------------------
public class RolesVOImpl extends OAViewObjectImpl
{

    public static final String RCS_ID = "$Header: RolesVOImpl.java 120.5 2009/05/07 17:27:37 relbuild ship $";
    public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID, "%packagename%");

    private final String gClassName  = "fnd.umx.RolesVOImpl";

    public void setDefaultParameters(String pSourcePage) {
        if (isLoggingEnabled(OAFwkConstants.PROCEDURE)) {
            writeDiagnostics(  "fnd.umx.RolesVOImpl.setDefaultParameters.begin",
                               "Entering Method " + "setDefaultParameters of RolesVOImpl",
                               OAFwkConstants.PROCEDURE);
        }

        //Declare the transaction handle
        OADBTransactionImpl objTxn ;
        // The transaction's value map is where defaults are shared with setRoleType and where the
        // once-only marker is kept.
        objTxn = (OADBTransactionImpl) ((OAViewObjectImpl) getViewObject()).getDBTransaction();

        // Defaults are computed only on the first call per transaction; later calls leave the
        // existing bindings untouched, even if pSourcePage differs.
        if (objTxn.getValue("_umxRolesVODefaultSet") != null) {
           // Defaults already set for this transaction
        } else {
           //Get the Apps User name
           String lAppsUserName = (String)objTxn.getValue("_umxAppsUserName");

           //Get the UMX Priv type
           String lPrivType = (String)objTxn.getValue("_umxPrivType");
           // A privilege type already stored in the transaction wins. Otherwise the user search
           // page gets ASSIGNREVOKE and any other page, including a null one, gets ASSIGN.
           if (lPrivType == null){
               if ("UserSearchPG".equals(pSourcePage)){
                   lPrivType = "ASSIGNREVOKE";
               }else {
                   lPrivType = "ASSIGN";
               }
           } //if privType null
           objTxn.putValue("_umxPrivType",lPrivType);

           //get the ADMIN PRIV Role
           String lAdminPrivRole = (String)objTxn.getValue("_umxAdminPriv");
           // allRoles is queried only when no admin privilege value is cached, and its result,
           // 'ALL_ROLES' or 'NO_ALL_ROLES', is stored for setRoleType.
           if (lAdminPrivRole == null){
            lAdminPrivRole = allRoles(lAppsUserName, lPrivType);
           }
           objTxn.putValue("_umxAdminPriv",lAdminPrivRole);

           //Set the RolesVoDefaultSet to 'Y'
           objTxn.putValue("_umxRolesVODefaultSet","Y");

           //Set the parameters
           Object[] lParams ;
           // Positions 0 to 2 start as wildcards, so no category or role-code filter applies.
           // Positions 3 to 5 carry admin privilege, user name and source page, the same layout
           // setRoleType builds.
           lParams = new String[] {"%","%","%",lAdminPrivRole, lAppsUserName, pSourcePage};

           //set the parameters
           setWhereClauseParams(lParams);

        }
       if (isLoggingEnabled(OAFwkConstants.PROCEDURE)) {
            writeDiagnostics(  "fnd.umx.RolesVOImpl.setDefaultParameters.end",
                               "Exiting Method " + "setDefaultParameters of RolesVOImpl",
                               OAFwkConstants.PROCEDURE);
        }
    } //end setDefaultParameters

    public void setRoleType(String pRoleCategory, String pSearchText ) {
        if (isLoggingEnabled(OAFwkConstants.PROCEDURE)) {
            writeDiagnostics(  "fnd.umx.RolesVOImpl.setRoleType.begin",
                               "Entering Method " + "setRoleType of RolesVOImpl",
                               OAFwkConstants.PROCEDURE);
        }
       if (isLoggingEnabled(OAFwkConstants.STATEMENT)) {
           writeDiagnostics("UMX", "The role type is: " + pRoleCategory, OAFwkConstants.STATEMENT);
       }

       String lRoleCode, lAppsUserName = null,lAdminPrivRole = null, lPrivType = null, lSourcePage = null;

        //Set the parameters
        Object[] lParams ;
        lParams = new String[6];

        // Position 0 filters on role category: FND_RESP and UMX pass through, and anything else,
        // including ROLECODE and null, becomes the wildcard.
        if ("FND_RESP".equals(pRoleCategory)){
        lParams[0] = "FND_RESP";
        }else if("UMX".equals(pRoleCategory)){
        lParams[0] = "UMX";
        }else{
        lParams[0] = "%";
        }

        // For a role-code search the upper-cased text plus '%' is embedded in two patterns; for
        // example 'adm' gives 'FND_RESP|%|ADM%' and 'UMX|ADM%'. Null text yields 'FND_RESP|%|' and
        // 'UMX|' with no trailing wildcard.
        if ("ROLECODE".equals(pRoleCategory)){

            if (pSearchText == null){
                lRoleCode = "" ;
            }else{
                lRoleCode = pSearchText.toUpperCase() + "%" ;
            } //if pSearch Text

            lParams[1] = "FND_RESP|%|"+lRoleCode;
            lParams[2] = "UMX|"+lRoleCode;

        }else{
            lParams[1] = "%" ;
            lParams[2] = "%" ;
        }

       OADBTransactionImpl objTxn ;
       objTxn = (OADBTransactionImpl) ((OAViewObjectImpl) getViewObject()).getDBTransaction();

       //get the parameters
       lAppsUserName = (String)objTxn.getValue("_umxAppsUserName");
       lPrivType = (String)objTxn.getValue("_umxPrivType");
       lAdminPrivRole = (String)objTxn.getValue("_umxAdminPriv");
       // The source page comes from _umxSourcePage, which this class never writes, so it is null
       // unless something else stores it.
       lSourcePage = (String)objTxn.getValue("_umxSourcePage");

       // Unlike setDefaultParameters, a freshly computed value is not stored back. If the
       // privilege type is also null, allRoles runs its assign-or-revoke query, because only the
       // exact value ASSIGN selects the assign-only one.
       if (lAdminPrivRole == null){
          lAdminPrivRole = allRoles(lAppsUserName, lPrivType);
       }

        lParams[3] = lAdminPrivRole;
        lParams[4] = lAppsUserName;
        lParams[5] = lSourcePage;

       setWhereClauseParams(null);
       setWhereClauseParams(lParams);


       if (isLoggingEnabled(OAFwkConstants.PROCEDURE)) {
            writeDiagnostics(  "fnd.umx.RolesVOImpl.setRoleType.end",
                               "Exiting Method " + "setRoleType of RolesVOImpl",
                               OAFwkConstants.PROCEDURE);
        }
    } //end setRoleType

/**
 * Returns 'ALL_ROLES' when the user holds some admin role whose umx_lsa_role row has role_set_id 0
 * and can_assign = 1, or can_revoke = 1 for any privilege type other than ASSIGN. Otherwise it
 * returns 'NO_ALL_ROLES'. Query failures are logged and rethrown wrapped in OAException.
 */
public String allRoles ( String pAppsUserName, String pPrivType){

         String lMethodName = null;
 if (((OAViewObjectImpl)(this.getViewObject())).isLoggingEnabled(OAFwkConstants.PROCEDURE)){
      lMethodName = gClassName+".allRoles" ;

      ((OAViewObjectImpl)(this.getViewObject())).writeDiagnostics(  lMethodName+".begin",
                               "Entering Method "+lMethodName,
                                OAFwkConstants.PROCEDURE);
    }

    // Get the db connection
   Connection objConn = ((OADBTransaction)((OAViewObjectImpl)(this.getViewObject())).getDBTransaction()).getJdbcConnection();

   ResultSet objRS = null;
   PreparedStatement objStmt = null;
   String sAllRoles = null ;
   String l_sql1 = null ;

      if ("ASSIGN".equals(pPrivType)){
      l_sql1 = "select 'ALL_ROLES' from umx_lsa_role ulr, wf_user_roles wur where wur.user_name = :1 and ulr.can_assign = 1 and ulr.role_set_id = 0 and wur.role_name = ulr.admin_role";
     }else{
     l_sql1 = "select 'ALL_ROLES' from umx_lsa_role ulr, wf_user_roles wur where wur.user_name = :1 and (ulr.can_revoke = 1 or ulr.can_assign = 1) and ulr.role_set_id = 0 and wur.role_name = ulr.admin_role";
     }

try
{
   //set the sql statement for execution
   objStmt = objConn.prepareStatement(l_sql1);

   //set the parameters
   objStmt.setString(1,pAppsUserName);

   //Execute the prepared statement using Java
   objRS = objStmt.executeQuery();

   // The query selects a constant, so any one matching row is enough.
   if ( objRS.next()) {
     sAllRoles = objRS.getString(1);
   }

   // With no row, sAllRoles stays null and maps to the sentinel string.
   if  ((sAllRoles == null) ||  (sAllRoles.equals(""))){
        return  "NO_ALL_ROLES";
   } else{
        return  sAllRoles;
    }

}

catch (Exception objException) {

          if (((OAViewObjectImpl)(this.getViewObject())).isLoggingEnabled(OAFwkConstants.ERROR))
          {
          ((OAViewObjectImpl)(this.getViewObject())).writeDiagnostics(lMethodName,"Exception in "+lMethodName+ objException.getMessage(), OAFwkConstants.ERROR);
          }
          throw OAException.wrapperException(objException);
}

finally
{
   // The statement and result set are closed in separate try blocks, so a failure closing one does
   // not skip the other.
   if (objStmt != null)
   {
   try 
   {
      objStmt.close();
     }
        catch(SQLException close_exception)
        {
         //Nothing to do here
        }
   }
   if (objRS != null)
   {
           try
           {
                 objRS.close();
           }
        catch(SQLException close_exception)
        {
              //Nothing to do here
        }
   }

   //Don't Release the connection to stay with the parent transaction
} //End of 'Finally' block



} //end allRoles

}
