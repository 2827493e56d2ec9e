/*
 * View object implementation that binds a seven-value parameter array for a role list of values.
 * initQuery rebuilds the bindings only when the query is not yet prepared or a requery is forced.
 * It clears any where clause, lets setRoleType fill positions 0 to 3, then adds the group-access
 * value, the canAssign result and the id. canAssign uses a direct JDBC query on the transaction's
 * connection to check whether the given user name holds an all-roles assign grant.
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
import oracle.apps.fnd.framework.server.OAViewObjectImpl;

public class SmartLovVOImpl extends OAViewObjectImpl{

    private final String gClassName = "fnd.umx.lov.server.SmartLovVOImpl";

     public static final String RCS_ID = "$Header: SmartLovVOImpl.java 120.12 2009/09/23 10:48:07 devowner ship $";
     public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "%packagename%");


    public void initQuery(String nId, String pGroupAccess, String whereClause, String roleType, String searchText, String forceRequery)

    {

        String methodName=null;
        if(isLoggingEnabled(OAFwkConstants.PROCEDURE)){
            methodName = gClassName+".initQuery";
          writeDiagnostics(methodName+".begin","Entering Method "+methodName,OAFwkConstants.PROCEDURE);
          writeDiagnostics(methodName,"userId="+((pGroupAccess==null) ? "null":pGroupAccess.toString()),OAFwkConstants.PROCEDURE);
          writeDiagnostics(methodName,"whereClause="+((whereClause==null) ? "null":whereClause.toString()),OAFwkConstants.PROCEDURE);
          writeDiagnostics(methodName,"sRoleType="+((roleType==null) ? "null":roleType.toString()),OAFwkConstants.PROCEDURE);
          writeDiagnostics(methodName,"sSearchText="+((searchText==null) ? "null":searchText.toString()),OAFwkConstants.PROCEDURE);
        }

        // new Boolean(String) is true only for 'true' in any letter case. A null or any other
        // forceRequery value therefore keeps an already prepared query and its bindings as they
        // are.
        if (!this.isPreparedForExecution() || new Boolean(forceRequery)){

          //Set the parameters
          Object[] lParams ;
          lParams = new Object[7];

          //First reset the query.
          setWhereClause(null);
          setWhereClauseParams(null);


          //Next, set the type of assignable role to pass the correct view criteria
          setRoleType(lParams, roleType, searchText);


          // The id is bound as the user name in canAssign's query, and it also fills position 6.
          String strForAdmin = canAssign(nId);
          //Next get the session user-id and set the parameters
               lParams[4] = pGroupAccess;
                          lParams[5] = strForAdmin;
                          lParams[6] = nId;

           setWhereClauseParams(lParams);

          } //if condition for the first time visit to the page.
          if (isLoggingEnabled(OAFwkConstants.PROCEDURE)) {
            writeDiagnostics(  methodName+".end",
                               "Exiting Method "+methodName,
                               OAFwkConstants.PROCEDURE);
        }
     } //end initQuery

    /**
     * Fills positions 0 to 3 of pParams, which must hold at least four elements: positions 0 and 1
     * carry category values, and positions 2 and 3 carry role-code patterns.
     */
    public void setRoleType(Object[] pParams, String roleType, String searchText) {
    if (isLoggingEnabled(OAFwkConstants.PROCEDURE)) {
            writeDiagnostics(  "fnd.umx.SmartLovVOImpl.setRoleType.begin",
                               "Entering Method "+"setRoleType of SmartLovVOImpl",
                               OAFwkConstants.PROCEDURE);
        }
       if (isLoggingEnabled(OAFwkConstants.STATEMENT)) {
           writeDiagnostics("UMX", "The role type is: " + roleType + "The Search-Text is: "+ searchText,  OAFwkConstants.STATEMENT);
       }

        String lRoleCode="";

        // FND_RESP or UMX puts that category in both positions; any other type, including
        // ROLECODE, puts FND_RESP in 0 and UMX in 1.
        if ("FND_RESP".equals(roleType)){
                pParams[0] = "FND_RESP";
                pParams[1] = "FND_RESP";
        }else if("UMX".equals(roleType)){
                pParams[0] = "UMX";
                pParams[1] = "UMX";
        }else{
                pParams[0] = "FND_RESP";
                pParams[1] = "UMX";
        }

        // For example, search text 'abc' becomes 'ABC%', giving 'FND_RESP|%|ABC%' and 'UMX|ABC%'
        // while positions 0 and 1 stay FND_RESP and UMX. Text 'umx|abc' becomes 'UMX|ABC%', is
        // used as is in both pattern positions and sets positions 0 and 1 to UMX. Null text gives
        // 'FND_RESP|%|' and 'UMX|'.
        if ("ROLECODE".equals(roleType)){

            if (searchText == null){
                lRoleCode = "" ;
            }else{
                lRoleCode = searchText.toUpperCase() + "%" ;
            } //if pSearch Text

            // When rolecode has prefix, it is separated out to filter correctly
            if(lRoleCode.startsWith("FND_RESP|") || lRoleCode.startsWith("UMX|"))
			{
				pParams[2] = lRoleCode;
				pParams[3] = lRoleCode;
			}else{
				pParams[2] = "FND_RESP|%|"+lRoleCode;
				pParams[3] = "UMX|"+lRoleCode;
			}
			if(lRoleCode.startsWith("FND_RESP|")){
                pParams[0] = "FND_RESP";
                pParams[1] = "FND_RESP";
            }else if(lRoleCode.startsWith("UMX|")){
                pParams[0] = "UMX";
                pParams[1] = "UMX";
            }
        }else{
            // Without a role-code search, both patterns are the wildcard.
            pParams[2] = "%" ;
            pParams[3] = "%" ;
        }

        if (isLoggingEnabled(OAFwkConstants.PROCEDURE)) {
                writeDiagnostics(  "fnd.umx.SmartLovVOImpl.setRoleType.begin",
                                   "Exiting Method "+"setRoleType of SmartLovVOImpl",
                                   OAFwkConstants.PROCEDURE);
            }
        } //end setRoleType



/**
 * Returns 'ALL_ROLES_ASSIGN' if the bound user holds an admin role whose umx_lsa_role row has
 * role_set_id 0 and can_assign = 1, and 'NonAllRolesAssign' otherwise. Query failures are logged
 * at error level and rethrown wrapped in OAException.
 */
public String canAssign ( String pGroupAccess){

         String lMethodName = null;
 if (((OAViewObjectImpl)(this.getViewObject())).isLoggingEnabled(OAFwkConstants.PROCEDURE)){
      lMethodName = gClassName+".getAdminType" ;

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

      l_sql1 = "select 'ALL_ROLES_ASSIGN' from umx_lsa_role ulr, wf_user_roles wur where wur.user_name = :1 and ulr.can_assign = 1 and ulr.role_set_id = 0 and wur.role_name = ulr.admin_role";


try
{
   //set the sql statement for execution
   objStmt = objConn.prepareStatement(l_sql1);

   //set the parameters
   objStmt.setString(1,pGroupAccess);

   //Execute the prepared statement using Java
   objRS = objStmt.executeQuery();

   // The query selects a constant, so one matching row is enough and further rows are ignored.
   if ( objRS.next()) {
     sAllRoles = objRS.getString(1);
   }

   if  ((sAllRoles == null) ||  (sAllRoles.equals(""))){
        return  "NonAllRolesAssign";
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
   // The statement and result set are closed in separate try blocks, so an SQLException while
   // closing one is swallowed and does not skip the other.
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

} //end canAssign

} //end class
